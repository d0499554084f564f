/*
 * Drives the dashboard screen's four lookups: PNR status, live train tracking, live station and
 * the train and station name dropdowns. Each lookup starts from a click or text change, sends an
 * asynchronous Retrofit request, parses the JSON reply into model objects kept in fields, and
 * opens a result activity with those objects as intent extras. Station names and entered PNRs are
 * stored in the local Room database and reloaded into the dropdown adapters. A single static
 * progress HUD is shown before a request and dismissed from its callback. Views are reached
 * through a data-binding object, so setupViews and every handler need binding to be set by
 * onCreateView first.
 */
package com.IxroRa.app.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.IxroRa.app.FindTrainActivity;
import com.IxroRa.app.MainActivity;
import com.IxroRa.app.R;
import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.StationSearchAdapter;
import com.IxroRa.app.adapters.TrainSearchAdapter;
import com.IxroRa.app.databinding.ActivityDashBoardBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.Reservation;
import com.IxroRa.app.model.Resettable;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.StationItem;
import com.IxroRa.app.model.TrainInfo;
import com.IxroRa.app.model.TrainSchedule;
import com.IxroRa.app.model.TrainStatusResponse;
import com.IxroRa.app.model.Updatable;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */

public class DashboardFragment extends Fragment implements View.OnClickListener, Updatable, Resettable {


    /**
     * Static, so all instances share one HUD; hideProgress dismisses whichever one showProgress
     * created last, and calling it before any showProgress dereferences null.
     */
    private static KProgressHUD progressDialog;
    List<TrainSchedule.Stop> pnrPassengers;
    TrainSchedule pnrStatus;
    /**
     * Scratch reference reused by fetchTrackTrain's loop; after the loop it points at the last
     * route stop, which is the one given the train details.
     */
    Reservation routeStop;
    TrainStatusResponse liveStation;
    private String pnrNumber;
    private AdRequest adRequest;
    private ApiServices apiService;
    ActivityDashBoardBinding binding;

    StationSearchAdapter stationAdapter;
    List<Reservation> routeStops;
    ArrayAdapter<String> pnrNumberAdapter;

    List<TrainInfo> trainList = new ArrayList<>();
    /**
     * Set only when a dropdown suggestion is picked, not by typing, so a typed but unpicked train
     * name still counts as empty on search.
     */
    private String trainNumber = "";
    Calendar calendar = Calendar.getInstance();
    /**
     * Station code sent by the live-station search; like trainNumber it is filled only by picking
     * a dropdown entry.
     */
    String stationCode = "";
    List<StationCode> stationCodes = new ArrayList<>();
    private List<String> stationNames = new ArrayList<>();


    private CompositeDisposable disposables = new CompositeDisposable();

    Reservation.Passenger trainDetails = new Reservation.Passenger();
    /**
     * Date chosen in the picker after conversion by AppUtils.toDisplayDate; fetchTrackTrain sends
     * it as is.
     */
    private String journeyDate;
    /**
     * Last station text that update() fetched for, compared ignoring case to skip repeat requests
     * for the same text.
     */
    private String lastStationQuery = "";
    private boolean searchPending = false;

    /**
     * Dismisses the shared HUD; every request callback calls it on each exit path that follows a
     * showProgress.
     */
    public static void hideProgress() {
        progressDialog.dismiss();
    }

    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Queries train names for the typed text and rebuilds the train dropdown from the reply; the
     * context and requestId arguments are not read.
     */
    private void fetchTrainsByName(Context context, String query, int requestId) {
        trainList = new ArrayList<>();

        RetrofitClient.createDefaultService(getActivity())
                .create(ApiServices.class)
                .getTrainName(query).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body means the call finished without a parsed body, e.g. an HTTP error
                // status.
                if (response.body() == null) {
                    showError("Some thing is worng! try later...");
                    return;
                }
                try {
                    Log.e("TAG", response.body().toString());
                    JSONObject obj = new JSONObject(response.body().toString());
                    // Read before the code check, so a reply without a "trains" array throws
                    // JSONException and shows the error even when the code is not 200.
                    JSONArray train = obj.getJSONArray("trains");
                    trainList = new ArrayList<>();
                    // Only a 200 reply updates the dropdown; any other code leaves the old adapter
                    // and shows nothing.
                    if (obj.getInt("response_code") == 200) {
                        for (int i = 0; i < train.length(); i++) {
                            JSONObject jsonObject = train.getJSONObject(i);
                            trainList.add(new TrainInfo(jsonObject.getString("number"), jsonObject.getString("name")));
                        }

                        showTrainList(trainList);
                    }

                } catch (JSONException e) {
                    showError("Some thing is worng! try later...");
                    e.printStackTrace();
                }


            }

