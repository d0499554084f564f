/*
 * Lists TrainListResponse.TrainInfo items in the data-bound cancel_train_row layout, handing each
 * item to its row's binding with no further logic. setItems swaps in a new list and calls
 * notifyDataSetChanged, so RecyclerView rebinds every visible row.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.CancelTrainRowBinding;
import com.IxroRa.app.model.TrainListResponse;

import java.util.List;

public class CancelledTrainAdapter extends RecyclerView.Adapter {

    private List<TrainListResponse.TrainInfo> items;
    /**
     * Overwritten by each inflateRow call, so it refers to the last inflated row; holders use
     * their own binding field.
     */
    CancelTrainRowBinding binding;
    Context context;

    public CancelledTrainAdapter( List<TrainListResponse.TrainInfo> items,  Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CancelledTrainAdapter.CancelledTrainHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return inflateRow( parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((CancelledTrainAdapter.CancelledTrainHolder) holder, position);
    }

    public void bindHolder(CancelledTrainAdapter.CancelledTrainHolder holder, int position) {

        TrainListResponse.TrainInfo item = items.get(position);

        // The position passed on is read from the holder at bind time.
        holder.bindItem(item, holder.getAdapterPosition());
    }

    public void setItems(List<TrainListResponse.TrainInfo> items) {
        // The adapter keeps the caller's list reference, not a copy, so later edits to that list
        // appear only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public CancelledTrainAdapter.CancelledTrainHolder inflateRow(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.cancel_train_row, parent, false);

        return new CancelledTrainAdapter.CancelledTrainHolder(binding);
    }


    /**
     * Holds the generated binding so a recycled row can be refilled without new view lookups.
     */
    public class CancelledTrainHolder extends RecyclerView.ViewHolder
    {


        CancelTrainRowBinding binding;

        public CancelledTrainHolder( CancelTrainRowBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public void bindItem(TrainListResponse.TrainInfo item, int p)
        {

            // Everything shown in the row comes from the layout's binding expressions, with the
            // item as their only input.
            binding.setVariable(2, item);


        }
    }
}
