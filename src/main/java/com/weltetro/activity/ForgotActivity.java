/*
 * Asks the server to handle a forgotten password for a user id typed on this screen. Tapping the
 * forgot button runs validateUsername, which rejects ids shorter than ten characters after
 * trimming, and then requestPassword, which checks connectivity, shows a non-cancellable progress
 * dialog and posts the id with this activity as the ResponseListener. onResponse hides the
 * progress dialog and shows a success dialog with fixed resource text, or the server's message in
 * an error or warning dialog.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.weltetro.R;

import app.common.AppConstants;
import app.common.NetworkUtils;

import requests.ForgotRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import listener.ResponseListener;

import session.SessionManager;

import logging.Logger;
import dialog.MessageDialog;
import androidx.appcompat.app.AppCompatActivity;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = OTPActivity.class.getSimpleName();

    public ProgressDialog progressDialog;
    public Context context;
    /**
     * Holds the typed user id; validation errors appear on usernameLayout, not on this field.
     */
    public EditText usernameInput;
    public ResponseListener responseListener;
    public TextInputLayout usernameLayout;
    public CoordinatorLayout coordinatorLayout;
    public SessionManager session;
    public Timer timer = new Timer();
    public Toolbar toolbar;


    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Checks in two stages on the trimmed text: length 0 gives the empty-field error, lengths 1 to
     * 9 give the too-short error, and 10 or more passes. For example "12345" trims to length 5 and
     * fails with the second error. An exception returns false, so the request is not sent.
     */
    private boolean validateUsername() {
        try {
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameLayout.setError(getString(R.string.err_msg_name));
                focusView(usernameInput);
                return false;
            } else {
                if (usernameInput.getText().toString().trim().length() <= 9) {
                    usernameLayout.setError(getString(R.string.err_v_msg_name));
                    focusView(usernameInput);
                    return false;
                } else {
                    // Disabling the error clears any message left by an earlier failed attempt.
                    usernameLayout.setErrorEnabled(false);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends only the trimmed id and the response format. The input is not cleared, so after a
     * failure the user can tap again without retyping.
     */
    public final void requestPassword() {
        try {

            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // Stays visible until onResponse hides it; it cannot be cancelled by the user.
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyUid, usernameInput.getText().toString().trim());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                ForgotRequest forgotRequest = ForgotRequest.getInstance(getApplicationContext());
                forgotRequest.sendRequest(responseListener, AppConstants.forgotPasswordUrl, params);
            } else {
                // Offline, no request is built and only this warning is shown.
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String status, String message) {
        try {
            hideProgress();

            // On success the server's message is ignored and a fixed resource string is shown
            // instead. The other branches show the server's message.
            if (status.equals("SUCCESS")) {
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(getString(R.string.password_send))
                        .show();

            } else if (status.equals("FAILED")) {
                new MessageDialog(context, MessageDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();

            } else if (status.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }

        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the forgot button is handled; clicks reported from any other view fall through
            // and do nothing.
            if (v.getId() == R.id.btn_forgot) {
                // The request is sent only when validation passes, so an invalid id never reaches
                // the server.
                if (validateUsername())
                    requestPassword();

            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the keyboard at start; focusView switches it to visible after a failed validation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_forgot);

        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());

        context = this;
        responseListener = this;
        session = new SessionManager(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // Non-cancellable, so the dialog closes only through hideProgress in onResponse.
        progressDialog.setCancelable(false);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.forgot));
        setSupportActionBar(toolbar);
        // The back arrow is set by hand, and its click is routed to onBackPressed, which finishes
        // the screen.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both views must be found before onClick can run validateUsername, which reads them
        // without null checks.
        usernameLayout = (TextInputLayout) findViewById(R.id.input_layout_username);
        usernameInput = (EditText) findViewById(R.id.input_username);
        findViewById(R.id.btn_forgot).setOnClickListener(this);
        findViewById(R.id.toolbar).setOnClickListener(this);
    }
}
