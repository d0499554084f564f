/*
 * Draws a train's coaches in list order, using plain findViewById lookups in CoachHolder.
 * bindHolder highlights the coach whose numeric serial number equals selectedCoach in the theme
 * colour and gives every other coach a lined box. The coach with serial "1" shows an engine icon
 * instead of the bogie layout. Other coaches show a link icon, except the one in the last list
 * position.
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.CoachListResponse;

import java.util.List;

public class CoachAdapter extends RecyclerView.Adapter {
    private List<CoachListResponse.Coach> coaches;
    private final Context context;
    /**
     * Compared with each coach's serial number parsed as an int; if no coach has that serial, no
     * row is highlighted.
     */
    private int selectedCoach ;


    public CoachAdapter(List<CoachListResponse.Coach> items, Context context,int selectedCoach)
    {
        this.coaches = items;
        this.context = context;
        this.selectedCoach = selectedCoach;
    }


    @Override
    public int getItemCount()
    {
        return coaches.size();
    }

    @Override
    public CoachAdapter.CoachHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return inflateRow( parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((CoachAdapter.CoachHolder) holder, position);
    }

    public void bindHolder(CoachAdapter.CoachHolder holder, int position) {

        CoachListResponse.Coach coach = coaches.get(position);

        // Both texts come straight from string fields, so setText uses them as text, not as
        // resource ids.
        holder.numberText.setText(coach.getSerialNo());

        holder.codeText.setText(coach.getNumber());

        // Integer.parseInt throws NumberFormatException on a non-numeric serial. For example,
        // serial "3" with selectedCoach 3 takes the highlight branch; any other serial takes the
        // lined box.
        if(selectedCoach == Integer.parseInt(coach.getSerialNo()))
        {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
            holder.codeText.setTextColor(context.getResources().getColor(R.color.white));
            holder.numberText.setBackgroundColor(context.getResources().getColor(R.color.apptheme_color));
            holder.codeText.setBackgroundColor(context.getResources().getColor(R.color.apptheme_color));
        }
        else
        {
            // Both branches set the text colour and background, so a recycled holder never keeps
            // the previous coach's highlight.
            holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
            holder.codeText.setTextColor(context.getResources().getColor(R.color.black));
            // A drawable replaces the plain colour background that the highlight branch may have
            // left on this recycled view.
            holder.numberText.setBackground(context.getResources().getDrawable(R.drawable.line_box));
            holder.codeText.setBackground(context.getResources().getDrawable(R.drawable.line_box));
        }

        // the first coach is the engine; the last one has no link after it
        if(coach.getSerialNo().equalsIgnoreCase("1"))
        {
            holder.bogieLayout.setVisibility(View.GONE);

            holder.engineIcon.setVisibility(View.VISIBLE);

        }
        else {
            // Both views are set again for every non-engine coach, because a holder last used for
            // the engine has the bogie layout hidden.
            holder.bogieLayout.setVisibility(View.VISIBLE);
            holder.engineIcon.setVisibility(View.GONE);
            // The last-position test follows list order, not serial numbers; with ten coaches,
            // only position 9 hides its link.
            if(position == coaches.size()-1)
            {
                holder.linkIcon.setVisibility(View.GONE);
            }
            else {
                holder.linkIcon.setVisibility(View.VISIBLE);

            }
        }


    }

    public CoachAdapter.CoachHolder inflateRow(ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext()).inflate(R.layout.coach_position_layout, parent, false);

        return new CoachAdapter.CoachHolder(view);
    }


    public class CoachHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView numberText,codeText;
        public ImageView engineIcon;

        public ImageView linkIcon;

        public RelativeLayout bogieLayout;
        /**
         * Each view is looked up once when the holder is created, and bindHolder reuses the fields
         * on every rebind.
         */
        public CoachHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numberText = itemView.findViewById(R.id.no);

            codeText = itemView.findViewById(R.id.coach_code);

            engineIcon = itemView.findViewById(R.id.engine);

            linkIcon = itemView.findViewById(R.id.link);

            bogieLayout = itemView.findViewById(R.id.bogie_rl);
        }

    }
}
