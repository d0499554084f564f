package com.IxroRa.app;

import android.support.v7.app.AppCompatActivity;

public class TrainRouteDetailsActivity extends AppCompatActivity {
}
