/*
 * Fills one special-train row from a TrainDetail. setItem stores the item and schedules a rebind.
 * executeBindings writes source, destination, train name and number as given, departure and
 * arrival through the 12-hour formatter, and the validity dates through the long-date formatter,
 * then colors seven day labels green or red. A day is green only when its entry's available string
 * equals the yes string resource, read through that label's own resources; a null item, days list,
 * entry or value gives red. Bit 0x1 marks a new item and 0x2 a full invalidation; either one
 * rewrites every bound view.
 */
package com.IxroRa.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainDetail;

import java.util.List;

public class SpecialTrainRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the top bar, line icon, arrow and route views are found by id, in slots 16 to 19. Slots
     * 1 to 15 hold the text views that the constructor untags and that executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 16);
        sViewsWithIds.put(R.id.line_iv, 17);
        sViewsWithIds.put(R.id.arrow, 18);
        sViewsWithIds.put(R.id.route, 19);
    }
    // views
    public final TextView arrivalText;
    /**
     * arrowIcon, lineIcon, detailsButton and topBar come from id lookups and are never written by
     * executeBindings.
     */
    public final ImageView arrowIcon;
    public final TextView departureText;
    public final TextView validFromText;
    public final ImageView lineIcon;
    private final LinearLayout rootLayout;
    /**
     * The source, destination and day labels are private, so callers change them only through the
     * bound item.
     */
    private final TextView sourceText;
    private final TextView dayText4;
    private final TextView dayText5;
    private final TextView dayText6;
    private final TextView destinationNameText;
    private final TextView dayText0;
    private final TextView dayText1;
    private final TextView dayText2;
    private final TextView dayText3;
    public final TextView detailsButton;
    public final TextView validToText;
    public final RelativeLayout topBar;
    public final TextView trainNameText;
    public final TextView trainNumberText;
    // variables
    private TrainDetail item;

    public SpecialTrainRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots: the root at 0, fifteen bound text views at 1 to 15, and four id-matched
        // views at 16 to 19.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, sViewsWithIds);
        this.arrivalText = (TextView) bindings[5];
        this.arrivalText.setTag(null);
        this.arrowIcon = (ImageView) bindings[18];
        this.departureText = (TextView) bindings[4];
        this.departureText.setTag(null);
        this.validFromText = (TextView) bindings[14];
        this.validFromText.setTag(null);
        this.lineIcon = (ImageView) bindings[17];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceText = (TextView) bindings[1];
        this.sourceText.setTag(null);
        this.dayText4 = (TextView) bindings[10];
        this.dayText4.setTag(null);
        this.dayText5 = (TextView) bindings[11];
        this.dayText5.setTag(null);
        this.dayText6 = (TextView) bindings[12];
        this.dayText6.setTag(null);
        this.destinationNameText = (TextView) bindings[2];
        this.destinationNameText.setTag(null);
        // The day labels occupy slots 6 to 12 in order, so day i always comes from slot 6 + i; for
        // example, day 5 is slot 11 and day 0 is slot 6.
        this.dayText0 = (TextView) bindings[6];
        this.dayText0.setTag(null);
        this.dayText1 = (TextView) bindings[7];
        this.dayText1.setTag(null);
        this.dayText2 = (TextView) bindings[8];
        this.dayText2.setTag(null);
        this.dayText3 = (TextView) bindings[9];
        this.dayText3.setTag(null);
        // The route view is cast to TextView and stored as the public detailsButton; it receives
        // no bound value.
        this.detailsButton = (TextView) bindings[19];
        this.validToText = (TextView) bindings[15];
        this.validToText.setTag(null);
        this.topBar = (RelativeLayout) bindings[16];
        this.trainNameText = (TextView) bindings[13];
        this.trainNameText.setTag(null);
        this.trainNumberText = (TextView) bindings[3];
        this.trainNumberText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Accepts only id 8. Any other id returns false, so the caller learns it is not bound
            // here, and a non-TrainDetail argument fails the cast.
            case 8 :
                setItem((TrainDetail) variable);
                return true;
            default :
                return false;
        }
    }

    /**
     * Example: flags at 0 become 0x1, and since 0x1 & 0x3 is nonzero, the next pass rewrites every
     * bound view and recolors all seven days. notifyPropertyChanged reports id 8, matching
     * setVariable.
     */
    public void setItem(TrainDetail item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step lets a setItem arriving mid-pass
            // set a new bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each TrainDetail.DayAvailability local holds the days list entry at that index; all stay
        // null when the item or its days list is null.
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar0 = null;
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar1 = null;
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar2 = null;
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar3 = null;
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar4 = null;
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar5 = null;
        com.IxroRa.app.model.TrainDetail.DayAvailability itemDaysStar6 = null;
        java.lang.String itemDaysNumber0Available = null;
        java.lang.String itemDaysNumber1Available = null;
        java.lang.String itemDaysNumber2Available = null;
        java.lang.String itemDaysNumber3Available = null;
        java.lang.String itemDaysNumber4Available = null;
        java.lang.String itemDaysNumber5Available = null;
        java.lang.String itemDaysNumber6Available = null;
        boolean itemDaysNumber0AvailableEqualsDayTextNumber0GetResourcesGetStringResString = false;
        boolean itemDaysNumber1AvailableEqualsDayTextNumber1GetResourcesGetStringResString = false;
        boolean itemDaysNumber2AvailableEqualsDayTextNumber2GetResourcesGetStringResString = false;
        boolean itemDaysNumber3AvailableEqualsDayTextNumber3GetResourcesGetStringResString = false;
        boolean itemDaysNumber4AvailableEqualsDayTextNumber4GetResourcesGetStringResString = false;
        boolean itemDaysNumber5AvailableEqualsDayTextNumber5GetResourcesGetStringResString = false;
        boolean itemDaysNumber6AvailableEqualsDayTextNumber6GetResourcesGetStringResString = false;
        // Text colors for the seven day labels; each is assigned inside the pass before the write
        // block uses it.
        int dayText0AndroidColorGreenDayText0RedDayTextNumber0YesResStringYes = 0;
        int dayText1AndroidColorGreenDayText1RedDayTextNumber1YesResStringYes = 0;
        int dayText2AndroidColorGreenDayText2RedDayTextNumber2YesResStringYes = 0;
        int dayText3AndroidColorGreenDayText3RedDayTextNumber3YesResStringYes = 0;
        int dayText4AndroidColorGreenDayText4RedDayTextNumber4YesResStringYes = 0;
        int dayText5AndroidColorGreenDayText5RedDayTextNumber5YesResStringYes = 0;
        int dayText6AndroidColorGreenDayText6RedDayTextNumber6YesResStringYes = 0;
        java.lang.String itemSource = null;
        java.lang.String itemValidFrom = null;
        java.lang.String itemTrainName = null;
        java.lang.String itemDestination = null;
        java.lang.String itemArrival = null;
        java.lang.String itemValidTo = null;
        java.lang.String itemDeparture = null;
        java.lang.String itemTrainNumber = null;
        java.lang.String itemArrivalToString = null;
        java.lang.String itemDepartureToString = null;
        java.lang.String itemValidFromToString = null;
        java.lang.String itemValidToToString = null;
        // Reading the field once keeps the whole pass on a single item, even if setItem replaces
        // the field meanwhile.
        com.IxroRa.app.model.TrainDetail item = this.item;



        // Either bit 0x1 or 0x2 triggers the full recomputation; there is no per-field tracking,
        // so any change rereads every getter.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null item all strings and day entries stay null, yet the formatters below are
            // still called with null. A non-null days list needs at least seven entries, because
            // indexes 0 to 6 are read with List.get and a shorter list throws
            // IndexOutOfBoundsException. An individual entry may itself be null.
            if (item != null) {
                // read item.trainNumber
                itemTrainNumber = item.getTrainNumber();
                // read item.departure
                itemDeparture = item.getDeparture();
                // read item.source
                itemSource = item.getSource();
                // read item.validTo
                itemValidTo = item.getValidTo();
                // read item.destination
                itemDestination = item.getDestination();
                // read item.arrival
                itemArrival = item.getArrival();
                // read item.trainName
                itemTrainName = item.getTrainName();
                // read item.validFrom
                itemValidFrom = item.getValidFrom();
                // read item.days
                List<com.IxroRa.app.model.TrainDetail.DayAvailability> itemDays = item.getDays();


                // read item.days != null ? item.days.get(1) : null
                itemDaysStar1 = (itemDays != null) ? (itemDays.get(1)) : (null);
                // read item.days != null ? item.days.get(6) : null
                itemDaysStar6 = (itemDays != null) ? (itemDays.get(6)) : (null);
                // read item.days != null ? item.days.get(4) : null
                itemDaysStar4 = (itemDays != null) ? (itemDays.get(4)) : (null);
                // read item.days != null ? item.days.get(2) : null
                itemDaysStar2 = (itemDays != null) ? (itemDays.get(2)) : (null);
                // read item.days != null ? item.days.get(0) : null
                itemDaysStar0 = (itemDays != null) ? (itemDays.get(0)) : (null);
                // read item.days != null ? item.days.get(5) : null
                itemDaysStar5 = (itemDays != null) ? (itemDays.get(5)) : (null);
                // read item.days != null ? item.days.get(3) : null
                itemDaysStar3 = (itemDays != null) ? (itemDays.get(3)) : (null);
            }


            // read AppUtils.formatTime12h(item.departure)
            itemDepartureToString = AppUtils.formatTime12h(itemDeparture);


            // read AppUtils.formatLongDate(item.validTo)
            itemValidToToString = AppUtils.formatLongDate(itemValidTo);


            // read AppUtils.formatTime12h(item.arrival)
            itemArrivalToString = AppUtils.formatTime12h(itemArrival);


            // read AppUtils.formatLongDate(item.validFrom)
            itemValidFromToString = AppUtils.formatLongDate(itemValidFrom);


            // Each available string is read only from a non-null entry; a missing entry leaves it
            // null, which the comparisons below treat as not yes.
            if (itemDaysStar1 != null) {
                // read item.days.get(1).available
                itemDaysNumber1Available = itemDaysStar1.getAvailable();
            }
            if (itemDaysStar6 != null) {
                // read item.days.get(6).available
                itemDaysNumber6Available = itemDaysStar6.getAvailable();
            }
            if (itemDaysStar4 != null) {
                // read item.days.get(4).available
                itemDaysNumber4Available = itemDaysStar4.getAvailable();
            }
            if (itemDaysStar2 != null) {
                // read item.days.get(2).available
                itemDaysNumber2Available = itemDaysStar2.getAvailable();
            }
            if (itemDaysStar0 != null) {
                // read item.days.get(0).available
                itemDaysNumber0Available = itemDaysStar0.getAvailable();
            }
            if (itemDaysStar5 != null) {
                // read item.days.get(5).available
                itemDaysNumber5Available = itemDaysStar5.getAvailable();
            }
            if (itemDaysStar3 != null) {
                // read item.days.get(3).available
                itemDaysNumber3Available = itemDaysStar3.getAvailable();
            }


            // read item.days.get(1).available.equals(@string/yes)
            itemDaysNumber1AvailableEqualsDayTextNumber1GetResourcesGetStringResString = (itemDaysNumber1Available) != null ? (itemDaysNumber1Available.equals(dayText1.getResources().getString(R.string.yes))) : (false);
            // Records day 1's outcome in the local flag copy: 0x20 when it matches yes, 0x10
            // otherwise. Each day has its own pair: day 0 uses 0x800/0x400, day 2 0x200/0x100, day
            // 3 0x80/0x40, day 4 0x8000/0x4000, day 5 0x2000/0x1000 and day 6 0x8/0x4. These bits
            // live only in the local copy, so they never reach mDirtyFlags; the write block below
            // tests only 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber1AvailableEqualsDayTextNumber1GetResourcesGetStringResString) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read item.days.get(6).available.equals(@string/yes)
            itemDaysNumber6AvailableEqualsDayTextNumber6GetResourcesGetStringResString = (itemDaysNumber6Available) != null ? (itemDaysNumber6Available.equals(dayText6.getResources().getString(R.string.yes))) : (false);
            // Day 6 compares against the same resource read through dayText6. String.equals is
            // exact, so a value differing only in case or surrounding spaces counts as not yes and
            // sets 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber6AvailableEqualsDayTextNumber6GetResourcesGetStringResString) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read item.days.get(4).available.equals(@string/yes)
            itemDaysNumber4AvailableEqualsDayTextNumber4GetResourcesGetStringResString = (itemDaysNumber4Available) != null ? (itemDaysNumber4Available.equals(dayText4.getResources().getString(R.string.yes))) : (false);
            // Example: if entry 4's available text equals the yes string, this sets 0x8000 and
            // dayText4 later gets R.color.green; otherwise it sets 0x4000 and red.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber4AvailableEqualsDayTextNumber4GetResourcesGetStringResString) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // read item.days.get(2).available.equals(@string/yes)
            itemDaysNumber2AvailableEqualsDayTextNumber2GetResourcesGetStringResString = (itemDaysNumber2Available) != null ? (itemDaysNumber2Available.equals(dayText2.getResources().getString(R.string.yes))) : (false);
            // Day 2 sets 0x200 for yes and 0x100 otherwise. For example, entry 2 matching the yes
            // text gives 0x200 and a green dayText2, while a null entry gives 0x100 and red.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber2AvailableEqualsDayTextNumber2GetResourcesGetStringResString) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read item.days.get(0).available.equals(@string/yes)
            itemDaysNumber0AvailableEqualsDayTextNumber0GetResourcesGetStringResString = (itemDaysNumber0Available) != null ? (itemDaysNumber0Available.equals(dayText0.getResources().getString(R.string.yes))) : (false);
            // Day 0 is the first list entry and the first label, dayText0 in slot 6; a null days
            // list arrives here as false and sets 0x400.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber0AvailableEqualsDayTextNumber0GetResourcesGetStringResString) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read item.days.get(5).available.equals(@string/yes)
            itemDaysNumber5AvailableEqualsDayTextNumber5GetResourcesGetStringResString = (itemDaysNumber5Available) != null ? (itemDaysNumber5Available.equals(dayText5.getResources().getString(R.string.yes))) : (false);
            // Day 5 reads its entry from index 5 and its label from slot 11; its outcome sets
            // 0x2000 or 0x1000.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber5AvailableEqualsDayTextNumber5GetResourcesGetStringResString) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // read item.days.get(3).available.equals(@string/yes)
            itemDaysNumber3AvailableEqualsDayTextNumber3GetResourcesGetStringResString = (itemDaysNumber3Available) != null ? (itemDaysNumber3Available.equals(dayText3.getResources().getString(R.string.yes))) : (false);
            // Day 3 sets 0x80 or 0x40; the color choices that follow repeat the same yes test for
            // all seven labels.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDaysNumber3AvailableEqualsDayTextNumber3GetResourcesGetStringResString) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read item.days.get(1).available.equals(@string/yes) ? @color/green : @color/red
            dayText1AndroidColorGreenDayText1RedDayTextNumber1YesResStringYes = (itemDaysNumber1AvailableEqualsDayTextNumber1GetResourcesGetStringResString) ? (getColorFromResource(dayText1, R.color.green)) : (getColorFromResource(dayText1, R.color.red));
            // read item.days.get(6).available.equals(@string/yes) ? @color/green : @color/red
            dayText6AndroidColorGreenDayText6RedDayTextNumber6YesResStringYes = (itemDaysNumber6AvailableEqualsDayTextNumber6GetResourcesGetStringResString) ? (getColorFromResource(dayText6, R.color.green)) : (getColorFromResource(dayText6, R.color.red));
            // read item.days.get(4).available.equals(@string/yes) ? @color/green : @color/red
            dayText4AndroidColorGreenDayText4RedDayTextNumber4YesResStringYes = (itemDaysNumber4AvailableEqualsDayTextNumber4GetResourcesGetStringResString) ? (getColorFromResource(dayText4, R.color.green)) : (getColorFromResource(dayText4, R.color.red));
            // read item.days.get(2).available.equals(@string/yes) ? @color/green : @color/red
            dayText2AndroidColorGreenDayText2RedDayTextNumber2YesResStringYes = (itemDaysNumber2AvailableEqualsDayTextNumber2GetResourcesGetStringResString) ? (getColorFromResource(dayText2, R.color.green)) : (getColorFromResource(dayText2, R.color.red));
            // read item.days.get(0).available.equals(@string/yes) ? @color/green : @color/red
            dayText0AndroidColorGreenDayText0RedDayTextNumber0YesResStringYes = (itemDaysNumber0AvailableEqualsDayTextNumber0GetResourcesGetStringResString) ? (getColorFromResource(dayText0, R.color.green)) : (getColorFromResource(dayText0, R.color.red));
            // read item.days.get(5).available.equals(@string/yes) ? @color/green : @color/red
            dayText5AndroidColorGreenDayText5RedDayTextNumber5YesResStringYes = (itemDaysNumber5AvailableEqualsDayTextNumber5GetResourcesGetStringResString) ? (getColorFromResource(dayText5, R.color.green)) : (getColorFromResource(dayText5, R.color.red));
            // read item.days.get(3).available.equals(@string/yes) ? @color/green : @color/red
            dayText3AndroidColorGreenDayText3RedDayTextNumber3YesResStringYes = (itemDaysNumber3AvailableEqualsDayTextNumber3GetResourcesGetStringResString) ? (getColorFromResource(dayText3, R.color.green)) : (getColorFromResource(dayText3, R.color.red));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only after every value is computed, so an exception from a getter,
            // formatter or list read above leaves all views as they were.
            TextViewBindingAdapter.setText(this.arrivalText, itemArrivalToString);
            TextViewBindingAdapter.setText(this.departureText, itemDepartureToString);
            TextViewBindingAdapter.setText(this.validFromText, itemValidFromToString);
            TextViewBindingAdapter.setText(this.sourceText, itemSource);
            // The day labels get only a text color here; this binding never sets their text.
            this.dayText4.setTextColor(dayText4AndroidColorGreenDayText4RedDayTextNumber4YesResStringYes);
            this.dayText5.setTextColor(dayText5AndroidColorGreenDayText5RedDayTextNumber5YesResStringYes);
            this.dayText6.setTextColor(dayText6AndroidColorGreenDayText6RedDayTextNumber6YesResStringYes);
            TextViewBindingAdapter.setText(this.destinationNameText, itemDestination);
            this.dayText0.setTextColor(dayText0AndroidColorGreenDayText0RedDayTextNumber0YesResStringYes);
            this.dayText1.setTextColor(dayText1AndroidColorGreenDayText1RedDayTextNumber1YesResStringYes);
            this.dayText2.setTextColor(dayText2AndroidColorGreenDayText2RedDayTextNumber2YesResStringYes);
            this.dayText3.setTextColor(dayText3AndroidColorGreenDayText3RedDayTextNumber3YesResStringYes);
            TextViewBindingAdapter.setText(this.validToText, itemValidToToString);
            TextViewBindingAdapter.setText(this.trainNameText, itemTrainName);
            // Texts and colors are rewritten together on every pass, including one started by
            // invalidateAll with the same item, because the only gate is 0x3.
            TextViewBindingAdapter.setText(this.trainNumberText, itemTrainNumber);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