            // A transport failure is dropped silently and the dropdown keeps its previous
            // suggestions.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces the train dropdown's adapter with one built from the given list, passing this
     * fragment to the adapter.
     */
    private void showTrainList(List<TrainInfo> trainList) {
        TrainSearchAdapter adapter = new TrainSearchAdapter(getActivity(), R.layout.stationcode_name_row, trainList, this);

        binding.trainNumber.setAdapter(adapter);
    }


    /**
     * Wires click listeners, ads, the saved-PNR dropdown, the station dropdown and the train text
     * watcher; it reads binding, so it must run after inflation.
     */
    private void setupViews() {

        apiService = RetrofitClient.createLocalService(getActivity()).create(ApiServices.class);
        binding.clearButton.setOnClickListener(this);
        binding.clearButton2.setOnClickListener(this);
        binding.clearButton3.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.searchLayout2.setOnClickListener(this);
        binding.searchLayout3.setOnClickListener(this);
        binding.seatAvailabilityCard.setOnClickListener(this);
        binding.searchTrainCard.setOnClickListener(this);
        setupAds();
        // Suggestions come from every PNR stored in the local database, loaded synchronously on
        // this thread.
        pnrNumberAdapter = new ArrayAdapter<>
                (getActivity(),
                        android.R.layout.select_dialog_item,
                        AppDatabase.getInstance(getActivity()).getPnrNumberDao().getAllPnrNumber());
        binding.searchPnrText.setThreshold(0);
        binding.searchPnrText.setAdapter(pnrNumberAdapter);
        refreshStationAdapter();

        binding.trainNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request goes out only when the text reaches exactly 2 or 5 characters: typing
                // five letters triggers one call at the second letter and one at the fifth, and
                // deleting back through those lengths triggers them again.
                if (s.toString().length() == 2 || s.toString().length() == 5) {
                    fetchTrainsByName(getActivity(), s.toString(), 1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.fromStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dropdown items are StationCode objects; the field keeps the code while the box
                // shows the readable name.
                StationCode pickedStation = (StationCode) parent.getItemAtPosition(position);
                binding.fromStation.setText(pickedStation.getName());
                stationCode = pickedStation.getCode();

            }
        });

