/*
 * Lists TrainStatusResponse.TrainStatus station rows in the data-bound live_statio_row layout and
 * adds an arrival badge to each. AppUtils.getArrivalStatus turns the arrival delay and scheduled
 * arrival into a label. The badge shows that label on red when it equals "Delay" in any letter
 * case, and on green for any other label.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.LiveStatioRowBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainStatusResponse;

import java.util.List;

public class LiveStationAdapter extends RecyclerView.Adapter {
    private List<TrainStatusResponse.TrainStatus> stations;

    /**
     * Overwritten on every inflateRow, so it refers to the last inflated row; holders bind through
     * their own field.
     */
    LiveStatioRowBinding binding;

    Context context;

    public LiveStationAdapter(List<TrainStatusResponse.TrainStatus> items, Context context)
    {
        this.stations = items;
        this.context = context;
    }


    @Override
    public int getItemCount()
    {
        return stations.size();
    }

    @Override
    public LiveStationAdapter.LiveStationHolder onCreateViewHolder( ViewGroup parent, int viewType) {


        return inflateRow( parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((LiveStationAdapter.LiveStationHolder) holder, position);
    }



    public void bindHolder(LiveStationAdapter.LiveStationHolder holder, int position) {

        TrainStatusResponse.TrainStatus status = stations.get(position);

        // The holder's adapter position is passed along with the status.
        holder.bindStation(status,holder.getAdapterPosition());
    }

    public LiveStationAdapter.LiveStationHolder inflateRow(ViewGroup parent, int viewType)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.live_statio_row, parent, false);

        return new LiveStationAdapter.LiveStationHolder(binding);
    }


    public class LiveStationHolder extends RecyclerView.ViewHolder {


        LiveStatioRowBinding binding;

        public LiveStationHolder(LiveStatioRowBinding binding) {

            super(binding.getRoot());

            this.binding = binding;


        }

        public void bindStation(TrainStatusResponse.TrainStatus status,int p)
        {

            // Station fields come from the layout's binding expressions; only the badge is set in
            // code below.
            binding.setVariable(10, status);

            // equalsIgnoreCase is called on the result, so a null label would throw here.
            String arrivalStatus = AppUtils.getArrivalStatus(status.getArrivalDelay(),status.getScheduledArrival());

            if(arrivalStatus.equalsIgnoreCase("Delay"))
            {
                // Both branches set the background and the text, so a recycled badge never keeps
                // the previous station's colour.
                binding.arrivedText.setBackgroundResource(R.color.red);

                binding.arrivedText.setText(arrivalStatus);

            }
            else
            {

                binding.arrivedText.setBackgroundResource(R.color.green);

                binding.arrivedText.setText(arrivalStatus);
            }

        }
    }
}
