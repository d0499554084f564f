/*
 * Fills the coach screen with two independent requests for the train number read from the intent.
 * The route lookup runs at once through RxJava on the default service; on a 200 reply it sets the
 * train name and hands the whole response to the binding. The coach list goes through the
 * IndiaRail service and starts only once AppUtils.fetchApiKey calls back, reading AppUtils.apiKey
 * at that moment. The progress dialog belongs to the coach request alone and closes in either of
 * its callbacks. The route subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.IxroRa.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.adapters.CoachAdapter;
import com.IxroRa.app.databinding.ActivityCoachPositionBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.CoachListResponse;
import com.IxroRa.app.model.TrainDetailsResponse;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;




import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the coach order of the train whose number is the "data" extra, under its name and run
 * days from the train's route lookup.
 */
public class CoachPositionActivity extends AppCompatActivity {
    ActivityCoachPositionBinding binding;
    String trainNumber;
    CoachAdapter coachAdapter;
    /**
     * Holds the route-lookup subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    private void loadTrainDetails() {
        // The request runs on the io scheduler, and its result comes back on the main thread where
        // the views can be touched.
        disposables.add(RetrofitClient.createDefaultService(this).create(ApiServices.class).getTraindetails(trainNumber)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The route reply's train carries the name and the seven run days the
                        // binding colours.
                        TrainDetailsResponse response = new Gson().fromJson(jsonObject, TrainDetailsResponse.class);
                        // The route reply's code is compared as an int here, while the coach
                        // reply's code is compared as a string.
                        if (response.getResponseCode() == 200) {
                            binding.trainNameText.setText(response.getTrain().getName());
                            binding.setResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only printed, so the name and run days stay as the layout
                        // left them.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void fetchCoachPosition() {
        // A fresh Retrofit service is built for this one call; the key sent is what
        // AppUtils.apiKey holds when the key callback runs.
        RetrofitClient.createIndiaRailService(this).create(ApiServices.class).getCoachPosition(AppUtils.apiKey, trainNumber).enqueue(new Callback<CoachListResponse>() {
            @Override
            public void onResponse(Call<CoachListResponse> call, Response<CoachListResponse> response) {
                DashboardActivityNew_two.hideProgress();
                // Any code other than "200", ignoring case, shows the toast and leaves the coach
                // list without an adapter.
                if (response.body().getResponseCode().equalsIgnoreCase("200")) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(CoachPositionActivity.this);
                    // Horizontal, so the coaches line up in one sideways row.
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.coachList.setLayoutManager(layoutManager);
                    // No coach is highlighted: there is no passenger's coach on this screen.
                    coachAdapter = new CoachAdapter(response.body().getCoaches(), CoachPositionActivity.this, -1);
                    binding.coachList.setAdapter(coachAdapter);
                } else {
                    Toast.makeText(CoachPositionActivity.this, "Coach Position not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CoachListResponse> call, Throwable t) {
                DashboardActivityNew_two.hideProgress();
                Toast.makeText(CoachPositionActivity.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coach_position);
        // Both requests read this number, so it is taken from the intent before either starts.
        trainNumber = getIntent().getStringExtra("data");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadAds();
        // The route lookup needs no key and does not wait for one.
        loadTrainDetails();
        // The coach service takes the key the app's own service hands out, so the key is fetched
        // before the coaches.
        DashboardActivityNew_two.showProgress(this, "Wait...");
        // Only the coach callbacks close the dialog opened above, so it stays up until the coach
        // reply or failure arrives.
        AppUtils.fetchApiKey(this, new Runnable() {
            @Override
            public void run() {
                fetchCoachPosition();
            }
        });
    }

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
        // Each ad call checks the view for null first.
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

    @Override
    public void onDestroy() {
        // Disposing the route subscription keeps onNext from writing into the views of a destroyed
        // activity.
        disposables.clear();
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }
}
