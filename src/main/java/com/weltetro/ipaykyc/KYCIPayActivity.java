package com.weltetro.ipaykyc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KYCIPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Remitter KYC");
    }
}
