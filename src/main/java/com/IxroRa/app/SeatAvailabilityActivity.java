/*
 * Shows seat availability for one train, route, date and class, then fills in a confirmation
 * prediction for each listed date. onCreate reads the query from the intent extras and calls
 * loadAvailability. That method makes one shared availability request and parses it into the
 * seatAvailability field. The single response goes to two subscribers: one binds the header, class
 * spinner, fare and seat list, and the other walks the date legs in order and asks for a
 * prediction for each. Predictions update the legs in place and refresh one row at a time, and
 * picking a different class in the spinner repeats the whole load.
 */
package com.IxroRa.app;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.adapters.SeatAvailabilityAdapter;
import com.IxroRa.app.databinding.ActivitySeatAvailabilityBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.ScheduleData;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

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
 * Holds the current query in plain fields and keeps each parsed response in the seatAvailability
 * object, which the views, the fare request and the prediction chain all read; subscriptions
 * started by loadAvailability are tracked in disposables so onDestroy can cancel them.
 */
public class SeatAvailabilityActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reassigned by each load's onNext, but the parser mutates and returns this same instance, so
     * both subscribers and the fare request see one object; before the first response it is an
     * empty ScheduleData.
     */
    ScheduleData seatAvailability = new ScheduleData();
    /**
     * Builds the cold availability request for the current train, stations and tour date; source
     * is the class passed in by loadAvailability and ends up in the arrival slot of the result.
     * Nothing is sent until something subscribes.
     */
    private Observable<ScheduleData> fetchSeatAvailability(String source) {

        // observeOn comes before map, so the JSON parsing, hideProgress and showSnackbar below all
        // run on the main thread, which the snackbar needs.
        return apiServices.getSeatAvailabiltyRx(trainNumber, fromStationCode,
                toStationCode,
                tourDate,
                source, quotaName)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JsonObject, ScheduleData>() {
                    @Override
                    public ScheduleData apply(JsonObject bodyResponse) throws Exception {

                        // Both list fields get fresh instances per response, so coaches and legs
                        // never mix data from two loads; stationRuns is reset instead by the first
                        // subscriber in loadAvailability.
                        try {
                            availabilities = new ArrayList<>();
                            dateStatuses = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(bodyResponse.toString());
                            // Only code 200 fills the object. Codes 405, 210 and 211 show specific
                            // messages and any other code a generic one; in every non-200 case the
                            // object is returned untouched, so subscribers still receive it and
                            // rebind whatever it held before.
                            if (jsonObject.getInt("response_code") == 200) {

                                Log.e("TAG", bodyResponse.toString());
                                hideProgress();
                                JSONObject train = jsonObject.getJSONObject("train");
                                JSONArray journeyDays = train.getJSONArray("days");
                                JSONArray journeyClasses = train.getJSONArray("classes");
                                JSONArray trainAvailability = jsonObject.getJSONArray("availability");
                                JSONObject fromStation = jsonObject.getJSONObject("from_station");
                                JSONObject toStation = jsonObject.getJSONObject("to_station");
                                JSONObject trainName = jsonObject.getJSONObject("train");

                                // The setters receive values other than their names suggest:
                                // travel date gets the from-station code, status the from-station
                                // name, departure today's date text, train number the train name
                                // and train name the number; bindViews and fetchFare read them
                                // back with this mapping, so change both sides together.
                                seatAvailability.setTravelDate(fromStation.getString("code"));
                                seatAvailability.setStatus(fromStation.getString("name"));
                                seatAvailability.setDeparture(dateText);

                                seatAvailability.setTrainNumber(trainName.getString("name"));
                                seatAvailability.setTrainName(trainName.getString("number"));

                                // Origin and destination hold the to-station code and name;
                                // fetchFare sends getOrigin as the destination code.
                                seatAvailability.setOrigin(toStation.getString("code"));
                                seatAvailability.setDestination(toStation.getString("name"));

                                // Days are appended to stationRuns, which is not cleared here; it
                                // stays per-response only because the onNext in loadAvailability
                                // swaps in a new list after each result.
                                for (int j = 0; j < journeyDays.length(); j++) {
                                    JSONObject jOJourneyDays = journeyDays.getJSONObject(j);
                                    stationRuns.add(new ScheduleData.Station(jOJourneyDays.getString("code"), jOJourneyDays.getString("runs")));
                                }
                                for (int k = 0; k < trainAvailability.length(); k++) {
                                    JSONObject jOTrainAvailability = trainAvailability.getJSONObject(k);
                                    // Each availability entry becomes a leg with a null third
                                    // argument; its remarks are filled in later by
                                    // fetchPrediction. The log line runs the same status
                                    // classification the prediction chain uses.
                                    dateStatuses.add(new ScheduleData.Leg(jOTrainAvailability.getString("status"), jOTrainAvailability.getString("date"), null));
                                    Log.e("TAG Fare", toStatusCode(dateStatuses.get(k).getDate()));

                                }
                                for (int c = 0; c < journeyClasses.length(); c++) {
                                    JSONObject jOJourneyClasses = journeyClasses.getJSONObject(c);
                                    availabilities.add(new ScheduleData.Coach(jOJourneyClasses.getString("code"), jOJourneyClasses.getString("available")));
                                }

                                seatAvailability.setCoaches(availabilities);
                                // Arrival carries the requested class, which buildClassNames puts
                                // first in the spinner and compares against to skip a duplicate.
                                seatAvailability.setArrival(source);
                                seatAvailability.setLegs(dateStatuses);
                                seatAvailability.setStations(stationRuns);

                            } else if (jsonObject.getInt("response_code")==405){
                                hideProgress();
                                showSnackbar("Something is wrong");
                            }
                            else if (jsonObject.getInt("response_code")==210){
                                hideProgress();
                                showSnackbar("Train doesn’t run on the date queried.");
                            }
                            else if (jsonObject.getInt("response_code")==211){
                                hideProgress();
                                showSnackbar("Train doesn’t have journey class queried.");
                            }
                            else {
                                hideProgress();
                                showSnackbar("Try Again Later");
                            }
                        } catch (JSONException e) {
                            hideProgress();
                            e.printStackTrace();
                        }

                        return seatAvailability;
                    }
                });

    }
    /**
     * Set in onCreate; every view helper reads it, so none of them may run before onCreate.
     */
    ActivitySeatAvailabilityBinding binding;


    /**
     * Scratch lists filled by the parser and handed to seatAvailability by reference.
     */
    private List<ScheduleData.Station> stationRuns = new ArrayList<>();
    private ArrayList<ScheduleData.Leg> dateStatuses;
    private ArrayList<ScheduleData.Coach> availabilities;
    /**
     * Read once in onCreate to produce dateText.
     */
    private Calendar calendar = Calendar.getInstance();
    private ApiServices apiServices;
    private ApiServices secondaryApiServices;
    /**
     * Set from intent extras in onCreate; className is also replaced when the spinner picks
     * another class, and the fare and prediction requests read its current value.
     */
    String trainNumber = "", className = "", quotaName = "", toStationCode = "", fromStationCode = "";
    private String tourDate;

    /**
     * Today's date formatted as dd MMM, yyyy in onCreate; stored as departure and parsed back by
     * fetchFare.
     */
    private String dateText;
    /**
     * Static, so the parser's map function and other callers reach it through static methods; each
     * showProgress replaces the reference, so hideProgress only dismisses the most recent HUD.
     */
    private static KProgressHUD progressHud;


    // Codes 4, 5 and 6 are resolved locally; waitlist codes are sent to the prediction service.
    private Observable<ScheduleData.Leg> fetchPrediction(final ScheduleData.Leg dateStatus, String statusCode) {
        // statusCode comes from toStatusCode: a single digit, or category/number. Example: 2/12
        // splits into category 2 and waitlist number 12, sent as the third and second request
        // arguments with the lowercased current class.
        final List<String> statusCodes = Arrays.asList(statusCode.split("/"));

        // Locally resolved remarks are 100 for code 4, -1 for code 5 and 0 for code 6, emitted at
        // once without a request.
        if (statusCodes.get(0).equalsIgnoreCase("4")) {
            dateStatus.setRemarks("100");
            return Observable.just(dateStatus);
        } else if (statusCodes.get(0).equalsIgnoreCase("5")) {
            dateStatus.setRemarks("-1");
            return Observable.just(dateStatus);
        } else if (statusCodes.get(0).equalsIgnoreCase("6")) {
            dateStatus.setRemarks("0");
            return Observable.just(dateStatus);
        } else {
            // The leg's getStatus value goes through toApiDate as the request date; codes other
            // than 4, 5 and 6 must carry a second slash part holding the waitlist number.
            return secondaryApiServices.getPridiction(AppUtils.toApiDate(dateStatus.getStatus()), statusCodes.get(1),
                    statusCodes.get(0), className.toLowerCase())
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<JsonObject, ScheduleData.Leg>() {
                        @Override
                        public ScheduleData.Leg apply(JsonObject s) throws JSONException {


                            JSONObject jsonObject = new JSONObject(s.toString());

                            // Only status 1 writes prediction_percentage into the remarks; any
                            // other status returns the leg as it was.
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                dateStatus.setRemarks(new JSONObject(s.toString()).getString("prediction_percentage"));
                            }

                            return dateStatus;
                        }
                    })
                    // A failed request leaves this leg as it was; the later legs still get theirs.
                    .onErrorReturnItem(dateStatus);
        }
    }

    /**
     * Cold request for one fare; emits the fare field as a string and errors if the key is
     * missing.
     */
    private Observable<String> fetchFare(ScheduleData leg, String passengerAge) {
        // Arguments come from the remapped ScheduleData fields: from-station code, to-station
        // code, the passenger age, the train number, the current class, quota, and the parsed
        // departure text, which holds today's date.
        return apiServices.getPrice(leg.getTravelDate(), leg.getOrigin(), passengerAge,
                leg.getTrainName(), className, quotaName,
                AppUtils.parseLongDate(leg.getDeparture())).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject s) throws JSONException {


                        JSONObject jsonObject = new JSONObject(s.toString());

                        // On Android a JSON null here comes back as the text null, which showFare
                        // treats as no fare.
                        return jsonObject.getString("fare");
                    }
                });
    }

    /**
     * Holds both subscriptions of each loadAvailability call; cleared by the first subscriber's
     * onError and disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared and disposed in onDestroy along with disposables.
     */
    private CompositeDisposable secondaryDisposables = new CompositeDisposable();

    /**
     * Builds a new spinning HUD over a half-dimmed screen that the user may cancel, and shows it.
     */
    public static void showProgress(Context context, String msg) {
        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progressHud.show();
    }

    /**
     * Shares a saved screenshot with a store link. From Android N on, plain file URIs given to
     * other apps are rejected, so the URI is swapped for a FileProvider content URI under the
     * package name plus .provider, which has to match a provider declared by the app, and read
     * permission is granted; older versions send the file URI.
     */
    private void shareScreenshot(File imageFile) {
        Uri uri = Uri.fromFile(imageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "IxroRa");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out  IxroRa at PlayStore https://play.google.com/store/apps/details?id=com.IxroRa.app");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
            shareIntent.setDataAndType(uri, "image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try{
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        }
        catch (ActivityNotFoundException ex){
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    SeatAvailabilityAdapter seatAdapter;

    /**
     * A fresh adapter is built per load over the same list object that seatAvailability.getLegs
     * returns, so the prediction subscriber can set one element and notify one row without
     * rebuilding; any failure here is swallowed and leaves the list as it was.
     */
    private void showSeats(List<ScheduleData.Leg> legs) {
        try {
            LinearLayoutManager seatLayoutManager = new LinearLayoutManager(SeatAvailabilityActivity.this);
            seatLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.classRecycler.setLayoutManager(seatLayoutManager);
            seatAdapter = new SeatAvailabilityAdapter(legs, this);
            binding.classRecycler.setAdapter(seatAdapter);
        } catch (Exception e) {

        }

    }


    /**
     * Keeps only digit characters in their order, so WL 12 becomes 12 and text without digits
     * becomes an empty string; a null argument throws, which toStatusCode catches.
     */
    public static String extractDigits(String src) {
        String result = "";
        String notNums = "";
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if (Character.isDigit(c))
                result += c;
            else
                notNums += c;
        }
        return result;
    }

    /**
     * Needs binding to be set; shows a long snackbar on the root layout, tinted with the app theme
     * color.
     */
    private void showSnackbar(String msg) {
        Snackbar snackbar = Snackbar
                .make(binding.rootLayout, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.show();
    }

    /**
     * Does nothing when no HUD exists or it is not showing, and ignores any exception from
     * dismissing, so parsing and subscriber code can both call it for the same load.
     */
    public static void hideProgress() {

        try {
            if (progressHud != null)
                if (progressHud.isShowing())
                    progressHud.dismiss();
        } catch (Exception exx) {

        }
    }

    /**
     * Requests and loads a banner ad into adView; binding must already be set.
     */
    private void loadAds() {

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Fills the header from the remapped fields, so each text view shows something other than its
     * getter's name: originText gets the to-station code, travelDateText the from-station code,
     * trainNameText the train number and arrivalText the selected class. It then rebuilds the
     * class spinner and requests the fare for the new data.
     */
    private void bindViews() {
        binding.originText.setText(seatAvailability.getOrigin());
        binding.destinationText.setText(seatAvailability.getDestination());
        binding.statusText.setText(seatAvailability.getStatus());
        binding.travelDateText.setText(seatAvailability.getTravelDate());
        binding.trainNameText.setText(seatAvailability.getTrainName());
        binding.trainNumberText.setText(seatAvailability.getTrainNumber());
        binding.arrivalText.setText(seatAvailability.getArrival());
        // The first spinner entry equals className, so the position 0 selection after a new
        // adapter does not start another load in the onCreate listener.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_row, buildClassNames());

        binding.classSpinner.setAdapter(dataAdapter);
        fetchBaseFare();
    }

    // Maps an availability status to a code: 4 available, 6 regret, 1/2/3 plus the waitlist number, 5 otherwise.
    public String toStatusCode(String status) {
        String statusCode;

        try {
            List<String> statusGroup = Arrays.asList(status.split("/"));
            // NOT AVAILABLE has to be tested here, before the AVAILABLE test in the next branch,
            // which would also match it.
            if (statusGroup.get(0).contains("REGRET") || statusGroup.get(0).contains("NOT AVAILABLE")) {
                statusCode = "6";
            } else if (statusGroup.get(0).contains("RAC") || statusGroup.get(0).contains("CNF") || statusGroup.get(0).contains("AVAILABLE")) {
                statusCode = "4";
            } else if (statusGroup.get(1).contains("RAC") || statusGroup.get(1).contains("AVAILABLE")) {
                statusCode = "4";
            } else if (statusGroup.get(0).contains("PQWL") || statusGroup.get(0).contains("RSWL") || statusGroup.get(0).contains("RQWL")) {
                statusCode = "1/" + SeatAvailabilityActivity.extractDigits(statusGroup.get(1));
            } else if (statusGroup.get(0).contains("GNWL") || statusGroup.get(0).contains("RLWL") || statusGroup.get(0).contains("RLGN")) {
                // Example: GNWL 25/WL 12 passes the tests above, matches GNWL here and yields 2
                // plus slash plus the digits of WL 12, giving 2/12.
                statusCode = "2/" + SeatAvailabilityActivity.extractDigits(statusGroup.get(1));
            } else if (statusGroup.get(0).contains("TQWL")) {
                statusCode = "3/" + SeatAvailabilityActivity.extractDigits(statusGroup.get(1));
            } else {
                statusCode = "5";
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusCode = "5";
        }

        return statusCode;
    }

    /**
     * Requests the fare for the data now in seatAvailability and shows Rs. plus the fare, or NA
     * for a missing value or any error.
     */
    private void fetchBaseFare() {
        Observer<String> fareSubscriber = new Observer<String>() {
            @Override
            public void onNext(String fare) {
                showFare(fare);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                binding.fareText.setText("NA");
            }

            public void showFare(String fare) {
                // The literal text null means the service returned no fare.
                if (!fare.equalsIgnoreCase("null")) {
                    binding.fareText.setText("Rs. " + fare);
                } else {
                    binding.fareText.setText("NA");
                }
            }
        };
        // "19" is the passenger age passed to fetchFare.
        fetchFare(seatAvailability, "19")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fareSubscriber);
    }


    /**
     * The quotaName parameter shadows the field: onCreate and the spinner pass the class name in,
     * and fetchSeatAvailability sends it as source while still sending the quotaName field
     * separately.
     */
    public void loadAvailability(String quotaName) {
        showProgress(this, "Wait");
        // publish makes the request run once and share its result between the two subscribers
        // below; without it each subscriber would trigger its own request.
        ConnectableObservable<ScheduleData> scheduleStream = fetchSeatAvailability(quotaName).publish();

        disposables.add(scheduleStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ScheduleData>() {
                    @Override
                    public void onNext(ScheduleData schedule) {
                        hideProgress();
                        // A new stationRuns list is swapped in so the next parse does not append
                        // to the list now held by the schedule.
                        stationRuns = new ArrayList<>();
                        try {
                            // schedule is the same instance the parser returned, so the prediction
                            // chain below reads these same legs.
                            seatAvailability = schedule;
                            binding.setVariable(7, seatAvailability);
                            bindViews();
                            // Prediction updates are notified through the seatAdapter created
                            // here; a binding failure shows a toast instead.
                            showSeats(seatAvailability.getLegs());


                        } catch (Exception e) {
                            hideProgress();
                            Toast.makeText(SeatAvailabilityActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                        Toast.makeText(SeatAvailabilityActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                        try {
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SeatAvailabilityActivity.this,
                                    R.layout.spinner_row, buildClassNames());

                            binding.classSpinner.setAdapter(dataAdapter);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        disposables.clear();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TAG", "Complete");
                    }
                }));

        // Expands the schedule into its legs and, through concatMap, asks for one prediction at a
        // time in list order, so requests never overlap and results arrive in leg order.
        disposables.add(scheduleStream
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ScheduleData, ObservableSource<ScheduleData.Leg>>() {
                    @Override
                    public ObservableSource<ScheduleData.Leg> apply(ScheduleData schedule) throws Exception {
                        // Reads the legs from the field rather than the argument; both are the
                        // same object after the parser returns it.
                        return Observable.fromIterable(seatAvailability.getLegs());
                    }
                })
                .concatMap(new Function<ScheduleData.Leg, ObservableSource<ScheduleData.Leg>>() {
                    @Override
                    public ObservableSource<ScheduleData.Leg> apply(final ScheduleData.Leg dateStatus) throws Exception {
                        return fetchPrediction(dateStatus, toStatusCode(dateStatus.getDate()));
                    }
                })
                .subscribeWith(new DisposableObserver<ScheduleData.Leg>() {
                    @Override
                    public void onNext(ScheduleData.Leg prediction) {
                        try {
                            // The leg was updated in place and is still in the list, so indexOf
                            // finds it; -1 means the list no longer holds it, as after a newer
                            // load replaced the legs, and the result is dropped.
                            int position = seatAvailability.getLegs().indexOf(prediction);
                            if (position == -1) {
                                return;
                            }
                            Log.e("Positon", position + prediction.getRemarks());
                            seatAvailability.getLegs().set(position, prediction);
                            Log.e("Positon", position + "afterADD==" + seatAvailability.getLegs().get(position).getRemarks());
                            // Refreshes only the changed row.
                            seatAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    // Per-leg request failures already turn back into the unchanged leg in
                    // fetchPrediction, so an error here ends the remaining predictions with no
                    // message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));


        // Starts the single shared request; it has to come after both subscribeWith calls or the
        // first subscriber could get the response before the second is attached.
        scheduleStream.connect();
    }


    /**
     * Lists the current class first, then each coach code whose getCoachName matches the yes
     * string resource ignoring case, skipping the current class. Example: current SL with SL and
     * 3A matching and 2A not gives SL, 3A.
     */
    public List<String> buildClassNames() {
        List<String> classNames = new ArrayList<>();
        classNames.add(seatAvailability.getArrival());
        for (int i = 0; i < seatAvailability.getCoaches().size(); i++) {
            if (seatAvailability.getCoaches().get(i)
                    .getCoachName()
                    .equalsIgnoreCase(getResources().getString(R.string.yes))) {
                if (!seatAvailability.getCoaches().get(i).getCoachCode().equalsIgnoreCase(seatAvailability.getArrival())) {
                    classNames.add(seatAvailability.getCoaches().get(i).getCoachCode());
                }
            }
        }
        return classNames;
    }

    /**
     * Highlights the tapped tab with the theme background and white text and resets the other two
     * to the outlined box with theme-colored text; taps on any other view change nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.firstTab) {

            binding.firstTab.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
            binding.firstTab.setTextColor(getResources().getColor(R.color.white));
            binding.secondTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.secondTab.setTextColor(getResources().getColor(R.color.apptheme_color));
            binding.thirdTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.thirdTab.setTextColor(getResources().getColor(R.color.apptheme_color));
        } else if (v == binding.secondTab) {
            binding.secondTab.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
            binding.secondTab.setTextColor(getResources().getColor(R.color.white));
            binding.thirdTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.thirdTab.setTextColor(getResources().getColor(R.color.apptheme_color));
            binding.firstTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.firstTab.setTextColor(getResources().getColor(R.color.apptheme_color));
        } else if (v == binding.thirdTab) {
            binding.thirdTab.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
            binding.thirdTab.setTextColor(getResources().getColor(R.color.white));
            binding.secondTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.secondTab.setTextColor(getResources().getColor(R.color.apptheme_color));
            binding.firstTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.firstTab.setTextColor(getResources().getColor(R.color.apptheme_color));
        }
    }

    /**
     * Order matters: binding has to exist before loadAds and the spinner listener, and the
     * services and intent extras have to be set before the first loadAvailability.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seat_availability);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dateText = new SimpleDateFormat("dd MMM, yyyy").format(calendar.getTime());
        apiServices = RetrofitClient.createDefaultService(this).create(ApiServices.class);
        // The default service serves availability and fares; this second one serves predictions
        // only.
        secondaryApiServices = RetrofitClient.createIndiaRailService(this).create(ApiServices.class);
        trainNumber = getIntent().getStringExtra("trainNumber");
        fromStationCode = getIntent().getStringExtra("fromstationCode");
        toStationCode = getIntent().getStringExtra("tostationCode");
        tourDate = getIntent().getStringExtra("tour_date");
        className = getIntent().getStringExtra("class_name");
        quotaName = getIntent().getStringExtra("quota_name");
        loadAds();
        // Only a class different from the current one starts a new load, so reselecting it, or the
        // position 0 event after a spinner rebuild, does nothing.
        binding.classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                if (!className.equalsIgnoreCase(adapterView.getItemAtPosition(i)
                        .toString())) {
                    className = adapterView.getItemAtPosition(i)
                            .toString();
                    loadAvailability(className);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The first load uses the class from the intent.
        loadAvailability(className);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the ad and cancels any in-flight availability and prediction subscriptions, so
        // their callbacks no longer reach the destroyed views.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        if (!disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
        if (!secondaryDisposables.isDisposed()) {
            secondaryDisposables.clear();
            secondaryDisposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                // Captures the whole root view as a bitmap, saves it to a file and hands that file
                // to shareScreenshot.
                shareScreenshot(AppUtils.saveBitmap(AppUtils.captureView(binding.getRoot())));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, following the
        // lifecycle order.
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
    }
}
