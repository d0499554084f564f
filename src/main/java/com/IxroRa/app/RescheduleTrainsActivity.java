/*
 * Loads the rescheduled-train list for one date through the IndiaRail service. onCreate shows
 * today's date, attaches an empty ScheduleAdapter, opens a progress dialog, and starts the first
 * fetch only once AppUtils.fetchApiKey calls back. After that, the date picker and the pull-down
 * both rerun fetchRescheduledTrains, which sends the current date field and AppUtils.apiKey. A
 * reply either replaces the schedule rows or empties them and shows the not-found view. Every
 * outcome closes the dialog and the swipe spinner.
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
import com.IxroRa.app.adapters.ScheduleAdapter;
import com.IxroRa.app.databinding.ActivityRescheduleTrainsBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.TrainResponse;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Calendar;



import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the trains rescheduled on a date (IndiaRail key), today until another date is picked;
 * pulling the list down loads the same date again.
 */
public class RescheduleTrainsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ActivityRescheduleTrainsBinding binding;
    ScheduleAdapter scheduleAdapter;
    private ApiServices apiServices;
    /**
     * The date as the service takes it, yyyyMMdd.
     */
    String date = AppUtils.getCurrentDateCompact();
    /**
     * Created once and never updated, so the picker reopens on the activity's first day, not on
     * the date last chosen.
     */
    Calendar calendar = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is 0-based, hence the +1. The unpadded "year-month-day" string
            // goes to both converters, one for the field and one for the yyyyMMdd value sent.
            String picked = year + "-" + (month + 1) + "-" + dayOfMonth;
            binding.dateField.setText(AppUtils.toDisplayDate(picked));
            date = AppUtils.toCompactDate(picked);
            DashboardActivityNew_two.showProgress(RescheduleTrainsActivity.this, "Wait...");
            fetchRescheduledTrains();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reschedule_trains);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.dateField.setText(AppUtils.getCurrentDate());
        binding.dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(RescheduleTrainsActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Starts empty so the list is wired before any reply; setSchedules swaps in each reply's
        // rows.
        scheduleAdapter = new ScheduleAdapter(new ArrayList<TrainResponse.TrainInfo>(), this);
        binding.recyclerView.setAdapter(scheduleAdapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        // One service instance, shared by every later fetch.
        apiServices = RetrofitClient.createIndiaRailService(this).create(ApiServices.class);
        loadAds();
        DashboardActivityNew_two.showProgress(this, "Wait...");
        // The IndiaRail paths need the key that get_api_key hands out, so the list loads once it
        // has come.
        AppUtils.fetchApiKey(this, new Runnable() {
            @Override
            public void run() {
                fetchRescheduledTrains();
            }
        });
    }

    private void fetchRescheduledTrains() {
        // The date and key are read as the call starts, so a pull-down resends the last picked
        // date.
        apiServices.getReschduleTRain(AppUtils.apiKey, date).enqueue(new Callback<TrainResponse>() {
            @Override
            public void onResponse(Call<TrainResponse> call, Response<TrainResponse> response) {
                DashboardActivityNew_two.hideProgress();
                binding.swipeRefresh.setRefreshing(false);
                TrainResponse trains = response.body();
                // Nothing found covers a null body, a code that is not the string "200", and a
                // null or empty list.
                if (trains != null && "200".equals(trains.getResponseCode()) && trains.getTrains() != null
                        && trains.getTrains().size() > 0) {
                    scheduleAdapter.setSchedules(trains.getTrains());
                    binding.notFound.setVisibility(View.GONE);
                } else {
                    // Rows from an earlier date are cleared rather than left behind the not-found
                    // view.
                    scheduleAdapter.setSchedules(new ArrayList<TrainResponse.TrainInfo>());
                    binding.notFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TrainResponse> call, Throwable t) {
                DashboardActivityNew_two.hideProgress();
                binding.swipeRefresh.setRefreshing(false);
                // The list keeps whatever it showed before the failed call.
                Toast.makeText(RescheduleTrainsActivity.this, "Something is Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner shows progress here, so no dialog is opened.
        fetchRescheduledTrains();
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
        // Ads pause before the activity pauses and resume after it resumes, and the view is
        // destroyed before the activity.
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
