/*
 * Lists TrainResponse.TrainInfo schedule items in the data-bound rechedule_row_layout layout. Each
 * row gets its item as the binding variable, and all display comes from the layout's expressions.
 * setSchedules replaces the list and calls notifyDataSetChanged, so every visible row is rebound.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.IxroRa.app.R;
import com.IxroRa.app.databinding.RecheduleRowLayoutBinding;
import com.IxroRa.app.model.TrainResponse;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter
{

    private List<TrainResponse.TrainInfo> schedules;


    /**
     * Overwritten on every inflateRow, so it refers to the most recently inflated row; holders
     * keep their own.
     */
    RecheduleRowLayoutBinding binding;

    Context context;

    public ScheduleAdapter(List<TrainResponse.TrainInfo> items, Context context)
    {
        this.schedules = items;
        this.context = context;
    }


    @Override
    public int getItemCount()
    {
        return schedules.size();
    }

    @Override
    public ScheduleAdapter.ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return inflateRow( parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((ScheduleAdapter.ScheduleHolder) holder, position);
    }



    public void bindHolder(ScheduleAdapter.ScheduleHolder holder, int position) {

        TrainResponse.TrainInfo item = schedules.get(position);

        // The item comes from the bind position, while the holder's adapter position goes along
        // with it.
        holder.bindItem(item,holder.getAdapterPosition());
    }

    public void setSchedules(List<TrainResponse.TrainInfo> schedules) {
        // The caller's list is kept by reference, not copied, so later edits to it show only after
        // another notify call.
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    public ScheduleAdapter.ScheduleHolder inflateRow(ViewGroup parent, int viewType)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.rechedule_row_layout, parent, false);

        return new ScheduleAdapter.ScheduleHolder(binding);
    }


    public class ScheduleHolder extends RecyclerView.ViewHolder {


        RecheduleRowLayoutBinding binding;

        public ScheduleHolder(RecheduleRowLayoutBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

        }

        public void bindItem(TrainResponse.TrainInfo item,int p)
        {

            // The layout's binding expressions are the only code that reads the item's fields.
            binding.setVariable(6, item);

        }
    }



}
