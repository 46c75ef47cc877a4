package com.weltetro.usingupi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UsingMobRobUPIActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add Money");
    }
}
