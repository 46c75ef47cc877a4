/*
 * Runs the refund of one RBL transfer in two server calls. onCreate reads the transaction id and
 * display details from the intent extras; the send-OTP button posts the refund request, and a
 * reply coded OTP reveals the OTP input. The validate button posts the same parameters with the
 * typed OTP to the validation URL. On SUCCESS the confirm action opens RBLTabsActivity and closes
 * this screen; any other code shows the message as a warning.
 */
package com.weltetro.rbldmr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import listener.ResponseListener;
import network.RequestManager;
import session.SessionManager;

/**
 * The refund of a failed RBL transfer (the history row's extras): the server sends an OTP, which
 * validates the refund; the amount returns to the DMR wallet and the RBL screen opens again.
 */
public class RBLRefundActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText otpInput;
    public View otpLayout;
    /**
     * Set once from the extras and sent as OriginalTransactionRefNo in both requests.
     */
    public String tranId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbl_refund);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.refund);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until onResponse dismisses it.
        progressDialog.setCancelable(false);
        Intent intent = getIntent();
        // A missing extra gives null here, and the string concatenation below then shows it as the
        // text null.
        tranId = intent.getStringExtra(AppConstants.keyTranId);
        ((TextView) findViewById(R.id.details)).setText(AppConstants.bankNameLabel + intent.getStringExtra(AppConstants.keyBankName) + "\n"
                + AppConstants.bankAccountNumberLabel + intent.getStringExtra(AppConstants.keyAccountNoAlt) + "\n"
                + AppConstants.bankIfscCodeLabel + intent.getStringExtra(AppConstants.keyIfscAlt) + "\n"
                + AppConstants.transferTypeLabel + intent.getStringExtra(AppConstants.keyTypeAlt) + "\n"
                + AppConstants.amountLabel + AppConstants.rupeeSymbolPrefix + intent.getStringExtra(AppConstants.keyAmountAlt) + "\n"
                + AppConstants.transactionIdLabel + tranId);
        otpInput = findViewById(R.id.input_otp);
        otpLayout = findViewById(R.id.otp_layout);
        // Both buttons share onClick; the view id alone picks which URL is called.
        findViewById(R.id.btn_send_otp).setOnClickListener(this);
        findViewById(R.id.btn_validate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before the dialog is shown, so with no connection no request is sent and no
        // progress dialog stays up.
        if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put("SessionID", session.getSessionId());
        params.put("RemitterCode", session.getRemitterCode());
        params.put("OriginalTransactionRefNo", tranId);
        // Sent on both calls; before the OTP input is shown it is usually empty, and trim removes
        // spaces around a typed code.
        params.put(AppConstants.keyOtp, otpInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        // Any clicked view other than the send-OTP button, in practice only validate, goes to the
        // validation URL.
        RequestManager.getInstance(this).sendRequest(this, v.getId() == R.id.btn_send_otp
                ? AppConstants.rblDmrRefundTransactionUrl : AppConstants.rblDmrValidateRefundTransactionUrl, params);
    }

    @Override
    public void onResponse(String code, String message) {
        // Dismissed first, so the dialog closes whatever the code is.
        progressDialog.dismiss();
        // OTP only reveals the input; the user must then press validate to finish the refund.
        if (code.equals("OTP")) {
            otpLayout.setVisibility(View.VISIBLE);
        } else if (code.equals("SUCCESS")) {
            new MessageDialog(this, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message)
                    .setConfirmClickListener((MessageDialog.MessageDialogAction) d -> {
                        d.dismissWithAnimation();
                        // Opens a fresh RBL screen rather than returning to an old one, so the
                        // lists are loaded again from the still-open session.
                        startActivity(new Intent(this, RBLTabsActivity.class));
                        finish();
                    }).show();
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
