/*
 * Pays another user from this user's balance. The payee arrives as a JSON string in the intent
 * extra named by mplanOpCodeKey, with username and name fields. onCreate parses it and closes the
 * screen if it cannot be read. onClick sends the entered amount with the payee's username as uid,
 * and onResponse closes the progress dialog and shows the result.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import dialog.MessageDialog;
import listener.ResponseListener;
import logging.Logger;
import network.RequestManager;
import session.SessionManager;

/**
 * Pays the user that ScanPayActivity found (extra OPCODE: {"username", "name"}) an amount from the
 * balance.
 */
public class QRScannerActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText amountInput;
    /**
     * The payee's username, which is also displayed as the number. It is set only when the extra
     * parses and has both fields.
     */
    public String payee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.pay));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        amountInput = findViewById(R.id.input_amount);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        try {
            // The operator-code constant is reused here as the name of the extra that carries the
            // payee JSON.
            JSONObject user = new JSONObject(getIntent().getStringExtra(AppConstants.mplanOpCodeKey));
            payee = user.getString("username");
            ((TextView) findViewById(R.id.payee_name)).setText(user.getString("name"));
            ((TextView) findViewById(R.id.payee_number)).setText(payee);
        } catch (Exception e) {
            Logger.getInstance().recordException(e);
            // If parsing fails or a field is missing, the screen closes, so no payment can start
            // without a payee.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        String amount = amountInput.getText().toString().trim();
        // Only emptiness is checked; no numeric or range check is made before sending.
        if (amount.isEmpty()) {
            amountInput.setError(getString(R.string.err_msg_amount));
            return;
        }
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        // The payee is identified by the username from the JSON and is sent under the uid key.
        params.put(AppConstants.keyUid, payee);
        params.put(AppConstants.keyAmount, amount);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        RequestManager.getInstance(this).sendRequest(this, AppConstants.addBalanceQrCodeUrl, params);
    }

    @Override
    public void onResponse(String status, String message) {
        progressDialog.dismiss();
        MessageDialog.showResult(this, status, message);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
