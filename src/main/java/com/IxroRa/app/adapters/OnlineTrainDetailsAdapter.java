/*
 * Shows a list of online train detail items in a RecyclerView, one data-bound row per item.
 * onCreateViewHolder inflates the train_details_row_online layout through DataBindingUtil and
 * wraps the binding in a view holder. onBindViewHolder looks up the item at the bound position and
 * hands it to that holder, which sets it on its binding under variable id 11 so the layout fills
 * its own views.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.TrainDetailsRowOnlineBinding;
import com.IxroRa.app.model.OnlineTrainDetailsResponse;

import java.util.List;

public class OnlineTrainDetailsAdapter extends RecyclerView.Adapter<OnlineTrainDetailsAdapter.OnlineTrainDetailsViewHolder> {

    private List<OnlineTrainDetailsResponse.OnlineTrainDetails> onlineDetails;
    Context context;
    /**
     * Overwritten on each inflation, so it refers only to the most recently created row; each
     * holder keeps its own binding and uses that one for data.
     */
    TrainDetailsRowOnlineBinding binding;

    public OnlineTrainDetailsAdapter(List<OnlineTrainDetailsResponse.OnlineTrainDetails> onlineDetails, Context context) {
        this.onlineDetails = onlineDetails;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list reference given to the constructor is kept as is, so it must not be null, and
        // its current size is the row count.
        return onlineDetails.size();
    }

    @Override
    public OnlineTrainDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOnlineViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OnlineTrainDetailsViewHolder holder, int position) {
        bindOnlineDetails(holder, position);
    }

    public class OnlineTrainDetailsViewHolder extends RecyclerView.ViewHolder {
        TrainDetailsRowOnlineBinding binding;

        public OnlineTrainDetailsViewHolder(TrainDetailsRowOnlineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(OnlineTrainDetailsResponse.OnlineTrainDetails details, int position) {
            binding.setVariable(11, details);
        }
    }


    public void bindOnlineDetails(OnlineTrainDetailsViewHolder holder, int position) {
        holder.bind(onlineDetails.get(position), holder.getAdapterPosition());
    }

    public OnlineTrainDetailsViewHolder createOnlineViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.train_details_row_online, parent, false);
        return new OnlineTrainDetailsViewHolder(binding);
    }
}
