/*
 * Shows the trains between two stations for a chosen date. It then fills in each train's fare and,
 * when a row is tapped, that train's seat availability. onCreate reads the stations and date from
 * the launching intent and builds two Retrofit services. setupCalendar then builds the date strip
 * and the first list before loadTrains runs, and each date pick rebuilds the list and clears
 * pending requests. loadTrains shares one train-list response between a parser that fills trains
 * and a fare stage that calls fetchFare per train and updates rows by index. All results are
 * applied on the main thread, and every subscription goes into one CompositeDisposable, disposed
 * in onDestroy.
 */
package com.IxroRa.app;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.adapters.AvailableTrainAdapter;
import com.IxroRa.app.databinding.ActivityAvailableTrainsActvityBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.ItemClickListener;
import com.IxroRa.app.model.ScheduleData;
import com.IxroRa.app.model.Ticket;
import com.IxroRa.app.navigation.InterstitialAds;
import com.IxroRa.app.navigation.InterstitialListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's click listener and as the interstitial listener, so both row taps and ad
 * outcomes come back to this screen.
 */
public class AvailableTrainsFromIndiarailwayApiActivity extends AppCompatActivity implements InterstitialListener, ItemClickListener {

    List<ScheduleData.Leg> availabilities = new ArrayList<>();
    /**
     * The adapter holds this same list object, so an add or set here followed by a notify call is
     * what changes the rows.
     */
    List<Ticket> trains = new ArrayList<>();
    ActivityAvailableTrainsActvityBinding binding;
    /**
     * Starts as the intent's date and is replaced on every calendar pick, and on every row tap by
     * that row's stored date.
     */
    String journeyDate = "";
    String toStation = "";
    String fromStation = "";
    List<Ticket.KeyValue> availableClasses = new ArrayList<>();
    /**
     * Built from allClasses in onCreate, so index 0 is SL and index 1 is 3A; onItemClick chooses
     * between these two.
     */
    List<String> classCodes;
    int retryCount = 0;
    /**
     * The row last tapped; loadFareForClass reads it, so onItemClick sets it before calling that
     * method.
     */
    Ticket selectedTrain;
    InterstitialAds adGate;

    final String allClasses = "SL,3A,2A,CC,2S,1A,FC";

    private int selectedPosition;
    SpinKitView loadingView;
    private ApiServices rxApi;
    private HorizontalCalendar calendar;
    /**
     * clear() on each date pick disposes pending calls but keeps the container usable; dispose()
     * in onDestroy ends it for good.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private AvailableTrainAdapter trainAdapter;
    /**
     * Static, so the showProgress and hideProgress helpers work on one shared HUD.
     */
    public static KProgressHUD progressDialog;
    private ArrayList<Object> items;
    private ArrayList<Object> loadingItems;
    private ApiServices railwayApi;
    /**
     * A field rather than a local, so after the parse loop it still points at the last train
     * built.
     */
    Ticket currentTrain;

