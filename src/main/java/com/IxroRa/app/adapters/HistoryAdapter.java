/*
 * Lists InputHistoryBean entries in the data-bound history_row layout and reports each tap to the
 * PositionListener as the row's adapter position. The selectable flag picks which layout every row
 * shows: with it set, the seat-availability layout is shown and the find-train layout hidden;
 * without it, the reverse. bindItem sets the seat-availability visibility first, and bindHolder
 * then sets it again along with the find-train layout, to the same result.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.HistoryRowBinding;
import com.IxroRa.app.model.InputHistoryBean;
import com.IxroRa.app.model.PositionListener;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    private List<InputHistoryBean> items;
     /**
      * Reassigned by each inflateRow, so it is the most recently inflated row, not the row being
      * bound.
      */
     HistoryRowBinding binding;
    Context context;
    /**
     * Read on every bind, so a change takes effect only for rows bound afterwards.
     */
    boolean selectable;

    PositionListener listener;
    public HistoryAdapter( List<InputHistoryBean> items,  Context context,boolean selectable,PositionListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HistoryAdapter.HistoryHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return inflateRow( parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((HistoryAdapter.HistoryHolder) holder, position);
    }

    public void bindHolder(HistoryAdapter.HistoryHolder holder, int position) {

        // The item is fetched by the bind position, while bindItem is given the holder's adapter
        // position.
        InputHistoryBean train = items.get(position);

        holder.bindItem(train,holder.getAdapterPosition());

        if(selectable)
        {
            // The holder's own row, not the adapter-wide binding (the last inflated row).
            holder.binding.findTrainLayout.setVisibility(View.GONE);

            holder.binding.seatAvailabilityLayout.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.binding.findTrainLayout.setVisibility(View.VISIBLE);

            holder.binding.seatAvailabilityLayout.setVisibility(View.GONE);
        }
    }



    public HistoryAdapter.HistoryHolder inflateRow(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.history_row, parent, false);

        return new HistoryAdapter.HistoryHolder(binding);
    }


    public class HistoryHolder extends RecyclerView.ViewHolder
    {


         HistoryRowBinding binding;

        public HistoryHolder( HistoryRowBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

            // Set once when the holder is created; the position is read at tap time, so a recycled
            // holder reports the row it currently shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPositionSelected(getAdapterPosition());
                }
            });
        }

        public void bindItem(InputHistoryBean item,int p)
        {

            // The layout's binding expressions get the bean as their only input.
            binding.setVariable(3, item);

            // Both branches set the visibility, so a recycled row cannot keep the state from its
            // previous item.
            if(selectable){
                binding.seatAvailabilityLayout.setVisibility(View.VISIBLE);
            }
            else {
                binding.seatAvailabilityLayout.setVisibility(View.GONE);
            }


        }
    }
}
