package com.weltetro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KycActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("KYC");
    }
}
