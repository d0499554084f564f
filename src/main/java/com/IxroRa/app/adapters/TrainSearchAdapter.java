/*
 * Backs a train search list, rendering each TrainInfo's name and code in a row from the given
 * layout resource. Rows come from this adapter's items field, which TrainFilter replaces with the
 * trains whose code or name begins with the typed text. originalItems is filled from items on the
 * first filter pass and is the source for every pass after it. If a pass returns no trains, the
 * Resettable listener's reset is called.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.Resettable;
import com.IxroRa.app.model.TrainInfo;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchAdapter extends ArrayAdapter {

    int resourceId;
    private Context context;
    private List<TrainInfo> items, originalItems;
    private TrainFilter filter = new TrainFilter();
    Resettable listener;

    public TrainSearchAdapter(Context context, int resourceId, List<TrainInfo> items, Resettable listener) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
        this.resourceId = resourceId;
        this.listener = listener;
    }

    public TrainInfo getItemAt(int position) {
        // Writes the train code to the debug log on every call, and getView makes one call per
        // row.
        Log.d("CustomListAdapter", items.get(position).getCode());
        return items.get(position);
    }

    @Override

    public int getCount() {
        // Counts the filtered items field instead of ArrayAdapter's internal list, which filtering
        // never changes.
        return items.size();
    }

    @Override

    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is offered; the layout needs views with ids name
            // and code.
            convertView = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }

        TextView firstText = convertView.findViewById(R.id.name);
        TextView secondText = convertView.findViewById(R.id.code);

        TrainInfo item = getItemAt(position);

        firstText.setText(item.getName());
        secondText.setText(item.getCode());

        return convertView;
    }

    public class TrainFilter extends Filter {
        private Object lock = new Object();

        @Override

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // After this first copy, edits to the constructor's list no longer affect search
            // results.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }

            // Blank or null text returns the whole snapshot, so clearing the field restores all
            // trains.
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    results.values = originalItems;
                    results.count = originalItems.size();
                }
            } else {
                // Lower-casing both sides makes the prefix test case-insensitive: with code "12AB"
                // and name "Xyz", "12a" and "x" match, but "ab" does not.
                String prefixString = constraint.toString().toLowerCase();

                List<TrainInfo> valuesCopy = new ArrayList<>();

                for (TrainInfo item : originalItems) {
                    if (item.getCode().toLowerCase().startsWith(prefixString) || item.getName().toLowerCase().startsWith(prefixString)) {
                        valuesCopy.add(item);
                    }
                }

                results.values = valuesCopy;
                results.count = valuesCopy.size();
            }

            return results;
        }

        @Override

        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // Runs on the UI thread after performFiltering, and the result list becomes the
                // rows served by getItem and getView.
                items = (ArrayList) results.values;
                if(items.size() == 0){
                    // No match calls listener.reset() before the list is invalidated below.
                    listener.reset();
                }
            } else {
                items = null;
                listener.reset();
            }
            // With zero matches the list is invalidated, so no old rows stay visible.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
