/*
 * Builds a pull-to-refresh list of special trains from one IndiaRail call. onCreate wires the
 * RecyclerView to an adapter that starts empty, shows a progress dialog and waits for the API key
 * before the first fetchSpecialTrains; each later pull runs the same fetch. The call runs on an IO
 * thread and its result is handled on the main thread, where the adapter's rows are replaced and
 * the not-found text toggled. Every subscription goes into one CompositeDisposable that onDestroy
 * clears, and the banner ad follows the activity's pause, resume and destroy.
 */
package com.IxroRa.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.adapters.SpecialTrainAdapter;
import com.IxroRa.app.databinding.ActivitySpecialTrainBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainDetail;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Lists the special trains (IndiaRail key). A row's route link opens TrainRouteDetailsActivity;
 * pulling the list down loads it again.
 */
public class SpecialTrainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ActivitySpecialTrainBinding binding;
    SpecialTrainAdapter trainAdapter;
    private ApiServices apiServices;
    /**
     * Collects each fetch's subscription, one per first load or pull, so onDestroy can drop every
     * pending callback at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_train);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Starts empty so the list has an adapter before any data arrives; fetchSpecialTrains
        // later swaps its rows through setTrains.
        trainAdapter = new SpecialTrainAdapter(new ArrayList<TrainDetail>(), this);
        binding.recyclerView.setAdapter(trainAdapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        // Created before fetchApiKey runs, since the callback that fetches reads this field.
        apiServices = RetrofitClient.createIndiaRailService(this).create(ApiServices.class);
        loadAds();
        DashboardActivityNew_two.showProgress(this, "Wait...");
        // The IndiaRail paths need the key that get_api_key hands out, so the list loads once it
        // has come.
        AppUtils.fetchApiKey(this, new Runnable() {
            @Override
            public void run() {
                fetchSpecialTrains();
            }
        });
    }

    private void fetchSpecialTrains() {
        // Reads AppUtils.apiKey at call time, so each fetch relies on fetchApiKey having stored it
        // first.
        disposables.add(apiServices.getSpecialTrain(AppUtils.apiKey)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // Both the progress dialog and the pull spinner are stopped first, so the
                        // screen leaves its loading state even when parsing below fails.
                        DashboardActivityNew_two.hideProgress();
                        binding.swipeRefresh.setRefreshing(false);
                        // Stays empty unless the body parses and its ResponseCode string is
                        // exactly "200"; a read or JSON failure is only logged, so the screen then
                        // shows an empty list.
                        List<TrainDetail> trains = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(body.string());
                            if (json.getString("ResponseCode").equals("200")) {
                                trains = new Gson().fromJson(json.getJSONArray("Trains").toString(),
                                        new TypeToken<List<TrainDetail>>() {}.getType());
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                        trainAdapter.setTrains(trains);
                        // For example, a response with three trains hides the not-found text,
                        // while a non-200 code or bad body leaves zero rows and shows it.
                        binding.notFoundText.setVisibility(trains.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DashboardActivityNew_two.hideProgress();
                        binding.swipeRefresh.setRefreshing(false);
                        // On a network or HTTP failure the adapter keeps whatever rows it showed
                        // before.
                        Toast.makeText(SpecialTrainActivity.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Refreshes skip the progress dialog; only the pull spinner shows until onNext or onError
        // stops it.
        fetchSpecialTrains();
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
        // Disposing here stops a late response from touching the views of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
