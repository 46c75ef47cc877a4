package com.weltetro.clare.clareactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ClareMoneyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Money Transfer");
    }
}
