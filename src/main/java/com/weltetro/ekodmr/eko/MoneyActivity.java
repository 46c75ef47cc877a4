/*
 * Runs a money-transfer session driven by the codes the server returns. Each button calls request
 * with one of nine URLs. request records the URL in pending, builds the same twelve named values
 * from the current inputs and sends them. onResponse branches on the reply code and, for SUCCESS,
 * on pending to decide which section to show. The URLs, parameter names and title are public
 * fields set at construction, so a subclass can replace them before onCreate runs and reuse all
 * the screen logic. Recipient and history rows come from lists held in BeneficiaryCache, on which
 * the two adapters are built.
 */
package com.weltetro.ekodmr.eko;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.weltetro.R;
import com.weltetro.model.BeneficiaryBean;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import ipaycache.BeneficiaryCache;
import ipayfragment.BeneficiariesFragment;
import ipayfragment.TransactionsFragment;
import ipayrequest.DmrRequestHandler;
import listener.ResponseListener;
import model.RblHistoryItem;
import session.SessionManager;

/**
 * Eko money transfer: a customer is looked up by mobile; an unknown one is created and verified with
 * the OTP the server sends. Then the customer's recipients are listed, added (with a bank from the
 * bank list) and deleted, money is sent to one from the DMR wallet, and the history is shown.
 * ClareMoneyActivity runs the same steps with its own URLs and parameter names.
 */
