/*
 * Shows a PNR's journey, passengers, train times and coach layout, taking the PNR from the
 * launching intent's "Data" extra or, when that has no passengers, from a network lookup by the
 * "pnrNumber" extra. Once AppUtils.fetchApiKey calls back, loadPnr leads to loadDetails, which
 * fills the header and passenger list, then starts one of two train-time lookups and the
 * coach-position lookup. Building the passenger list starts loadPredictions, which turns each
 * passenger's status into a numeric code and writes a prediction result into that passenger's
 * departure-time field, refreshing its row. The shared pnrData object and the pnrLoaded flag
 * decide which lookup and which status parser run.
 */
package com.IxroRa.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.IxroRa.app.adapters.CoachAdapter;
import com.IxroRa.app.adapters.PassengerAdapter;
import com.IxroRa.app.databinding.ActivityPnrStatusBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.CoachListResponse;
import com.IxroRa.app.model.Ticket;
import com.IxroRa.app.model.TrainSchedule;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PnrStatusActivity extends AppCompatActivity implements View.OnClickListener {
  String pnrNumber;
  CoachAdapter coachAdapter;
  PassengerAdapter passengerAdapter;
  private String travelTime;
  /**
   * Starts as an empty TrainSchedule, but onCreate replaces it with the intent's "Data" extra and
   * fetchPnrStatus may replace it again with a freshly parsed one. Every later lookup reads it, so
   * it must be filled before loadDetails runs.
   */
  TrainSchedule pnrData = new TrainSchedule();
  /**
   * Filled only by fetchPnrStatus, which hands this same list to pnrData, so rows added here are
   * the rows loadPredictions later updates in place.
   */
  List<TrainSchedule.Stop> passengers;
  /**
   * The HUD belongs to this screen. hideProgress must only run after showProgress has created it,
   * or it throws a NullPointerException.
   */
  private KProgressHUD progressHud;
  /**
   * Reassigned when each lookup starts and inside the train-time callbacks; only those callbacks
   * fill it before passing it to showTrainDetails.
   */
  Ticket trainInfo;
  /**
   * True only when the intent already carried passengers. It then selects fetchAvailableTrains
   * over fetchTrainDetails, and the slash-separated status parser over the comma-separated one.
   */
  boolean pnrLoaded = false;
  ActivityPnrStatusBinding binding;

  /**
   * Built once in onCreate against the local service and used only by fetchPrediction; the other
   * lookups each create their own service.
   */
  private ApiServices apiServices;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_pnr_status);
    pnrData = (TrainSchedule) getIntent().getSerializableExtra("Data");
    pnrNumber = getIntent().getStringExtra("pnrNumber");
    setupAds();
    apiServices =
        RetrofitClient.createLocalService(PnrStatusActivity.this).create(ApiServices.class);
    // Loading starts only from the fetchApiKey callback, and only if AppUtils.apiKey is non-empty
    // when the screen is created.
    if (!AppUtils.apiKey.equalsIgnoreCase("")) {
      AppUtils.fetchApiKey(this, new Runnable() {
        @Override public void run() {
          loadPnr();
        }
      });
    }
  }

  private void loadPnr() {
    // The intent must carry a "Data" extra, since pnrData is dereferenced here. If that data
    // already lists passengers, the PNR counts as parsed and the network lookup is skipped.
    if (pnrData.getPassengers() != null) {
      pnrLoaded = true;
      loadDetails();
    } else {
      fetchPnrStatus(this, pnrNumber);
    }
  }

  private void setupAds() {
    AdRequest adRequest = new AdRequest.Builder().build();
    binding.adView.loadAd(adRequest);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_icon, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: //ID of back press home button
        onBackPressed();
        return true;
      case R.id.share:
        // Captures the whole layout as a bitmap, saves it to a file through AppUtils, and shares
        // that file.
        shareScreenshot(AppUtils.saveBitmap(AppUtils.captureView(binding.getRoot())));
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void shareScreenshot(File file) {
    Uri uri = Uri.fromFile(file);
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("image/*");
    intent.putExtra(Intent.EXTRA_SUBJECT, "IxroRa");
    intent.putExtra(Intent.EXTRA_TEXT,
        "Check out  IxroRa at PlayStore https://play.google.com/store/apps/details?id=com"
            + ".IxroRa.app");

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext()
          .getPackageName() + ".provider", file);
      intent.setDataAndType(uri, "image/*");
      // Lets the receiving app read the content URI without holding storage permission itself.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    // When no app can receive the share, the chooser cannot start and a toast is shown instead.
    try {
      startActivity(Intent.createChooser(intent, "Share Screenshot"));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Called from showHeader each time details load. It builds a new adapter over the given list,
   * which is the same list loadPredictions later updates in place.
   */
  private void setupPassengerList(List<TrainSchedule.Stop> passengers) {
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(PnrStatusActivity.this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.pnrView.setVisibility(View.VISIBLE);
    passengerAdapter = new PassengerAdapter(passengers, PnrStatusActivity.this);
    binding.recyclerView.setAdapter(passengerAdapter);
    // Predictions start only after the adapter exists, because their results call
    // passengerAdapter.notifyItemChanged.
    loadPredictions();
  }

  private void fetchPnrStatus(Context context, String pnr) {
    // The HUD shown here is dismissed in every outcome, because both callbacks call hideProgress
    // first.
    showProgress(PnrStatusActivity.this, "Wait...");
    // Fresh objects keep a parsed result from mixing with the intent's data. The passengers list
    // is attached to pnrData only after every row has parsed.
    pnrData = new TrainSchedule();
    passengers = new ArrayList<>();
    RetrofitClient.createIndiaRailService(PnrStatusActivity.this)
        .create(ApiServices.class)
        .getPnrStatusFromindianrailapi(AppUtils.apiKey, pnr)
        .enqueue(new Callback<JsonObject>() {
          @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            hideProgress();
            // An HTTP error status leaves no body; it is shown like a failed call.
            if (response.body() == null) {
              onFailure(call, null);
              return;
            }
            try {
              JSONObject jsonObject = new JSONObject(response.body().toString());
              // ResponseCode is read from the body and is separate from the HTTP status. 200 is
              // success, 220 and 221 are reported as a flushed or invalid PNR, and any other code
              // as try again later.
              int responseCode = jsonObject.getInt("ResponseCode");
              if (responseCode == 200) {
                pnrData.setFrom(jsonObject.getString("From"));
                pnrData.setJourneyClass(jsonObject.getString("JourneyClass"));
                pnrData.setJourneyDate(jsonObject.getString("JourneyDate"));
                pnrData.setTo(jsonObject.getString("To"));
                pnrData.setTrainName(jsonObject.getString("TrainName"));
                pnrData.setTrainNumber(jsonObject.getString("TrainNumber"));
                // Any value of ChatPrepared other than YES, ignoring case, leaves the chart
                // unprepared.
                if (jsonObject.getString("ChatPrepared").equalsIgnoreCase("YES")) {
                  pnrData.setChartPrepared(true);
                } else {
                  pnrData.setChartPrepared(false);
                }
                JSONArray jsonArray2 = jsonObject.getJSONArray("Passangers");
                // Rows are added in reply order, and that order gives the index loadPredictions
                // later uses to refresh each row.
                for (int j = 0; j < jsonArray2.length(); j++) {
                  JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                  TrainSchedule.Stop passenger =
                      new TrainSchedule.Stop(jsonObject1.getString("Passenger"),
                          jsonObject1.getString("BookingStatus"),
                          jsonObject1.getString("CurrentStatus"), null);
                  passengers.add(passenger);
                }
                pnrData.setPassengers(passengers);
                // Only a successful parse reaches loadDetails. The other response codes leave the
                // screen open with just a toast.
                loadDetails();
              } else if (responseCode == 220) {
                Toast.makeText(PnrStatusActivity.this, "PNR Flushed", Toast.LENGTH_SHORT)
                    .show();
              } else if (responseCode == 221) {
                Toast.makeText(PnrStatusActivity.this, "Invalid PNR", Toast.LENGTH_SHORT)
                    .show();
              } else {
                hideProgress();
                Toast.makeText(PnrStatusActivity.this, "Try Again Later", Toast.LENGTH_SHORT)
                    .show();
              }
            } catch (JSONException e) {
              // A missing or mistyped field ends the activity after the toast, unlike the
              // response-code branches, which keep it open.
              Toast.makeText(PnrStatusActivity.this, "Something is Wrong", Toast.LENGTH_SHORT)
                  .show();
              finish();
              e.printStackTrace();
            }
          }

          // Also reached directly from onResponse, with a null Throwable, when the body is
          // missing.
          @Override public void onFailure(Call<JsonObject> call, Throwable t) {
            hideProgress();
            Toast.makeText(PnrStatusActivity.this, "Something is Wrong", Toast.LENGTH_SHORT)
                .show();
          }
        });
  }

  /**
   * Creates a new HUD on each call and keeps only the latest in progressHud. The user cannot
   * cancel it, so only hideProgress removes it.
   */
  public void showProgress(Context context, String msg) {
    progressHud = KProgressHUD.create(context)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel(msg)
        .setCancellable(false)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f)
        .show();
  }

  public void hideProgress() {
    progressHud.dismiss();
  }

  /**
   * showHeader builds the passenger adapter before any lookup starts. The train-time lookup is
   * chosen by the data source: fetchAvailableTrains queries by station short names and journey
   * date, while fetchTrainDetails queries by train number alone.
   */
  private void loadDetails() {
    showHeader();
    if (pnrLoaded) {
      fetchAvailableTrains();
    } else {
      fetchTrainDetails();
    }
    // Runs alongside the train-time lookup; the two callbacks update separate views and may finish
    // in either order.
    fetchCoachPosition();
  }

  private void showHeader() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    binding.fromStationFullName.setText(pnrData.getFromStationFullName());
    binding.fromStationShortName.setText(pnrData.getFromStationShortName());
    binding.toStationShortName.setText(pnrData.getToStationShortName());
    binding.toStationFullName.setText(pnrData.getToStationFullName());
    binding.trainNumber.setText(pnrData.getTrainNumber());
    binding.trainName.setText(pnrData.getTrainName());
    // AppUtils.formatLongDate converts the stored journey date for display only; the raw value
    // stays in pnrData for the lookups.
    binding.journeyDate.setText(
        "Journey Date :- " + AppUtils.formatLongDate(pnrData.getJourneyDate()));
    binding.journeyClass.setText("Class :- " + pnrData.getJourneyClass());
    setupPassengerList(pnrData.getPassengers());
    if (pnrData.isChartPrepared()) {
      binding.chartIsPrepared.setText("Chart Prepared");
    } else {
      binding.chartIsPrepared.setText("Chart not Prepare");
    }
  }

  private void fetchAvailableTrains() {
    trainInfo = new Ticket();
    RetrofitClient.createDefaultService(PnrStatusActivity.this)
        .create(ApiServices.class)
        .getAvailableTrains(pnrData.getFromStationShortName(), pnrData.getToStationShortName(),
            pnrData.getJourneyDate())
        .enqueue(new Callback<JsonObject>() {
          @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            if (response.body() == null) {
              onFailure(call, null);
              return;
            }
            try {
              JSONObject jsonObject = new JSONObject(response.body().toString());
              int responseCode = jsonObject.getInt("response_code");
              if (responseCode == 200) {
                Log.e("TAG", response.body().toString());
                JSONArray jsonArray2 = jsonObject.getJSONArray("trains");
                // Scans every returned train and fills times only for the one whose number matches
                // the PNR's, ignoring case; the loop does not stop at the match. When no number
                // matches, no view is changed here.
                for (int j = 0; j < jsonArray2.length(); j++) {
                  trainInfo = new Ticket();
                  JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                  final String number = jsonObject1.getString("number");
                  trainInfo.setTrainNumber(number);
                  if (pnrData.getTrainNumber().equalsIgnoreCase(number)) {
                    travelTime = jsonObject1.getString("travel_time");
                    trainInfo.setDepartureTime(jsonObject1.getString("src_departure_time"));
                    trainInfo.setArrivalTime(jsonObject1.getString("dest_arrival_time"));
                    showTrainDetails(trainInfo);
                  }
                }
              } else {
                // A response code other than 200, a missing body, a parse error or a failed call
                // all end in showUnavailableTrain, which shows dashes in place of the times.
                showUnavailableTrain();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              showUnavailableTrain();
            }
          }

          @Override public void onFailure(Call<JsonObject> call, Throwable t) {
            showUnavailableTrain();
          }
        });
  }

  private void fetchTrainDetails() {
    trainInfo = new Ticket();
    RetrofitClient.createIndiaRailService(PnrStatusActivity.this)
        .create(ApiServices.class)
        .getTrainDetailsByTrainNumber(AppUtils.apiKey, pnrData.getTrainNumber())
        .enqueue(new Callback<JsonObject>() {
          @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            if (response.body() == null) {
              onFailure(call, null);
              return;
            }
            try {
              JSONObject jsonObject = new JSONObject(response.body().toString());
              int responseCode = jsonObject.getInt("ResponseCode");
              if (responseCode == 200) {
                Log.e("TAG", response.body().toString());
                trainInfo = new Ticket();
                JSONObject sourceObject = jsonObject.getJSONObject("Source");
                JSONObject destinationObject = jsonObject.getJSONObject("Destination");
                trainInfo.setTrainNumber(jsonObject.getString("TrainNo"));
                trainInfo.setDepartureTime(sourceObject.getString("Arrival"));
                trainInfo.setArrivalTime(destinationObject.getString("Arrival"));
                showTrainDetails(trainInfo);
              } else {
                showUnavailableTrain();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              showUnavailableTrain();
            }
          }

          @Override
          public void onFailure(Call<JsonObject> call, Throwable t) {
            showUnavailableTrain();
          }
        });
  }

  private void showTrainDetails(Ticket trainInfo) {
    // Both loaders are hidden in either outcome: here with times formatted by
    // AppUtils.formatTime12h, and in showUnavailableTrain with dashes.
    binding.loader.setVisibility(View.GONE);
    binding.loader1.setVisibility(View.GONE);
    binding.schdep.setVisibility(View.VISIBLE);
    binding.secarr.setVisibility(View.VISIBLE);
    binding.schdep.setText(AppUtils.formatTime12h(trainInfo.getDepartureTime()));
    binding.secarr.setText(AppUtils.formatTime12h(trainInfo.getArrivalTime()));
  }

  private void fetchCoachPosition() {
    trainInfo = new Ticket();
    RetrofitClient.createIndiaRailService(PnrStatusActivity.this)
        .create(ApiServices.class)
        .getCoachPosition(AppUtils.apiKey, pnrData.getTrainNumber())
        .enqueue(new Callback<CoachListResponse>() {
          @Override public void onResponse(Call<CoachListResponse> call,
              Response<CoachListResponse> response) {
            // A missing body (an HTTP error status) gets the same message as another code. The
            // response code is compared as a string here, unlike the other lookups.
            if (response.body() != null && response.body().getResponseCode().equalsIgnoreCase("200")) {
              // -1 means no coach position is passed on. A position is looked up only once the
              // chart is prepared, and only from the first passenger's status.
              int myCoach = -1;
              if(pnrData.isChartPrepared()) {
                myCoach =
                    findCoachIndex(pnrData.getPassengers().get(0).getStatus(),
                        response.body().getCoaches());
                Log.e("TAG", "" + myCoach);
              }
              Gson gson = new Gson();
              LinearLayoutManager layoutManager =
                  new LinearLayoutManager(PnrStatusActivity.this);
              layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
              binding.recyclerViewCoach.setLayoutManager(layoutManager);
              // The adapter receives the coach list and the parsed serial number, or -1 when the
              // chart is not prepared or no coach matched.
              coachAdapter = new CoachAdapter(response.body().getCoaches(), PnrStatusActivity.this,myCoach);
              binding.recyclerViewCoach.setAdapter(coachAdapter);
              Log.e("TAG", gson.toJson(response.body()));
            } else {
              Toast.makeText(PnrStatusActivity.this, "Coach Positon not Available",
                  Toast.LENGTH_SHORT).show();
            }
          }

          // A failed coach request shows nothing, unlike the missing-body case above, which shows
          // a toast.
          @Override
          public void onFailure(Call<CoachListResponse> call, Throwable t) {

          }
        });
  }

  /**
   * Splits the status on "/" and treats the second part as the coach number, matching it to each
   * coach's number ignoring case; the match's serial number is parsed and returned. For
   * "CNF/B2/34" the parts are CNF, B2 and 34, so a coach numbered b2 with serial "5" gives 5. A
   * status with no "/", a non-numeric serial or a null coach number throws inside the try and
   * gives -1, as does finding no match.
   */
  private int findCoachIndex(String journeyStatus, List<CoachListResponse.Coach> coaches) {
    List<String> statusCodes = Arrays.asList(journeyStatus.split("/"));
    try {
      for (CoachListResponse.Coach coach : coaches) {
        if (coach.getNumber().equalsIgnoreCase(statusCodes.get(1))) {
          return Integer.parseInt(coach.getSerialNo());
        }
      }
    } catch (Exception e) {
      return -1;
    }
    return -1;
  }

  // Maps a booking status to a prediction code: 1/2/3 followed by the waitlist number,
  // 4 confirmed or RAC, 5 unknown, 6 regret, 7 cancelled
  public String getStatusCode(String status) {
    try {
      List<String> statusCodes = Arrays.asList(status.split("/"));
      // Checks run in this order and use case-sensitive contains on the first part, so a first
      // part holding both REGRET and CAN gives 6.
      if (statusCodes.get(0).contains("REGRET")) {
        return "6";
      } else if (statusCodes.get(0).contains("CAN")) {
        return "7";
      } else if (statusCodes.get(0).contains("RAC")
          || statusCodes.get(0).contains("CNF")
          || statusCodes.get(0).contains("AVAILABLE")) {
        return "4";
      } else {
        // A bare WL first part counts as a general waitlist only when the last part is GN,
        // ignoring case. "WL/12/GN" splits into WL, 12 and GN, and GN plus WL is GNWL, so the
        // result is 2/12. A lone "WL" gives WLWL and falls to 5.
        if (statusCodes.get(0).equalsIgnoreCase("WL")) {
          if ((statusCodes.get(statusCodes.size() - 1) + statusCodes.get(0)).equalsIgnoreCase("GNWL")) {
            return "2/" + statusCodes.get(statusCodes.size() - 2);
          } else {
            return "5";
          }
        } else if (statusCodes.get(0).contains("PQWL")
            || statusCodes.get(0).contains("RSWL")
            || statusCodes.get(0).contains("RQWL")) {
          // The waitlist number comes from the second-to-last part, so "PQWL/4/3" gives 1/4. A
          // single-part status makes that index -1, which throws and is caught, giving 5.
          return "1/" + statusCodes.get(statusCodes.size() - 2);
        } else if (statusCodes.get(0).contains("GNWL")
            || statusCodes.get(0).contains("RLWL")
            || statusCodes.get(0).contains("RLGN")) {
          return "2/" + statusCodes.get(statusCodes.size() - 2);
        } else if (statusCodes.get(0).contains("TQWL")) {
          return "3/" + statusCodes.get(statusCodes.size() - 2);
        } else {
          return "5";
        }
      }
    } catch (Exception e) {
      // Any exception, including one from a null status, returns the unknown code 5 instead of
      // failing the prediction stream.
      e.printStackTrace();
      return "5";
    }
  }

  /**
   * Comma-separated variant, used when the PNR was parsed from the network. The first part is
   * upper-cased with slashes removed before matching, and the waitlist number is always the second
   * part. "GNWL,45" gives 2/45, "W/L,12" normalises to WL and gives 2/12, and "TQWL" alone throws
   * on index 1 and gives 5.
   */
  public String getStatusCodeCsv(String status) {
    try {
      List<String> statusCodes = Arrays.asList(status.split(","));
      if (statusCodes.get(0).toUpperCase().replace("/", "").contains("REGRET")) {
        return "6";
      } else if (statusCodes.get(0).toUpperCase().replace("/", "").contains("CAN")) {
        return "7";
      } else if (statusCodes.get(0).toUpperCase().replace("/", "").contains("RAC")
          || statusCodes.get(0).toUpperCase().replace("/", "").contains("CNF")
          || statusCodes.get(0).toUpperCase().replace("/", "").contains("AVAILABLE")) {
        return "4";
      } else {
        if (statusCodes.get(0).toUpperCase().replace("/", "").equalsIgnoreCase("WL")) {
          return "2/" + statusCodes.get(1);
        } else if (statusCodes.get(0).contains("PQWL")
            || statusCodes.get(0).contains("RSWL")
            || statusCodes.get(0).contains("RQWL")) {
          return "1/" + statusCodes.get(1);
        } else if (statusCodes.get(0).toUpperCase().replace("/", "").contains("GNWL")
            || statusCodes.get(0).toUpperCase().replace("/", "").contains("RLWL")
            || statusCodes.get(0).toUpperCase().replace("/", "").contains("RLGN")) {
          return "2/" + statusCodes.get(1);
        } else if (statusCodes.get(0).toUpperCase().replace("/", "").contains("TQWL")) {
          return "3/" + statusCodes.get(1);
        } else {
          return "5";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return "5";
    }
  }

  @Override public boolean isDestroyed() {
    // The first call to isDestroyed clears and disposes the composite. After that, RxJava disposes
    // anything added to it immediately.
    if (!disposables.isDisposed()) {
      disposables.clear();
      disposables.dispose();
    }
    return super.isDestroyed();
  }

  /**
   * Public, and called from every failure path of both train-time lookups.
   */
  public void showUnavailableTrain() {
    binding.loader.setVisibility(View.GONE);
    binding.loader1.setVisibility(View.GONE);
    binding.schdep.setVisibility(View.VISIBLE);
    binding.secarr.setVisibility(View.VISIBLE);
    binding.schdep.setText("-");
    binding.secarr.setText("-");
  }

  /**
   * Turns a status code into a result stored in the passenger's departure-time field: 100 for code
   * 4, 0 for 6, "Canceled" for 7, unchanged for 5, and for codes 1 to 3 the service's
   * prediction_percentage. "2/12" splits into 2 and 12, so the request sends 12 and then 2, with
   * the date reformatted by AppUtils.toApiDate and the class in lower case. Every branch changes
   * the passenger in place and emits that same object.
   */
  private Observable<TrainSchedule.Stop> fetchPrediction(TrainSchedule.Stop passenger,
      String statusCode) {
    List<String> mCodes = Arrays.asList(statusCode.split("/"));

    if (mCodes.get(0).equalsIgnoreCase("4")) {
      //means CNF, RAC or available
      passenger.setDepartureTime("100");
      return Observable.just(passenger);
    } else if (mCodes.get(0).equalsIgnoreCase("5")) {
      //means unknown status, no prediction
      return Observable.just(passenger);
    } else if (mCodes.get(0).equalsIgnoreCase("7")) {
      //means Ticket Cancelled
      passenger.setDepartureTime("Canceled");
      return Observable.just(passenger);
    } else if (mCodes.get(0).equalsIgnoreCase("6")) {
      passenger.setDepartureTime("0");
      return Observable.just(passenger);
    } else {
      return apiServices.getPridiction(AppUtils.toApiDate(pnrData.getJourneyDate()),
          mCodes.get(1), mCodes.get(0),
          pnrData.getJourneyClass().toLowerCase())
          .toObservable()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Function<JsonObject, TrainSchedule.Stop>() {
            @Override
            public TrainSchedule.Stop apply(JsonObject predictionReply) throws JSONException {
              JSONObject jsonObject = new JSONObject(predictionReply.toString());
              // Only a reply with status 1 sets a result; any other status emits the passenger
              // unchanged. A missing key throws here and becomes the unchanged passenger through
              // onErrorReturnItem below.
              if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                passenger.setDepartureTime(new JSONObject(predictionReply.toString()).getString(
                    "prediction_percentage"));
              }
              return passenger;
            }
          })
          // A failed request leaves this passenger as it was; the others still get predictions.
          .onErrorReturnItem(passenger);
    }
  }

  /**
   * Holds the prediction subscription; onDestroy clears it and isDestroyed disposes it.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  public void loadPredictions() {

    // publish() lets the chain below subscribe before anything is emitted; the connect() call at
    // the end then emits pnrData once.
    ConnectableObservable<TrainSchedule> listObservable = getPnrObservable().publish();
    disposables.add(listObservable
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Function<TrainSchedule, ObservableSource<TrainSchedule.Stop>>() {
          @Override
          public ObservableSource<TrainSchedule.Stop> apply(TrainSchedule trainSchedule)
              throws Exception {
            // Reads the pnrData field, not the emitted trainSchedule; both are the same object
            // unless pnrData is replaced in between.
            return Observable.fromIterable(pnrData.getPassengers());
          }
        })
        .flatMap(new Function<TrainSchedule.Stop, ObservableSource<TrainSchedule.Stop>>() {
          @Override
          public ObservableSource<TrainSchedule.Stop> apply(TrainSchedule.Stop passenger)
              throws Exception {
            // The parser follows the data source: slash-separated statuses for data from the
            // intent, comma-separated for data parsed from the network.
            if (pnrLoaded) {
              return fetchPrediction(passenger, getStatusCode(passenger.getStatus()));
            } else {
              return fetchPrediction(passenger, getStatusCodeCsv(passenger.getStatus()));
            }
          }
        })
        .subscribeWith(new DisposableObserver<TrainSchedule.Stop>() {
          @Override
          public void onNext(TrainSchedule.Stop passenger) {
            // A null result, from code 5 or from a reply without status 1, leaves the row
            // untouched.
            if (passenger.getDepartureTime() == null) {
              return;
            }
            // indexOf relies on TrainSchedule.Stop equality; a passenger that is no longer in the
            // list is skipped.
            int index = pnrData.getPassengers().indexOf(passenger);
            if (index == -1) {
              return;
            }
            if (passenger.getDepartureTime().equalsIgnoreCase("Canceled")) {
              passenger.getDepartureTime();
            }
            // Once the chart is prepared, any numeric result other than 100 becomes "Not
            // Confirmed". So 87 and 0 are replaced, 100 stays, and "Canceled" fails to parse and
            // is kept by the catch.
            if (pnrData.isChartPrepared()) {
              try {
                if (Integer.parseInt(passenger.getDepartureTime()) != 100) {
                  passenger.setDepartureTime("Not Confirmed");
                }
              } catch (Exception e) {
                if (passenger.getDepartureTime().equalsIgnoreCase("Canceled")) {
                  passenger.getDepartureTime();
                }
              }
            }
            // The passenger was changed in place, so set writes the same object back;
            // notifyItemChanged redraws only that row.
            pnrData.getPassengers().set(index, passenger);
            passengerAdapter.notifyItemChanged(index);
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
          }
        }));
    // Must run after subscribeWith. Connecting first would emit pnrData before the observer is
    // attached, and no prediction would load.
    listObservable.connect();
  }

  public Observable<TrainSchedule> getPnrObservable() {
    return Observable.just(pnrData);
  }

  @Override public void onPause() {
    // The ad view follows the activity lifecycle: it is paused before super.onPause here and
    // resumed after super.onResume below.
    if (binding.adView != null) {
      binding.adView.pause();
    }
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    if (binding.adView != null) {
      binding.adView.resume();
    }
  }

  @Override public void onDestroy() {
    // Destroys the ad and disposes pending prediction requests, so their results no longer reach
    // the views.
    if (binding.adView != null) {
      binding.adView.destroy();
    }
    disposables.clear();
    super.onDestroy();
  }

  @Override public void onClick(View v) {

  }
}
