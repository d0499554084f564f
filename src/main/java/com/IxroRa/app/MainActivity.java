/*
 * Lets the user pick a train, an origin, a destination, a date and a quota, looks the train up
 * over the network, and opens seat availability for a class taken from the reply. The station and
 * train fields suggest entries from the Room database, and typing in a station field can fetch
 * more stations from the server and store them there. searchTrain publishes the train request and
 * fills classAvailability from the reply; it saves the search to history when searchPending is
 * set, and on completion opens SeatAvailabilityActivity either directly or after an interstitial
 * ad. The station codes, tourDate, quota and the static seatPageOpened flag are shared by the
 * listeners, the reply handlers and the lifecycle callbacks.
 */
package com.IxroRa.app;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.HistoryAdapter;
import com.IxroRa.app.adapters.StationSearchAdapter;
import com.IxroRa.app.adapters.TrainSearchAdapter;
import com.IxroRa.app.databinding.ActivityMainBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.InputHistoryBean;
import com.IxroRa.app.model.PositionListener;
import com.IxroRa.app.model.Resettable;
import com.IxroRa.app.model.ScheduleData;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.Ticket;
import com.IxroRa.app.model.TrainInfo;
import com.IxroRa.app.model.Updatable;
import com.IxroRa.app.navigation.InterstitialAds;
import com.IxroRa.app.navigation.InterstitialListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, InterstitialListener, Updatable, Resettable, PositionListener {
    ActivityMainBinding binding;
    Ticket trainDetails;
    /**
     * The two station TextWatchers set this to whichever field changed last; update and
     * refreshStationSuggestions act only on that field.
     */
    View focusedView;
    StationSearchAdapter stationSuggestAdapter;
    List<InputHistoryBean> history;
    HistoryAdapter historyAdapter;
    /**
     * The date sent to seat availability and saved in history; onCreate sets it to the current
     * date, and the date picker or a history entry replaces it.
     */
    String tourDate = "";
    private CompositeDisposable disposables = new CompositeDisposable();
    private ApiServices apiService;
    Calendar calendar = Calendar.getInstance();
    String trainNumber = "";
    String travelClass = "";
    String quota = "";
    /**
     * The station codes are set only by picking a suggestion, by a saved search or by a history
     * entry; typing alone leaves them empty, and the search button rejects an empty code.
     */
    String toStationCode = "";
    String fromStationCode = "";
    String trainName = "";
    String toStationName = "";
    String fromStationName = "";

    List<ScheduleData.Station> classes = new ArrayList<>();
    List<ScheduleData.Leg> quotas = new ArrayList<>();
    List<ScheduleData.Coach> classAvailability = new ArrayList<>();
    private List<String> stationNames = new ArrayList<>();
    List<StationCode> stations = new ArrayList<>();
    String lastStationQuery = "";
    /**
     * Total degrees the swap icon has turned; each swap adds 180.
     */
    int rotation = 0;
    /**
     * When true, onResume clears the station codes; a search-button press sets it false and a
     * history pick sets it true.
     */
    boolean resetFields = true;
    /**
     * True only for searches started by the search button, so only those replies save a history
     * entry; history picks set it false so a stored search is not stored again.
     */
    boolean searchPending = false;
    private String lastTrainQuery = "";
    String journeyDate;
    private InterstitialAds interstitialAds;
    /**
     * Static, so every instance shares it; it is set when seat availability opens and cleared in
     * onResume, and while set, a finished search does not open that screen again.
     */
    static boolean seatPageOpened;
    /**
     * Static; showProgress keeps a dialog that is still showing, so hideProgress hides the one on
     * screen; hideProgress throws if showProgress never ran.
     */
    private static KProgressHUD progressDialog;

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so one is added: month index 0 with day 9 gives the
            // suffix "-1-9", which AppUtils.toDisplayDate then reformats.
            String date = year + "";
            date += "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
            journeyDate = AppUtils.toDisplayDate(date);
            tourDate = journeyDate;
            binding.dateCalendar.setText(journeyDate);
            binding.dateCalendar.setTextColor(Color.parseColor("#000000"));
        }
    };

    public static void showProgress(Context context, String text) {
        // A dialog that is already showing is kept, so repeated calls leave a single spinner on
        // screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // The dialog is cancellable, so the user can dismiss it before the reply arrives; the
        // reply handlers still call hideProgress afterwards.
        progressDialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    private void openSeatAvailability(String className) {
        // The flag is set before startActivity so that a later onComplete does not open a second
        // seat page; onResume clears it when the user returns.
        seatPageOpened = true;
        Intent intent = new Intent(this, SeatAvailabilityActivity.class);
        intent.putExtra("trainNumber", trainNumber);
        intent.putExtra("fromstationCode", fromStationCode);
        intent.putExtra("tostationCode", toStationCode);
        intent.putExtra("tour_date", tourDate);
        // The class sent is the className argument, chosen from the reply's classes, not the class
        // spinner's value.
        intent.putExtra("class_name", className);
        intent.putExtra("quota_name", quota);
        startActivity(intent);
    }

    private void fetchStations(Context context, String query) {
        // Both lists are replaced before the request, so names from an earlier query are gone even
        // if this one fails.
        stationNames = new ArrayList<>();
        stations = new ArrayList<>();

        // Builds its own service instance instead of using the apiService field.
        ApiServices apiService = RetrofitClient.createDefaultService(this).create(ApiServices.class);

        Call<JsonObject> mService = apiService.getstationName(query);
        mService.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An HTTP error status leaves no body; it is ignored like a failed call.
                if (response.body() == null) {
                    return;
                }
                JSONArray stationArray;
                try {
                    Log.e("TAG", response.body().toString());
                    // The Gson body is parsed again as org.json to read "response_code" and the
                    // "stations" array; a missing key throws JSONException, which is caught and
                    // printed.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    stationArray = jsonObject.getJSONArray("stations");
                    stations = new ArrayList<>();
                    // Stations are stored only when the body says 200; a failed call is ignored
                    // without notice.
                    if (jsonObject.getInt("response_code") == 200) {
                        for (int i = 0; i < stationArray.length(); i++) {
                            JSONObject station = stationArray.getJSONObject(i);
                            stations.add(new StationCode(station.getString("name"), station.getString("code")));
                            stationNames.add(station.getString("name"));
                        }
                        // New stations go to the Room table that refreshStationSuggestions reads,
                        // so later suggestion lists can include them; this callback does not
                        // rebuild the adapter itself.
                        AppDatabase.getInstance(MainActivity.this).getStationNameDao().insertAll(stations);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(binding.rootLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.show();
    }

    private void showHistory(List<InputHistoryBean> history) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The activity is passed as the PositionListener; onPositionSelected indexes the history
        // field with the position it gets, so that list must be the one shown here.
        historyAdapter = new HistoryAdapter(history, this, true, this);
        binding.recyclerView.setAdapter(historyAdapter);
    }

    private Observable<JsonObject> getTrainDetails(String trainNumber) {
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // reply handlers can touch views.
        return apiService.getTraindetails(trainNumber)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void hideProgress() {
        progressDialog.dismiss();
    }

    private void loadHistory() {
        // Loads the entries stored with type "s", the same type searchTrain saves; an empty result
        // leaves the list on screen unchanged.
        history = AppDatabase.getInstance(this).getHistoryDataDao().getHistory("s");
        if (history.size() > 0) {
            showHistory(history);
        }
    }

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    private void loadStations() {
        // Fills the train-number field's suggestions with every train code in the database;
        // threshold 1 shows them after one typed character.
        List<TrainInfo> trainInfoList = AppDatabase.getInstance(this).getTrainCodeDao().getAllTrainCodes();
        TrainSearchAdapter trainSearchAdapter = new TrainSearchAdapter(this, R.layout.stationcode_name_row, trainInfoList, this);
        binding.trainName.setAdapter(trainSearchAdapter);
        binding.trainName.setThreshold(1);
    }


    private void fillSavedSearch() {
        // Setting this false makes the next onResume keep the codes filled in below.
        resetFields = false;

        // The Ticket getters map as follows: getFromStation feeds the destination field and code,
        // getPnr the origin field and code, and getEmail the date.
        binding.toStation.setText(trainDetails.getFromStation());
        binding.fromStation.setText(trainDetails.getPnr());
        binding.dateCalendar.setText(trainDetails.getEmail());
        binding.trainName.setText(trainDetails.getPassengerName());
        toStationCode = trainDetails.getFromStation();
        fromStationCode = trainDetails.getPnr();
        tourDate = trainDetails.getEmail();

    }

    private void setListeners() {
        binding.searchButton.setOnClickListener(this);

        binding.toStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion is the only way typed text gets a station code; the field
                // shows the name while the code goes to toStationCode.
                StationCode station = (StationCode) parent.getItemAtPosition(position);
                binding.toStation.setText(station.getName());
                toStationCode = station.getCode();
                toStationName = station.getName();
            }
        });
        binding.fromStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationCode station = (StationCode) parent.getItemAtPosition(position);
                binding.fromStation.setText(station.getName());
                fromStationCode = station.getCode();
                fromStationName = station.getName();
            }
        });
        binding.trainName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainInfo train = (TrainInfo) parent.getItemAtPosition(position);
                // trainNumber gets the picked number, but the search button reads the field's text
                // again anyway.
                binding.trainName.setText(train.getTrainNumber());
                trainNumber = train.getTrainNumber();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // dateCalendar and searchButton both route through onClick, which tells them apart by
        // view.
        binding.dateCalendar.setOnClickListener(this);

        // Must be created before any searchTrain call, which uses it through getTrainDetails.
        apiService = RetrofitClient.createDefaultService(this).create(ApiServices.class);
        tourDate = AppUtils.getCurrentDate();
        loadStations();
        refreshStationSuggestions();
        loadAds();
        // Shows the same current date that tourDate starts with.
        binding.dateCalendar.setText(AppUtils.getCurrentDate());
        // Only an intent with extras brings a saved Ticket under "value"; only then are the fields
        // pre-filled and an interstitial ad loaded, so interstitialAds stays null on a plain
        // launch.
        if(getIntent().getExtras()!=null){
            trainDetails = (Ticket) getIntent().getSerializableExtra("value");
            fillSavedSearch();
            interstitialAds = new InterstitialAds(MainActivity.class, this, this);
            interstitialAds.loadAd();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.reverseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapStations();
            }
        });
        binding.toStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records which station field changed; swapStations sets both fields' text, and
                // since fromStation is set last, focusedView ends on fromStation.
                focusedView = binding.toStation;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.fromStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                focusedView = binding.fromStation;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setListeners();
    }

    /* Options Menu callbacks start here */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (binding.adView != null) {
            binding.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
        // Returning to this screen lets the next completed search open seat availability again.
        seatPageOpened = false;
        // Codes are cleared only when resetFields is still true, that is, after a history pick or
        // on a plain launch; after a search-button press or a saved-search launch they are kept.
        if (resetFields) {
            fromStationCode = "";
            toStationCode = "";
            toStationCode = "";
        }
        // History is reloaded on every resume, so a search saved while the user was away shows up.
        loadHistory();
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        // Disposes any pending search so its callbacks do not run after the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    public void swapStations() {
        // The icon animates to an absolute angle, so the running total makes each tap turn it
        // another half turn: 180, 360, 540.
        rotation += 180;
        binding.reverseIcon.animate().rotation(rotation).start();
        String second = binding.toStation.getText().toString();
        String first = binding.fromStation.getText().toString();
        binding.toStation.setText(first);
        binding.fromStation.setText(second);
        binding.fromStation.setSelection(binding.fromStation.getText().length());
        binding.toStation.setSelection(binding.toStation.getText().length());
        // Codes and names swap as well as text so the sent codes and stored names match the fields
        // shown.
        second = toStationCode;
        first = fromStationCode;
        toStationCode = first;
        fromStationCode = second;
        second = toStationName;
        first = fromStationName;
        toStationName = first;
        fromStationName = second;
    }

    public String findAvailableClass(List<ScheduleData.Coach> coaches) {
        // The first pass takes the coach coded "SL" if its availability text equals R.string.yes,
        // ignoring case. The second pass takes the first available coach in list order, and if
        // none is available the result is "". For example, [3A yes, SL yes] gives SL and [SL no,
        // 2A yes] gives 2A.
        for (ScheduleData.Coach data : coaches) {
            if (data.getCoachCode().equalsIgnoreCase("SL")) {
                if (data.getCoachName().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                    return data.getCoachCode();
                }
            }
        }
        for (int i = 0; i < coaches.size(); i++) {
            if (coaches.get(i).getCoachName().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                return coaches.get(i).getCoachCode();
            }
        }
        return "";
    }

    @Override
    public void onAdClosed(int requestCode) {
        // Closing the ad opens seat availability, and onAdNotReady does the same, so the page
        // opens whether or not the ad could show.
        openSeatAvailability(findAvailableClass(classAvailability));
    }

    @Override
    public void onPositionSelected(int position) {
        InputHistoryBean train = history.get(position);
        // Titles are saved as number, " - ", name, so the text before the first "-", trimmed, is
        // the number: "12345 - Name" gives "12345".
        trainNumber = train.getTrainTitle().split("-")[0].toString().trim();
        // The entry's codes, date and quota replace the current ones, but the form fields on
        // screen are not updated.
        fromStationCode = train.getFromStationCode();
        toStationCode = train.getToStationCode();
        tourDate = train.getJourneyDate();
        quota = train.getQuota();
        // Running a stored search again does not store it again, and resetFields makes the next
        // onResume clear the codes.
        searchPending = false;
        resetFields = true;
        searchTrain();
    }

    @Override
    public void onAdFailed(int requestCode) {

    }

    @Override
    public void onAdNotReady(int requestCode) {
        openSeatAvailability(findAvailableClass(classAvailability));
    }

    @Override
    public void onAdLoaded(int requestCode) {

    }

    public void refreshStationSuggestions() {
        // Reads every stored station on each call, so stations saved by fetchStations appear once
        // this runs again.
        List<StationCode> stationNameList = AppDatabase.getInstance(this).getStationNameDao().getAllStationCode();
        // When rebuilding, the old adapter is notified and the focused field's text is set to
        // itself with the cursor at the end, which fires that field's text-change handling again.
        if (stationSuggestAdapter != null) {
            stationSuggestAdapter.notifyDataSetChanged();
            if (focusedView == binding.fromStation) {
                binding.fromStation.setText(binding.fromStation.getText());
                binding.fromStation.setSelection(binding.fromStation.getText().length());
            } else if (focusedView == binding.toStation) {
                binding.toStation.setText(binding.toStation.getText());
                binding.toStation.setSelection(binding.toStation.getText().length());
            }
        }
        // One adapter instance serves both station fields, and the activity is passed to it as the
        // listener.
        stationSuggestAdapter = new StationSearchAdapter(this, R.layout.stationcode_name_row, stationNameList, this);
        binding.fromStation.setAdapter(stationSuggestAdapter);
        binding.toStation.setAdapter(stationSuggestAdapter);
        binding.fromStation.setThreshold(1);
        binding.toStation.setThreshold(1);
    }

    public void searchTrain() {
        // Classes come only from this search's reply; without them seat availability does not open.
        classAvailability.clear();
        // publish() holds the request back until connect() at the end of this method, after the
        // observer below has subscribed; the subscription goes into disposables so that onDestroy
        // can dispose it.
        ConnectableObservable<JsonObject> trainCallObservable = getTrainDetails(trainNumber).publish();
        showProgress(MainActivity.this, "Loading...");
        disposables.add(trainCallObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<JsonObject>() {

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                        // Clearing the composite disposes every subscription it holds, including
                        // this one.
                        disposables.clear();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TAG", "Complete");
                        // Completion runs even after an error code or bad JSON, which leave no
                        // classes, so seat availability opens only for a reply that listed them.
                        if (!seatPageOpened && !classAvailability.isEmpty()) {
                            // When an interstitial was loaded on a saved-search launch, the ad
                            // shows first and onAdClosed or onAdNotReady opens the page; otherwise
                            // the page opens at once.
                            if (interstitialAds != null) {
                                interstitialAds.showAd(SeatAvailabilityActivity.class, 1);
                            } else {
                                openSeatAvailability(findAvailableClass(classAvailability));
                            }
                        }
                    }

                    @Override
                    public void onNext(JsonObject trainReply) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(trainReply.toString());
                            // The codes come from the JSON body, not the HTTP status: 200 carries
                            // the train, 405, 210 and 211 get their own snackbars, and any other
                            // code gets a generic one; every branch hides the spinner.
                            if (jsonObject.getInt("response_code") == 200) {
                                JSONObject train = jsonObject.getJSONObject("train");
                                Log.e("TAG", "OnNext");
                                JSONArray classesArray = train.getJSONArray("classes");
                                trainName = train.getString("name");
                                // Drop the classes of a previously searched train
                                classAvailability.clear();
                                for (int i = 0; i < classesArray.length(); i++) {
                                    JSONObject classData = classesArray.getJSONObject(i);
                                    // The "available" text is stored as the coach name, which
                                    // findAvailableClass compares with R.string.yes.
                                    classAvailability.add(new ScheduleData.Coach(classData.getString("code"), classData.getString("available")));
                                }
                                hideProgress();
                                if (searchPending) {
                                    // The entry type "s" matches what loadHistory reads; the entry
                                    // is inserted before trimHistory runs, so the count that
                                    // trimHistory checks includes it.
                                    InputHistoryBean inputHistoryBean = new InputHistoryBean(fromStationCode, fromStationName, toStationName,
                                            toStationCode, tourDate, trainNumber + " - " + trainName, quota, "", "s");
                                    AppDatabase.getInstance(MainActivity.this).getHistoryDataDao().insert(inputHistoryBean);
                                    trimHistory();

                                }

                            } else if (jsonObject.getInt("response_code") == 405) {
                                hideProgress();
                                showSnackbar("Something is wrong");
                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.getInt("response_code") == 210) {
                                hideProgress();
                                showSnackbar("Train doesn’t run on the date queried.");
                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.getInt("response_code") == 211) {
                                hideProgress();
                                showSnackbar("Train doesn’t have journey class queried.");
                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            } else {
                                hideProgress();
                                showSnackbar("Try Again Later");
                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse error also empties the classes, so onComplete opens nothing.
                            classAvailability.clear();
                            hideProgress();
                            Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }

                }));

        trainCallObservable.connect();
    }

    @Override
    public void update() {
        if (focusedView == binding.fromStation) {
            // lastStationQuery is shared by both fields and compared ignoring case, so the same
            // text in either field is not fetched twice in a row; the raw text is stored while the
            // trimmed text is sent.
            if (lastStationQuery.equalsIgnoreCase(binding.fromStation.getText().toString())) {
                return;
            }
            lastStationQuery = binding.fromStation.getText().toString();
            fetchStations(MainActivity.this, binding.fromStation.getText().toString().trim());
        } else if (focusedView == binding.toStation) {
            if (lastStationQuery.equalsIgnoreCase(binding.toStation.getText().toString())) {
                return;
            }
            lastStationQuery = binding.toStation.getText().toString();
            fetchStations(MainActivity.this, binding.toStation.getText().toString().trim());
        }
    }

    @Override
    public void reset() {
        // Only records the train field's text when it differs, ignoring case, from the last
        // recorded text; nothing is fetched here.
        if (lastTrainQuery.equalsIgnoreCase(binding.trainName.getText().toString())) {
            Log.e("TAG=======", "ApiCallnot for same");
            return;
        }
        Log.e("TAG=======", "ApiCall");
        lastTrainQuery = binding.trainName.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.dateCalendar) {
            // The picker opens at the date the calendar field held when the activity was created,
            // and setMinDate stops earlier days from being chosen.
            DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.this,
                    dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        } else if (v == binding.searchButton) {
            searchPending = true;
            resetFields = false;
            trainNumber = binding.trainName.getText().toString();
            travelClass = binding.classSpinner.getSelectedItem().toString();
            quota = binding.quotaSpinner.getSelectedItem().toString();
            // The checks run in order and mark only the first missing item: the origin code, then
            // the destination code, the date and the train number; an empty code means no
            // suggestion was picked.
            if (fromStationCode.equalsIgnoreCase("")) {
                binding.fromStation.setError("Select Suggest Station");
            } else if (toStationCode.equalsIgnoreCase("")) {
                binding.toStation.setError("Select Suggest Station");
            } else if (tourDate.equalsIgnoreCase("") || tourDate.isEmpty()) {
                binding.dateCalendar.setError("Select Journey Date");
            } else if (trainNumber.equalsIgnoreCase("") || trainNumber.isEmpty()) {
                binding.trainName.setError("Type Train No.");
            } else {
                searchTrain();
            }
        }
    }

    private void trimHistory() {
        // Runs on a new thread. It keeps the first five entries in the order getHistory returns
        // and deletes the rest: with seven entries, indices 5 and 6 are removed.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                List<InputHistoryBean> history = AppDatabase.getInstance(MainActivity.this).getHistoryDataDao().getHistory("s");
                if (history.size() > 5) {
                    for (int i = 5; i < history.size(); i++) {
                        AppDatabase.getInstance(MainActivity.this).getHistoryDataDao().delect(history.get(i));
                    }
                }
            }
        });
        t.start();
    }

}
