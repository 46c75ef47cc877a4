/*
 * Submits a remitter's mobile and Aadhaar number for iPay KYC. On a SUCCESS reply, it marks KYC as
 * approved in the session, opens MoneyIPayActivity and finishes, so Back does not return to this
 * form. Any other reply shows the server's message and keeps the form for another try.
 */
package com.weltetro.ipaykyc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;
import com.weltetro.ipaydmr.activity.MoneyIPayActivity;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import ipayrequest.DmrRequestHandler;
import listener.ResponseListener;
import logging.Logger;
import session.SessionManager;

/**
 * The iPay KYC the money-transfer tile asks for while it is mandatory and not approved: the
 * remitter's mobile and Aadhaar number are sent; once approved, the transfer flow opens.
 */
public class KYCIPayActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText mobileInput, aadhaarInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_ipay);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.ipay_kyc_title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        mobileInput = findViewById(R.id.input_mobile);
        aadhaarInput = findViewById(R.id.input_aadhaar);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before the progress dialog is shown, so no dialog is left open
        // when offline.
        if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        // Neither field is checked for length or format before sending.
        params.put(AppConstants.keyMobileNumberSnake, mobileInput.getText().toString().trim());
        params.put(AppConstants.keyAadhaarNumberSnake, aadhaarInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        DmrRequestHandler.getInstance(this).send(this, AppConstants.ipayRemitterKycUrl, params);
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        if (code.equals("SUCCESS")) {
            try {
                // setIpayKycApproved can throw JSONException. A failure is only logged, and the
                // flow still continues to the transfer screen.
                session.setIpayKycApproved();
            } catch (JSONException e) {
                Logger.getInstance().recordException(e);
            }
            startActivity(new Intent(this, MoneyIPayActivity.class));
            // Finishing removes this screen from the back stack, so Back from the transfer flow
            // skips the KYC form.
            finish();
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