        binding.trainNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the picked train's name but stores its number, which fetchTrackTrain
                // sends.
                TrainInfo pickedTrain = (TrainInfo) parent.getItemAtPosition(position);
                binding.trainNumber.setText(pickedTrain.getName());
                trainNumber = pickedTrain.getNumber();

            }
        });
    }

    /**
     * Asks for trains at the picked station and opens the live-station screen when at least one is
     * listed.
     */
    private void fetchLiveStation() {
        showProgress(getActivity(), "Wait...");
        RetrofitClient.createDefaultService(getActivity())
                .create(ApiServices.class)
                .getLiveStation(stationCode).enqueue(new Callback<TrainStatusResponse>() {
            @Override
            public void onResponse(Call<TrainStatusResponse> call, Response<TrainStatusResponse> response) {
                hideProgress();
                // The broad catch also covers a null body, whose toString call throws, so any bad
                // reply ends in the error Snackbar.
                try {

                    Log.e("TAG", response.body().toString());
                    liveStation = response.body();
                    // Both a 200 code and a non-empty train list are needed; an empty list shows
                    // the error instead of an empty screen.
                    if (liveStation.getResponseCode() == 200 && liveStation.getTrains().size() > 0) {
                        openLiveStation();

                    } else {
                        showError("Some thing is worng! try later...");

                    }

                } catch (Exception e) {
                    showError("Some thing is worng! try later...");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<TrainStatusResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(getActivity(), "Something is Wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The whole response object travels as the "Data" extra, so TrainStatusResponse must be
     * Parcelable or Serializable.
     */
    private void openLiveStation() {
        Intent intent = new Intent(getActivity(), com.IxroRa.app.LiveStationActivity.class);
        intent.putExtra("Data", liveStation);
        startActivity(intent);
    }

    /**
     * Fetches the live route of trainNumber on journeyDate, maps each route entry to a Reservation
     * and opens the tracking screen; the list and details are reset first so a failed call leaves
     * no stale stops.
     */
    private void fetchTrackTrain() {
        routeStops = new ArrayList<>();
        trainDetails = new Reservation.Passenger();
        showProgress(getActivity(), "wait");

        RetrofitClient.createDefaultService(getActivity())
                .create(ApiServices.class)
                .getLiveTrack(journeyDate, trainNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    hideProgress();
                    showError("Something is wrong");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response.body().toString());
                    // Codes 405, 210, 211 and 404 get their own messages below; any other non-200
                    // code shows the generic retry text.
                    if (obj.getInt("response_code") == 200) {

                        Log.e("TAG", response.body().toString());
                        hideProgress();
                        JSONArray route = obj.getJSONArray("route");
                        JSONObject train = obj.getJSONObject("train");

                        // Each route entry is copied key by key into a fresh Reservation, with the
                        // integer fields day, latemin and distance turned into strings; any
                        // missing key throws and ends in the error branch.
                        for (int i = 0; i < route.length(); i++) {
                            routeStop = new Reservation();
                            JSONObject jsonObject = route.getJSONObject(i);
                            routeStop.setCancelled(jsonObject.getBoolean("has_departed"));
                            routeStop.setTrainNumber(jsonObject.getString("scharr"));
                            routeStop.setEmail(jsonObject.getString("status"));
                            routeStop.setOrigin(jsonObject.getString("actdep"));
                            routeStop.setSeatNumber(String.valueOf(jsonObject.getInt("day")));
                            routeStop.setPhone(jsonObject.getString("scharr_date"));
                            routeStop.setDestination(jsonObject.getString("actarr"));
                            routeStop.setCancelled(jsonObject.getBoolean("has_arrived"));
                            routeStop.setPassengerName(String.valueOf(jsonObject.getInt("latemin")));
                            routeStop.setJourneyDate(jsonObject.getString("schdep"));
                            routeStop.setPaymentId(String.valueOf(jsonObject.getInt("distance")));
                            JSONObject station = jsonObject.getJSONObject("station");

                            routeStop.setClassName(station.getString("code"));
                            routeStop.setPnr(station.getString("name"));
                            routeStop.setPaid(false);
                            routeStops.add(routeStop);


                        }
                        // The train's number, name and the reply's top-level "position" go into
                        // one Passenger object shared as the "trinDetails" extra.
                        trainDetails.setName(train.getString("number"));
                        trainDetails.setAge(train.getString("name"));
                        trainDetails.setBerth(obj.getString("position"));


                        // The train name is split on spaces; a one-word name leaves the second
                        // word empty.
                        String[] nameWords = trainDetails.getAge().split(" ");
                        trainDetails.setSeatStatus(nameWords[0]);
                        trainDetails.setGender(nameWords.length > 1 ? nameWords[1] : "");

                        // routeStop holds the last stop from the loop; an empty route has none, and
                        // then no stop gets the train details.
                        if (!routeStops.isEmpty())
                            routeStop.setPassenger(trainDetails);
                        openTrackTrain();


                    } else if (obj.getInt("response_code") == 405) {
                        hideProgress();
                        showError("Something is wrong");
                    } else if (obj.getInt("response_code") == 210) {
                        hideProgress();
                        showError("This Train can't track right now.");
                    } else if (obj.getInt("response_code") == 211) {
                        hideProgress();
                        showError("Train doesn’t have journey class queried.");
                    } else if (obj.getInt("response_code") == 404) {
                        hideProgress();
                        showError("No data available");
                    } else {
                        hideProgress();
                        showError("Try Again Later");
                    }
                } catch (JSONException e) {
                    hideProgress();
                    showError("Something is wrong");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideProgress();
                showError("Something is wrong");
            }
        });
    }

    /**
     * Opens the tracking screen only when the route had stops; an empty route returns silently,
     * with the HUD already hidden.
     */
    private void openTrackTrain() {

        if (routeStops.size() > 0) {
            Intent intent = new Intent(getActivity(), com.IxroRa.app.TrackTrainActivity.class);
            // The cast works because routeStops is always an ArrayList, which is Serializable.
            intent.putExtra("Value", (Serializable) routeStops);
            intent.putExtra("trinDetails", trainDetails);
            startActivity(intent);
        }
    }

    private void openPnrStatus() {
        // Reloads saved PNRs into a new adapter and attaches it, so the dropdown offers the new
        // PNR.
        pnrNumberAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, AppDatabase.getInstance(getActivity()).getPnrNumberDao().getAllPnrNumber());
        binding.searchPnrText.setAdapter(pnrNumberAdapter);
        Intent intent = new Intent(getActivity(), com.IxroRa.app.PnrStatusActivity.class);
        // The PNR result built by fetchPnrStatus goes as the "Data" extra.
        intent.putExtra("Data", pnrStatus);
        startActivity(intent);

    }

    /**
     * Builds a default ad request and loads the banner; the lifecycle methods below pause, resume
     * and destroy the same view.
     */
    private void setupAds() {

        adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Static, so it can be called without an instance; the label argument is not shown in the HUD.
     */
    public static void showProgress(Context context, String string) {

        // The builder's final call shows the spinner; setCancellable(true) lets the user
        // dismiss it before the reply.
        progressDialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }

    /**
     * Shows a long Snackbar on the root layout tinted with the app theme colour; it needs binding
     * and a fragment attached to resources.
     */
    private void showError(String s) {

        Snackbar snack = Snackbar.make(binding.rootLayout, s, Snackbar.LENGTH_LONG);
        snack.getView().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snack.show();
    }

    /**
     * Looks up stations matching the query, stores them in the database and rebuilds the station
     * dropdown from everything stored, so past results stay offered too.
     */
    private void fetchStations(Context context, String query) {
        stationNames = new ArrayList<>();

        RetrofitClient.createDefaultService(getActivity())
                .create(ApiServices.class)
                .getstationName(query).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Reset per reply, so the insert below holds only this reply's stations.
                stationCodes = new ArrayList<>();
                if (response.body() == null) {
                    showError("Something is worng! try later...");
                    return;
                }
                try {
                    Log.e("TAG", response.body().toString());
                    JSONObject obj = new JSONObject(response.body().toString());
                    JSONArray stationJsonArray = obj.getJSONArray("stations");
                    if (obj.getInt("response_code") == 200) {
                        for (int i = 0; i < stationJsonArray.length(); i++) {
                            JSONObject jsonObject = stationJsonArray.getJSONObject(i);
                            stationCodes.add(new StationCode(jsonObject.getString("name"), jsonObject.getString("code")));
                        }
                        // The dropdown is rebuilt from the database rather than from this list, so
                        // stations saved by earlier searches remain in it.
                        AppDatabase.getInstance(getActivity()).getStationNameDao().insertAll(stationCodes);
                        refreshStationAdapter();
                    }

                } catch (JSONException e) {
                    showError("Something is worng! try later...");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the PNR's status, fills pnrStatus and its passenger list from the reply and opens
     * the PNR screen; the raw ResponseBody is read with string(), which can throw IOException.
     */
    private void fetchPnrStatus(Context context, String pnrNumber) {
        showProgress(getActivity(), "Wait...");
        pnrStatus = new TrainSchedule();
        pnrPassengers = new ArrayList<>();

        RetrofitClient.createDefaultService(getActivity())
                .create(ApiServices.class)
                .getPnrStatus(pnrNumber).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status gives no body; the spinner is hidden and the error shown.
                if (response.body() == null) {
                    hideProgress();
                    showError("Something is Wrong");
                    return;
                }
                Log.e("TAG", response.body().toString());
                try {
                    // string() consumes the body, so it can be read only once here; the log above
                    // prints the body object, not its content.
                    JSONObject obj = new JSONObject(response.body().string());
                    int response_code = obj.getInt("response_code");
                    // Codes 220 and 221 mean a flushed or invalid PNR; any other non-200 code
                    // shows the retry text.
                    if (response_code == 200) {
                        hideProgress();
                        JSONObject tostation = obj.getJSONObject("to_station");
                        JSONObject fromstaion = obj.getJSONObject("from_station");
                        JSONObject train = obj.getJSONObject("train");
                        JSONObject jclass = obj.getJSONObject("journey_class");
                        boolean chartprep = obj.getBoolean("chart_prepared");
                        pnrStatus.setDepartureDate(fromstaion.getString("code"));
                        pnrStatus.setClassCode(jclass.getString("code"));
                        pnrStatus.setArrivalDate(fromstaion.getString("name"));
                        pnrStatus.setPlatform(obj.getString("doj"));
                        pnrStatus.setToStation(tostation.getString("code"));
                        pnrStatus.setToStationFullName(tostation.getString("name"));
                        pnrStatus.setTrainName(train.getString("name"));
                        pnrStatus.setTrainNumber(train.getString("number"));
                        pnrStatus.setAvailable(chartprep);

                        JSONArray passengers = obj.getJSONArray("passengers");
                        for (int i = 0; i < passengers.length(); i++) {

                            JSONObject jsonObject = passengers.getJSONObject(i);
                            // Each passenger becomes a Stop from its number, booking status and
                            // current status, with null as the fourth value.
                            TrainSchedule.Stop stop = new TrainSchedule.Stop(jsonObject.getString("no"), jsonObject.getString("booking_status"), jsonObject.getString("current_status"), null);

                            pnrPassengers.add(stop);

                        }
                        pnrStatus.setStops(pnrPassengers);

                        openPnrStatus();
                    } else if (response_code == 220) {
                        hideProgress();
                        showError("This PNR is Flushed PNR");
                    } else if (response_code == 221) {
                        hideProgress();
                        showError("Invalid PNR");
                    } else {
                        hideProgress();
                        showError("Try Again Later");
                    }

                } catch (JSONException | IOException e) {
                    hideProgress();
                    showError("Try Again Later");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();
                showError("Something is Wrong");
            }
        });


    }

    /**
     * Runs when the user confirms a date; DatePicker months start at 0, so month + 1 gives the
     * calendar month, and the numbers are joined without zero padding, so month 2 and day 5 give
     * "Y-3-5" before conversion.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String pickedDate = year + "-" + (month + 1) + "-" + day;
            journeyDate = AppUtils.toDisplayDate(pickedDate);
            fetchTrackTrain();
            Log.e("TaG", journeyDate);
        }
    };

    /**
     * Inflation must precede setupViews, which reads binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_dash_board, container, false);
        View view = binding.getRoot();
        setupViews();

        return view;
    }

    @Override
    public void onPause() {
        if (binding.adView != null) binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null)
            binding.adView.resume();
    }

    /**
     * If an adapter exists, it is notified and the station text set to itself with the cursor at
     * its end so the box re-filters; a new adapter loaded from every stored station then replaces
     * it.
     */
    public void refreshStationAdapter() {
        if (stationAdapter != null) {
            stationAdapter.notifyDataSetChanged();
            binding.fromStation.setText(binding.fromStation.getText());
            binding.fromStation.setSelection(binding.fromStation.getText().length());
        }
        List<StationCode> stations = AppDatabase.getInstance(getActivity()).getStationNameDao().getAllStationCode();

        stationAdapter = new StationSearchAdapter
                (getActivity(), R.layout.stationcode_name_row,
                        stations,
                        this);
        binding.fromStation.setAdapter(stationAdapter);
        // Suggestions start after one typed character.
        binding.fromStation.setThreshold(1);

    }

    /**
     * Called with the station box's current text; identical text, ignoring case, sends no new
     * request, so repeated calls for the same query cost one lookup.
     */
    @Override
    public void update() {

        if (lastStationQuery.equalsIgnoreCase(binding.fromStation.getText().toString())) return;

        lastStationQuery = binding.fromStation.getText().toString();
        fetchStations(getActivity(), binding.fromStation.getText().toString().trim());

    }

    /**
     * Resettable is satisfied with no action; nothing is cleared here.
     */
    @Override
    public void reset() {

    }

    /**
     * Routes every registered click by comparing the view with the bound views; the two cards open
     * other activities, the clear buttons empty their boxes and the search layouts start lookups.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.seatAvailabilityCard) {
            Intent seatAvailabilityIntent = new Intent();
            seatAvailabilityIntent.setClass(getActivity(), MainActivity.class);
            startActivity(seatAvailabilityIntent);
        } else if (v == binding.searchTrainCard) {
            Intent findTrainIntent = new Intent();
            findTrainIntent.setClass(getActivity(), FindTrainActivity.class);
            startActivity(findTrainIntent);
        } else if (v == binding.clearButton) {
            binding.searchPnrText.setText("");
        } else if (v == binding.clearButton2) {
            binding.trainNumber.setText("");
        } else if (v == binding.clearButton3) {
            binding.fromStation.setText("");
        } else if (v == binding.searchLayout) {
            pnrNumber = binding.searchPnrText.getText().toString().trim();
            // Only a non-empty PNR is saved.
            if (pnrNumber.isEmpty() || pnrNumber.equalsIgnoreCase("")) {
                binding.searchPnrText.setError("Enter PNR Number");
            } else {
                // The PNR is stored before the status reply arrives, so a PNR later reported as
                // invalid still appears in the saved list.
                AppDatabase.getInstance(getActivity()).getPnrNumberDao().insertAll(new StationItem(pnrNumber));
                fetchPnrStatus(getActivity(), pnrNumber);
            }
        } else if (v == binding.searchLayout2) {


            Calendar c = Calendar.getInstance();
            // trainNumber is set only by a dropdown pick, so typing a name without picking it
            // triggers this error.
            if (trainNumber.isEmpty() || trainNumber.equalsIgnoreCase("")) {
                binding.trainNumber.setError("Enter Train Name or Number");
            } else {
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateSetListener,
                        // Use the current date as the default date in the picker
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // If today is day D, the minimum becomes D-2 less 2000 ms and, after the +3 below,
                // the maximum becomes D+1, so the picker spans from two days ago to tomorrow.
                c.add(Calendar.DAY_OF_YEAR, -2);
                long minDate = c.getTimeInMillis()-2000;
                dialog.getDatePicker().setMinDate(minDate);
                c.add(Calendar.YEAR, 0);
                c.add(Calendar.DAY_OF_YEAR, +3);
                long maxDate = c.getTimeInMillis();
                dialog.getDatePicker().setMaxDate(maxDate);
                dialog.show();
            }
        } else if (v == binding.searchLayout3) {

            // stationCode is set only by picking a station suggestion, so typed text alone fails
            // this check.
            if (stationCode.isEmpty() || stationCode.equalsIgnoreCase("")) {
                binding.fromStation.setError("Enter Station Name or Number");
            } else {
                fetchLiveStation();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null) binding.adView.destroy();
        super.onDestroy();
    }
}
