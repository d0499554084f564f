/*
 * Fills one RecyclerView row per ScheduleData.Leg from the seat_availability_row layout, showing a
 * date, a status and a confirmation-chance prediction. The view holder looks up the row's text
 * views and its SpinKitView loader once. bindSeatRow then writes the leg's values into them and
 * picks visibility and colour from the remarks string.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.ScheduleData;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

public class SeatAvailabilityAdapter extends RecyclerView.Adapter<SeatAvailabilityAdapter.SeatViewHolder> {

    private List<ScheduleData.Leg> availabilities;
    Context context;

    public SeatAvailabilityAdapter(List<ScheduleData.Leg> availabilities, Context context) {
        this.availabilities = availabilities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return availabilities.size();
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {
        bindSeatRow(holder, position);
    }

    /**
     * Caches the child views once per inflated row, so binding does not repeat findViewById on
     * every scroll.
     */
    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public TextView dateText, statusText, predictionText;
        public SpinKitView loader;

        public SeatViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            dateText = rowView.findViewById(R.id.date);
            statusText = rowView.findViewById(R.id.status);
            predictionText = rowView.findViewById(R.id.prediction);
            loader = rowView.findViewById(R.id.loader);
        }
    }


    public void bindSeatRow(SeatViewHolder holder, int position) {
        ScheduleData.Leg availability = availabilities.get(position);
        // The date view gets getStatus() passed through AppUtils.formatLongDate, while the status
        // view on the next line gets getDate() unchanged.
        holder.dateText.setText(AppUtils.formatLongDate(availability.getStatus()));
        holder.statusText.setText(availability.getDate());

        // A null remarks value only makes the prediction visible; its text, colour and the loader
        // are left as they were.
        if(availability.getRemarks() != null){
            holder.predictionText.setVisibility(View.VISIBLE);
            // The literal string "null", in any letter case, shows "NA" and leaves the loader as
            // it is.
            if(availability.getRemarks().equalsIgnoreCase("null")){
                holder.predictionText.setText("NA");
            }else{
                // Any other remarks value must parse as an int, or Integer.parseInt throws
                // NumberFormatException; for example "72" becomes "CNF chance - 72%" in green,
                // "50" in yellow and "49" in red.
                holder.loader.setVisibility(View.GONE);
                holder.predictionText.setText("CNF chance - "+availability.getRemarks()+"%");

                // Colour the confirmation chance: below 50 red, above 64 green, otherwise yellow
                if(Integer.parseInt(availability.getRemarks())<50)
                    holder.predictionText.setTextColor(ContextCompat.getColor(context, R.color.red));
                else if(Integer.parseInt(availability.getRemarks())>64)
                    holder.predictionText.setTextColor(ContextCompat.getColor(context, R.color.green));
                else if(Integer.parseInt(availability.getRemarks())>=50 && Integer.parseInt(availability.getRemarks())<=64)
                    holder.predictionText.setTextColor(ContextCompat.getColor(context, R.color.yellow));

                // A negative value such as "-5" is first coloured red by the chain above, and then
                // both the prediction and the loader are hidden.
                if( Integer.parseInt(availability.getRemarks()) < 0){
                    holder.loader.setVisibility(View.GONE);
                    holder.predictionText.setVisibility(View.GONE);
                }
            }
        }else{
            holder.predictionText.setVisibility(View.VISIBLE);
        }

    }


    public SeatViewHolder createSeatViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seat_availability_row, parent, false);
        SeatViewHolder viewHolder = new SeatViewHolder(rowView);
        return viewHolder;
    }
}
