/*
 * The amount is checked against the session's minimum and maximum, then an order request goes to
 * orderUrl. A SUCCESS reply carries the value that is handed to PaymentGateway.pay and then sent
 * back as the transaction id. The boolean that pay returns picks the success or failure callback
 * URL, and that reply ends in showResult, which closes the progress dialog. Unless the order
 * itself fails, the dialog stays up from the click until that final reply.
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

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.net.OrderRequest;
import dialog.MessageDialog;
import gateway.PaymentGateway;
import listener.ResponseListener;
import network.RequestManager;
import session.SessionManager;

/**
 * Adds money to the balance through the payment gateway (PayU): an amount within the session's
 * bounds, an order from the portal, the payment, then the gateway's success or failure callback,
 * after which the portal credits a paid order. The UPI screens take the same steps with their own
 * bounds and URLs.
 */
public class LoadMoneyActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText amountInput;
    /**
     * Range message built once in onCreate, then reused as the amount field's error text.
     */
    public String range;

    /**
     * Bounds come from the session as strings and are parsed in onClick, so they must hold
     * numbers.
     */
    public String minAmount() {
        return session.getPgMinAmt();
    }

    public String maxAmount() {
        return session.getPgMaxAmt();
    }

    public String orderUrl() {
        return AppConstants.payUDataUrl;
    }

    /**
     * paid selects the success callback, otherwise the failure callback; both get the same
     * parameters.
     */
    public String statusUrl(boolean paid) {
        return paid ? AppConstants.payUSuccessCallbackUrl : AppConstants.payUFailCallbackUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_money);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_money));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        amountInput = findViewById(R.id.input_amount);
        range = getString(R.string.amount_range, minAmount(), maxAmount());
        ((TextView) findViewById(R.id.amount_range)).setText(range);
        findViewById(R.id.btn_add_money).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        double amount;
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input becomes -1, which is rejected whenever the minimum is
            // above -1.
            amount = -1;
        }
        // Bounds are inclusive. With 10 and 5000, for example, "abc" (-1 < 10) and 7500 (> 5000)
        // are both rejected, while 10 and 5000 pass.
        if (amount < Double.parseDouble(minAmount()) || amount > Double.parseDouble(maxAmount())) {
            amountInput.setError(range);
            return;
        }
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        // The trimmed text, not the parsed double, is sent, so the user's own formatting of the
        // amount goes out unchanged.
        params.put(AppConstants.keyAmount, amountInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        OrderRequest.getInstance(this).sendRequest(this, orderUrl(), params);
    }

    /** The order's reply: hands the payment to the gateway and reports its outcome to the portal. */
    @Override
    public void onResponse(String status, String message) {
        // A failed order ends here, and showResult closes the progress dialog.
        if (!status.equals("SUCCESS")) {
            showResult(status, message);
            return;
        }
        // The order's message is passed to the gateway, then reused as the transaction id for the
        // callback.
        boolean paid = PaymentGateway.pay(message);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyTxnId, message);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        RequestManager.getInstance(this).sendRequest(this::showResult, statusUrl(paid), params);
    }

    public void showResult(String status, String message) {
        progressDialog.dismiss();
        MessageDialog.showResult(this, status, message);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
