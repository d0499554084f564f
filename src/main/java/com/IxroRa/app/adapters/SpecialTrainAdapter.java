/*
 * Lists TrainDetail items in a RecyclerView, binding each one to a special_train_row layout under
 * variable id 8. Each row's details button calls
 * AvailableTrainsFromIndiarailwayApiActivity.hideProgress and then opens TrainRouteDetailsActivity
 * with that row's train number. setTrains swaps in a new list and redraws every row.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.IxroRa.app.AvailableTrainsFromIndiarailwayApiActivity;
import com.IxroRa.app.R;
import com.IxroRa.app.TrainRouteDetailsActivity;
import com.IxroRa.app.databinding.SpecialTrainRowBinding;
import com.IxroRa.app.model.TrainDetail;

import java.util.List;

public class SpecialTrainAdapter extends RecyclerView.Adapter<SpecialTrainAdapter.SpecialTrainViewHolder> {

    private List<TrainDetail> trains;
    Context context;
    SpecialTrainRowBinding binding;

    public SpecialTrainAdapter(List<TrainDetail> trains, Context context) {
        this.trains = trains;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }

    @Override
    public SpecialTrainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTrainViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SpecialTrainViewHolder holder, int position) {
        bindTrain(holder, position);
    }

    public class SpecialTrainViewHolder extends RecyclerView.ViewHolder {
        SpecialTrainRowBinding binding;

        public SpecialTrainViewHolder(SpecialTrainRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached once, when the holder is created, not on each bind. It
            // therefore reads the row's position at click time instead of holding on to a fixed
            // item.
            this.binding.detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AvailableTrainsFromIndiarailwayApiActivity.hideProgress();
                    Intent intent = new Intent(context, TrainRouteDetailsActivity.class);
                    // getAdapterPosition gives the holder's current place in the list, so the
                    // intent carries the train number of the item shown now, even after setTrains;
                    // the number goes under the extra key "TRAINNO".
                    intent.putExtra("TRAINNO", trains.get(getAdapterPosition()).getTrainNumber());
                    context.startActivity(intent);
                }
            });
        }

        public void bind(TrainDetail train, int position) {
            binding.setVariable(8, train);
        }
    }


    public void bindTrain(SpecialTrainViewHolder holder, int position) {
        holder.bind(trains.get(position), holder.getAdapterPosition());
    }

    public void setTrains(List<TrainDetail> trains){
        // The new list replaces the old reference, and notifyDataSetChanged then rebinds all rows
        // because no finer change is reported.
        this.trains = trains;
        notifyDataSetChanged();
    }

    public SpecialTrainViewHolder createTrainViewHolder(ViewGroup parent, int viewType) {
        // The field keeps only the latest binding; click handling and data binding use the
        // holder's own copy.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.special_train_row, parent, false);
        return new SpecialTrainViewHolder(binding);
    }
}
