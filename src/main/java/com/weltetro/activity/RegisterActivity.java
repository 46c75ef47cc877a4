/*
 * Collects a mobile number, email and name, checks them, and posts them to the registration URL
 * when the register button is tapped. onClick runs the three validators in the order number,
 * email, name. Only when all three pass does submitRegistration build the parameter map and hand
 * it to RequestManager, with this activity as the listener. The server's answer comes back through
 * onResponse, which closes the progress dialog and shows a success, error or warning dialog;
 * success moves on to LoginActivity. Exceptions in these steps are logged to Crashlytics and
 * swallowed, so the screen stays open.
 */
package com.weltetro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltetro.R;

import app.common.AppConstants;
import app.common.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import listener.ResponseListener;

import network.RequestManager;

import session.SessionManager;

/**
 * Acts as its own click listener and response listener, so both the register button and network
 * replies are handled in this class.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Written to the Crashlytics log before each recorded exception; it holds the simple name of
     * OTPActivity.
     */
    public static final String logTag = OTPActivity.class.getSimpleName();

    public EditText numberInput, emailInput, nameInput;
    public TextInputLayout numberLayout, emailLayout, nameLayout;

    public Toolbar toolbar;
    public TextView logoText;
    public ImageView logo;
    /**
     * Set to this activity in onCreate; onResponse casts it back to Activity to start the login
     * screen and finish.
     */
    public Context context;
    public ProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Same object as this, kept as the listener passed to RequestManager so replies reach
     * onResponse.
     */
    public ResponseListener responseListener;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden; focusView switches the mode to always visible once a field
        // with an error takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_register);

        // A separate SessionManager bound to the activity styles the window; the stored one below
        // uses the application context.
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());

        context = this;
        responseListener = this;

        session = new SessionManager(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so it stays up until hideProgress runs at the start of onResponse.
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.reg));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        numberLayout = (TextInputLayout) findViewById(R.id.input_layout_number);
        emailLayout = (TextInputLayout) findViewById(R.id.input_layout_email);
        nameLayout = (TextInputLayout) findViewById(R.id.input_layout_name);
        numberInput = (EditText) findViewById(R.id.input_number);
        emailInput = (EditText) findViewById(R.id.input_email);
        nameInput = (EditText) findViewById(R.id.input_name);
        logo = (ImageView) findViewById(R.id.logo);
        logoText = (TextView) findViewById(R.id.logo_text);
        // The register button is the only view routed to onClick.
        findViewById(R.id.btn_reg).setOnClickListener(this);

        // slide in animation for logo
        slideInLogo();

        // slide in animation for logo text
        slideInLogoText();
    }

    /**
     * The isShowing checks in this method and showProgress make repeated calls harmless.
     */
    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * TextUtils.isEmpty covers both null and the empty string before the platform email pattern is
     * tried.
     */
    private static boolean isValidEmail(String s) {
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /**
     * The keyboard is forced visible only when the view actually accepted focus.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * The text is trimmed before the check, so surrounding spaces are not reported as an error. An
     * empty value and one that fails the pattern give the same message.
     */
    private boolean validateEmail() {
        try {
            String email = emailInput.getText().toString().trim();
            if (email.isEmpty() || !isValidEmail(email)) {
                emailLayout.setError(getString(R.string.err_v_msg_email));
                focusView(emailInput);
                return false;
            } else {
                // Disabling the error clears a message left by an earlier failed attempt.
                emailLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // Any failure counts as invalid, so no request is sent.
            return false;
        }

        return true;
    }

    private boolean validateName() {
        try {
            // Any non-blank name is accepted; there is no pattern or length limit beyond one
            // character.
            if (nameInput.getText().toString().trim().length() < 1) {
                nameLayout.setError(getString(R.string.err_msg_username));
                focusView(nameInput);
                return false;
            } else {
                nameLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Needs at least ten characters after trimming. Only length is checked, not digits. For
     * example, an empty field gives err_msg_numberp, "98765" (length 5) gives err_v_msg_numberp,
     * and "9876543210" (length 10) passes.
     */
    private boolean validateNumber() {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                numberLayout.setError(getString(R.string.err_msg_numberp));
                focusView(numberInput);
                return false;
            } else if (numberInput.getText().toString().trim().length() <= 9) {
                numberLayout.setError(getString(R.string.err_v_msg_numberp));
                focusView(numberInput);
                return false;
            } else {
                numberLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Animation failures are only logged, so a missing resource never stops the screen from
     * opening.
     */
    public final void slideInLogo() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_lefttime);
            logo.startAnimation(animation);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void slideInLogoText() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_righttime);
            logoText.startAnimation(animation);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the same trimmed values the validators checked; when the device is offline, no request
     * is sent and no progress dialog appears.
     */
    public final void submitRegistration() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyMobileNumber, numberInput.getText().toString().trim());
                params.put(AppConstants.keyEmail, emailInput.getText().toString().trim());
                params.put(AppConstants.keyName, nameInput.getText().toString().trim());
                // Asks the server to answer in the JSON format named by AppConstants.keyJson.
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // The call returns at once; the progress dialog stays up until the reply reaches
                // onResponse.
                RequestManager.getInstance(getApplicationContext()).sendRequest(responseListener, AppConstants.registerUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles the registration reply by its status string; the message is shown as is for every
     * non-success status.
     */
    @Override
    public void onResponse(String status, String message) {
        try {
            // Runs first so the dialog closes whatever the status is, including when a later step
            // throws.
            hideProgress();

            // A null status throws here; the catch logs it, and the progress dialog is already
            // closed.
            if (status.equals("SUCCESS")) {
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getResources().getString(R.string.good))
                        .setContentText(context.getResources().getString(R.string.register))
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                // Only the confirm button moves on, so the user must acknowledge
                                // success before leaving.
                                dialog.dismissWithAnimation();
                                Intent intent = new Intent(context, LoginActivity.class);
                                // CLEAR_TOP reuses an existing LoginActivity in the task and
                                // removes the activities above it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ((Activity) context).startActivity(intent);
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            }
                        })
                        .show();
            } else if (status.equals("FAILED")) {
                // FAILED uses the error style; ERROR and any unrecognised status share the warning
                // style below.
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else if (status.equals("ERROR")) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen directly; the toolbar's back arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_reg:
                    // The && chain stops at the first invalid field, so only that field shows an
                    // error and takes focus, and any error already shown on a later field stays
                    // until that field is checked again.
                    if (validateNumber() && validateEmail() && validateName()) {
                        submitRegistration();
                    }
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(logTag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
