package com.IxroRa.app;

import android.support.v7.app.AppCompatActivity;

public class RescheduleTrainsActivity extends AppCompatActivity {
}
