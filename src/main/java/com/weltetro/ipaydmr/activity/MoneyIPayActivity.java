package com.weltetro.ipaydmr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoneyIPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Money Transfer");
    }
}
