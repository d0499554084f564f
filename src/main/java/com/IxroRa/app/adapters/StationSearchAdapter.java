/*
 * Backs a station search list, showing each StationCode's name and code in a row inflated from the
 * given layout resource. The adapter serves rows from its own items field rather than from
 * ArrayAdapter's list. StationFilter replaces that field with the stations whose code or name
 * starts with the typed text. The first filter pass copies the current items into originalItems,
 * and every later pass filters that copy; a pass with no stations calls the Updatable listener's
 * update.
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
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.Updatable;

import java.util.ArrayList;
import java.util.List;

public class StationSearchAdapter extends ArrayAdapter {

    int resourceId;
    private Context context;
    private List<StationCode> items, originalItems;
    private StationFilter filter = new StationFilter();
    Updatable listener;

    public StationSearchAdapter(Context context, int resourceId, List<StationCode> items, Updatable listener) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
        this.resourceId = resourceId;
        this.listener = listener;
    }

    public StationCode getItemAt(int position) {
        // Logs the station code at debug level on each lookup, including every getView call.
        Log.d("CustomListAdapter", items.get(position).getCode());
        return items.get(position);
    }

    @Override

    public int getCount() {
        // Overridden so the count follows the filtered items field; ArrayAdapter's own list is
        // given once to super and filtering never changes it.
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
            // A recycled convertView is reused, and the layout must contain views with ids name
            // and code.
            convertView = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }

        TextView firstText = convertView.findViewById(R.id.name);
        TextView secondText = convertView.findViewById(R.id.code);

        StationCode item = getItemAt(position);

        firstText.setText(item.getName());
        secondText.setText(item.getCode());

        return convertView;
    }

    public class StationFilter extends Filter {
        private Object lock = new Object();

        @Override

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The snapshot is taken once, so changes made to the constructor's list after the
            // first filter pass are not seen by later searches.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }

            // Null or empty text returns the whole snapshot, so clearing the search restores every
            // station.
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    results.values = originalItems;
                    results.count = originalItems.size();
                }
            } else {
                // Matching is a case-insensitive prefix test on code or name: for a station with
                // code "ABC" and name "Xyz", "ab" and "XY" match, but "bc" does not.
                String prefixString = constraint.toString().toLowerCase();

                List<StationCode> valuesCopy = new ArrayList<>();

                for (StationCode item : originalItems) {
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
            // Filter runs performFiltering off the UI thread and publishResults on it, so the
            // rows' list is swapped on the UI thread.
            if (results.values != null) {
                items = (ArrayList) results.values;
                if(items.size() == 0){
                    // An empty match list calls listener.update() before the list is invalidated
                    // below.
                    listener.update();
                }
            } else {
                items = null;
                listener.update();
            }
            // An empty result invalidates the list, so no previous rows stay on screen.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
