/*
 * Shows the trains of a TrainStatusResponse, passed in the launching intent under "Data", as a
 * vertical list with a banner ad. onCreate binds the layout and reads that extra, then loads the
 * ad and builds the list from it. The lifecycle callbacks pass pause, resume and destroy on to the
 * ad view.
 */
package com.IxroRa.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.IxroRa.app.adapters.LiveStationAdapter;
import com.IxroRa.app.databinding.LiveStationBinding;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.TrainStatusResponse;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class LiveStationActivity extends AppCompatActivity  {
    LiveStationBinding binding;
    TrainStatusResponse liveStation;
    private List<String> stationNames = new ArrayList<>();
    List<StationCode> stations = new ArrayList<>();
    String query = "";
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }
    private void loadStationList() {
        binding.stationLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter takes the trains straight from the extra; if the intent carries no "Data",
        // liveStation is null and this call throws.
        LiveStationAdapter trainListAdapter = new LiveStationAdapter(liveStation.getTrains(),LiveStationActivity.this);
        binding.recyclerView.setAdapter(trainListAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.live_station);
        // The cast assumes the extra was stored as a TrainStatusResponse, and it must be read
        // before loadStationList, which builds the list from it.
        liveStation=(TrainStatusResponse)getIntent().getSerializableExtra("Data");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadAds();
        loadStationList();
    }

    /* Options Menu callbacks start here */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

        /*  Ads Callbacks here */

    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed only after it in onResume,
        // so it stays paused while the activity is in the background.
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
        // The ad view is destroyed before super.onDestroy, while the view hierarchy still exists.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }
}
