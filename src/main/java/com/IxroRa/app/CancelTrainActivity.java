/*
 * Shows the cancelled-train list for one date and keeps it current. onCreate shows today's date,
 * attaches an empty adapter and a progress dialog, then waits for AppUtils.fetchApiKey before the
 * first fetch. A picked date or a pull-down later runs the same fetchCancelledTrains, which reads
 * the shared date field and AppUtils.apiKey when it is called. Each reply either replaces the
 * adapter's rows and hides the not-found text, or clears them and shows it. Every outcome closes
 * the dialog and the refresh spinner.
 */
package com.IxroRa.app;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.adapters.CancelledTrainAdapter;
import com.IxroRa.app.databinding.ActivityCancelTrainBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainListResponse;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Calendar;



import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the trains cancelled on a date (IndiaRail key), today until another date is picked;
 * pulling the list down loads the same date again.
 */
public class CancelTrainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ActivityCancelTrainBinding binding;
    CancelledTrainAdapter trainAdapter;
    private ApiServices apiServices;
    /**
     * The date as the service takes it, yyyyMMdd.
     */
    String date = AppUtils.getCurrentDateCompact();
    /**
     * Taken once when the activity is built and never moved, so the picker always opens on that
     * day rather than on the date last picked.
     */
    Calendar calendar = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months count from 0, so index 2 becomes month 3. The numbers are not
            // zero-padded, and the one string feeds both converters: the display text and the
            // yyyyMMdd value the fetch sends.
            String picked = year + "-" + (month + 1) + "-" + dayOfMonth;
            binding.date.setText(AppUtils.toDisplayDate(picked));
            date = AppUtils.toCompactDate(picked);
            // A picked date opens the dialog itself; the reply or the failure callback then closes
            // it.
            DashboardActivityNew_two.showProgress(CancelTrainActivity.this, "Wait...");
            fetchCancelledTrains();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_train);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.date.setText(AppUtils.getCurrentDate());
        binding.date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CancelTrainActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Starts empty so the list has an adapter before the first reply; each reply replaces its
        // items through setItems.
        trainAdapter = new CancelledTrainAdapter(new ArrayList<TrainListResponse.TrainInfo>(), this);
        binding.recyclerView.setAdapter(trainAdapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        // Built once here and reused by every later fetch, whether started by the key callback,
        // the picker or a pull-down.
        apiServices = RetrofitClient.createIndiaRailService(this).create(ApiServices.class);
        loadAds();
        DashboardActivityNew_two.showProgress(this, "Wait...");
        // The IndiaRail paths need the key that get_api_key hands out, so the list loads once it
        // has come.
        AppUtils.fetchApiKey(this, new Runnable() {
            @Override
            public void run() {
                fetchCancelledTrains();
            }
        });
    }

    private void fetchCancelledTrains() {
        // The key and date are read as this call starts, so a pull-down resends whatever date was
        // last picked.
        apiServices.getCancelledTrain(AppUtils.apiKey, date).enqueue(new Callback<TrainListResponse>() {
            @Override
            public void onResponse(Call<TrainListResponse> call, Response<TrainListResponse> response) {
                DashboardActivityNew_two.hideProgress();
                binding.swipeRefresh.setRefreshing(false);
                TrainListResponse trains = response.body();
                // A null body, a code other than the string "200", or a missing or empty list all
                // count as nothing found.
                if (trains != null && "200".equals(trains.getResponseCode()) && trains.getTrains() != null
                        && trains.getTrains().size() > 0) {
                    trainAdapter.setItems(trains.getTrains());
                    binding.notFoundText.setVisibility(View.GONE);
                } else {
                    // An empty list rather than the old one, so rows from a previous date do not
                    // stay under the not-found text.
                    trainAdapter.setItems(new ArrayList<TrainListResponse.TrainInfo>());
                    binding.notFoundText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TrainListResponse> call, Throwable t) {
                DashboardActivityNew_two.hideProgress();
                binding.swipeRefresh.setRefreshing(false);
                // The rows already shown stay as they were; only the dialog and the spinner close.
                Toast.makeText(CancelTrainActivity.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // No dialog is opened here, because the pull-down spinner shows progress and the reply
        // turns it off.
        fetchCancelledTrains();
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
        // The banner pauses before the activity does, resumes after it, and is destroyed before
        // the activity's own teardown.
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
        super.onDestroy();
    }
}
