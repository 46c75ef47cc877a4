/*
 * First step of an iPay transfer. A remitter is looked up by mobile, and the reply code decides
 * whether the next screen opens, the registration form appears, or OTP entry appears. All three
 * buttons go through request, which sends the same four inputs (mobile, name, pincode and OTP) to
 * a different URL. onResponse decides what to show from the code alone, whatever URL was called.
 */
package com.weltetro.ipaydmr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import ipayrequest.DmrRequestHandler;
import listener.ResponseListener;
import session.SessionManager;

/**
 * iPay money transfer, first step: the remitter's mobile is looked up; an unknown remitter is
 * registered and validated with the OTP the server sends. A known one opens IPayTabsActivity.
 */
public class MoneyIPayActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText mobileInput, nameInput, pincodeInput, otpInput;
    /**
     * Both are hidden until a NOTFOUND or OTP reply reveals one of them.
     */
    public View registerLayout, otpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_ipay);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.ipay_title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        mobileInput = findViewById(R.id.input_mobile);
        nameInput = findViewById(R.id.input_name);
        pincodeInput = findViewById(R.id.input_pincode);
        otpInput = findViewById(R.id.input_otp);
        registerLayout = findViewById(R.id.register_layout);
        otpLayout = findViewById(R.id.otp_layout);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.btn_validate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new search hides both forms, so a previous remitter's step does not stay on screen.
        if (v.getId() == R.id.btn_search) {
            registerLayout.setVisibility(View.GONE);
            otpLayout.setVisibility(View.GONE);
            request(AppConstants.ipayRemitterDetailsUrl);
        } else if (v.getId() == R.id.btn_register) {
            request(AppConstants.ipayRemitterUrl);
        } else {
            request(AppConstants.ipayRemitterValidateUrl);
        }
    }

    public void request(String url) {
        // Without a connection only a warning is shown and nothing is sent.
        if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        // Every request carries all four inputs, even when a step needs only the mobile; empty
        // fields are sent as empty strings.
        params.put(AppConstants.keyMobileNumber, mobileInput.getText().toString().trim());
        params.put(AppConstants.keyName, nameInput.getText().toString().trim());
        params.put(AppConstants.keyPincode, pincodeInput.getText().toString().trim());
        params.put(AppConstants.keyOtp, otpInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        // This activity is the listener, so replies come back through onResponse.
        DmrRequestHandler.getInstance(this).send(this, url, params);
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        // SUCCESS from any of the three URLs opens IPayTabsActivity. This screen is not finished,
        // so it stays on the back stack.
        if (code.equals("SUCCESS")) {
            otpLayout.setVisibility(View.GONE);
            startActivity(new Intent(this, IPayTabsActivity.class));
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (code.equals("NOTFOUND")) {
            registerLayout.setVisibility(View.VISIBLE);
        } else if (code.equals("OTP")) {
            registerLayout.setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);
        } else {
            // Any other code shows the server's message as a warning and leaves the forms as they
            // were.
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
