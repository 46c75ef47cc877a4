/*
 * Profile edit screen. onCreate fills the four editable fields and the read-only mobile number
 * from the session. Update sends the four trimmed fields with the API token through ProfileApi.
 * Only the first name is required, so the others may go out empty. The reply closes the progress
 * dialog and shows a success or warning dialog, and the form is not refilled afterwards.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import app.net.ProfileApi;
import dialog.MessageDialog;
import listener.ResponseListener;
import logging.Logger;
import session.SessionManager;

/**
 * The user's profile from the session; Update sends the form's fields to updateProfileUrl.
 */
public class MainProfileActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Holds the activity itself, used for the dialogs, session and API call.
     */
    public Context context;
    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText firstName, lastName, email, outletName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_profile);
        context = this;
        session = new SessionManager(context);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.profileTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // The toolbar's back arrow just finishes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mobile)).setText(session.getMobileNumber());
        firstName = findViewById(R.id.input_fname);
        lastName = findViewById(R.id.input_lname);
        email = findViewById(R.id.input_email);
        outletName = findViewById(R.id.input_outlet);
        firstName.setText(session.getFirstName());
        lastName.setText(session.getLastName());
        email.setText(session.getEmail());
        outletName.setText(session.getOutletName());
        findViewById(R.id.btn_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Focus moves to the field so the error shows where the user types; nothing is sent.
        if (firstName.getText().toString().trim().isEmpty()) {
            firstName.setError(getString(R.string.err_msg_fname));
            firstName.requestFocus();
            return;
        }
        // Any exception while checking the network or building and sending the request is logged
        // instead of crashing the screen.
        try {
            // Without a connection nothing is sent and no progress dialog is shown, so onResponse
            // is not expected.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                progressDialog.show();
                // The trimmed values are sent as typed; lastName, email and outletName may be
                // empty strings.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFirstName, firstName.getText().toString().trim());
                params.put(AppConstants.keyLastName, lastName.getText().toString().trim());
                params.put(AppConstants.keyEmail, email.getText().toString().trim());
                params.put(AppConstants.keyOutletName, outletName.getText().toString().trim());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                ProfileApi.getInstance(context).sendRequest(this, AppConstants.updateProfileUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().recordException(e);
        }
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        // Only a SUCCESS status counts as success; every other status shows the server's message
        // as a warning.
        if (status.equals("SUCCESS")) {
            new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
