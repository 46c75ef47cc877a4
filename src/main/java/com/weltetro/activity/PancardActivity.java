/*
 * Collects an applicant's name, mobile and email, checks them one at a time, and posts a PAN card
 * booking with the operator code and amount read from the session. onCreate wires the views and
 * shows the booking price. onClick validates the fields and sends the request. onResponse closes
 * the progress dialog and shows the server's status and message. The dialog is shown just before
 * sending and is dismissed only in onResponse, so the screen stays covered until that callback
 * runs.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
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
import dialog.MessageDialog;
import listener.ResponseListener;
import network.RequestManager;
import session.SessionManager;

/** Books a PAN card application for an applicant, at the operator code and price of the login. */
public class PancardActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText nameInput, mobileInput, emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pancard);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.pan_application));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so Back cannot hide it while a booking is pending;
        // onResponse is the only place it is closed.
        progressDialog.setCancelable(false);
        nameInput = findViewById(R.id.input_name);
        mobileInput = findViewById(R.id.input_mobile);
        emailInput = findViewById(R.id.input_email);
        ((TextView) findViewById(R.id.price)).setText(getString(R.string.booking_price, session.getPanCardBookingAmount()));
        findViewById(R.id.btn_book).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checks stop at the first failing field, so only one error shows at a time. Trimming
        // makes a name of only spaces count as empty.
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameInput.setError(getString(R.string.err_msg_username));
            return;
        }
        // The trimmed text must be exactly 10 characters; its characters are not checked here, so
        // "98765 4321", with an inner space, is 10 long and passes.
        if (mobileInput.getText().toString().trim().length() != 10) {
            mobileInput.setError(getString(R.string.err_v_msg_numberp));
            return;
        }
        // Only an '@' is required, so "a@" passes and "a.b" fails.
        if (!emailInput.getText().toString().trim().contains("@")) {
            emailInput.setError(getString(R.string.err_v_msg_email));
            return;
        }
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Each value is read and trimmed again, so what is sent matches what was validated.
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyOperator, session.getPanCardBookingOpcode());
        params.put(AppConstants.keyAmount, session.getPanCardBookingAmount());
        params.put(AppConstants.keyName, nameInput.getText().toString().trim());
        params.put(AppConstants.keyMobileNumber, mobileInput.getText().toString().trim());
        params.put(AppConstants.keyEmail, emailInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // This activity is passed as the listener, so the reply is handled in onResponse.
        RequestManager.getInstance(this).sendRequest(this, AppConstants.panCardBookingUrl, params);
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        MessageDialog.showResult(this, status, message);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
