/*
 * Collects a feedback message and a category picked from a spinner, checks both, then posts them
 * with the session's API token to the feedback endpoint and shows the server's answer in a dialog.
 * onClick runs validateMessage and then validateCategory, and calls submitFeedback only when both
 * pass. submitFeedback shows a non-cancellable progress dialog and sends the request with this
 * activity as the ResponseListener. The reply comes back through onResponse, which hides the
 * progress dialog and picks the dialog type from the status string. selectedCategory is the state
 * shared between the spinner listener and the submit path.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import app.common.AppConstants;
import app.common.NetworkUtils;

import requests.FeedbackRequest;

import java.util.HashMap;
import java.util.Map;

import listener.ResponseListener;

import session.SessionManager;

import logging.Logger;
import dialog.MessageDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = FeedbackActivity.class.getSimpleName();
    public SessionManager session;
    /**
     * Set to this activity in onCreate and passed to the request so the server reply reaches
     * onResponse.
     */
    public ResponseListener responseListener;
    /**
     * Made non-cancellable in onCreate, so once shown it closes only when onResponse calls
     * hideProgress.
     */
    public ProgressDialog progressDialog;
    public Context context;
    /**
     * Written by the spinner listener and stays null until the spinner reports a selection; it is
     * sent as the feedback title.
     */
    public String selectedCategory;
    public EditText messageInput;
    public Spinner categorySpinner;
    public Toolbar toolbar;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * The isShowing check makes a repeated call harmless, for example a second reply arriving
     * after the dialog has already been dismissed.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The keyboard is switched to always-visible only if the view actually took focus, overriding
     * the hidden state set in onCreate.
     */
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
     * Builds four parameters: the API token, the category as title, the message, and the response
     * format. The connectivity check comes first, so when offline only a warning dialog appears
     * and nothing is sent.
     */
    public final void submitFeedback(String aTitle, String aMessage) {
        try {

            if (NetworkUtils.ConnectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // The progress dialog stays up from here until onResponse hides it.
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyTitle, aTitle);
                params.put(AppConstants.keyMessage, aMessage);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                FeedbackRequest feedbackRequest = FeedbackRequest.getInstance(getApplicationContext());
                // The reply is expected through responseListener, which is this activity's
                // onResponse.
                feedbackRequest.sendRequest(responseListener, AppConstants.feedbackUrl, params);

                // Reset the message input
                messageInput.setText("");
            } else {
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

    /**
     * The category is compared case-sensitively with a fixed placeholder text, which has to match
     * the spinner's placeholder entry exactly. If selectedCategory is still null, equals throws,
     * the catch logs it, and the method returns false without showing a dialog.
     */
    public final boolean validateCategory() {
        try {
            if (selectedCategory.equals("Select Feedback Category")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(context.getResources().getString(R.string.select_feed))
                        .show();
                return false;
            } else
                return true;
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }

        return false;
    }

    public final boolean validateMessage() {
        try {
            // Trimming makes a whitespace-only message count as empty: "   " trims to length 0, so
            // a toast appears, the input is focused and the method returns false.
            if (messageInput.getText().toString().trim().length() < 1) {
                Toast.makeText(context, getString(R.string.err_msg_text),
                        Toast.LENGTH_LONG).show();
                focusView(messageInput);
                return false;

            } else
                return true;

        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onResponse(String status, String message) {
        try {
            // Hiding comes first, so the progress dialog goes away whichever branch runs, and even
            // if showing the result dialog fails.
            hideProgress();

            if (status.equals("SUCCESS")) {
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(message)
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
        if (v.getId() == R.id.btn_submit) {
            try {
                // && short-circuits, so when the message is empty the category check and its
                // dialog are skipped and only the message toast appears.
                if (validateMessage() && validateCategory()) {
                    String message = messageInput.getText().toString().trim();
                    // The input is cleared as soon as the request is sent, whatever the outcome of
                    // the request; offline, nothing is sent and the message stays.
                    submitFeedback(selectedCategory, message);
                }
            } catch (Exception e) {
                Logger.getInstance().log(TAG);
                Logger.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden; focusView switches it to visible only after a validation
        // failure.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_feedback);

        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());

        context = this;
        responseListener = this;
        session = new SessionManager(getApplicationContext());
        // Must be created before any click, because showProgress and hideProgress read it without
        // a null check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.shareFeedbackTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        messageInput = (EditText) findViewById(R.id.input_text);
        categorySpinner = (Spinner) findViewById(R.id.feedback);

        // A Spinner usually reports its initial selection once laid out, which sets
        // selectedCategory to the first entry before the user touches it.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The item's toString is used as the category text, so that text must match
                    // the placeholder literal in validateCategory.
                    selectedCategory = categorySpinner.getSelectedItem().toString();
                } catch (Exception e) {
                    Logger.getInstance().log(TAG);
                    Logger.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Registered last, after the dialog, input and spinner fields are set, so onClick never
        // finds them unassigned.
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }
}
