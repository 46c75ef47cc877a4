/*
 * Drives beneficiary registration with the server through DmrRequestHandler, one request at a
 * time. Every request posts the whole form (token, remitter id, name, account, upper-cased IFSC,
 * looked-up bank, mobile and OTP) and records its URL in pending. onResponse then uses pending and
 * the reply code to decide what to do: fill in the bank name after an IFSC lookup, reveal the OTP
 * field on OTP, or clear the form and refresh the host activity on SUCCESS.
 */
package ipayfragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.weltetro.R;
import com.weltetro.ipaydmr.activity.IPayTabsActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import ipayrequest.DmrRequestHandler;
import listener.ResponseListener;
import session.SessionManager;

/**
 * Adds a beneficiary to the iPay remitter: name, account, IFSC (its bank is looked up once 11
 * characters are typed) and mobile are registered, then validated with the OTP the server sends.
 */
public class AddBeneficiaryFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText nameInput, accountInput, ifscInput, mobileInput, otpInput;
    public TextView bankView;
    public View otpLayout;
    /**
     * The URL of the last request sent; onResponse relies on it to tell an IFSC lookup from the
     * other calls, so it must be set before each send.
     */
    public String pending = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        session = new SessionManager(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the screen is blocked until onResponse dismisses it.
        progressDialog.setCancelable(false);
        View rootView = inflater.inflate(R.layout.fragment_ipay_add_beneficiary, container, false);
        nameInput = rootView.findViewById(R.id.input_name);
        accountInput = rootView.findViewById(R.id.input_account);
        ifscInput = rootView.findViewById(R.id.input_ifsc);
        mobileInput = rootView.findViewById(R.id.input_mobile);
        otpInput = rootView.findViewById(R.id.input_otp);
        bankView = rootView.findViewById(R.id.bank);
        otpLayout = rootView.findViewById(R.id.otp_layout);
        rootView.findViewById(R.id.btn_register).setOnClickListener(this);
        rootView.findViewById(R.id.btn_validate).setOnClickListener(this);
        rootView.findViewById(R.id.btn_resend).setOnClickListener(this);
        ifscInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing on every edit keeps a bank name from an earlier IFSC out of the next
                // request, since bankView's text is sent as the bank field.
                bankView.setText("");
                // Only an exact length of 11 starts a lookup; typing a 12th character clears the
                // bank and sends nothing.
                if (s.length() == 11) {
                    request(AppConstants.ipayGetIfscUrl);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            request(AppConstants.ipayBeneficiaryRegisterUrl);
        } else if (v.getId() == R.id.btn_validate) {
            request(AppConstants.ipayBeneficiaryRegisterValidateUrl);
        } else {
            request(AppConstants.ipayBeneficiaryResendOtpUrl);
        }
    }

    public void request(String url) {
        if (!NetworkUtils.connectivityChecker.isConnected(getActivity())) {
            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        pending = url;
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        // Fields not yet needed go out as typed or empty; for example, the OTP is an empty string
        // on the first register call.
        params.put("remitter_id", session.getRemitterId());
        params.put(AppConstants.ipayAccountNameKey, nameInput.getText().toString().trim());
        params.put(AppConstants.ipayAccountNoKey, accountInput.getText().toString().trim());
        params.put(AppConstants.ipayIfscKey, ifscInput.getText().toString().trim().toUpperCase(Locale.ROOT));
        params.put(AppConstants.ipayBankKey, bankView.getText().toString());
        params.put(AppConstants.keyMobileNumber, mobileInput.getText().toString().trim());
        params.put(AppConstants.keyOtp, otpInput.getText().toString().trim());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        DmrRequestHandler.getInstance(getActivity()).send(this, url, params);
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        // The bank name comes from the handler's stored reply, read right after it answered; on
        // failure the server's message is shown in its place.
        if (pending.equals(AppConstants.ipayGetIfscUrl)) {
            bankView.setText(code.equals("SUCCESS") ? DmrRequestHandler.getInstance(getActivity()).reply.optString("bank") : message);
        } else if (code.equals("OTP")) {
            otpLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        } else if (code.equals("SUCCESS")) {
            for (EditText input : new EditText[]{nameInput, accountInput, ifscInput, mobileInput, otpInput}) {
                // Clearing the IFSC input fires the watcher, which empties bankView and, at length
                // 0, starts no lookup.
                input.setText("");
            }
            otpLayout.setVisibility(View.GONE);
            new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            ((IPayTabsActivity) getActivity()).requestRemitterInfo();
        } else {
            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