    /**
     * Asks rxApi for one train's fare using the values loadTrains stored in the Ticket: pnr holds
     * the source, fromStation the destination, passengerName the train number and email the date.
     * The same Ticket object is changed and emitted, which lets the caller find it again with
     * trains.indexOf.
     */
    private Observable<Ticket> fetchFare(final Ticket ticket) {
        return rxApi.getPrice(ticket.getPnr(),
                ticket.getFromStation(),
                "18",
                ticket.getPassengerName(),
                "SL",
                "GN",
                ticket.getEmail()
        )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JsonObject, Ticket>() {
                    @Override
                    public Ticket apply(JsonObject fareResponse) throws JSONException {
                        JSONObject jsonObject = new JSONObject(fareResponse.toString());
                        String price = jsonObject.getString("fare");

                        // A fare sent as null marks the train cancelled, and that text is still
                        // stored as its fare. A response without a fare key throws in getString
                        // and takes the error path below.
                        if(price.equalsIgnoreCase("null")){
                            ticket.setCancelled(true);
                        }
                        ticket.setFare(price);
                        return ticket;
                    }
                })
                // A failed fare leaves this ticket as it was, and the other trains' fares still come.
                .onErrorReturnItem(ticket);
    }

    /**
     * Fetches one class's availability for one train and writes the formatted result into the
     * Ticket's booking date. It has no error fallback, so a failed call or bad JSON reaches the
     * onError in loadFareForClass.
     */
    private Observable<Ticket> fetchSeatAvailability(final Ticket ticket, final String classCode) {
        // Each request fills its own list, so a second row tapped before the first answers keeps
        // its availability apart.
        final List<ScheduleData.Leg> availabilities = new ArrayList<>();

        return rxApi.getSeatAvailabiltyRx(
                ticket.getPassengerName(),
                ticket.getPnr(),
                ticket.getFromStation(),
                ticket.getEmail(),
                classCode,
                "GN"
        )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JsonObject, Ticket>() {
                    @Override
                    public Ticket apply(JsonObject seatsResponse) throws JSONException {

                        JSONObject jsonObject = new JSONObject(seatsResponse.toString());
                        // Only a 200 response_code fills the list; any other code leaves it empty,
                        // so the booking date becomes the text null.
                        if (jsonObject.getInt("response_code") == 200) {
                            Log.e("TAG", seatsResponse.toString());
                            JSONArray availabilityArray = jsonObject.getJSONArray("availability");
                            for (int k = 0; k < availabilityArray.length(); k++) {
                                JSONObject availabilityObject = availabilityArray.getJSONObject(k);
                                // Each entry keeps the status and the date; the third Leg argument
                                // is left null.
                                availabilities.add(new ScheduleData.Leg(availabilityObject.getString("status"), availabilityObject.getString("date"), null));
                            }
                        }
                        ticket.setBookingDate(formatAvailability(availabilities));
                        return ticket;
                    }
                });
    }

    /**
     * Returns the text null, not a null reference, when nothing came back. Otherwise
     * AppUtils.findAvailabilityForDate picks the entry for journeyDate, which onItemClick has just
     * set to the tapped train's date.
     */
    private String formatAvailability(List<ScheduleData.Leg> availabilities) {
        String availabilityText = "null";

        if (availabilities.size() <= 0) {
            return availabilityText;
        }

        String availabilityForDate = AppUtils.findAvailabilityForDate(journeyDate, availabilities);

        return availabilityForDate;
    }

    /**
     * Returns at once if a HUD is already showing, so repeated calls never stack two. The HUD
     * cannot be cancelled by the user, so it stays until hideProgress runs.
     */
    public static void showProgress(Context context, String msg) {

        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }

    /**
     * Sends the saved screenshot, with a subject and a text line, through the system chooser to
     * any app that accepts images.
     */
    private void shareScreenshot(File imagePath) {
        Uri uri = Uri.fromFile(imagePath);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                "IxroRa");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out  IxroRa at PlayStore https://play.google.com/store/apps/details?id=com.IxroRa.app");


        // From Android N a file URI passed in an intent throws FileUriExposedException, so the
        // file is given as a FileProvider content URI with read access granted. The authority, the
        // package name plus .provider, must match a provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getApplicationContext()
                            .getPackageName() + ".provider", imagePath);
            sendIntent.setDataAndType(uri, "image/*");
            sendIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Set after the branch so the stream carries whichever URI was chosen.
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // With no app able to receive the share, a toast is shown instead of a crash.
        try {
            startActivity(Intent.createChooser(sendIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs fetchSeatAvailability for selectedTrain in the given class and redraws only that
     * train's row.
     */
    private void loadFareForClass(String classCode) {

        Observable<Ticket> seatsObservable = fetchSeatAvailability(selectedTrain, classCode);

        disposables.add(seatsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Ticket>() {
                    @Override
                    public void onNext(Ticket seatsResponse) {

                        if (seatsResponse == null) return;

                        // fetchSeatAvailability returns the tapped Ticket itself, so indexOf finds
                        // its row; if the list no longer holds it, the result is dropped.
                        int index = trains.indexOf(seatsResponse);
                        if (index == -1) {
                            return;
                        }
                        trains.set(index, seatsResponse);
                        // prefix is a single value on the adapter, so the class chosen for this
                        // row replaces the one every row uses. Only setupRecyclerView sets it back
                        // to SL.
                        trainAdapter.prefix = classCode;
                        trainAdapter.notifyItemChanged(index);
                        Log.e("TAG", "Complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed lookup redraws every row without changing any Ticket.
                        trainAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Shows a long snackbar on the container in the app theme colour.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG);

        snackbar.getView()
                .setBackgroundColor(getResources().getColor(R.color.apptheme_color));

        snackbar.show();
    }

    /**
     * Called from the ad callbacks, and hides any HUD first so it does not stay over the next
     * screen. For example 2951 is sent as 02951, while 12951 stays 12951.
     */
    private void openTrainRoute(int trainNumber) {
        hideProgress();

        Intent i = new Intent(AvailableTrainsFromIndiarailwayApiActivity.this, TrainRouteDetailsActivity.class);
        // The number came through the ad gate as an int: train numbers have five digits, so the
        // leading zero of a special train (0xxxx) is put back.
        i.putExtra("TRAINNO", String.format("%05d", trainNumber));
        startActivity(i);
    }

    /**
     * Any exception from dismiss is ignored, so a failed dismiss never reaches the caller.
     */
    public static void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the date strip with journeyDate preselected, then shows the HUD and loads trains for
     * that date. setupRecyclerView runs before loadTrains because loadTrains adds to trains and
     * notifies trainAdapter, and both are created there.
     */
    private void setupCalendar() {

        Calendar endDate = Calendar.getInstance();
        // journeyDate still holds the intent's date here, so the strip opens on that day.
        Calendar startDate = AppUtils.parseToCalendar(journeyDate);
        Log.e("TAG", startDate.getTime().toString());
        startDate.add(Calendar.DATE, 0);
        Calendar today = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        setupRecyclerView();

        // Dates range from today to one year ahead
        calendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(today, endDate)
                .datesNumberOnScreen(Calendar.DAY_OF_MONTH)
                .defaultSelectedDate(startDate)
                .configure().formatTopText("MMM")
                .sizeTopText(11f)
                .sizeMiddleText(13f)
                .sizeBottomText(11f)
                .formatMiddleText("MMM dd")
                .formatBottomText("EEE").showTopText(false).showBottomText(true)
                .textColor(Color.LTGRAY, Color.WHITE)
                .selectorColor(Integer.valueOf(Color.WHITE))
                .end().build();


        calendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {

                Log.e("Date", "" + date.getTime());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                // Dates are kept as dd-MM-yyyy, the form passed to the API calls and to
                // AppUtils.findAvailabilityForDate.
                journeyDate = simpleDateFormat.format(date.getTime());
                Log.e("Date", "" + journeyDate);
                // A new list and adapter are built for each date, and the previous date's requests
                // are dropped, so their results never reach the new list.
                setupRecyclerView();
                disposables.clear();
                // If the HUD from a previous load is still up, showProgress leaves it as it is.
                showProgress(AvailableTrainsFromIndiarailwayApiActivity.this, "Loading...");
                loadTrains();
            }

            @Override
            public boolean onDateLongClicked(Calendar date, int position) {
                return true;
            }

            @Override
            public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {

            }
        });

        showProgress(AvailableTrainsFromIndiarailwayApiActivity.this, "Loading...");
        loadTrains();


    }

    /**
     * Builds a fresh trains list and adapter on each call, and sets prefix back to SL. The adapter
     * receives adGate, so onCreate creates adGate before this first runs.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        loadingItems = new ArrayList<>();
        items = new ArrayList<>();
        trains = new ArrayList<>();

        trainAdapter = new AvailableTrainAdapter(trains, this, this, adGate);

        binding.recyclerView.setAdapter(trainAdapter);
        trainAdapter.prefix = "SL";
    }

    /**
     * Fetches the trains between fromStation and toStation and fills the list, then fetches each
     * train's fare. Any failure to get a usable list closes the screen with a toast.
     */
    private void loadTrains() {


        // The request is shared by two subscribers and does not start until connect() is called
        // below. The parsing subscriber is attached first, so it fills trains before the fare
        // subscriber turns the same response into the trains list.
        ConnectableObservable<JsonObject> trainsObservable = buildTrainsRequest().publish();

        disposables.add(trainsObservable
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject result) {

                        // The HUD is hidden as soon as any response arrives, before the response
                        // is checked.
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            // Success is keyed on ResponseCode, while the branches below read
                            // response_code. If that key is absent, getInt throws and the catch
                            // closes the screen.
                            if (jsonObject.getInt("ResponseCode") == 200) {

                                Log.e("TAG", result.toString());

                                JSONArray trainArray = jsonObject.getJSONArray("Trains");

                                for (int i = 0; i < trainArray.length(); i++) {

                                    // Each train gets its own empty class list, set as its
                                    // passengers.
                                    availableClasses = new ArrayList<>();
                                    currentTrain = new Ticket();
                                    JSONObject trainObject = trainArray.getJSONObject(i);
                                    // Response fields go into Ticket setters with other names:
                                    // Destination into fromStation, Source into pnr, TrainName
                                    // into status, TrainNo into passengerName, DepartureTime into
                                    // arrivalTime and ArrivalTime into departureTime. fetchFare
                                    // and fetchSeatAvailability read them back under these names.
                                    currentTrain.setFromStation(trainObject.getString("Destination"));
                                    currentTrain.setPnr(trainObject.getString("Source"));
                                    currentTrain.setArrivalTime(trainObject.getString("DepartureTime"));
                                    currentTrain.setStatus(trainObject.getString("TrainName"));
                                    currentTrain.setPassengerName(trainObject.getString("TrainNo"));
                                    currentTrain.setDepartureTime(trainObject.getString("ArrivalTime"));
                                    // The date the list was loaded for travels with each train, so
                                    // later lookups still use it after journeyDate changes.
                                    currentTrain.setEmail(journeyDate);
                                    currentTrain.setPassengers(availableClasses);
                                    trains.add(currentTrain);

                                }

                                if (currentTrain != null) {
                                    currentTrain.setCancelled(false);
                                }
                                Log.e("TAG", "OnNext");
                                trainAdapter.notifyDataSetChanged();
                            } else {
                                // Each non-200 outcome ends the same way: the HUD is hidden, a
                                // message is shown and the screen is finished. Only the snackbar
                                // text differs, for 405, 210, 211 or any other code.
                                if (jsonObject.getInt("response_code") == 405) {
                                    hideProgress();
                                    showSnackbar("Something is wrong");
                                    Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    if (jsonObject.getInt("response_code") == 210) {
                                        hideProgress();
                                        showSnackbar("Train doesn\u2019t run on the date queried.");
                                        Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else if (jsonObject.getInt("response_code") == 211) {
                                        hideProgress();
                                        showSnackbar("Train doesn\u2019t have journey class queried.");
                                        Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {

                                        hideProgress();
                                        showSnackbar("Try Again Later");
                                        Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                        finish();

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body also closes the screen.
                            hideProgress();
                            Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed train request closes the screen.
                        hideProgress();
                        e.printStackTrace();
                        Toast.makeText(AvailableTrainsFromIndiarailwayApiActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                        finish();

                    }

                    @Override
                    public void onComplete() {
                        Log.e("TAG", "Complete");

                    }
                }));


        // Fetch the fare of every loaded train
        disposables.add(trainsObservable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<JsonObject, ObservableSource<Ticket>>() {
                    @Override
                    public ObservableSource<Ticket> apply(JsonObject trainsResponse) throws Exception {

                        // Emits the trains list as it stands when the response arrives. flatMap
                        // then starts one fare call per train, and the fares can come back in any
                        // order.
                        return Observable.fromIterable(trains);
                    }
                })
                .flatMap(
                        new Function<Ticket, ObservableSource<Ticket>>() {
                            @Override
                            public ObservableSource<Ticket> apply(Ticket ticket) throws Exception {
                                return fetchFare(ticket);
                            }
                        }
                )
                .subscribeWith(new DisposableObserver<Ticket>() {
                    @Override
                    public void onNext(Ticket ticket) {

                        try {
                            // fetchFare returns the same Ticket, so indexOf finds its row; if the
                            // list was rebuilt for a new date, indexOf gives -1 and the fare is
                            // dropped.
                            int index = trains.indexOf(ticket);
                            if (index == -1) {
                                return;
                            }
                            trains.set(index, ticket);
                            trainAdapter.notifyItemChanged(index);
                        } catch (Exception e) {

                        }

                    }

                    // Errors from the shared train request also arrive here and are ignored; the
                    // parsing subscriber already handles them by closing the screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        // Start the shared request once both subscribers are attached
        trainsObservable.connect();


    }


    /**
     * Requests a banner for the layout's ad view; nothing in this screen waits on the result.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        binding.adView.loadAd(adRequest);


    }

    /**
     * Only the two station values are sent. The date reaches the server only through the later
     * fare and availability calls, via each Ticket's email field.
     */
    private Observable<JsonObject> buildTrainsRequest() {

        return railwayApi.getAvailableTrainsforRxIndianRailway(fromStation, toStation)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A closed ad and an ad that was not ready both open the route screen for the given train
     * number.
     */
    @Override
    public void onAdClosed(int trainId) {
        openTrainRoute(trainId);
    }

    /**
     * A failed ad leaves the user on this screen; no route is opened.
     */
    @Override
    public void onAdFailed(int trainId) {

    }

    @Override
    public void onAdNotReady(int trainId) {
        openTrainRoute(trainId);
    }


    /**
     * The adapter must pass the row's SpinKitView, since the view is cast to that type.
     * journeyDate is replaced by the tapped train's stored date, so availability is matched to the
     * date the train was loaded for. A train that fetchFare marked cancelled asks for classCodes
     * index 1 (3A); every other train asks for index 0 (SL).
     */
    @Override
    public void onItemClick(View view, Ticket ticket, int layoutPosition) {


        loadingView = (SpinKitView) view;

        selectedTrain = ticket;

        selectedPosition = layoutPosition;
        journeyDate = selectedTrain.getEmail();

        if (selectedTrain.isCancelled()) {

            loadFareForClass(classCodes.get(1));

        } else {

            loadFareForClass(classCodes.get(0));
        }

    }

    @Override
    public void onAdLoaded(int trainId) {

    }


    /**
     * The order matters. classCodes, the intent extras and both API services must be set before
     * setupCalendar, which parses journeyDate and starts loadTrains at once. adGate must also come
     * first, because setupRecyclerView hands it to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_available_trains_actvity);
        classCodes = Arrays.asList(allClasses.split(","));
        fromStation = getIntent().getStringExtra("from_station");
        toStation = getIntent().getStringExtra("to_station");
        journeyDate = getIntent().getStringExtra("date");
        // rxApi serves the fare and availability calls; railwayApi serves only the train list.
        rxApi = RetrofitClient.createDefaultService(this).create(ApiServices.class);
        railwayApi = RetrofitClient.createIndiaRailService(this).create(ApiServices.class);
        adGate = new InterstitialAds(AvailableTrainsFromIndiarailwayApiActivity.class, this, this);
        setupCalendar();
        loadAd();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        return true;
    }

    /**
     * Disposing stops pending responses from updating the adapter or calling finish on a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                // Captures the whole screen as a bitmap, saves it to a file and passes that file
                // to shareScreenshot.
                Bitmap b = AppUtils.captureView(binding.getRoot());
                File fileName = AppUtils.saveBitmap(b);
                shareScreenshot(fileName);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
