/*
 * Runs a railway dashboard screen that looks up PNR status, live train position, live station
 * arrivals and coach position, and opens other train screens. The station and train fields
 * autocomplete from the local Room database, which is seeded through DataLoader and an offline
 * timetable download. The search adapters receive the activity as a callback, so update and reset
 * fetch more names from the network, store them, and rebuild the adapters from the database. Each
 * lookup parses its Retrofit response into model objects kept in fields, then hands them as extras
 * to the next activity. PNR, special, rescheduled and cancelled screens go through an interstitial
 * ad whose request id comes back to openFeature.
 */
package com.IxroRa.app;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.StationSearchAdapter;
import com.IxroRa.app.adapters.TrainSearchAdapter;
import com.IxroRa.app.databinding.ActivityDashBoardBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.ConnectionChecker;
import com.IxroRa.app.model.DataLoader;
import com.IxroRa.app.model.InputHistoryBean;
import com.IxroRa.app.model.Reservation;
import com.IxroRa.app.model.Resettable;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.StationItem;
import com.IxroRa.app.model.TrainInfo;
import com.IxroRa.app.model.TrainSchedule;
import com.IxroRa.app.model.TrainStatusResponse;
import com.IxroRa.app.model.Updatable;
import com.IxroRa.app.navigation.InterstitialAds;
import com.IxroRa.app.navigation.InterstitialListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivityNew_two extends AppCompatActivity implements View.OnClickListener, InterstitialListener,
        Updatable, Resettable {
    /**
     * One HUD reference is shared by every request in the activity; showProgress overwrites it,
     * and hideProgress dismisses whichever HUD was created last and then clears the reference.
     */
    private static KProgressHUD progressHud;
    /**
     * Interstitial helper built in onCreate with this activity as listener; the request id given
     * to showAd comes back in onAdClosed or onAdNotReady and is routed through openFeature.
     */
    InterstitialAds navigator;
    private ApiServices apiService;
    /**
     * Set from the PNR field when a search starts, and sent to PnrStatusActivity alongside the
     * parsed result.
     */
    private String pnrNumber;
    private AdRequest adRequest;
    private CustomTabsIntent.Builder customTabsBuilder;
    private CustomTabsIntent customTabsIntent;
    /**
     * Display-form date from the date picker, converted by AppUtils.toDisplayDate, and sent with
     * the train number by fetchLiveTrack.
     */
    private String journeyDate;
    ConnectionChecker connectionChecker;
    /**
     * Passenger rows built by fetchPnrStatus, then stored into pnrStatus through setStops.
     */
    List<TrainSchedule.Stop> passengers;
    /**
     * Replaced with a fresh object at the start of each PNR request, so PnrStatusActivity receives
     * an empty object when parsing fails before any setter runs.
     */
    TrainSchedule pnrStatus;
    Reservation routeStop;
    /**
     * One Reservation per route stop from the live-track response; openTrackTrain starts the
     * tracking screen only when this list has entries.
     */
    List<Reservation> routeStops;
    ArrayAdapter<String> pnrAdapter;
    StationSearchAdapter stationAdapter;
    ActivityDashBoardBinding binding;
    private CompositeDisposable disposables = new CompositeDisposable();
    
    /**
     * Download target inside the app files directory, passed to DataLoader.importTrains once the
     * body is written.
     */
    File pendingFile = null;
    /**
     * True for 2000 ms after the first back press, so a second press inside that window closes the
     * screen.
     */
    private boolean backPressedOnce = false;
    boolean initialized = false;
    List<TrainInfo> trains = new ArrayList<>();
    /**
     * Train number chosen from the suggestions; an empty string means nothing was picked, and the
     * live-track button checks for that before opening the date picker.
     */
    private String trainNumber = "";
    /**
     * Train number chosen in the coach-position field, kept apart from trainNumber because both
     * fields share one adapter.
     */
    private String coachTrainNumber = "";
    /**
     * Station code chosen from the station suggestions, read by fetchLiveStation; an empty value
     * blocks the live station search.
     */
    String stationCode = "";
    List<StationCode> stations = new ArrayList<>();
    private List<String> trainNameList = new ArrayList<>();
    
    TrainStatusResponse liveStation;
    /**
     * Train-level details from the live-track response, kept in the Passenger setters and sent
     * beside the stop list.
     */
    Reservation.Passenger trainInfo = new Reservation.Passenger();
    
    /**
     * Last station text sent to the network, so repeated calls with the same text, ignoring case,
     * do not issue a new request.
     */
    private String lastStationQuery = "";
    private String lastTrainQuery = "";
    /**
     * Set in onCreate from the package check; it chooses between a custom tab and WebviewActivity
     * for the enquiry page.
     */
    private boolean chromeInstalled = false;
    private String enquiryUrl = "http://www.indianrail.gov.in/enquiry/PNR/PnrEnquiry.html";
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months start at zero, hence month + 1; the parts are joined with no zero
            // padding, so month index 2 and day 5 give "-3-5" after the year.
            String date = year + "" + "-" + (month + 1) + "-" + dayOfMonth;
            journeyDate = AppUtils.toDisplayDate(date);
            // The picker only opens once trainNumber is set, so the request always carries a
            // chosen train.
            fetchLiveTrack();
            Log.e("TaG", journeyDate);
        }
    };
    
    /**
     * Shows a non-cancellable spinner with the given label and the screen dimmed to half, so the
     * user cannot act while a request runs.
     */
    public static void showProgress(Context mActivity, String msg) {
        progressHud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg)
                .setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f).show();
    }
    
    /**
     * Asks the network for train names matching the text, turns the "trains" array into TrainInfo
     * rows, saves them through trainDao and rebuilds both train adapters from the database. A
     * response_code other than 200 changes nothing, and a network failure is ignored.
     */
    private void loadTrainNames(final Context context, String name) {
        this.trains = new ArrayList<>();
        RetrofitClient.createDefaultService(this).create(ApiServices.class).getTrainName(name).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                if (response.body() == null) {
                    showSnackbar("Some thing is worng! try later...");
                    return;
                }
                try {
                    TrainInfo r;
                    // The Gson body is turned back into text and reparsed with org.json; a missing
                    // key throws JSONException, which shows the snackbar.
                    JSONObject main = new JSONObject(response.body().toString());
                    JSONArray data = main.getJSONArray("trains");
                    trains = new ArrayList<>();
                    int responseCode = main.getInt("response_code");
                    if (responseCode == 200) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            r = new TrainInfo(obj.getString("number"), obj.getString("name"));
                            trains.add(r);
                        }
                        AppDatabase.getInstance(context).trainDao().insertAll(trains);
                        // Rebuilding from the database rather than from this response keeps the
                        // earlier rows in the suggestions too.
                        setupTrainAdapters();
                    }
                } catch (JSONException e) {
                    showSnackbar("Some thing is worng! try later...");
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            
            }
        });
    }
    
    /**
     * Long snackbar anchored to the root layout, with the app theme colour as background; used for
     * every error message here.
     */
    private void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(binding.rootLayout, text, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(com.IxroRa.app.R.color.apptheme_color));
        snackbar.show();
    }

    /**
     * Station counterpart of loadTrainNames: the "stations" array becomes StationCode rows of name
     * and code, saved through stationDao, after which the station adapter is rebuilt from the
     * database.
     */
    private void loadStationNames(final Context context, String name) {
        trainNameList = new ArrayList<>();
        RetrofitClient.createDefaultService(this).create(ApiServices.class).getstationName(name).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                // The list is reset before the body check, so a null body leaves it empty.
                stations = new ArrayList<>();
                if (response.body() == null) {
                    showSnackbar("Something is worng! try later...");
                    return;
                }
                try {
                    Log.e("TAG", response.body().toString());
                    JSONObject main = new JSONObject(response.body().toString());
                    JSONArray stationJsonArray = main.getJSONArray("stations");
                    int responseCode = main.getInt("response_code");
                    if (responseCode == 200) {
                        for (int i = 0; i < stationJsonArray.length(); i++) {
                            JSONObject obj = stationJsonArray.getJSONObject(i);
                            StationCode r = new StationCode(obj.getString("name"), obj.getString("code"));
                            stations.add(r);
                        }
                        AppDatabase.getInstance(DashboardActivityNew_two.this).stationDao().insertAll(stations);
                        refreshStationAdapter();
                    }
                } catch (JSONException e) {
                    showSnackbar("Something is worng! try later...");
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            
            }
        });
    }
    
    private Intent buildStoreIntent(String pattern) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", pattern, getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
    
    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is turned into
     * false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    /**
     * Requests PNR status and parses it into pnrStatus and passengers. Every path through
     * onResponse and onFailure ends in navigator.showAd with id 4, so PnrStatusActivity opens
     * through openFeature whether or not parsing succeeded.
     */
    private void fetchPnrStatus(Context context, String pnr) {
        showProgress(this, "Wait...");
        this.pnrStatus = new TrainSchedule();
        this.passengers = new ArrayList<TrainSchedule.Stop>();
        RetrofitClient.createDefaultService(this).create(ApiServices.class).getPnrStatus(pnr).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                try {
                    // A null body throws NullPointerException here, which the last catch turns
                    // into the same showAd call.
                    JSONObject main = new JSONObject(response.body().string());


                    int responseCode = main.getInt("response_code");



                    if (responseCode == 200) {
                        hideProgress();
                        JSONObject toStation = main.getJSONObject("to_station");
                        JSONObject fromStation = main.getJSONObject("from_station");
                        JSONObject train = main.getJSONObject("train");
                        JSONObject journeyClass = main.getJSONObject("journey_class");
                        boolean chartPrepared = main.getBoolean("chart_prepared");

                        // The from-station code goes through setDepartureDate, its name through
                        // setArrivalDate and the journey date "doj" through setPlatform; readers
                        // of TrainSchedule get them by these names.
                        pnrStatus.setDepartureDate(fromStation.getString("code"));
                        pnrStatus.setClassCode(journeyClass.getString("code"));
                        pnrStatus.setArrivalDate(fromStation.getString("name"));
                        pnrStatus.setPlatform(main.getString("doj"));
                        pnrStatus.setToStation(toStation.getString("code"));
                        pnrStatus.setToStationFullName(toStation.getString("name"));
                        pnrStatus.setTrainName(train.getString("name"));
                        pnrStatus.setTrainNumber(train.getString("number"));
                        pnrStatus.setAvailable(chartPrepared);
                        JSONArray passengerJsonArray = main.getJSONArray("passengers");
                        for (int i = 0; i < passengerJsonArray.length(); i++) {
                            JSONObject passenger = passengerJsonArray.getJSONObject(i);
                            // Each passenger becomes a Stop of its number, booking status and
                            // current status, with null as the fourth argument.
                            TrainSchedule.Stop stop = new TrainSchedule.Stop(passenger.getString("no"), passenger.getString("booking_status"), passenger.getString("current_status"), null);
                            passengers.add(stop);
                        }
                        pnrStatus.setStops(passengers);
                        navigator.showAd(PnrStatusActivity.class, 4);
                    } else if (responseCode == 220) {

                        navigator.showAd(PnrStatusActivity.class, 4);
                    } else if (responseCode == 221) {

                        navigator.showAd(PnrStatusActivity.class, 4);
                    } else {

                        navigator.showAd(PnrStatusActivity.class, 4);
                    }

                } catch (JSONException e) {
                    navigator.showAd(PnrStatusActivity.class, 4);

                    e.printStackTrace();
                } catch (IOException e) {
                    navigator.showAd(PnrStatusActivity.class, 4);
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    navigator.showAd(PnrStatusActivity.class, 4);
                    e.printStackTrace();
                }
            }
        
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                navigator.showAd(PnrStatusActivity.class, 4);
                hideProgress();
                showSnackbar("Something is Wrong");
            }
        });
    }
    
    /**
     * Maps the ad request id to a screen: 4 opens the PNR result, 1 special trains, 2 rescheduled
     * trains and 3 cancelled trains; any other id does nothing.
     */
    private void openFeature(int which) {
        Intent i;
        switch (which) {
            case 4: {
                openPnrStatus();
                break;
            }
            case 1: {
                i = new Intent();
                i.setClass(this, SpecialTrainActivity.class);
                startActivity(i);
                break;
            }
            case 2: {
                
                i = new Intent();
                i.setClass(this, RescheduleTrainsActivity.class);
                startActivity(i);
                break;
            }
            case 3: {
                i = new Intent();
                i.setClass(this, CancelTrainActivity.class);
                startActivity(i);
                break;
            }
        }
        
    }
    
    /**
     * Errors from dismiss are swallowed, and the reference is cleared so the next showProgress
     * starts from a new HUD.
     */
    public static void hideProgress() {
        try {
            if (progressHud != null && progressHud.isShowing())
                progressHud.dismiss();
            progressHud = null;
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click back again to close", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs there after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
        
    }
    
    @Override
    public void onAdFailed(int requestId) {
    
    }
    
    @Override
    public void onAdLoaded(int requestId) {
    
    }
    
    /**
     * Continues to the requested screen once the ad is closed.
     */
    @Override
    public void onAdClosed(int requestId) {
        openFeature(requestId);
    }
    
    
    /**
     * Also continues when no ad is ready, so a missing ad never blocks the feature.
     */
    @Override
    public void onAdNotReady(int requestId) {
        openFeature(requestId);
    }
    
    /**
     * Preloads the next interstitial; called from onResume.
     */
    private void resumeNavigator() {
        navigator.loadAd();
    }
    
    /**
     * Runs on the main thread during onCreate. The station and train tables are filled through
     * DataLoader only when their count is zero or less, so later launches skip them; an
     * IOException is only printed, leaving the table empty until the next launch.
     */
    private void seedDatabaseIfEmpty() {
        int count = AppDatabase.getInstance(this).stationDao().countTable();
        if (count <= 0) {
            try {
                DataLoader.loadStations(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (AppDatabase.getInstance(this).trainDao().countTable() <= 0) {
            try {
                DataLoader.loadTrainNames(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The offline timetable is downloaded while its table is empty; with no connection the
        // dialog asks for one instead.
        if (AppDatabase.getInstance(this).getOfflineDataDao().countTable() <= 0) {
            if (connectionChecker.isOnline()) {
                downloadOfflineData();
            } else {
                connectionChecker.buildNoInternetDialog().show();
            }
        }
    }

    /**
     * The file is saved and imported on an io thread; importTrains deletes it and hides the
     * progress, which a failed download or save hides here.
     */
    private void downloadOfflineData() {
        // The HUD stays up until importTrains or a failure path hides it.
        showProgress(this, "Wait...");
        pendingFile = new File(getFilesDir(), "offline_details.csv");
        // No observeOn is set, so onSuccess and onError run on the io scheduler thread; the
        // disposable is kept so onDestroy can cancel it.
        disposables.add(RetrofitClient.createExternalService(this).create(ApiServices.class).downloadFile()
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Response<ResponseBody>>() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        try {
                            // The whole body is streamed into the file and the sink closed before
                            // the import reads it.
                            BufferedSink sink = Okio.buffer(Okio.sink(pendingFile));
                            sink.writeAll(response.body().source());
                            sink.close();
                            DataLoader.importTrains(DashboardActivityNew_two.this, pendingFile);
                        } catch (IOException e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                    }
                }));
    }
    
    /**
     * Wires click listeners, loads the banner, fills PNR suggestions from stored PNRs, builds the
     * station adapter and sets the item listeners that record the chosen codes.
     */
    private void initViews() {
        apiService = RetrofitClient.createLocalService(this).create(ApiServices.class);
        binding.clearButton.setOnClickListener(this);
        binding.clearButton2.setOnClickListener(this);
        setSupportActionBar((Toolbar) binding.toolbar);
        binding.clearButton3.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.searchLayout2.setOnClickListener(this);
        binding.searchLayout3.setOnClickListener(this);
        binding.searchLayout4.setOnClickListener(this);
        binding.clearButton4.setOnClickListener(this);
        binding.specialTrain.setOnClickListener(this);
        binding.rescheduledTrains.setOnClickListener(this);
        binding.searchLayout3.setOnClickListener(this);
        binding.cancelTrain.setOnClickListener(this);
        binding.seatAvailabilityCard.setOnClickListener(this);
        binding.searchTrainCard.setOnClickListener(this);
        binding.pnrWebsite.setOnClickListener(this);


        loadAd();
        pnrAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, AppDatabase.getInstance(this).pnrDao().getAllPnrNumber());
        binding.searchPnrText.setThreshold(0);
        binding.searchPnrText.setAdapter(pnrAdapter);
        refreshStationAdapter();
        // The field shows the station name, while its code goes into the stationCode field read by
        // fetchLiveStation.
        binding.fromStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationCode stationCode = (StationCode) parent.getItemAtPosition(position);
                binding.fromStation.setText(stationCode.getName());
                DashboardActivityNew_two.this.stationCode = stationCode.getCode();
            }
        });
        // The field shows the train name, while its number goes into trainNumber for live
        // tracking.
        binding.trainNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainInfo train = (TrainInfo) parent.getItemAtPosition(position);
                binding.trainNumber.setText(train.getName());
                trainNumber = train.getNumber();
            }
        });
        // Same selection handling for the coach-position field, stored apart in coachTrainNumber.
        binding.trainNumberCp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainInfo train = (TrainInfo) parent.getItemAtPosition(position);
                binding.trainNumberCp.setText(train.getName());
                coachTrainNumber = train.getNumber();
            }
        });
    }
    
    /**
     * On a background thread, deletes each history entry whose parsed date is not after the moment
     * one day ago; an entry from two days back is removed, one from today stays.
     */
    private void purgeOldHistory() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, -1);
                List<InputHistoryBean> historyBeans = AppDatabase.getInstance(DashboardActivityNew_two.this).historyDao().getAllHistory();
                for (int i = 0; i < historyBeans.size(); i++) {
                    Log.e("TAG", historyBeans.get(i).getDate());
                    Date historyDate = AppUtils.parseDate(historyBeans.get(i).getDate());
                    if (!historyDate.after(cal.getTime())) {
                        AppDatabase.getInstance(DashboardActivityNew_two.this).historyDao().delect(historyBeans.get(i));
                    }
                }
            }
        });
        t.start();
    }
    
    /**
     * Reads all trains from the database into one adapter shared by both train fields, with
     * suggestions starting from the first typed character.
     */
    private void setupTrainAdapters() {
        List<TrainInfo> trains = AppDatabase.getInstance(this).trainDao().getAll();
        TrainSearchAdapter adapter = new TrainSearchAdapter(this, R.layout.stationcode_name_row, trains, this);
        binding.trainNumber.setAdapter(adapter);
        binding.trainNumber.setThreshold(1);
        binding.trainNumberCp.setAdapter(adapter);
        binding.trainNumberCp.setThreshold(1);
    }
    
    /**
     * Requests arrivals for the chosen station, with Retrofit converting the body straight into
     * TrainStatusResponse. LiveStationActivity opens only for response code 200 with at least one
     * train; a null body throws inside the try and shows the snackbar.
     */
    private void fetchLiveStation() {
        showProgress(this, "Wait...");
        RetrofitClient.createDefaultService(this).create(ApiServices.class).getLiveStation(this.stationCode).enqueue(new Callback<TrainStatusResponse>() {
            @Override
            public void onResponse(Call<TrainStatusResponse> call, Response<TrainStatusResponse> response) {
                hideProgress();
                if (response == null) {
                    return;
                }
                try {
                    liveStation = response.body();
                    if (liveStation.getResponseCode() == 200 && liveStation.getTrains().size() > 0) {
                        openLiveStation();
                    } else {
                        showSnackbar("Some thing is worng! try later...");
                    }
                } catch (Exception e) {
                    showSnackbar("Some thing is worng! try later...");
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(Call<TrainStatusResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(DashboardActivityNew_two.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
            }
        });
        
    }
    
    /**
     * Sends the whole live-station response under the "Data" key.
     */
    private void openLiveStation() {
        Intent i = new Intent(this, LiveStationActivity.class);
        i.putExtra("Data", liveStation);
        startActivity(i);
    }
    
    /**
     * Requests the train's route for the chosen date and train number, parses each stop into a
     * Reservation and the train details into a Passenger, then opens the tracking screen. The
     * lists are reset first so stops from a previous search never mix in.
     */
    private void fetchLiveTrack() {
        routeStops = new ArrayList<Reservation>();
        this.trainInfo = new Reservation.Passenger();
        showProgress(this, "wait");
        RetrofitClient.createDefaultService(this).create(ApiServices.class).getLiveTrack(journeyDate, trainNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    hideProgress();
                    showSnackbar("Something is wrong");
                    return;
                }
                try {
                    JSONObject main = new JSONObject(response.body().toString());
                    int responseCode = main.getInt("response_code");
                    if (responseCode == 200) {  // success
                        Log.e("TAG", response.body().toString());
                        hideProgress();
                        JSONArray jsonArray = main.getJSONArray("route");
                        JSONObject currentStation = main.getJSONObject("current_station");
                        JSONObject train = main.getJSONObject("train");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            routeStop = new Reservation();
                            JSONObject routeObject = jsonArray.getJSONObject(i);
                            // setCancelled is called again below with has_arrived, so the stored
                            // value is has_arrived.
                            routeStop.setCancelled(routeObject.getBoolean("has_departed"));
                            routeStop.setTrainNumber(routeObject.getString("scharr"));
                            routeStop.setEmail(routeObject.getString("status"));
                            routeStop.setOrigin(routeObject.getString("actdep"));
                            routeStop.setSeatNumber(String.valueOf(routeObject.getInt("day")));
                            routeStop.setPhone(routeObject.getString("scharr_date"));
                            routeStop.setDestination(routeObject.getString("actarr"));
                            routeStop.setCancelled(routeObject.getBoolean("has_arrived"));
                            // latemin, day and distance are read as ints and kept as text; a
                            // non-numeric value throws JSONException, handled below.
                            routeStop.setPassengerName(String.valueOf(routeObject.getInt("latemin")));
                            routeStop.setJourneyDate(routeObject.getString("schdep"));
                            routeStop.setPaymentId(String.valueOf(routeObject.getInt("distance")));
                            JSONObject station = routeObject.getJSONObject("station");
                            routeStop.setClassName(station.getString("code"));
                            routeStop.setPnr(station.getString("name"));
                            routeStop.setPaid(false);
                            routeStop.setConfirmed(false);
                            routeStops.add(routeStop);
                        }
                        trainInfo.setName(train.getString("number"));
                        trainInfo.setAge(train.getString("name"));
                        trainInfo.setBerth(main.getString("position"));
                        // The first word of the train name goes to setSeatStatus and the second, if
                        // any, to setGender.
                        String[] nameWords = trainInfo.getAge().split(" ");
                        // split always returns at least one element, so index 0 is present even
                        // for a single-word name.
                        trainInfo.setSeatStatus(nameWords[0]);
                        trainInfo.setGender(nameWords.length > 1 ? nameWords[1] : "");
                        trainInfo.setQuota(currentStation.getString("code"));
                        trainInfo.setCoach(currentStation.getString("name"));
                        // routeStop still holds the last stop built in the loop, so the train
                        // details are attached to that stop only.
                        if (!routeStops.isEmpty())
                            routeStop.setPassenger(trainInfo);
                        openTrackTrain();
                    }else if (main.getInt("response_code") == 405) {
                     hideProgress();
                     showSnackbar("Something is wrong");
                 } else if (main.getInt("response_code") == 210) {
                     hideProgress();
                     showSnackbar("This Train can't track right now.");
                 } else if (main.getInt("response_code") == 211) {
                     hideProgress();
                     showSnackbar("Train doesn\u2019t have journey class queried.");
                 } else if (main.getInt("response_code") == 404) {
                     hideProgress();
                     showSnackbar("No data available");
                 } else {
                     hideProgress();
                     showSnackbar("Try Again Later");
                 }
                } catch (JSONException e) {
                    hideProgress();
                    showSnackbar("Something is wrong");
                    e.printStackTrace();
                }
            }
        
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideProgress();
                showSnackbar("Something is wrong");
                
            }
        });
    }
    
    /**
     * ArrayList is Serializable, which allows the cast; the stops and train details go under the
     * "Value" and "trinDetails" keys.
     */
    private void openTrackTrain() {
        if (this.routeStops.size() > 0) {
            Intent i = new Intent(this, TrackTrainActivity.class);
            i.putExtra("Value", (Serializable) this.routeStops);
            i.putExtra("trinDetails", this.trainInfo);
            startActivity(i);
        }
    }
    
    
    /**
     * The PNR suggestion adapter is rebuilt here and attached to the field, so the new PNR is
     * suggested.
     */
    private void openPnrStatus() {
        pnrAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, AppDatabase.getInstance(this).pnrDao().getAllPnrNumber());
        binding.searchPnrText.setAdapter(pnrAdapter);
        Intent i = new Intent(this, PnrStatusActivity.class);
        i.putExtra("Data", pnrStatus);
        i.putExtra("pnrNumber", pnrNumber);
        startActivity(i);
    }

    
    /**
     * Loads the banner ad with a default request; it is paused, resumed and destroyed with the
     * activity lifecycle.
     */
    private void loadAd() {
        adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }


    /**
     * Tries the store app address first; ActivityNotFoundException means nothing handles it, so
     * the web store address is opened instead.
     */
    public void rateApp() {
        try {
            startActivity(buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    
    /**
     * When an adapter already exists, it is notified and the field's text is set to itself, which
     * reruns filtering and puts the cursor at the end. A new adapter is then always built from
     * every station in the database.
     */
    public void refreshStationAdapter() {
        if (stationAdapter != null) {
            stationAdapter.notifyDataSetChanged();
            binding.fromStation.setText(binding.fromStation.getText());
            binding.fromStation.setSelection(binding.fromStation.getText().length());
        }
        List<StationCode> stations = AppDatabase.getInstance(this).stationDao().getAllStationCode();
        stationAdapter = new StationSearchAdapter(DashboardActivityNew_two.this, R.layout.stationcode_name_row, stations, this);
        binding.fromStation.setAdapter(stationAdapter);
        binding.fromStation.setThreshold(1);
    }
    
    /**
     * Network fallback for the station field: if the text equals the last query ignoring case,
     * nothing is sent, so "Pune" followed by "pune" makes one request; otherwise the text is
     * recorded and the trimmed text is queried.
     */
    @Override
    public void update() {
        if (lastStationQuery.equalsIgnoreCase(binding.fromStation.getText().toString())) {
            return;
        }
        lastStationQuery = binding.fromStation.getText().toString();
        loadStationNames(this, binding.fromStation.getText().toString().trim());
    }
    
    /**
     * This is the train-field counterpart of update, called by TrainSearchAdapter with the same
     * repeat-query guard. The adapter is shared, so the query is the text of the train field that
     * has focus.
     */
    @Override
    public void reset() {
        // With two fields sharing one adapter, the focused one decides which text is queried.
        String query = (binding.trainNumberCp.hasFocus() ? binding.trainNumberCp : binding.trainNumber).getText().toString();
        if (lastTrainQuery.equalsIgnoreCase(query)) {
            return;
        }
        lastTrainQuery = query;
        loadTrainNames(this, query.trim());
    }
    
    /**
     * Only the seat-availability and train-search cards fall through to the startActivity call at
     * the end; every other branch acts itself and returns.
     */
    @Override
    public void onClick(View view) {
        Intent i;
        if (view == binding.seatAvailabilityCard) {
            i = new Intent();
            i.setClass(this, MainActivity.class);
        } else if (view == binding.searchTrainCard) {
            i = new Intent();
            i.setClass(this, FindTrainActivity.class);
        } else {
            if (view == binding.clearButton) {
                binding.searchPnrText.setText("");
            } else if (view == binding.clearButton2) {
                binding.trainNumber.setText("");
            } else if (view == binding.clearButton3) {
                binding.fromStation.setText("");
            } else if (view == binding.specialTrain) {
                // These three screens are opened through the interstitial, with ids 1 to 3 routed
                // back through openFeature.
                navigator.showAd(SpecialTrainActivity.class, 1);
            } else if (view == binding.rescheduledTrains) {
                navigator.showAd(RescheduleTrainsActivity.class, 2);
            } else if (view == binding.cancelTrain) {
                navigator.showAd(CancelTrainActivity.class, 3);
            } else if (view == binding.pnrWebsite) {
                // With the browser present, a custom tab pinned to its package opens the enquiry
                // page; otherwise WebviewActivity loads it from the "URL" extra.
                if (chromeInstalled) {
                    customTabsIntent.launchUrl(this, Uri.parse(enquiryUrl));
                } else {
                    i = new Intent(this, WebviewActivity.class);
                    i.putExtra("URL", enquiryUrl);
                    i.putExtra("Name", "LoadUrl");
                    startActivity(i);
                }
            } else if (view == binding.searchLayout) {
                // A non-empty PNR is stored in the PNR history table, and that table feeds the
                // autocomplete suggestions.
                pnrNumber = binding.searchPnrText.getText().toString().trim();
                if (!pnrNumber.isEmpty() && !pnrNumber.equalsIgnoreCase("")) {
                    AppDatabase.getInstance(this).pnrDao().insertAll(new StationItem(pnrNumber));
                    fetchPnrStatus(this, pnrNumber);
                    return;
                }
                binding.searchPnrText.setError("Enter PNR Number");
            } else if (view == binding.searchLayout2) {
                Calendar minCalendar = Calendar.getInstance();
                if (!trainNumber.isEmpty() && !trainNumber.equalsIgnoreCase("")) {
                    // The picker opens on today, taken from minCalendar before it is shifted.
                    DatePickerDialog pickerDialog = new DatePickerDialog(this, dateSetListener, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
                    // selectable range: two days back up to one day ahead
                    minCalendar.add(Calendar.DAY_OF_YEAR, -2);
                    // The lower bound is 2000 ms earlier than two days back.
                    pickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis() - 1000 * 2);
                    
                    minCalendar.add(Calendar.YEAR, 0);
                    // The calendar was already moved two days back, so adding three days puts the
                    // upper bound one day after now.
                    minCalendar.add(Calendar.DAY_OF_YEAR, 3);
                    pickerDialog.getDatePicker().setMaxDate(minCalendar.getTimeInMillis());
                    
                    pickerDialog.show();
                } else {
                    binding.trainNumber.setError("Enter Train Name or Number");
                }
            } else if (view == binding.searchLayout3) {
                if (!stationCode.isEmpty() && !stationCode.equalsIgnoreCase("")) {
                    fetchLiveStation();
                    return;
                }
                binding.fromStation.setError("Enter Station Name or Number");
            } else if (view == binding.clearButton4) {
                binding.trainNumberCp.setText("");
            } else if (view == binding.searchLayout4) {
                // An empty value means no train was picked from the coach field's suggestions.
                if (coachTrainNumber.equalsIgnoreCase("")) {
                    binding.trainNumberCp.setError("Type Train name or number");
                } else {
                    Intent intent = new Intent(DashboardActivityNew_two.this, CoachPositionActivity.class);
                    intent.putExtra("data", coachTrainNumber);
                    startActivity(intent);
                }
            } else {
                return;
            }
            return;
        }
        
        startActivity(i);
    }
    
    /**
     * connectionChecker is built before seedDatabaseIfEmpty uses it, and binding before initViews
     * wires its views; the train adapters are rebuilt after seeding so they include the loaded
     * rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionChecker = new ConnectionChecker(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dash_board);
        
        this.navigator = new InterstitialAds(DashboardActivityNew_two.class, this, this);
        customTabsBuilder = new CustomTabsIntent.Builder();
        customTabsBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        customTabsBuilder.setExitAnimations(this, R.anim.right_to_left_end, R.anim.left_to_right_end);
        customTabsBuilder.setStartAnimations(this, R.anim.left_to_right_start, R.anim.right_to_left_start);
        customTabsBuilder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        customTabsIntent = customTabsBuilder.build();
        customTabsBuilder.addDefaultShareMenuItem();
        // The built intent is pinned to the browser package; the package check below decides
        // whether it is used at all.
        customTabsIntent.intent.setPackage("com.android.chrome");
        chromeInstalled = isPackageInstalled("com.android.chrome");
        initViews();
        seedDatabaseIfEmpty();
        setupTrainAdapters();
        // History cleanup runs last, on its own thread.
        purgeOldHistory();
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_short, menu);
        return true;
    }

    /**
     * Disposing stops the offline download and its callbacks, and the banner is destroyed before
     * the activity goes.
     */
    @Override
    protected void onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
        if (this.binding.adView != null) {
            this.binding.adView.destroy();
        }
        super.onDestroy();
    }
    
    /**
     * Exit finishes the activity, privacy opens the policy page, rate calls rateApp and share
     * opens a chooser with a text message; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent i;

        if (itemId == R.id.exit) {
            finish();
            return true;
        } else {
            if (itemId != R.id.privacy) {
                if (itemId == R.id.rate_appp) {
                    rateApp();
                    return true;
                } else if (itemId != R.id.share) {
                    return super.onOptionsItemSelected(item);
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "IxroRa");
                    intent.putExtra(Intent.EXTRA_TEXT, "Check out  IxroRa at PlayStore https://play.google.com/store/apps/details?id=com.IxroRa.app");
                    i = Intent.createChooser(intent, "Shearing Option");
                }
            } else {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
            }
            startActivity(i);
            return true;
        }
    
    }
    
    /**
     * Pauses the banner while the activity is not in front.
     */
    @Override
    public void onPause() {
        if (binding.adView != null) {
            binding.adView.pause();
        }
        super.onPause();
    }
    
    /**
     * Resumes the banner, and preloads the next interstitial only when InterstitialAds.canShowAd
     * is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
        if (InterstitialAds.canShowAd)
            resumeNavigator();
    }
    
}