public class MoneyActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * These defaults are the Eko endpoints. Field initialisers run before a subclass constructor
     * body, so values a subclass assigns in its constructor replace them.
     */
    public String lookupUrl = AppConstants.ekoGetCustomersUrl, createUrl = AppConstants.ekoCreateCustomerUrl,
            verifyUrl = AppConstants.ekoVerificationUrl, banksUrl = AppConstants.ekoGetBankListUrl,
            recipientsUrl = AppConstants.ekoGetAllRecipientsUrl, addUrl = AppConstants.ekoAddRecipientUrl,
            deleteUrl = AppConstants.ekoDeleteRecipientUrl, sendUrl = AppConstants.ekoSendMoneyUrl, historyUrl = AppConstants.ekoHistoryUrl;
    /** The names of the values request() sends: customer, name, pincode, OTP, recipient name and mobile, account, IFSC, bank, recipient, amount, channel. */
    public String[] keys = {AppConstants.keyEkoCustId, AppConstants.keyName, AppConstants.keyPincode, AppConstants.keyOtp,
            AppConstants.keyEkoRecipientName, AppConstants.keyEkoRecipientMobile, AppConstants.keyAccountNumber, AppConstants.keyIfsc,
            AppConstants.keyEkoBankId, AppConstants.keyEkoRecipientId, AppConstants.keyAmount, AppConstants.keyEkoChannel};
    /**
     * A string resource id, passed to setTitle in onCreate.
     */
    public int title = R.string.eko_title;

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText mobileInput, nameInput, pincodeInput, otpInput, recipientNameInput, recipientMobileInput, accountInput, ifscInput;
    public Spinner bankSpinner;
    public TextView customerView;
    public View registerLayout, otpLayout, customerLayout, addLayout;
    public ListView list;
    public ArrayAdapter<BeneficiaryBean> recipients;
    public ArrayAdapter<RblHistoryItem> history;
    public ArrayAdapter<String> banks;
    /**
     * Parallel to the banks adapter: the id at index i belongs to the bank name at spinner
     * position i. Both are cleared and refilled together.
     */
    public List<String> bankIds = new ArrayList<>();
    /**
     * The recipient whose Send or Remove was tapped last. It stays set and is sent with every
     * later request until another row is tapped.
     */
    public BeneficiaryBean selected;
    /**
     * amount is set by the Send prompt. pending is the URL of the latest request, which onResponse
     * reads to tell which call succeeded; it holds only one URL, so a second request sent before
     * the first reply replaces it.
     */
    public String amount = "", pending = "";
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eko_money);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        setSupportActionBar(findViewById(R.id.toolbar));
        // Runs after the constructor, so a subclass's title is the one shown.
        setTitle(title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        mobileInput = findViewById(R.id.input_mobile);
        nameInput = findViewById(R.id.input_name);
        pincodeInput = findViewById(R.id.input_pincode);
        otpInput = findViewById(R.id.input_otp);
        recipientNameInput = findViewById(R.id.input_recipient_name);
        recipientMobileInput = findViewById(R.id.input_recipient_mobile);
        accountInput = findViewById(R.id.input_account);
        ifscInput = findViewById(R.id.input_ifsc);
        bankSpinner = findViewById(R.id.bank_spinner);
        customerView = findViewById(R.id.customer);
        registerLayout = findViewById(R.id.register_layout);
        otpLayout = findViewById(R.id.otp_layout);
        customerLayout = findViewById(R.id.customer_layout);
        addLayout = findViewById(R.id.add_layout);
        list = findViewById(R.id.list);
        // All seven buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btn_search, R.id.btn_register, R.id.btn_validate, R.id.btn_recipients, R.id.btn_add_recipient, R.id.btn_history, R.id.btn_add}) {
            findViewById(id).setOnClickListener(this);
        }
        // The spinner starts empty; banks are loaded only when Add Recipient is tapped.
        banks = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>());
        bankSpinner.setAdapter(banks);
        recipients = new ArrayAdapter<BeneficiaryBean>(this, R.layout.list_beneficiary, BeneficiaryCache.beneficiaries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is supplied.
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.list_beneficiary, parent, false);
                BeneficiaryBean b = getItem(position);
                ((TextView) v.findViewById(R.id.name)).setText(b.getName());
                ((TextView) v.findViewById(R.id.accountnumber)).setText(b.getAcno());
                ((TextView) v.findViewById(R.id.bank)).setText(b.getBank() + " (" + b.getIfsc() + ")");
                // Each handler captures this position's bean b, so a recycled row acts on the item
                // it was last bound to.
                v.findViewById(R.id.send).setOnClickListener(view -> {
                    selected = b;
                    // Asks for an amount; the callback stores the text as typed and sends it to
                    // the selected recipient.
                    dialog = BeneficiariesFragment.ask(MoneyActivity.this, getString(R.string.ipay_amount) + " " + b.getName(), text -> {
                        amount = text;
                        request(sendUrl);
                    });
                });
                v.findViewById(R.id.remove).setOnClickListener(view -> {
                    selected = b;
                    // Deletes at once, without a confirmation step.
                    request(deleteUrl);
                });
                return v;
            }
        };
        history = new ArrayAdapter<RblHistoryItem>(this, R.layout.list_solbeno, BeneficiaryCache.transactions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.list_solbeno, parent, false);
                TransactionsFragment.bind(v, getItem(position));
                // The shared transaction row has a refund button, which is hidden on this screen.
                v.findViewById(R.id.refund).setVisibility(View.GONE);
                return v;
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search) {
            // A new search hides every section and clears the OTP, so a step or code from an
            // earlier mobile is not carried over.
            for (View layout : new View[]{registerLayout, otpLayout, customerLayout}) {
                layout.setVisibility(View.GONE);
            }
            otpInput.setText("");
            request(lookupUrl);
        } else if (id == R.id.btn_register) {
            request(createUrl);
        } else if (id == R.id.btn_validate) {
            request(verifyUrl);
        } else if (id == R.id.btn_recipients) {
            request(recipientsUrl);
        } else if (id == R.id.btn_history) {
            request(historyUrl);
        } else if (id == R.id.btn_add_recipient) {
            // Shows the add form first, then fetches the bank list so the spinner can be filled
            // when the reply arrives.
            addLayout.setVisibility(View.VISIBLE);
            request(banksUrl);
        } else {
            // Of the registered buttons, only btn_add reaches this branch, because the other six
            // are matched above.
            request(addUrl);
        }
    }

    public void request(String url) {
        // Without a connection a warning is shown and pending keeps its previous URL.
        if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        // Set before sending, so onResponse can compare it with banksUrl, addUrl, deleteUrl or
        // sendUrl.
        pending = url;
        // Position -1 (nothing selected), or any position past the end of bankIds, gives an empty
        // bank id instead of an index error.
        int bank = bankSpinner.getSelectedItemPosition();
        // The order must match keys index for index; for example, values[3] is the OTP and goes
        // under keys[3]. Every call sends all twelve values, empty ones included. The IFSC is
        // upper-cased with Locale.ROOT, so "sbin0001234" is sent as "SBIN0001234" whatever the
        // device locale. The channel is always "IMPS".
        String[] values = {mobileInput.getText().toString().trim(), nameInput.getText().toString().trim(), pincodeInput.getText().toString().trim(),
                otpInput.getText().toString().trim(), recipientNameInput.getText().toString().trim(), recipientMobileInput.getText().toString().trim(),
                accountInput.getText().toString().trim(), ifscInput.getText().toString().trim().toUpperCase(Locale.ROOT),
                bank >= 0 && bank < bankIds.size() ? bankIds.get(bank) : "", selected == null ? "" : selected.getId(), amount, "IMPS"};
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        // The loop runs over keys.length, and values has twelve entries, so keys must not hold
        // more than twelve names.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        DmrRequestHandler.getInstance(this).send(this, url, params);
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        // The code is checked before pending, so NOTFOUND, OTP and IPAYH0 act the same whichever
        // URL was requested. NOTFOUND shows the registration form.
        if (code.equals("NOTFOUND")) {
            registerLayout.setVisibility(View.VISIBLE);
        } else if (code.equals("OTP")) {
            registerLayout.setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);
        } else if (code.equals("IPAYH0")) {
            list.setAdapter(history);
        } else if (!code.equals("SUCCESS")) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        } else if (pending.equals(banksUrl)) {
            JSONArray data = DmrRequestHandler.getInstance(this).reply.optJSONArray("data");
            banks.clear();
            bankIds.clear();
            for (int i = 0; data != null && i < data.length(); i++) {
                bankIds.add(data.optJSONObject(i).optString("id"));
                banks.add(data.optJSONObject(i).optString("bank"));
            }
        } else {
            // Every other success hides the OTP form and shows the customer section and the
            // recipient list.
            otpLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            // The name, remitter id and remaining limit are read from the session, not from this
            // reply.
            customerView.setText(session.getSenderName() + " ( +91 " + session.getRemitterId() + " )\n" + getString(R.string.eko_remaining) + " " + session.getRemainingLimit());
            list.setAdapter(recipients);
            // Only the three actions that change data show a success dialog and hide the add form;
            // lookups and list refreshes do not.
            if (pending.equals(addUrl) || pending.equals(deleteUrl) || pending.equals(sendUrl)) {
                addLayout.setVisibility(View.GONE);
                new MessageDialog(this, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            }
        }
    }
}
