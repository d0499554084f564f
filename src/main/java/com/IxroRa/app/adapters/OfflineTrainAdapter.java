/*
 * Lists OfflineDetailsBean trains in the data-bound findtrain_row_offline layout. Each holder sets
 * a tap listener on its row that opens TrainDetailsActivity and passes the tapped train's number
 * under the "TRAINNO" extra. Binding hands the bean to the layout and does nothing else.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.TrainDetailsActivity;
import com.IxroRa.app.databinding.FindtrainRowOfflineBinding;
import com.IxroRa.app.model.OfflineDetailsBean;

import java.util.List;

public class OfflineTrainAdapter extends RecyclerView.Adapter
{

    private List<OfflineDetailsBean>  trains;
     /**
      * Reassigned on every inflateRow, so it refers to the last inflated row; each holder keeps
      * its own binding.
      */
     FindtrainRowOfflineBinding binding;
    Context context;

    public OfflineTrainAdapter(List<OfflineDetailsBean> trains, Context context) {
        this.trains = trains;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }

    @Override
    public OfflineTrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((OfflineTrainHolder) holder, position);
    }



    public void bindHolder(OfflineTrainHolder holder, int position) {
        // The bean is fetched by the bind position and passed straight to the layout.
        OfflineDetailsBean train = trains.get(position);

        holder.bindTrain(train);
    }

    public OfflineTrainHolder inflateRow(ViewGroup parent,int viewType)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.findtrain_row_offline, parent, false);

        return new OfflineTrainHolder(binding);
    }


    public class OfflineTrainHolder extends RecyclerView.ViewHolder {

     FindtrainRowOfflineBinding binding;
        public OfflineTrainHolder(FindtrainRowOfflineBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;

            // Set once per holder; because the position is read at tap time, a recycled holder
            // opens the train it currently shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, TrainDetailsActivity.class);

                    // Whatever reads this intent must use the same key and value type.
                    intent.putExtra("TRAINNO",trains.get(getAdapterPosition()).getTrainNo());
                    context.startActivity(intent);

                }
            });

        }

        public void bindTrain(OfflineDetailsBean train)
        {
            // The layout's binding expressions are the only code that reads the bean's fields.
            binding.setVariable(1, train);
        }

    }
}
