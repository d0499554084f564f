/*
 * Shows OfflineDetailsBean items in a RecyclerView, one data-bound row each. onCreateViewHolder
 * inflates train_details_row through DataBindingUtil into a holder. onBindViewHolder fetches the
 * bean at the bound position and sets it on that holder's binding as variable id 11, and the
 * layout fills its own views from it.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.TrainDetailsRowBinding;
import com.IxroRa.app.model.OfflineDetailsBean;

import java.util.List;

public class TrainDetailsAdapter extends RecyclerView.Adapter<TrainDetailsAdapter.TrainDetailsViewHolder> {

    private List<OfflineDetailsBean> trainDetails;
    Context context;
    /**
     * Reassigned on every inflation, so it only refers to the last created row; rows are bound
     * through each holder's own binding.
     */
    TrainDetailsRowBinding binding;

    public TrainDetailsAdapter(List<OfflineDetailsBean> trainDetails, Context context) {
        this.trainDetails = trainDetails;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Uses the constructor's list reference directly, so it must be non-null, and later
        // changes to it need a notify call before they appear.
        return trainDetails.size();
    }

    @Override
    public TrainDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTrainDetailsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TrainDetailsViewHolder holder, int position) {
        bindTrainDetails(holder, position);
    }

    public class TrainDetailsViewHolder extends RecyclerView.ViewHolder {
        TrainDetailsRowBinding binding;

        public TrainDetailsViewHolder(TrainDetailsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(OfflineDetailsBean detail, int position) {
            binding.setVariable(11, detail);
        }
    }


    public void bindTrainDetails(TrainDetailsViewHolder holder, int position) {
        holder.bind(trainDetails.get(position), holder.getAdapterPosition());
    }

    public TrainDetailsViewHolder createTrainDetailsViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.train_details_row, parent, false);
        return new TrainDetailsViewHolder(binding);
    }
}
