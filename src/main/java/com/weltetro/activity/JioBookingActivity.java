/*
 * Jio Phone booking screen where one click handler serves both buttons, with the pressed button
 * choosing between the OTP request and the booking. Both share one mobile-number check and one
 * parameter map, and the booking adds the OTP, operator code and amount. The OTP reply goes to
 * onOtpSent, which only shows a toast on success and otherwise falls through to onResponse. The
 * booking reply goes straight to onResponse, which closes the progress dialog and shows the result
 * dialog.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import dialog.MessageDialog;
import listener.ResponseListener;
import network.RequestManager;
import session.SessionManager;

/**
 * Books a Jio Phone for a customer: an OTP is sent to the customer's number, and the booking, at the
 * operator code and price of the login, goes through with that OTP.
 */
public class JioBookingActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText mobileInput, otpInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jio_booking);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.jio_phone_booking));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        // Not cancellable, so the user cannot dismiss the spinner while a request is in flight;
        // every reply path dismisses it.
        progressDialog.setCancelable(false);
        mobileInput = findViewById(R.id.input_mobile);
        otpInput = findViewById(R.id.input_otp);
        ((TextView) findViewById(R.id.price)).setText(getString(R.string.booking_price, session.getJioPhoneBookingAmount()));
        findViewById(R.id.btn_request_otp).setOnClickListener(this);
        findViewById(R.id.btn_book).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String mobile = mobileInput.getText().toString().trim();
        // True only for the Book button; any other click, here the OTP button, takes the
        // request-OTP path.
        boolean book = view.getId() == R.id.btn_book;
        // Only the trimmed length is checked, and it must be exactly 10; both buttons need the
        // number, so this runs before the branch.
        if (mobile.length() != 10) {
            mobileInput.setError(getString(R.string.err_v_msg_numberp));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyMobileNumber, mobile);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        if (book) {
            // Booking needs the OTP the customer got from the earlier request; the operator code
            // and amount go out only on this path, both from the session.
            if (otpInput.getText().toString().trim().isEmpty()) {
                otpInput.setError(getString(R.string.err_msg_otp));
                return;
            }
            params.put(AppConstants.keyOtp, otpInput.getText().toString().trim());
            params.put(AppConstants.keyOperator, session.getJioPhoneBookingOpcode());
            params.put(AppConstants.keyAmount, session.getJioPhoneBookingAmount());
        }
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // The same flag picks both the URL and the reply handler: the OTP request replies to
        // onOtpSent through a method reference, and booking replies to onResponse.
        RequestManager.getInstance(this).sendRequest(book ? this : this::onOtpSent,
                book ? AppConstants.jioPhoneValidateOtpUrl : AppConstants.jioPhoneRequestOtpUrl, params);
    }

    public void onOtpSent(String status, String message) {
        // On success the dialog is closed here instead of in onResponse, and focus moves to the
        // OTP field for the booking step; any other status is shown as a result dialog.
        if (status.equals("SUCCESS")) {
            progressDialog.dismiss();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            otpInput.requestFocus();
        } else {
            onResponse(status, message);
        }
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
