/*
 * KYC submission screen with five document pickers and two text fields that feed one request of
 * string parameters. Each picker button starts the image picker with its index as request code.
 * onActivityResult reads the picked image, stores it as Base64 in documents at that index and
 * marks the button with a check icon. Submit checks the two numbers and connectivity, then sends
 * the numbers and whatever documents have been picked through KycRequest. On success, showStatus
 * reads the session's status and remark again.
 */
package com.weltetro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import app.net.KycRequest;
import app.picker.ImagePicker;
import dialog.MessageDialog;
import listener.ResponseListener;
import logging.Logger;
import session.SessionManager;

/**
 * The KYC status and remark from the session; Submit sends the Aadhaar and PAN numbers and the
 * documents picked (request code = the document's index) to updateKycUrl.
 */
public class KycActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * These are parallel arrays: index i of DOCUMENT_VIEWS, DOCUMENT_KEYS and documents all
     * describe the same document. That index is also the picker's request code, so the three must
     * keep the same order and length.
     */
    public static final int[] DOCUMENT_VIEWS = {R.id.pick_aadhaar_front, R.id.pick_aadhaar_back, R.id.pick_pan, R.id.pick_photo, R.id.pick_shop};
    public static final String[] DOCUMENT_KEYS = {AppConstants.keyAadhaarCopyFront, AppConstants.keyAadhaarCopyBack,
            AppConstants.keyKycPanCopy, AppConstants.keyKycProfileImage, AppConstants.keyShopImage};

    public Context context;
    public SessionManager session;
    public ProgressDialog progressDialog;
    public TextView status, remark;
    public EditText aadhaar, pan;
    /**
     * Base64 text of each picked image, null until picked; unpicked documents are left out of the
     * request.
     */
    public String[] documents = new String[DOCUMENT_KEYS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        context = this;
        session = new SessionManager(context);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.kyc);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(v -> finish());
        status = findViewById(R.id.kyc_status);
        remark = findViewById(R.id.kyc_remark);
        aadhaar = findViewById(R.id.input_aadhaar);
        pan = findViewById(R.id.input_pan);
        showStatus();
        // Every document view shares this onClick with the submit button; the loop at the top of
        // onClick tells them apart.
        for (int id : DOCUMENT_VIEWS) findViewById(id).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    public void showStatus() {
        status.setText(session.getKycStatus());
        remark.setText(session.getKycRemark());
    }

    @Override
    public void onClick(View v) {
        // For example, the PAN view at index 2 starts the picker with request code 2, which
        // onActivityResult maps back to keyKycPanCopy. maxFileSize is passed as 1024 and
        // resolution is capped at 1080 by 1080.
        for (int i = 0; i < DOCUMENT_VIEWS.length; i++) {
            if (v.getId() == DOCUMENT_VIEWS[i]) {
                ImagePicker.with(this).imageOnly().maxFileSize(1024).maxResolution(1080, 1080).start(i);
                return;
            }
        }
        // Any other view is the submit button. Both numbers must be non-empty, but every document
        // is optional here.
        if (aadhaar.getText().toString().trim().isEmpty()) {
            aadhaar.setError(getString(R.string.err_msg_kyc_aadhaar));
            return;
        }
        if (pan.getText().toString().trim().isEmpty()) {
            pan.setError(getString(R.string.err_msg_kyc_pan));
            return;
        }
        if (!NetworkUtils.connectivityChecker.isConnected(context)) {
            new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyKycAadhaarNumber, aadhaar.getText().toString().trim());
        // The PAN is upper-cased before sending, so lowercase typing goes out in capitals.
        params.put(AppConstants.keyKycPanCard, pan.getText().toString().trim().toUpperCase());
        for (int i = 0; i < DOCUMENT_KEYS.length; i++) {
            if (documents[i] != null) params.put(DOCUMENT_KEYS[i], documents[i]);
        }
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        KycRequest.getInstance(context).sendRequest(this, AppConstants.updateKycUrl, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and any request code past the document range, because documents
        // is indexed by it.
        if (resultCode != Activity.RESULT_OK || requestCode >= DOCUMENT_KEYS.length) return;
        // try-with-resources closes the stream. A read failure is only logged, leaving any earlier
        // document at that index and its icon as they were.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole stream in 8192-byte chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            // NO_WRAP keeps the Base64 on one line, with no newline characters in the parameter
            // value.
            documents[requestCode] = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            ((TextView) findViewById(DOCUMENT_VIEWS[requestCode])).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0);
        } catch (Exception e) {
            Logger.getInstance().recordException(e);
        }
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        // The status and remark are read again from the session before the success dialog.
        if (code.equals("SUCCESS")) {
            showStatus();
            new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
