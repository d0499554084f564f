/*
 * Stands in for HorizontalCalendar (devs.mulham.horizontalcalendar), which no reachable repository
 * serves. A plain stand-in: the Builder fills the HorizontalCalendarView with one cell per day of
 * the range (top, middle and bottom texts in the configured formats, a selector bar under the
 * selected day), opens on the default date, and a tap selects a day and calls onDateSelected.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

/**
 * Builds a horizontal strip with one RecyclerView cell per day from the start to the end of the
 * range, keeps the selected day as an adapter position in selectedPosition, and on a tap redraws
 * only the previous and the new cell before calling the listener. Unlike the library, which offers
 * selectDate to move the selection from code, this class can change the selection only through a
 * tap, so a date chosen by the app after build() cannot be shown as selected.
 */
public final class HorizontalCalendar {

    private final HorizontalCalendarView calendarView;
    private final ConfigBuilder config;
    private final Calendar startDate;
    private final int dayCount;
    private final int numberOfDatesOnScreen;
    private int selectedPosition;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder, ConfigBuilder config) {
        this.config = config;
        this.numberOfDatesOnScreen = builder.numberOfDatesOnScreen;
        this.startDate = dayOf(builder.startDate);
        this.dayCount = daysBetween(startDate, dayOf(builder.endDate)) + 1;
        this.selectedPosition = Math.max(0, Math.min(dayCount - 1,
                daysBetween(startDate, dayOf(builder.defaultSelectedDate))));

        calendarView = builder.rootView.findViewById(builder.viewId);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(calendarView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        calendarView.setLayoutManager(layoutManager);
        calendarView.setHasFixedSize(true);
        calendarView.setAdapter(new DaysAdapter());
        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (calendarListener != null) {
                    calendarListener.onCalendarScroll(calendarView, dx, dy);
                }
            }
        });
        layoutManager.scrollToPositionWithOffset(
                Math.max(0, selectedPosition - numberOfDatesOnScreen / 2), 0);
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private Calendar dateAt(int position) {
        Calendar date = (Calendar) startDate.clone();
        date.add(Calendar.DATE, position);
        return date;
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static int daysBetween(Calendar from, Calendar to) {
        // rounded, so a daylight-saving hour in between does not lose a day
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    private class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DayHolder> {

        @Override
        public int getItemCount() {
            return dayCount;
        }

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int width = parent.getWidth() > 0 ? parent.getWidth()
                    : parent.getResources().getDisplayMetrics().widthPixels;
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setLayoutParams(new RecyclerView.LayoutParams(width / numberOfDatesOnScreen,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            Calendar date = dateAt(position);
            boolean selected = position == selectedPosition;
            holder.top.setVisibility(config.showTopText ? View.VISIBLE : View.GONE);
            holder.bottom.setVisibility(config.showBottomText ? View.VISIBLE : View.GONE);
            holder.show(holder.top, config.formatTopText, config.sizeTopText, date, selected);
            holder.show(holder.middle, config.formatMiddleText, config.sizeMiddleText, date, selected);
            holder.show(holder.bottom, config.formatBottomText, config.sizeBottomText, date, selected);
            holder.selector.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            holder.selector.setBackgroundColor(config.selectorColor != null ? config.selectorColor
                    : Color.BLACK);
        }

        class DayHolder extends RecyclerView.ViewHolder {
            final TextView top;
            final TextView middle;
            final TextView bottom;
            final View selector;

            DayHolder(LinearLayout cell) {
                super(cell);
                top = addText(cell);
                middle = addText(cell);
                bottom = addText(cell);
                selector = new View(cell.getContext());
                int barHeight = (int) (3 * cell.getResources().getDisplayMetrics().density);
                cell.addView(selector, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        int previous = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(previous);
                        notifyItemChanged(position);
                        if (calendarListener != null) {
                            calendarListener.onDateSelected(dateAt(position), position);
                        }
                    }
                });
                cell.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = getAdapterPosition();
                        return calendarListener != null && position != RecyclerView.NO_POSITION
                                && calendarListener.onDateLongClicked(dateAt(position), position);
                    }
                });
            }

            private TextView addText(LinearLayout cell) {
                TextView text = new TextView(cell.getContext());
                text.setGravity(Gravity.CENTER);
                cell.addView(text);
                return text;
            }

            void show(TextView text, String format, float size, Calendar date, boolean selected) {
                text.setText(format != null
                        ? new SimpleDateFormat(format, Locale.getDefault()).format(date.getTime()) : "");
                if (size > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
                text.setTextColor(selected ? config.textColorSelected : config.textColorNormal);
            }
        }
    }

    public static class Builder {

        final int viewId;
        final View rootView;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        int numberOfDatesOnScreen;
        private ConfigBuilder configBuilder;

        public Builder(Activity activity, int viewId) {
            this.rootView = activity.getWindow().getDecorView();
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfItemsOnScreen) {
            this.numberOfDatesOnScreen = numberOfItemsOnScreen;
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public ConfigBuilder configure() {
            if (configBuilder == null) {
                configBuilder = new ConfigBuilder(this);
            }
            return configBuilder;
        }

        public HorizontalCalendar build() {
            if (startDate == null || endDate == null) {
                throw new IllegalStateException("HorizontalCalendar range was not specified");
            }
            if (numberOfDatesOnScreen <= 0) {
                numberOfDatesOnScreen = 5;
            }
            if (defaultSelectedDate == null) {
                defaultSelectedDate = Calendar.getInstance();
            }
            return new HorizontalCalendar(this, configure());
        }
    }
}
