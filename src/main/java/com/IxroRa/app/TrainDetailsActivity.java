package com.IxroRa.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.TrainDetailsAdapter;
import com.IxroRa.app.databinding.RecyclerBottomBinding;
import com.IxroRa.app.model.OfflineDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stops of the train named in the "TRAINNO" extra from the offline timetable, with the
 * train's number and name in the bar below them.
 */
public class TrainDetailsActivity extends AppCompatActivity {
    RecyclerBottomBinding binding;
    private TrainDetailsAdapter stopAdapter;
    /**
     * loadStops replaces this list as a whole, and the adapter is given that new list.
     */
    private List<OfflineDetailsBean> stops = new ArrayList<>();
    /**
     * getStringExtra returns null when the extra is absent, so onCreate replaces this default
     * either way.
     */
    String trainNumber = "";

    private void loadStops() {
        // The query runs on the main thread, like the offline train list that opens this screen.
        stops = AppDatabase.getInstance(TrainDetailsActivity.this).getOfflineDataDao().getTrainDetails(trainNumber);
    }

    private void showStops() {
        // With no stops the bar keeps the text from the layout. Otherwise the name is taken from
        // the first stop.
        if (stops.size() > 0) {
            binding.detailsText.setText(trainNumber + " - " + stops.get(0).getTrainName());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(TrainDetailsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        stopAdapter = new TrainDetailsAdapter(stops, TrainDetailsActivity.this);
        binding.recyclerView.setAdapter(stopAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_train_details);
        trainNumber = getIntent().getStringExtra("TRAINNO");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This must run before showStops, which reads the list it sets.
        loadStops();
        showStops();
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
}
