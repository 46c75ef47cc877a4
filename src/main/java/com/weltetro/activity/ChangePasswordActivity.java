/*
 * Takes the old password, a new password and a confirmation, checks them as the user types and
 * again on submit, and then sends the change to the server. Each field has a FieldTextWatcher that
 * runs that field's check, or hides its error once the field is empty. The submit button (id
 * recharge) runs the three checks in order and calls submitChange only if all pass; submitChange
 * posts the token and both passwords through FormApiClient, with this activity as the listener.
 * The checks share focusView, which moves focus to a failing field and forces the keyboard open.
 * Two toggles switch the old and new fields between masked and visible text.
 */
package com.weltetro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weltetro.R;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import listener.ResponseListener;
import logging.Logger;
import app.net.FormApiClient;
import session.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity for changing the account password, with show/hide password fields
 * and validation; on success it returns to the login screen.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public ProgressDialog progressDialog;
    public Context context;

    public Toolbar toolbar;
    public CoordinatorLayout coordinator;

    // Input fields
    public TextView oldError, newError, confirmError;
    public EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    /**
     * Each toggle has a label and an icon, both TextViews, and they are recoloured together when
     * the toggle changes.
     */
    public TextView showHideOld, eyeOld, showHideNew, eyeNew;
    public TextView marquee;

    public ResponseListener responseListener;
    public SessionManager sessionManager;

    /**
     * True while the old-password field shows masked text; each tap on show_hide_pw flips it and
     * decides which branch runs next.
     */
    public boolean oldPasswordMasked = true;
    /**
     * Same rule as oldPasswordMasked, for the new-password field.
     */
    public boolean newPasswordMasked = true;
    /**
     * Text for the toggle label: hideLabel is shown while the password is visible and showLabel
     * while it is masked.
     */
    public String showLabel = "Show";
    public String hideLabel = "Hide";

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void hideProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Forces the keyboard visible only if the view actually takes focus. Every failed check calls
     * it, so the user lands on the field that needs fixing.
     */
    private void focusView(View viewInput) {
        if (viewInput.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * Compares the trimmed new and confirm texts, so "abcde " matches "abcde". A match puts the
     * ic_checked tick at the right of the confirm field; a mismatch removes it, shows err_msg_conf
     * and focuses the field. Any exception returns false, which blocks the submit.
     */
    public final boolean passwordsMatch() {
        try {
            if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
                confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                confirmError.setText(getString(R.string.err_msg_conf));
                confirmError.setVisibility(View.VISIBLE);
                focusView(confirmPasswordInput);
                return false;
            }
            confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0);
            confirmError.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Only when connected does it show progress and send the request; offline it just shows a
     * warning dialog, and no response will arrive.
     */
    public final void submitChange(String oldPassword, String newPassword) {
        try {
            if (NetworkUtils.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                params.put(AppConstants.keyOldPassword, oldPassword);
                params.put(AppConstants.keyNewPassword, newPassword);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                FormApiClient.getInstance(context).request(responseListener, AppConstants.changePasswordUrl, params);
            } else
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Uses two limits on the trimmed length. An empty field gives err_msg_new, and 1 to 4
     * characters give err_msg_new_v; for example, "abcd" fails with length 4 and "abcde" passes
     * with length 5.
     */
    public final boolean isNewPasswordValid() {
        try {
            if (newPasswordInput.getText().toString().trim().length() < 1) {
                newError.setText(getString(R.string.err_msg_new));
                newError.setVisibility(View.VISIBLE);
                focusView(newPasswordInput);
                return false;
            }
            if (newPasswordInput.getText().toString().trim().length() < 5) {
                newError.setText(getString(R.string.err_msg_new_v));
                newError.setVisibility(View.VISIBLE);
                focusView(newPasswordInput);
                return false;
            }
            newError.setVisibility(View.GONE);
            // Removes the match tick from the confirm field, because a new password can undo an
            // earlier match; the tick only returns when passwordsMatch runs again.
            confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Checks only that the field is not empty after trimming, so a field of spaces alone fails.
     */
    public final boolean isOldPasswordValid() {
        try {
            if (oldPasswordInput.getText().toString().trim().length() < 1) {
                oldError.setText(getString(R.string.err_msg_old));
                oldError.setVisibility(View.VISIBLE);
                focusView(oldPasswordInput);
                return false;
            }
            oldError.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_changepassword);
        new SessionManager(ChangePasswordActivity.this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = this;
        responseListener = this;
        sessionManager = new SessionManager(context);
        // Created before any click can reach submitChange, which shows it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.changePasswordTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinatorchange);
        oldError = (TextView) findViewById(R.id.errorinputOld);
        oldPasswordInput = (EditText) findViewById(R.id.input_old);
        newError = (TextView) findViewById(R.id.errorinputNew);
        newPasswordInput = (EditText) findViewById(R.id.input_new);
        confirmError = (TextView) findViewById(R.id.errorinputConf);
        confirmPasswordInput = (EditText) findViewById(R.id.input_conf);
        // The window was set to always-hidden above; if the old field takes focus here, focusView
        // switches it to always-visible, so the keyboard opens on arrival.
        focusView(oldPasswordInput);
        showHideOld = (TextView) findViewById(R.id.show_hide);
        eyeOld = (TextView) findViewById(R.id.eye);
        showHideNew = (TextView) findViewById(R.id.show_hide_new);
        eyeNew = (TextView) findViewById(R.id.eye_new);
        marquee = (TextView) findViewById(R.id.marqueetext);
        // The stored text is parsed as HTML; a single line plus setSelected(true) is what lets a
        // marquee TextView scroll.
        marquee.setText(Html.fromHtml(sessionManager.getMarqueeText()));
        marquee.setSingleLine(true);
        marquee.setSelected(true);
        findViewById(R.id.recharge).setOnClickListener(this);
        findViewById(R.id.show_hide_pw).setOnClickListener(this);
        findViewById(R.id.show_hide_pw_new).setOnClickListener(this);
        // Each watcher keeps its own field so afterTextChanged can pick the check by that field's
        // id.
        oldPasswordInput.addTextChangedListener(new ChangePasswordActivity.FieldTextWatcher(oldPasswordInput));
        newPasswordInput.addTextChangedListener(new ChangePasswordActivity.FieldTextWatcher(newPasswordInput));
        confirmPasswordInput.addTextChangedListener(new ChangePasswordActivity.FieldTextWatcher(confirmPasswordInput));
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // The && chain stops at the first failing check, so only that field's
                        // error is shown and focused. The confirm text is sent as the new
                        // password; passwordsMatch has just shown it equals the trimmed new field.
                        if (isOldPasswordValid() && isNewPasswordValid() && passwordsMatch())
                            submitChange(
                                    oldPasswordInput.getText().toString().trim(),
                                    confirmPasswordInput.getText().toString().trim()
                            );
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().logException(e);
                    }
                    break;
                case R.id.show_hide_pw:
                    // The visible state uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, and the
                    // masked state combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD.
                    // After each input-type change the bold typeface is set again and the cursor
                    // is moved to the end of the text.
                    if (oldPasswordMasked) {
                        oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        oldPasswordInput.setTypeface(null, Typeface.BOLD);
                        oldPasswordInput.setSelection(oldPasswordInput.getText().length());
                        oldPasswordMasked = false;
                        showHideOld.setText(hideLabel);
                        showHideOld.setTextColor(Color.BLACK);
                        eyeOld.setTextColor(Color.BLACK);
                    } else {
                        oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        oldPasswordInput.setTypeface(null, Typeface.BOLD);
                        oldPasswordInput.setSelection(oldPasswordInput.getText().length());
                        oldPasswordMasked = true;
                        showHideOld.setText(showLabel);
                        // Masked state restores the dimmer colour for the label and icon; the
                        // visible state above uses solid black.
                        showHideOld.setTextColor(Color.parseColor("#40000000"));
                        eyeOld.setTextColor(Color.parseColor("#40000000"));
                    }
                    break;
                case R.id.show_hide_pw_new:
                    // Same toggle as the old-password branch, applied to the new field and its
                    // label and icon.
                    if (newPasswordMasked) {
                        newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        newPasswordInput.setTypeface(null, Typeface.BOLD);
                        newPasswordInput.setSelection(newPasswordInput.getText().length());
                        newPasswordMasked = false;
                        showHideNew.setText(hideLabel);
                        showHideNew.setTextColor(Color.BLACK);
                        eyeNew.setTextColor(Color.BLACK);
                    } else {
                        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        newPasswordInput.setTypeface(null, Typeface.BOLD);
                        newPasswordInput.setSelection(newPasswordInput.getText().length());
                        newPasswordMasked = true;
                        showHideNew.setText(showLabel);
                        showHideNew.setTextColor(Color.parseColor("#40000000"));
                        eyeNew.setTextColor(Color.parseColor("#40000000"));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Handles API response for password change.
     */
    @Override
    public void onResponse(String response, String errormessage) {
        try {
            hideProgress();
            if (response.equals("SUCCESS")) {
                // A successful change logs out the local session with zero codes, opens
                // LoginActivity, and finishes both the activity held in AppConstants.appContext
                // and this one.
                sessionManager.updateSession(AppConstants.logoutAction, AppConstants.zeroCode, AppConstants.zeroCode);
                startActivity(new Intent(context, LoginActivity.class));
                ((Activity) AppConstants.appContext).finish();
                finish();
            } else if (response.equals("FAILED")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(errormessage).show();
            } else if (response.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(errormessage).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public void onBackPressed() { this.finish(); }

    /**
     * TextWatcher that validates a field as it changes, or hides its error when the field is empty.
     */
    public class FieldTextWatcher implements TextWatcher {

        /**
         * The field this watcher was created for; its id chooses the branch in afterTextChanged.
         */
        public View target;

        public FieldTextWatcher(View view) {
            this.target = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        /**
         * A non-empty field runs its full check, which can show an error, move focus and open the
         * keyboard. Emptying a field only hides its error, so erasing does not flag it as
         * required. Editing the new field does not recheck the confirm field.
         */
        public void afterTextChanged(Editable editable) {
            try {
                switch (target.getId()) {
                    case R.id.input_conf:
                        if (!confirmPasswordInput.getText().toString().trim().isEmpty()) {
                            passwordsMatch();
                        } else {
                            confirmError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_new:
                        if (!newPasswordInput.getText().toString().trim().isEmpty()) {
                            isNewPasswordValid();
                        } else {
                            newError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_old:
                        if (!oldPasswordInput.getText().toString().trim().isEmpty()) {
                            isOldPasswordValid();
                        } else {
                            oldError.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().logException(e);
            }
        }
    }
}
