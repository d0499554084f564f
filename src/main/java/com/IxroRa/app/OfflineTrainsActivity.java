/*
 * Lists the trains stored in the local database that run between two stations passed in the
 * launching intent, or shows a not-found message when there are none. onCreate reads
 * "from_station" and "to_station" and queries the offline table through getAvailbleTrain, then
 * picks which view to show. The query runs synchronously before the list is built.
 */
package com.IxroRa.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.OfflineTrainAdapter;
import com.IxroRa.app.databinding.ActivityOfflineTrainsBinding;
import com.IxroRa.app.model.OfflineDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class OfflineTrainsActivity extends AppCompatActivity {
    ActivityOfflineTrainsBinding binding;
    private OfflineTrainAdapter trainAdapter;
    private List<OfflineDetailsBean> offlineTrains = new ArrayList<>();
    String journeyDate = "";
    String toStation = "";
    String fromStation = "";

    private void loadOfflineTrains() {
        // The lookup uses the station values exactly as passed, and its result replaces the empty
        // list the field started with.
        offlineTrains = AppDatabase.getInstance(OfflineTrainsActivity.this).getOfflineDataDao().getAvailbleTrain(fromStation, toStation);
    }

    private void showTrainList() {
        // An empty result hides the list and shows notFoundText; any result hides the text and
        // binds a new vertical adapter, so only one of the two views is visible.
        if (offlineTrains.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.notFoundText.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(OfflineTrainsActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            trainAdapter = new OfflineTrainAdapter(offlineTrains, OfflineTrainsActivity.this);
            binding.recyclerView.setAdapter(trainAdapter);
        } else {
            binding.notFoundText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_trains);
        // Both extras must be read before loadOfflineTrains, which queries with them.
        fromStation = getIntent().getStringExtra("from_station");
        toStation = getIntent().getStringExtra("to_station");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadOfflineTrains();
        showTrainList();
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
}
