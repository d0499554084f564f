/*
 * Stands in for HorizontalCalendarView (devs.mulham.horizontalcalendar), which no reachable
 * repository serves. A plain stand-in: the RecyclerView the calendar draws its days in;
 * HorizontalCalendar fills it.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context) {
        super(context);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
