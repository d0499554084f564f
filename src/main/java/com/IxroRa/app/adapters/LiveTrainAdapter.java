/*
 * Shows Reservation rows for one live-tracked train. Each row has two PulsatorLayout views, and a
 * tap on either opens a tooltip with the train number. bindHolder starts the holder's two
 * pulsators and binds the reservation. It then sets the tooltip listeners on the pulsators reached
 * through the adapter's binding field. For a paid reservation, bindTrain posts a task that taps
 * whichever pulsator is visible 500 ms later, so the tooltip opens without a user tap.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.LiveTrackRowBinding;
import com.IxroRa.app.model.Reservation;

import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class LiveTrainAdapter extends RecyclerView.Adapter {

    private List<Reservation> trains;

    /**
     * Shown as the tooltip text for every row; it is fixed when the adapter is constructed.
     */
    String trainNumber;

    /**
     * Set by each inflateRow call, so it always refers to the most recently inflated row;
     * bindHolder attaches the tooltip listeners through it.
     */
    LiveTrackRowBinding binding;

    Context context;

    int journeyIndex;

    /**
     * Only the dot's tooltip uses this policy: a touch anywhere closes it and the touch still
     * reaches the views underneath.
     */
    private it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy tooltipClosePolicy = it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME;

    private boolean tooltipEnabled = true;


    public LiveTrainAdapter(List<Reservation> trains, Context context,String trainNumber,int journeyIndex) {
        this.trains = trains;
        this.context = context;
        this.trainNumber = trainNumber;
        this.journeyIndex = journeyIndex;
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }

    @Override
    public LiveTrainAdapter.LiveTrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((LiveTrainAdapter.LiveTrainHolder) holder, position);
    }


    public void bindHolder(LiveTrainAdapter.LiveTrainHolder holder, int position) {
        // The pulsators are started on every bind, so a recycled holder animates whatever state
        // its previous item left it in.
        holder.binding.pulsatorDot.start();

        holder.binding.pulsatorRing.start();
        Reservation train = trains.get(position);

        // Binding comes before the listeners are set, so the task that bindTrain posts finds a
        // listener to trigger when it runs 500 ms later.
        holder.bindTrain(train,holder.getAdapterPosition());

        binding.pulsatorDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The two listeners build their tooltips in the same way. This one uses the shared
                // close policy with 3000 ms, a 10000 ms activate delay, a 50 ms show delay, an
                // arrow and an overlay. The tooltip is anchored below the tapped view, which the
                // code casts to PulsatorLayout.
                it.sephiroth.android.library.tooltip.Tooltip.make(context,
                        new it.sephiroth.android.library.tooltip.Tooltip.Builder(101)
                                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                                .anchor(((PulsatorLayout) view), it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM)
                                .closePolicy(tooltipClosePolicy, 3000L)
                                .activateDelay(10000L)
                                .showDelay(50L)
                                .text(trainNumber)
                                .floatingAnimation(it.sephiroth.android.library.tooltip.Tooltip.AnimationBuilder.DEFAULT)
                                .maxWidth(1000)
                                .withArrow(true)
                                .withOverlay(true)
                                .build()

                )
                        .show();
            }
        });

        // Differs from the dot's tooltip only in its close policy, built here: a touch inside
        // closes it without consuming the touch, and touches outside are ignored. The time passed
        // with it is 4000 ms instead of 3000.
        binding.pulsatorRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                it.sephiroth.android.library.tooltip.Tooltip.make(context,
                        new it.sephiroth.android.library.tooltip.Tooltip.Builder(101)
                                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                                .anchor(((PulsatorLayout) view), it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM)
                                .closePolicy(new it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(false, false), 4000L)
                                .activateDelay(10000L)
                                .showDelay(50L)
                                .text(trainNumber)
                                .floatingAnimation(it.sephiroth.android.library.tooltip.Tooltip.AnimationBuilder.DEFAULT)
                                .maxWidth(1000)
                                .withArrow(true)
                                .withOverlay(true)
                                .build()

                )
                        .show();
            }
        });
    }

    public LiveTrainAdapter.LiveTrainHolder inflateRow(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.live_track_row, parent, false);

        return new LiveTrainAdapter.LiveTrainHolder(binding);
    }


    public class LiveTrainHolder extends RecyclerView.ViewHolder
    {

        LiveTrackRowBinding binding;
        public LiveTrainHolder( LiveTrackRowBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }



        public void bindTrain(Reservation reservation, int p)
        {
            binding.setVariable(5, reservation);

            // opens the tooltip of whichever pulsator is shown
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Unpaid reservations get no automatic tap; for paid ones, performClick runs
                    // the listener set on that pulsator.
                    if(reservation.isPaid())
                    {
                        if(binding.pulsatorDot.getVisibility() == View.VISIBLE)
                        {
                            binding.pulsatorDot.performClick();
                        }
                        else {
                            binding.pulsatorRing.performClick();
                        }
                    }

                }
            },500);
        }

    }
}
