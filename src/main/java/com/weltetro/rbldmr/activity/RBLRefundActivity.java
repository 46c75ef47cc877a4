package com.weltetro.rbldmr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RBLRefundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Refund");
    }
}
