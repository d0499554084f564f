/*
 * Lists TrainSchedule.Stop items in the passenger_row layout, looked up once per holder with
 * findViewById. bindHolder writes getDepartureTime into the confirmation text as a percentage
 * coloured by band. It writes getArrivalTime into the current status text and getStationName into
 * the booking status text. The loader is hidden only when the departure time is a non-null value
 * other than the literal "null".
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
import com.IxroRa.app.model.TrainSchedule;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

public class PassengerAdapter extends RecyclerView.Adapter {


    private List<TrainSchedule.Stop> passengers;


    private final Context context;


    public PassengerAdapter(List<TrainSchedule.Stop> passengers, Context context) {
        this.passengers = passengers;

        this.context = context;
    }


    @Override
    public int getItemCount() {
        return passengers.size();
    }

    @Override
    public PassengerAdapter.PassengerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((PassengerAdapter.PassengerHolder) holder, position);
    }

    public void bindHolder(PassengerAdapter.PassengerHolder holder, int position) {

        TrainSchedule.Stop passenger = passengers.get(position);

        // A null departure time leaves the loader and confirmation text as the layout or the
        // holder's previous item left them.
        if (passenger.getDepartureTime() != null) {

            if (!passenger.getDepartureTime().equalsIgnoreCase("null")) {

                // Hidden before parsing, so the loader is gone for both numeric and non-numeric
                // text.
                holder.loader.setVisibility(View.GONE);


                try {
                    // parseInt throws for any text that is not a whole number, which sends control
                    // to the catch block.
                    int seat = Integer.parseInt(passenger.getDepartureTime());

                    // The bands cover every integer. Values below 50 are red, above 64 green, and
                    // 50 to 64 inclusive yellow. For example, "72" shows "72%" in green, "50" is
                    // yellow and "49" is red.
                    holder.confirmationText.setText(passenger.getDepartureTime()+"%");

                    if (Integer.parseInt(passenger.getDepartureTime()) < 50) {

                        holder.confirmationText.setTextColor(ContextCompat.getColor(context,R.color.red));

                    }
                    else if (Integer.parseInt(passenger.getDepartureTime()) > 64) {

                        holder.confirmationText.setTextColor(ContextCompat.getColor(context,R.color.green));

                    }else if (Integer.parseInt(passenger.getDepartureTime()) >= 50 && Integer.parseInt(passenger.getDepartureTime()) <= 64 ) {

                        holder.confirmationText.setTextColor(ContextCompat.getColor(context,R.color.yellow));

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    // Non-integer text such as "abc" or "12.5" is shown as it is, in red, with no
                    // percent sign.
                    holder.confirmationText.setTextColor(ContextCompat.getColor(context,R.color.red));

                    holder.confirmationText.setText(passenger.getDepartureTime());

                }

            } else {
                // The literal "null" shows "NA" but leaves the loader as it was, since only the
                // numeric path hides it.
                holder.confirmationText.setText("NA");

            }
        }

            // Set on every bind whatever the departure time, so these two texts always match the
            // current stop.
            holder.currentStatusText.setText(passenger.getArrivalTime());
            holder.bookingStatusText.setText(passenger.getStationName());


    }

    public PassengerAdapter.PassengerHolder inflateRow(ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.passenger_row, parent, false);

        return new PassengerAdapter.PassengerHolder(view);
    }


    public class PassengerHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView confirmationText;
        public TextView bookingStatusText;

        public TextView currentStatusText;

        public SpinKitView loader;


        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        public PassengerHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            confirmationText = itemView.findViewById(R.id.confirmation);

            bookingStatusText = itemView.findViewById(R.id.booking_status);

            currentStatusText = itemView.findViewById(R.id.current_status);

            loader = itemView.findViewById(R.id.loader1);
        }


    }
}
