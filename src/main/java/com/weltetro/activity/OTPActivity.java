/*
 * OTP login step. verify() requires a non-empty OTP, then sends it with the user id and password
 * from the launching intent to loginOtpUrl through LoginApi. A SUCCESS reply opens CustomMain and
 * finishes this screen, so back does not return to the OTP form. Any other status shows a warning
 * and leaves the form for another try.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.net.LoginApi;
import dialog.MessageDialog;
import listener.ResponseListener;

/** The login's OTP step: sends the OTP the server issued with the user id and password. */
public class OTPActivity extends AppCompatActivity implements ResponseListener {

    public EditText otpInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        otpInput = findViewById(R.id.input_otp);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        findViewById(R.id.btn_verify).setOnClickListener(v -> verify());
    }

    private void verify() {
        String otp = otpInput.getText().toString().trim();
        if (otp.isEmpty()) {
            otpInput.setError(getString(R.string.err_msg_otp));
            return;
        }
        // The id and password come from the login screen's extras; if they are absent,
        // getStringExtra gives null.
        String uid = getIntent().getStringExtra(AppConstants.keyUid);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyUid, uid);
        params.put(AppConstants.keyPassword, getIntent().getStringExtra(AppConstants.keyPassword));
        params.put(AppConstants.keyOtp, otp);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // The progress message was set in onCreate; every reply dismisses the dialog.
        progressDialog.show();
        LoginApi.getInstance(getApplicationContext()).sendRequest(this, uid, "0", true, AppConstants.loginOtpUrl, params);
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        if (status.equals("SUCCESS")) {
            startActivity(new Intent(this, CustomMain.class));
            // Finishing removes the OTP form from the back stack.
            finish();
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
