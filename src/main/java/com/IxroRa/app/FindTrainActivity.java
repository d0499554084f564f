/*
 * Collects two stations and a journey date and hands their codes to one of two result screens.
 * Both station fields share one suggestion adapter built from the Room station table. FocusWatcher
 * marks whichever field changed last; when the adapter finds no stored match, it calls update,
 * which sends that field's text to the station service, stores the reply and rebuilds the adapter.
 * Picking a suggestion fills the field with the name and keeps the code apart, and the swap button
 * exchanges both. The search buttons act only when stationsPicked finds both codes, and only the
 * fare search passes the date.
 */
package com.IxroRa.app;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;
import com.IxroRa.app.RoomSqlite.AppDatabase;
import com.IxroRa.app.adapters.StationSearchAdapter;
import com.IxroRa.app.databinding.ActivityFindTrainBinding;
import com.IxroRa.app.model.AppUtils;
import com.IxroRa.app.model.StationCode;
import com.IxroRa.app.model.Updatable;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Find train form: two stations picked from suggestions and a journey date, then the trains
 * between them from the offline timetable (OfflineTrainsActivity) or online with seats and fares
 * (AvailableTrainsFromIndiarailwayApiActivity).
 */
public class FindTrainActivity extends AppCompatActivity implements View.OnClickListener, Updatable {
    ActivityFindTrainBinding binding;
    /**
     * The station field typed in last. FocusWatcher writes it, and update and
     * refreshStationSuggestions read it to decide which field to query or refresh.
     */
    View focusedView;
    StationSearchAdapter stationSuggestAdapter;
    Calendar calendar = Calendar.getInstance();
    /**
     * Holds today's date from onCreate until a date is picked; only the fare search sends it on.
     */
    String journeyDate = "";
    /**
     * Empty until a suggestion is picked; stationsPicked treats empty as not chosen, and the same
     * holds for toStationCode.
     */
    String fromStationCode = "";
    String toStationCode = "";
    /**
     * The last station text sent to the service, kept to skip repeats.
     */
    String lastStationQuery = "";
    /**
     * The absolute angle of the swap icon, growing by 180 each tap (0, 180, 360), so every tap
     * turns it another half turn the same way.
     */
    int rotation = 0;

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at 0; the date is kept as dd-MM-yyyy, the form the online
            // list reads.
            journeyDate = AppUtils.toDisplayDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            binding.dateCalendar.setText(journeyDate);
            binding.dateCalendar.setTextColor(Color.parseColor("#000000"));
        }
    };

    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Queries the station service for the text. On response_code 200, each entry of the stations
     * array becomes a StationCode of name and code, all are inserted into the table, and the
     * suggestions are rebuilt. Any other code, a JSON error or a failed call leaves the table and
     * the suggestions as they were.
     */
    private void fetchStations(String query) {
        ApiServices apiService = RetrofitClient.createDefaultService(this).create(ApiServices.class);
        apiService.getstationName(query).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                List<StationCode> stations = new ArrayList<>();
                try {
                    Log.e("TAG", response.body().toString());
                    // The Gson body is turned back into text and reread with org.json.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getInt("response_code") == 200) {
                        JSONArray stationArray = jsonObject.getJSONArray("stations");
                        for (int i = 0; i < stationArray.length(); i++) {
                            JSONObject station = stationArray.getJSONObject(i);
                            stations.add(new StationCode(station.getString("name"), station.getString("code")));
                        }
                        // Stored, then the suggestions are rebuilt from the table.
                        AppDatabase.getInstance(FindTrainActivity.this).getStationNameDao().insertAll(stations);
                        refreshStationSuggestions();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Reads every stored station and puts a new adapter over them on both fields. When an adapter
     * already exists, the focused field's text is first set to itself and the cursor moved to its
     * end, which fires that field's text watchers again. On the first call from onCreate there is
     * no adapter yet, so this step is skipped.
     */
    public void refreshStationSuggestions() {
        List<StationCode> stationNameList = AppDatabase.getInstance(this).getStationNameDao().getAllStationCode();
        if (stationSuggestAdapter != null) {
            stationSuggestAdapter.notifyDataSetChanged();
            if (focusedView == binding.fromStation) {
                binding.fromStation.setText(binding.fromStation.getText());
                binding.fromStation.setSelection(binding.fromStation.getText().length());
            } else if (focusedView == binding.toStation) {
                binding.toStation.setText(binding.toStation.getText());
                binding.toStation.setSelection(binding.toStation.getText().length());
            }
        }
        // One adapter serves both fields and gets this activity as the Updatable it calls when
        // nothing matches.
        stationSuggestAdapter = new StationSearchAdapter(this, R.layout.stationcode_name_row, stationNameList, this);
        binding.fromStation.setAdapter(stationSuggestAdapter);
        binding.toStation.setAdapter(stationSuggestAdapter);
        // A threshold of 1 shows suggestions from the first typed character.
        binding.fromStation.setThreshold(1);
        binding.toStation.setThreshold(1);
    }

    private void setListeners() {
        binding.dateCalendar.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.fareSearchButton.setOnClickListener(this);
        binding.reverseIcon.setOnClickListener(this);
        binding.fromStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is a StationCode: the field shows its name, and the code is kept apart
                // for the search.
                StationCode stationCode = (StationCode) parent.getItemAtPosition(position);
                binding.fromStation.setText(stationCode.getName());
                fromStationCode = stationCode.getCode();
            }
        });
        binding.toStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationCode stationCode = (StationCode) parent.getItemAtPosition(position);
                binding.toStation.setText(stationCode.getName());
                toStationCode = stationCode.getCode();
            }
        });
        // Each field gets its own watcher, so focusedView names the field that actually changed.
        binding.fromStation.addTextChangedListener(new FocusWatcher(binding.fromStation));
        binding.toStation.addTextChangedListener(new FocusWatcher(binding.toStation));
    }

    /**
     * Records which station field was typed in last, so update knows which query to send.
     */
    private class FocusWatcher implements TextWatcher {
        private final View field;

        FocusWatcher(View field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text change counts, including setText from a pick or a swap. A swap sets
            // toStation before fromStation, so afterwards fromStation is the marked field.
            focusedView = field;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_train);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        journeyDate = AppUtils.getCurrentDate();
        binding.dateCalendar.setText(journeyDate);
        refreshStationSuggestions();
        setListeners();
        loadAds();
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

    public void swapStations() {
        rotation += 180;
        binding.reverseIcon.animate().rotation(rotation).start();
        // The to text is held aside before toStation is overwritten, and the same temporary then
        // carries the code.
        String to = binding.toStation.getText().toString();
        binding.toStation.setText(binding.fromStation.getText().toString());
        binding.fromStation.setText(to);
        // Codes swap with the text so the codes sent match the fields shown.
        to = toStationCode;
        toStationCode = fromStationCode;
        fromStationCode = to;
    }

    @Override
    public void update() {
        // Called by the suggestion adapter when no stored station matches the typed text.
        if (focusedView == binding.fromStation) {
            queryStations(binding.fromStation);
        } else if (focusedView == binding.toStation) {
            queryStations(binding.toStation);
        }
    }

    private void queryStations(AutoCompleteTextView field) {
        // The same text, ignoring case, sends no second request.
        if (lastStationQuery.equalsIgnoreCase(field.getText().toString())) {
            return;
        }
        // The untrimmed text is remembered while the trimmed text is sent; for example, "ABC"
        // typed after "abc" was sent sends nothing.
        lastStationQuery = field.getText().toString();
        fetchStations(field.getText().toString().trim());
    }

    /**
     * Each station must be picked from the suggestions, so its code is known.
     */
    private boolean stationsPicked() {
        // The from field is checked first, so with both missing only it shows an error; the to
        // field's error appears on a later tap.
        if (fromStationCode.equalsIgnoreCase("")) {
            binding.fromStation.setError("Select Suggest Station");
            return false;
        } else if (toStationCode.equalsIgnoreCase("")) {
            binding.toStation.setError("Select Suggest Station");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.dateCalendar) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(FindTrainActivity.this,
                    dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Past days cannot be picked, and the picker opens on the day the activity was
            // created, since calendar is never moved.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        } else if (v == binding.reverseIcon) {
            swapStations();
        } else if (v == binding.searchButton) {
            if (stationsPicked()) {
                // The offline list gets only the two codes; no date is sent.
                Intent intent = new Intent(this, OfflineTrainsActivity.class);
                intent.putExtra("from_station", fromStationCode);
                intent.putExtra("to_station", toStationCode);
                startActivity(intent);
            }
        } else if (v == binding.fareSearchButton) {
            if (stationsPicked()) {
                Intent intent = new Intent(this, AvailableTrainsFromIndiarailwayApiActivity.class);
                intent.putExtra("from_station", fromStationCode);
                intent.putExtra("to_station", toStationCode);
                // The date is the text shown in the date field, today's if nothing was picked.
                intent.putExtra("date", journeyDate);
                startActivity(intent);
            }
        }
    }
}
