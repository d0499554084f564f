package com.IxroRa.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.IxroRa.app.adapters.LiveTrainAdapter;
import com.IxroRa.app.databinding.RecyclerBottomBinding;
import com.IxroRa.app.model.Reservation;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

/**
 * Shows a running train's route, read from the "Value" extra (one Reservation per stop), and the
 * train from the "trinDetails" extra: the stop at its current station is marked and its position
 * is shown in the bar below the list.
 */
public class TrackTrainActivity extends AppCompatActivity {
    RecyclerBottomBinding binding;
    /**
     * Both fields are read from extras in onCreate without a null check, so the starting intent
     * must carry both.
     */
    List<Reservation> stops;
    Reservation.Passenger trainDetails;

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    private void loadRoute() {
        // The stop whose station code is the train's current station gets the pulsing marker.
        int current = 0;
        // current stays 0 when no stop matches, so the list opens at the top. If several stops
        // match, each one is marked and the last match becomes current.
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getClassName().equalsIgnoreCase(trainDetails.getQuota())) {
                // The stop objects are changed in place before the adapter receives the list.
                stops.get(i).setPaid(true);
                current = i;
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        LiveTrainAdapter routeAdapter = new LiveTrainAdapter(stops, TrackTrainActivity.this, trainDetails.getName(), current);
        binding.recyclerView.setAdapter(routeAdapter);
        // Brings the marked stop into view.
        binding.recyclerView.scrollToPosition(current);
        binding.detailsText.setText(trainDetails.getBerth());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_train);
        // The cast is unchecked. Each element is checked as a Reservation only when it is read.
        stops = (List<Reservation>) getIntent().getSerializableExtra("Value");
        trainDetails = (Reservation.Passenger) getIntent().getSerializableExtra("trinDetails");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The dashboard keeps the first two words of the train's name for this title.
        getSupportActionBar().setTitle(trainDetails.getName() + " " + trainDetails.getSeatStatus() + " " + trainDetails.getGender());
        loadAds();
        loadRoute();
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
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }
}
