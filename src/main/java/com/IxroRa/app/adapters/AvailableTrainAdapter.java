/*
 * Shows available-train Ticket rows in a data-bound layout and wires three tap actions in each
 * holder. Tapping the seat text swaps in a loader and passes the ticket to the ItemClickListener.
 * The details button opens MainActivity with the ticket as the "value" extra. The route text loads
 * and shows an interstitial through InterstitialAds. bindTrain first resets a row to its loading
 * look, then fills seat text from the booking date and the fare box from the fare.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.IxroRa.app.MainActivity;
import com.IxroRa.app.R;
import com.IxroRa.app.databinding.AvailableTarinsRowNewBinding;
import com.IxroRa.app.model.ItemClickListener;
import com.IxroRa.app.model.Ticket;
import com.IxroRa.app.navigation.InterstitialAds;

import java.util.List;

public class AvailableTrainAdapter extends RecyclerView.Adapter {


    private List<Ticket> trains;
    /**
     * Reassigned on every inflateRow, so it refers to the most recently inflated row; each holder
     * keeps its own binding for its own views.
     */
    AvailableTarinsRowNewBinding binding;
    ItemClickListener clickListener;
    /**
     * Static, so one value is shared by every adapter instance; it is read at bind time as the
     * text before the dash in the seat label.
     */
    public static String prefix;
    Context context;
    InterstitialAds navigator;

    public AvailableTrainAdapter(List<Ticket> trains, ItemClickListener clickListener, Context context, InterstitialAds navigator) {
        this.clickListener = clickListener;
        this.trains = trains;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }

    @Override
    public AvailableTrainAdapter.AvailableTrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView calls this only when it needs a new holder; recycled holders go straight to
        // onBindViewHolder.
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((AvailableTrainHolder) holder, position);
    }


    public void bindHolder(AvailableTrainAdapter.AvailableTrainHolder holder, int position) {
        // Positions index straight into the list the caller passed in, so that list must not
        // shrink without a matching notify call.
        Ticket train = trains.get(position);

        holder.bindTrain(train);


    }

    public AvailableTrainAdapter.AvailableTrainHolder inflateRow(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.available_tarins_row_new, parent, false);

        return new AvailableTrainAdapter.AvailableTrainHolder(binding);
    }


    public class AvailableTrainHolder extends RecyclerView.ViewHolder {

        AvailableTarinsRowNewBinding binding;

        public AvailableTrainHolder(AvailableTarinsRowNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            this.binding.seatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loader replaces the seat text until the listener delivers a result;
                    // bindTrain shows the seat text again on rebind.
                    binding.loaderOne.setVisibility(View.VISIBLE);
                    binding.seatText.setVisibility(View.GONE);
                    // The position is read when the tap happens, not when the row was bound, so
                    // moved rows still pass the ticket they show; the loader view is passed along
                    // with it.
                    clickListener.onItemClick(binding.loaderOne, trains.get(getAdapterPosition()), getAdapterPosition());

                }
            });

            this.binding.getDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MainActivity.class);
                    // putExtra accepts a Ticket only because Ticket is Serializable or Parcelable,
                    // so it stays one of the two.
                    intent.putExtra("value", trains.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });

            this.binding.routeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    navigator.loadAd();
                    // Integer.parseInt throws NumberFormatException if the passenger name text is
                    // not a whole number; the parsed value and the class of the context are the
                    // two arguments to showAd.
                    navigator.showAd(context.getClass(), Integer.parseInt(trains.get(getAdapterPosition()).getPassengerName()));
                }
            });
        }

        public void bindTrain(Ticket ticket) {
            // A recycled holder may still show the loader from a seat tap on another ticket, so
            // every view that the branches below change is reset first.
            binding.seatText.setVisibility(View.VISIBLE);
            binding.loaderOne.setVisibility(View.GONE);
            binding.getDetailsButton.setVisibility(View.VISIBLE);
            // A recycled row starts as the layout does: "Seats", and the fare's loader.
            binding.seatText.setText("Seats");
            binding.seatText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            binding.loaderTwo.setVisibility(View.VISIBLE);
            binding.fareLayout.setVisibility(View.GONE);
            binding.setVariable(1, ticket);

            // A missing or empty booking date leaves the seat text as "Seats"; the literal text
            // "null" is shown as a retry prompt in red.
            if (ticket.getBookingDate() != null && !ticket.getBookingDate().equalsIgnoreCase("")) {
                if (ticket.getBookingDate().equalsIgnoreCase("null")) {
                    binding.seatText.setText("Try Again");
                    binding.seatText.setTextColor(context.getResources().getColor(R.color.red));

                } else {
                    // For example, prefix "P" and booking date "X" give the label "P-X".
                    binding.seatText.setText(prefix + "-"+ticket.getBookingDate());
                    binding.getDetailsButton.setVisibility(View.VISIBLE);
                }
            }

            // While the fare is null, the fare loader keeps spinning. Any non-null fare hides it:
            // the literal "null" shows "NA", and "450" shows "RS-450".
            if (ticket.getFare() != null) {

                binding.loaderTwo.setVisibility(View.GONE);
                binding.fareLayout.setVisibility(View.VISIBLE);
                if (ticket.getFare().equalsIgnoreCase("null")) {
                    binding.fareText.setText("NA");

                } else {
                    binding.fareText.setText("RS-" + ticket.getFare());

                }
            }
        }

    }
}
