/*
 * Lets the user pick a payee by typing a number or by scanning a QR code, and turns either input
 * into a name lookup request. Typed input goes through NumberInputWatcher, which checks the length
 * and calls requestUserLookup once ten characters are entered. A scan starts QrCodeActivity with
 * request code 101, and onActivityResult takes a username from the JSON it returns.
 * requestUserLookup shows the progress dialog and sends the request; onResponse dismisses it and,
 * on status "200", opens QRScannerActivity with the reply. A second button opens QRCodeActivity.
 */
package com.weltetro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weltetro.R;
import com.weltetro.qrcodescanner.QrCodeActivity;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import app.net.UserLookupRequestTask;

import androidx.appcompat.app.AppCompatActivity;

import dialog.MessageDialog;

import listener.ResponseListener;

import logging.Logger;

import popup.ButtonCallback;
import popup.PopupDialog;
import popup.Style;
import popup.Visibility;

import session.SessionManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This activity is its own click handler and the ResponseListener for the lookup request.
 */
public class ScanPayActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Set to this activity and handed to UserLookupRequestTask, so replies arrive in onResponse.
     */
    public ResponseListener listener;
    public Toolbar toolbar;
    public Context context;
    public EditText numberInput;
    public TextView errorText;
    public SessionManager sessionHelper;
    public AppPreferences preferences;
    public ProgressDialog progressDialog;

    public final String logTag = "QRCScanner-MainActivity";
    /**
     * Names of the extras read from the scanner's result Intent; they are matched character for
     * character.
     */
    public final String resultExtraKey = "got_qr_scan_relult";
    public final String errorExtraKey = "error_decoding_image";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = ScanPayActivity.this;
        listener = this;
        sessionHelper = new SessionManager(context);
        preferences = new AppPreferences(context);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(context.getResources().getString(R.string.pay));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        numberInput = findViewById(R.id.input_number);
        // Focus is requested first. The setSoftInputMode call at the end of onCreate then replaces
        // the ALWAYS_VISIBLE mode focusView may set, so the field starts focused with the keyboard
        // hidden.
        focusView(numberInput);
        errorText = findViewById(R.id.errorNumber);

        findViewById(R.id.QRCODE_IMG).setOnClickListener(this);
        findViewById(R.id.my_QRCode).setOnClickListener(this);
        // The watcher is bound to this field; its id check makes it act only on input_number.
        numberInput.addTextChangedListener(new NumberInputWatcher(numberInput));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.QRCODE_IMG:
                    try {
                        // Without camera permission a rationale popup is shown, and its positive
                        // button checks once more before it asks.
                        if(!hasCameraPermission()){
                            new PopupDialog.Builder(context)
                                    .setBackgroundColor(Color.parseColor(AppConstants.colorWhite))
                                    .setTitle(getString(R.string.camera_permission))
                                    .setMessage(getString(R.string.camera_des))
                                    .setNegativeText(getResources().getString(R.string.cancel))
                                    .setNegativeColor(Color.parseColor(AppConstants.colorGrey))
                                    .setPositiveText(getResources().getString(R.string.grant_permission))
                                    .setPositiveColor(Color.parseColor(AppConstants.colorGreen))
                                    .setStyle(Style.POP)
                                    .setCancelable(false)
                                    .setIcon(ContextCompat.getDrawable(context, R.drawable.camera), Visibility.Visible)
                                    .setPositiveListener(new ButtonCallback() {
                                        @Override
                                        public void onAction() {
                                            if(!hasCameraPermission()){
                                                requestCameraPermission();
                                            }
                                        }
                                    })
                                    .setNegativeListener(new ButtonCallback() {
                                        @Override
                                        public void onAction() {

                                        }
                                    })
                                    .show();
                        }
                        // The scanner opens only if permission is already held when this check
                        // runs.
                        if(hasCameraPermission()){
                            // Request code 101 is the one onActivityResult checks for before it
                            // reads a scan result.
                            startActivityForResult(new Intent(context, QrCodeActivity.class), 101);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.getInstance().logInfo(logTag);
                        Logger.getInstance().logException(ex);
                    }
                    break;
                case R.id.my_QRCode:
                    try {
                        // Opens QRCodeActivity with a slide transition.
                        startActivity(new Intent(context, QRCodeActivity.class));
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.getInstance().logException(ex);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().logInfo(logTag);
            Logger.getInstance().logException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101 && data != null) {
                final String result;
                result = data.getStringExtra(resultExtraKey);
                try {
                    if (null != result) {
                        JSONObject json = new JSONObject(result);

                        // Starts as "0", one character long, so a payload with no username key
                        // goes to the toast branch.
                        String userName = "0";
                        if (json.has("username")) {
                            userName = json.getString("username");
                        }

                        // Only a username of exactly ten characters starts a lookup. A
                        // nine-character value, or the default "0", shows the raw scanned text in
                        // a toast instead.
                        if (userName.length() == 10) {
                            requestUserLookup(userName);
                        } else {
                            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Text that is not valid JSON lands here and shows the generic error toast.
                    Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (data != null) {
                String error = data.getStringExtra(errorExtraKey);
                if (error != null) {
                    new PopupDialog.Builder(context)
                            .setBackgroundColor(Color.parseColor(AppConstants.colorAmber))
                            .setTitle(getString(R.string.oops))
                            .setMessage(getString(R.string.qc_code_error))
                            .setNegativeText(getResources().getString(R.string.cancel))
                            .setNegativeColor(Color.parseColor(AppConstants.colorGrey))
                            .setPositiveText(getResources().getString(R.string.ok))
                            .setPositiveColor(Color.parseColor(AppConstants.colorAmber))
                            .setStyle(Style.POP)
                            .setCancelable(false)
                            .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp), Visibility.Visible)
                            .setPositiveListener(new ButtonCallback() {
                                @Override
                                public void onAction() {

                                }
                            })
                            .setNegativeListener(new ButtonCallback() {
                                @Override
                                public void onAction() {

                                }
                            })
                            .show();
                }
            }
        }
    }

    @Override
    public void onResponse(String status, String message) {
        try {
            // The dialog shown by requestUserLookup is dismissed before any branch, so every reply
            // clears it.
            dismissProgress();
            // On "200" the reply message is passed on under mplanOpCodeKey, with keyType set to
            // "false", to QRScannerActivity.
            if (status.equals("200")) {
                Intent di = new Intent(context, QRScannerActivity.class);
                di.putExtra(AppConstants.mplanOpCodeKey, message);
                di.putExtra(AppConstants.keyType, "false");
                ((Activity) context).startActivity(di);
                ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("201")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(message)
                        .show();
            } else if (status.equals("FAILED")) {
                new MessageDialog(context, MessageDialog.ERROR_TYPE).setTitle(getString(R.string.oops)).setMessage(message).show();
            } else if (status.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops)).setMessage(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops)).setMessage(message).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Watches the number field and starts the lookup as soon as the trimmed text is exactly ten
     * characters long.
     */
    public class NumberInputWatcher implements TextWatcher {

        public View watchedView;

        public NumberInputWatcher(View view) {
            watchedView = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (watchedView.getId() == R.id.input_number) {
                try {
                    // Trimmed empty text hides the error label and does nothing else.
                    if (!numberInput.getText().toString().trim().isEmpty()) {
                        // Called for its side effect of showing the length error for one to nine
                        // characters; its return value is not used here.
                        validateNumberInput();
                        // Each change that leaves exactly ten characters fires a lookup, so
                        // deleting a digit and typing it again sends a second request. Entering
                        // the session's own mobile number shows the generic toast instead.
                        if (numberInput.getText().toString().trim().length() == 10) {
                            if (!numberInput.getText().toString().trim().equals(sessionHelper.getMobileNumber())) {
                                requestUserLookup(numberInput.getText().toString().trim());
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Any other length keeps the field focused and asks for the keyboard.
                            focusView(numberInput);
                        }
                    } else {
                        errorText.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().logInfo(logTag);
                    Logger.getInstance().logException(ex);
                }
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * ALWAYS_VISIBLE is set only when the view actually took focus.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows err_msg_number for empty text and err_v_msg_number for one to nine characters, and
     * returns false in both cases. Ten or more characters hide the label and return true; for
     * example, "12345" gives false.
     */
    private boolean validateNumberInput() {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                errorText.setText(getString(R.string.err_msg_number));
                errorText.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            } else if (numberInput.getText().toString().trim().length() <= 9) {
                errorText.setText(getString(R.string.err_v_msg_number));
                errorText.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            } else {
                errorText.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().logInfo(logTag);
            Logger.getInstance().logException(ex);
            return true;
        }
    }

    /**
     * Checks the CAMERA permission afresh on each call; nothing is cached.
     */
    public final boolean hasCameraPermission() {
        int camPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return camPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches send the same CAMERA request with request code 1, so the rationale result does
     * not change what is asked.
     */
    public final void requestCameraPermission() {
        Boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA);

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }
    }

    /**
     * The isShowing guards let these be called more than once without showing the dialog twice or
     * dismissing one that is not showing.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Sends the API token, the number or scanned username as the uid, and the format flag to the
     * name-lookup URL. The progress dialog is shown only when a request is actually sent.
     */
    public final void requestUserLookup(String phNo) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                progressDialog.setMessage(getResources().getString(R.string.please_wait));
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionHelper.getApiToken());
                params.put(AppConstants.keyUid, phNo);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                UserLookupRequestTask.getInstance(context).execute(listener, AppConstants.getNameByUsernameUrl, params);
            } else {
                // When offline no request is made and no progress dialog is shown, only a warning.
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops)).setMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }
}
