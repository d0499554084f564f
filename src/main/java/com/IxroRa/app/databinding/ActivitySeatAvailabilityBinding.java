/*
 * Binds a seat-availability screen layout to one ScheduleData value and colours seven status
 * TextViews from it. The constructor resolves all 28 layout views into fields, then invalidateAll
 * schedules a first pass. setTrainData, or setVariable with id 7, stores the value, sets dirty bit
 * 1 and requests a rebind. The framework then runs executeBindings, which takes and clears
 * dirtyFlags under the object lock, reads entries 0 to 6 of the station list and paints each
 * matching status view green or red. dirtyFlags is shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and every access to it is synchronized.
 */
package com.IxroRa.app.databinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.IxroRa.app.R;
import com.IxroRa.app.model.ScheduleData;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ActivitySeatAvailabilityBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts take part, so mapBindings finds views only by their binding tags and by
     * the id table below.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns; the static block
     * fills it and it covers slots 8 to 27.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AdView adView;
    public final TextView secondTab;
    public final TextView availableClass;
    public final CardView classCard;
    public final TextView firstTab;
    public final TextView arrivalText;
    public final Spinner classSpinner;
    public final TextView fareText;
    public final TextView statusText;
    public final TextView travelDateText;
    public final LinearLayout headerLayout;
    public final RelativeLayout rootLayout;
    public final RecyclerView classRecycler;
    public final CardView seniorCard;
    public final TextView thirdTab;
    public final TextView destinationText;
    public final TextView originText;
    public final CardView twoTierCard;
    public final ImageView trainImage;
    public final TextView trainNumberText;
    public final TextView trainNameText;
    /**
     * Slots 1 to 7 hold the views whose text colour executeBindings sets; they have no entry in
     * sViewsWithIds, so mapBindings finds them by binding tag.
     */
    private final TextView wheelchairStatus;
    private final TextView sleeperStatus;
    private final TextView pantryStatus;
    private final TextView mealStatus;
    private final TextView bedrollStatus;
    private final TextView wifiStatus;
    private final TextView chargingStatus;
    /**
     * Last value passed to setTrainData; it may be null, which executeBindings handles by treating
     * every status as not yes, so all seven views turn red.
     */
    private ScheduleData trainData;
    /**
     * Bit 1 means trainData changed and bit 2 means everything was invalidated. The field starts
     * with all bits set, but the constructor's invalidateAll overwrites it with 2 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    /**
     * The third super argument is the number of observable fields this binding watches, zero here,
     * which is why onFieldChange never has anything to handle.
     */
    public ActivitySeatAvailabilityBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Walks the inflated tree once and returns 28 slots: slot 0 is the root, slots 1 to 7 come
        // from binding tags, and slots 8 to 27 come from sViewsWithIds.
        Object[] views = mapBindings(component, view, 28, sIncludes, sViewsWithIds);
        adView = (AdView) views[27];
        secondTab = (TextView) views[22];
        availableClass = (TextView) views[18];
        classCard = (CardView) views[8];
        seniorCard = (CardView) views[24];
        twoTierCard = (CardView) views[10];
        firstTab = (TextView) views[21];
        arrivalText = (TextView) views[9];
        classSpinner = (Spinner) views[19];
        fareText = (TextView) views[20];
        statusText = (TextView) views[12];
        travelDateText = (TextView) views[11];
        headerLayout = (LinearLayout) views[25];
        // The views found by tag, and the root, have their tag cleared as soon as the reference is
        // stored in a field.
        wheelchairStatus = (TextView) views[1];
        wheelchairStatus.setTag(null);
        sleeperStatus = (TextView) views[2];
        sleeperStatus.setTag(null);
        pantryStatus = (TextView) views[3];
        pantryStatus.setTag(null);
        mealStatus = (TextView) views[4];
        mealStatus.setTag(null);
        bedrollStatus = (TextView) views[5];
        bedrollStatus.setTag(null);
        wifiStatus = (TextView) views[6];
        wifiStatus.setTag(null);
        chargingStatus = (TextView) views[7];
        chargingStatus.setTag(null);
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        classRecycler = (RecyclerView) views[26];
        thirdTab = (TextView) views[23];
        destinationText = (TextView) views[17];
        originText = (TextView) views[16];
        trainImage = (ImageView) views[13];
        trainNumberText = (TextView) views[15];
        trainNameText = (TextView) views[14];
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(view);
        // Forces a first executeBindings, so the status colours are set even if setTrainData is
        // never called.
        invalidateAll();
    }

    /**
     * The value is written before the dirty bit is raised, so the pass that the bit schedules
     * reads the new value. notifyPropertyChanged uses the same id, 7, that setVariable accepts.
     */
    public void setTrainData(ScheduleData scheduleData) {
        this.trainData = scheduleData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Generic entry point that the data-binding framework calls with a variable id. Only id 7 is
     * handled, and the value is cast to ScheduleData, so a value of another type under that id
     * throws ClassCastException. Any other id returns false.
     */
    public boolean setVariable(int variableId, Object value) {
        if (7 == variableId) {
            setTrainData((ScheduleData) value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Taking and clearing the flags under the lock means that a setTrainData arriving mid-pass
     * sets bit 1 again and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long pendingFlags = 0L;
        synchronized (this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ScheduleData scheduleData = trainData;
        int bedrollColor;
        int pantryColor;
        int wheelchairColor;
        int wifiColor;
        int mealColor;
        int sleeperColor;
        int chargingColor;
        // Mask 3 covers both bit 1, for changed data, and bit 2, for a full invalidation; if
        // neither is set, no colour is computed.
        if ((pendingFlags & 3L) != 0L) {
            List<com.IxroRa.app.model.ScheduleData.Station> list;
            if (scheduleData != null) {
                list = scheduleData.getStations();
            } else {
                list = null;
            }
            com.IxroRa.app.model.ScheduleData.Station bedrollEntry;
            com.IxroRa.app.model.ScheduleData.Station pantryEntry;
            com.IxroRa.app.model.ScheduleData.Station wheelchairEntry;
            com.IxroRa.app.model.ScheduleData.Station wifiEntry;
            com.IxroRa.app.model.ScheduleData.Station mealEntry;
            com.IxroRa.app.model.ScheduleData.Station sleeperEntry;
            com.IxroRa.app.model.ScheduleData.Station chargingEntry;
            // Each view reads a fixed position: entry 0 drives wheelchairStatus, 1 sleeperStatus,
            // 2 pantryStatus, 3 mealStatus, 4 bedrollStatus, 5 wifiStatus and 6 chargingStatus. A
            // non-null list with fewer than seven entries makes get throw
            // IndexOutOfBoundsException.
            if (list != null) {
                bedrollEntry = list.get(4);
            } else {
                bedrollEntry = null;
            }
            if (list != null) {
                pantryEntry = list.get(2);
            } else {
                pantryEntry = null;
            }
            if (list != null) {
                wheelchairEntry = list.get(0);
            } else {
                wheelchairEntry = null;
            }
            if (list != null) {
                wifiEntry = list.get(5);
            } else {
                wifiEntry = null;
            }
            if (list != null) {
                mealEntry = list.get(3);
            } else {
                mealEntry = null;
            }
            if (list != null) {
                sleeperEntry = list.get(1);
            } else {
                sleeperEntry = null;
            }
            if (list != null) {
                chargingEntry = list.get(6);
            } else {
                chargingEntry = null;
            }
            String bedrollName;
            String pantryName;
            String wheelchairName;
            String wifiName;
            String mealName;
            String sleeperName;
            String chargingName;
            // A null entry leaves its name null, and a null name later counts as not yes.
            if (bedrollEntry != null) {
                bedrollName = bedrollEntry.getName();
            } else {
                bedrollName = null;
            }
            if (pantryEntry != null) {
                pantryName = pantryEntry.getName();
            } else {
                pantryName = null;
            }
            if (wheelchairEntry != null) {
                wheelchairName = wheelchairEntry.getName();
            } else {
                wheelchairName = null;
            }
            if (wifiEntry != null) {
                wifiName = wifiEntry.getName();
            } else {
                wifiName = null;
            }
            if (mealEntry != null) {
                mealName = mealEntry.getName();
            } else {
                mealName = null;
            }
            if (sleeperEntry != null) {
                sleeperName = sleeperEntry.getName();
            } else {
                sleeperName = null;
            }
            if (chargingEntry != null) {
                chargingName = chargingEntry.getName();
            } else {
                chargingName = null;
            }
            boolean bedrollYes;
            boolean pantryYes;
            boolean wheelchairYes;
            boolean wifiYes;
            boolean mealYes;
            boolean sleeperYes;
            boolean chargingYes;
            // The entry name must equal the yes string resource exactly, with case counting, so a
            // name that differs only in case counts as no. Each lookup uses the resources of its
            // own status view.
            if (bedrollName != null) {
                bedrollYes = bedrollName.equals(bedrollStatus.getResources().getString(R.string.yes));
            } else {
                bedrollYes = false;
            }
            // Records in the local flags which branch this entry took. Each status view has its
            // own pair of bits, here 128 for yes and 64 for no.
            if ((pendingFlags & 3L) != 0L) {
                if (bedrollYes) {
                    pendingFlags |= 128L;
                } else {
                    pendingFlags |= 64L;
                }
            }
            if (pantryName != null) {
                pantryYes = pantryName.equals(pantryStatus.getResources().getString(R.string.yes));
            } else {
                pantryYes = false;
            }
            if ((pendingFlags & 3L) != 0L) {
                if (pantryYes) {
                    pendingFlags |= 512L;
                } else {
                    pendingFlags |= 256L;
                }
            }
            if (wheelchairName != null) {
                wheelchairYes = wheelchairName.equals(wheelchairStatus.getResources().getString(R.string.yes));
            } else {
                wheelchairYes = false;
            }
            if ((pendingFlags & 3L) != 0L) {
                if (wheelchairYes) {
                    pendingFlags |= 8192L;
                } else {
                    pendingFlags |= 4096L;
                }
            }
            if (wifiName != null) {
                wifiYes = wifiName.equals(wifiStatus.getResources().getString(R.string.yes));
            } else {
                wifiYes = false;
            }
            if ((pendingFlags & 3L) != 0L) {
                if (wifiYes) {
                    pendingFlags |= 8L;
                } else {
                    pendingFlags |= 4L;
                }
            }
            if (mealName != null) {
                mealYes = mealName.equals(mealStatus.getResources().getString(R.string.yes));
            } else {
                mealYes = false;
            }
            if ((pendingFlags & 3L) != 0L) {
                if (mealYes) {
                    pendingFlags |= 32L;
                } else {
                    pendingFlags |= 16L;
                }
            }
            if (sleeperName != null) {
                sleeperYes = sleeperName.equals(sleeperStatus.getResources().getString(R.string.yes));
            } else {
                sleeperYes = false;
            }
            if ((pendingFlags & 3L) != 0L) {
                if (sleeperYes) {
                    pendingFlags |= 2048L;
                } else {
                    pendingFlags |= 1024L;
                }
            }
            if (chargingName != null) {
                chargingYes = chargingName.equals(chargingStatus.getResources().getString(R.string.yes));
            } else {
                chargingYes = false;
            }
            if ((pendingFlags & 3L) != 0L) {
                if (chargingYes) {
                    pendingFlags |= 32768L;
                } else {
                    pendingFlags |= 16384L;
                }
            }
            // Green when the entry matches the "yes" string, red otherwise
            if (bedrollYes) {
                // getColorFromResource resolves the colour through the given view's resources, and
                // all seven views use the same green and red pair.
                bedrollColor = getColorFromResource(bedrollStatus, R.color.green);
            } else {
                bedrollColor = getColorFromResource(bedrollStatus, R.color.red);
            }
            if (pantryYes) {
                pantryColor = getColorFromResource(pantryStatus, R.color.green);
            } else {
                pantryColor = getColorFromResource(pantryStatus, R.color.red);
            }
            if (wheelchairYes) {
                wheelchairColor = getColorFromResource(wheelchairStatus, R.color.green);
            } else {
                wheelchairColor = getColorFromResource(wheelchairStatus, R.color.red);
            }
            if (wifiYes) {
                wifiColor = getColorFromResource(wifiStatus, R.color.green);
            } else {
                wifiColor = getColorFromResource(wifiStatus, R.color.red);
            }
            if (mealYes) {
                mealColor = getColorFromResource(mealStatus, R.color.green);
            } else {
                mealColor = getColorFromResource(mealStatus, R.color.red);
            }
            if (sleeperYes) {
                sleeperColor = getColorFromResource(sleeperStatus, R.color.green);
            } else {
                sleeperColor = getColorFromResource(sleeperStatus, R.color.red);
            }
            if (chargingYes) {
                chargingColor = getColorFromResource(chargingStatus, R.color.green);
            } else {
                chargingColor = getColorFromResource(chargingStatus, R.color.red);
            }
        } else {
            // These zeros are never painted, because the apply block below checks the same mask
            // that had to be clear to reach this branch.
            bedrollColor = 0;
            pantryColor = 0;
            wheelchairColor = 0;
            wifiColor = 0;
            mealColor = 0;
            sleeperColor = 0;
            chargingColor = 0;
        }
        // Applies all seven colours together. For example, a null trainData gives a null list, so
        // every entry and name is null, every flag is false, and all seven views turn red.
        if ((pendingFlags & 3L) != 0L) {
            wheelchairStatus.setTextColor(wheelchairColor);
            sleeperStatus.setTextColor(sleeperColor);
            pantryStatus.setTextColor(pantryColor);
            mealStatus.setTextColor(mealColor);
            bedrollStatus.setTextColor(bedrollColor);
            wifiStatus.setTextColor(wifiColor);
            chargingStatus.setTextColor(chargingColor);
        }
    }

    /**
     * Returns true while any dirty bit is set, including the initial all-ones value.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (dirtyFlags == 0L) {
                pending = false;
            }
        }
        return pending;
    }

    /**
     * Replaces the flags instead of OR-ing into them, so only bit 2 remains; executeBindings still
     * recomputes every colour because it tests bits 1 and 2 together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        // Runs once at class load, before any constructor, so mapBindings always has this table.
        // Slots 1 to 7 are absent because those views are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_one, 8);
        sViewsWithIds.put(R.id.class_name, 9);
        sViewsWithIds.put(R.id.card_view_two, 10);
        sViewsWithIds.put(R.id.from_station_shorname, 11);
        sViewsWithIds.put(R.id.from_station_fullname, 12);
        sViewsWithIds.put(R.id.train_img, 13);
        sViewsWithIds.put(R.id.train_number, 14);
        sViewsWithIds.put(R.id.train_name, 15);
        sViewsWithIds.put(R.id.to_station_shorname, 16);
        sViewsWithIds.put(R.id.to_station_fullname, 17);
        sViewsWithIds.put(R.id.available_class, 18);
        sViewsWithIds.put(R.id.class_spinner, 19);
        sViewsWithIds.put(R.id.fare, 20);
        sViewsWithIds.put(R.id.child, 21);
        sViewsWithIds.put(R.id.adult, 22);
        sViewsWithIds.put(R.id.senior, 23);
        sViewsWithIds.put(R.id.card_view_three, 24);
        sViewsWithIds.put(R.id.header, 25);
        sViewsWithIds.put(R.id.recycler_view, 26);
        sViewsWithIds.put(R.id.adView, 27);
    }

    /**
     * No observable fields are registered, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
