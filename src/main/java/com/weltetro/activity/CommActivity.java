/*
 * Shows the user's commission rates. onCreate shows a progress dialog and posts the API token
 * through the CommissionRequest singleton, with this activity as the listener. onResponse
 * dismisses the dialog, then either lists AppData.commissionList on the "COMM" tag or shows the
 * message in a warning dialog.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;
import com.weltetro.model.CommissionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConstants;
import app.net.CommissionRequest;
import data.AppData;
import dialog.MessageDialog;
import listener.ResponseListener;
import session.SessionManager;

/** The user's commission rates, one row per operator. */
public class CommActivity extends AppCompatActivity implements ResponseListener {

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.commission_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the user cannot dismiss it; in this code only
        // onResponse closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, new SessionManager(getApplicationContext()).getApiToken());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // The reply arrives in onResponse as a tag and a message.
        CommissionRequest.getInstance(this).sendRequest(this, AppConstants.commissionUrl, params);
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        if (status.equals("COMM")) {
            List<String> rows = new ArrayList<>();
            // Each row is the operator name, three spaces, the rate and a percent sign; a rate of
            // 2.5 reads "<name>   2.5 %".
            for (CommissionBean c : AppData.commissionList) rows.add(c.getOpname() + "   " + c.getCommission() + " %");
            ((ListView) findViewById(R.id.comm_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else {
            // Any tag other than "COMM" shows the message as a warning and leaves the list as it
            // was.
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
