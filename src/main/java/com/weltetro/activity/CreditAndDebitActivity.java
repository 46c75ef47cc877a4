/*
 * Sends a balance move to another user. The session's debit flag, read once in onCreate, sets the
 * toolbar title and whether the Debit button shows. Both buttons share send(), which differs
 * between them only in the URL. send() checks the user id and amount, shows a progress dialog and
 * posts through the AddBalanceRequest singleton. onResponse dismisses the dialog, then shows
 * success on the "CRDR" tag or a warning otherwise.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import dialog.MessageDialog;
import listener.ResponseListener;
import network.AddBalanceRequest;
import session.SessionManager;

/** Moves balance to a downline user (Credit) or, where the session allows debit, back from one (Debit). */
public class CreditAndDebitActivity extends AppCompatActivity implements ResponseListener {

    public SessionManager session;
    public EditText uidInput, amountInput, remarkInput;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_debit);
        session = new SessionManager(getApplicationContext());
        // Only the exact, case-sensitive string "true" enables debit; "TRUE" or any other value
        // hides the Debit button.
        boolean debit = session.getDebitStatus().equals("true");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(debit ? AppConstants.creditAndDebitLabel : AppConstants.creditLabel);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        uidInput = findViewById(R.id.input_uid);
        amountInput = findViewById(R.id.input_amount);
        remarkInput = findViewById(R.id.input_remark);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        findViewById(R.id.btn_credit).setOnClickListener(v -> send(AppConstants.addBalanceUrl));
        findViewById(R.id.btn_debit).setOnClickListener(v -> send(AppConstants.reverseBalanceUrl));
        // GONE removes the button from the layout, so it also takes no space.
        findViewById(R.id.btn_debit).setVisibility(debit ? View.VISIBLE : View.GONE);
    }

    private void send(String url) {
        String uid = uidInput.getText().toString().trim(), amount = amountInput.getText().toString().trim();
        // Only the trimmed length is checked: at least ten characters. A nine-digit entry, for
        // example, is rejected with the field's error.
        if (uid.length() < 10) {
            uidInput.setError(getString(R.string.err_v_msg_numberp));
            return;
        }
        // The amount is checked only for being empty; the trimmed text is sent as typed.
        if (amount.isEmpty()) {
            amountInput.setError(getString(R.string.err_msg_amount));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyUid, uid);
        params.put(AppConstants.keyAmountCode, amount);
        params.put(AppConstants.keyPaymentInfo, remarkInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // The dialog is shown only after both checks pass, so a rejected field never leaves it
        // open.
        progressDialog.show();
        AddBalanceRequest.getInstance(this).sendRequest(this, url, params);
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        if (status.equals("CRDR")) {
            new MessageDialog(this, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            // Only amount and remark are cleared; the user id stays filled.
            amountInput.setText("");
            remarkInput.setText("");
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
