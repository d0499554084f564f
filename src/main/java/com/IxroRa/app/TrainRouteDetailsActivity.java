/*
 * Fetches one train's route and fills a list with it. onCreate reads the train number, shows it in
 * the bottom text, sets up the list layout and calls fetchRoute once; nothing calls it again. The
 * request goes through the default service with no API key, runs on an IO thread and is handled on
 * the main thread, where Gson maps the JSON onto OnlineTrainDetailsResponse. The subscription sits
 * in a CompositeDisposable that onDestroy clears along with the ad.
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
import com.IxroRa.app.adapters.OnlineTrainDetailsAdapter;
import com.IxroRa.app.databinding.ActivityTrainRouteDetailsBinding;
import com.IxroRa.app.model.OnlineTrainDetailsResponse;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the route of the train whose number comes in the "TRAINNO" extra, from the route lookup.
 */
public class TrainRouteDetailsActivity extends AppCompatActivity {
    ActivityTrainRouteDetailsBinding binding;
    String trainNumber;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_train_route_details);
        trainNumber = getIntent().getStringExtra("TRAINNO");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the number at once, before the route arrives; a missing extra leaves it null here
        // and in the request.
        binding.detailsText.setText(trainNumber);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is only set once a route arrives, so until then the list has a layout
        // manager but no rows.
        binding.recyclerView.setLayoutManager(layoutManager);
        loadAds();
        fetchRoute();
    }

    private void fetchRoute() {
        DashboardActivityNew_two.showProgress(this, "Wait...");
        // A fresh service is built for this call rather than kept in a field.
        disposables.add(RetrofitClient.createDefaultService(this).create(ApiServices.class)
                .getTraindetails(trainNumber)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject json) {
                        DashboardActivityNew_two.hideProgress();
                        OnlineTrainDetailsResponse route = new Gson().fromJson(json, OnlineTrainDetailsResponse.class);
                        // The code is compared as a number: 200 fills the list from the route, any
                        // other value leaves the list empty and shows a toast.
                        if (route.getResponseCode() == 200) {
                            binding.recyclerView.setAdapter(new OnlineTrainDetailsAdapter(route.getRoute(), TrainRouteDetailsActivity.this));
                        } else {
                            Toast.makeText(TrainRouteDetailsActivity.this, "Route not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures hide the dialog and show a toast with no retry, since
                        // fetchRoute runs only from onCreate.
                        DashboardActivityNew_two.hideProgress();
                        Toast.makeText(TrainRouteDetailsActivity.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adView.resume();
    }

    @Override
    public void onDestroy() {
        binding.adView.destroy();
        // Clearing disposes the pending request so its callbacks don't run against destroyed
        // views.
        disposables.clear();
        super.onDestroy();
    }
}
