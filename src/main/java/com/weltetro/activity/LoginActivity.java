/*
 * Login screen where login() checks the id, then the password, then connectivity. It then sends
 * both with the session's IP address and device token to loginUrl. onResponse branches on the
 * reply status; for LOGINOTP it passes the same id and password as extras so the OTP screen can
 * send them again with the OTP. Register and forgot-password are started from the same click
 * handler.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import app.net.LoginApi;
import dialog.MessageDialog;
import listener.ResponseListener;
import session.SessionManager;

/**
 * The launcher: a user id and password form that logs in through LoginApi and opens CustomMain, or
 * the OTP step when the server asks for one. It stays below CustomMain, so a logout that finishes
 * CustomMain comes back here.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public EditText uidInput, passwordInput;
    public ProgressDialog progressDialog;
    public SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context rather than the activity.
        session = new SessionManager(getApplicationContext());
        setContentView(R.layout.activity_login);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        uidInput = findViewById(R.id.input_uid);
        passwordInput = findViewById(R.id.input_password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // The message is set once here because every show on this screen uses the same text.
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views not listed fall through with no action.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forgot:
                startActivity(new Intent(this, ForgotActivity.class));
                break;
        }
    }

    private void login() {
        String uid = uidInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Only the first failing check reports, so an empty id hides any password error until the
        // id is filled.
        if (uid.isEmpty()) {
            uidInput.setError(getString(R.string.err_msg_name));
        } else if (password.isEmpty()) {
            passwordInput.setError(getString(R.string.err_msg_password));
        } else if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.keyUid, uid);
            params.put(AppConstants.keyPassword, password);
            params.put(AppConstants.keyIp, session.getIpAddress());
            params.put(AppConstants.keyRegId, session.getDeviceToken());
            params.put(AppConstants.keyFormat, AppConstants.keyJson);
            progressDialog.show();
            // The reply comes back to onResponse on this activity.
            LoginApi.getInstance(getApplicationContext()).sendRequest(this, uid, "0", true, AppConstants.loginUrl, params);
        }
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        if (status.equals("SUCCESS")) {
            startActivity(new Intent(this, CustomMain.class));
        } else if (status.equals("LOGINOTP")) {
            Intent otp = new Intent(this, OTPActivity.class);
            // The fields are read again at reply time, trimmed as in login(), so the extras hold
            // whatever the inputs contain then.
            otp.putExtra(AppConstants.keyUid, uidInput.getText().toString().trim());
            otp.putExtra(AppConstants.keyPassword, passwordInput.getText().toString().trim());
            startActivity(otp);
        } else {
            // Any status other than SUCCESS or LOGINOTP shows the server's message as a warning.
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
