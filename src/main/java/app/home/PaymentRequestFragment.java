/*
 * Collects a payment request (mode, bank, amount, info and an optional slip photo) and posts it to
 * the server. The mode and bank spinners are filled either by a server fetch or from lists already
 * held in AppData, as two static flags in AppConstants decide. The spinner listeners turn the
 * picked names into paymentId and bankCode. A click runs the mode, id, amount and info checks in
 * that order before it picks a slip or submits. Every reply comes back through onResponse, keyed
 * by a source string, which dismisses the progress dialog and then reloads lists, resets the form
 * or shows a message.
 */
package app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import listener.ResponseListener;
import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import data.AppData;
import dialog.MessageDialog;
import app.dismiss.DismissListener;
import image.ImageLoader;
import app.imageresult.ImageResult;
import logging.Logger;
import app.net.BankApi;
import app.net.PaymentModeApi;
import app.net.PaymentSubmitApi;
import app.picker.ImagePicker;
import app.provider.ImageProvider;
import session.SessionManager;
import app.transform.ImageTransformListener;

import com.weltetro.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and response listener, so each API call made below hands its reply back to
 * onResponse on this same instance.
 */
public class PaymentRequestFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public static final String TAG = "d";
    public SessionManager session;
    public Context context;
    public View rootView;
    public CoordinatorLayout coordinatorLayout;
    public EditText amountInput, infoInput;
    public TextView amountError, infoError;
    public Button submitButton;
    public Spinner paymentModeSpinner;
    public Spinner bankSpinner;
    public LinearLayout dmrView;
    /**
     * Stays null until the mode spinner first reports a selection. If checkPaymentMode runs before
     * that, the equals call throws and its catch turns that into a false result with no dialog.
     */
    public String selectedPaymentMode = null;
    public String selectedBank = null;
    /**
     * Filled by the mode spinner listener only once paymentModes has been built. checkPaymentId
     * rejects both null and the empty string.
     */
    public String paymentId = "";
    /**
     * Empty whenever the bank placeholder is selected or no bank list has been built;
     * submitPayment sends it unchanged as the bank id parameter.
     */
    public String bankCode = "";
    public AppPreferences paymentHelper;
    /**
     * Built by loadPaymentModes with defaultModeLabel at position 0. It is null until then, and
     * the mode listener uses that to skip the id lookup.
     */
    public ArrayList paymentModes;
    public ArrayList banks;
    /**
     * Placeholder entries kept at index 0 of each spinner list; the selection checks compare
     * against these exact strings.
     */
    public String defaultModeLabel = "Select PaymentMode";
    public String defaultBankLabel = "Select Bank";
    public Activity activity = null;
    /**
     * Set from the picked image in onActivityResult and cleared after a successful submit. While
     * it is null, the slip parameter is sent as an empty string.
     */
    public Bitmap slipBitmap = null;
    public ImageView slipImage;
    /**
     * Holds either "main" or "dmr". It filters the bank list in loadBanks and is also sent as the
     * type parameter with a payment.
     */
    public String bankFilter = "main";
    public ProgressDialog progressDialog;
    public RadioGroup modeRadioGroup;
    public ResponseListener responseListener;
    public Uri slipUri;

    public PaymentRequestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hides the soft keyboard as the screen opens; onCreateView repeats this on the stored
        // activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        responseListener = this;
        this.context = getActivity();
        activity = getActivity();
        session = new SessionManager(getActivity());
        paymentHelper = new AppPreferences(getActivity());
        // One dialog is reused for every request. It is not cancelable, so it stays up until
        // onResponse dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_payment_request, container, false);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator);
        amountInput = (EditText) rootView.findViewById(R.id.input_amount);
        amountError = (TextView) rootView.findViewById(R.id.errorinputAmount);
        infoInput = (EditText) rootView.findViewById(R.id.input_info);
        infoError = (TextView) rootView.findViewById(R.id.errorinputInfo);
        submitButton = (Button) rootView.findViewById(R.id.btn_payment_request);
        paymentModeSpinner = (Spinner) rootView.findViewById(R.id.select_paymentmode);
        bankSpinner = (Spinner) rootView.findViewById(R.id.select_bank);

        // With the flag set, the modes come from the server and the MODE reply clears the flag.
        // Otherwise the list already in AppData.paymentModes is reused with no request.
        if (AppConstants.cachedFlagTrue) {
            fetchPaymentModes();
        } else {
            loadPaymentModes();
        }
        // Same choice for banks: a server fetch while the flag is set, or else a rebuild from
        // AppData.bankList filtered by the current bankFilter.
        if (AppConstants.flagYes) {
            fetchBanks();
        } else {
            loadBanks(bankFilter);
        }

        dmrView = (LinearLayout) rootView.findViewById(R.id.dmr_view);
        modeRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroupdmr);
        String dmrStatus = session.getDmrStatus();

        // The main/DMR choice is offered only when the session reports exactly "true". Otherwise
        // bankFilter stays "main" for the whole screen.
        if (dmrStatus.equals("true")) {
            dmrView.setVisibility(View.VISIBLE);
            modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(RadioGroup radioGroup, int i) {
                     if (i == R.id.main) {
                         bankFilter = "main";
                     } else if (i == R.id.dmr) {
                         bankFilter = "dmr";
                     }
                     // Each change of filter rebuilds the bank spinner, so a bank picked under the
                     // other filter is replaced by the new list's entries.
                     loadBanks(bankFilter);
                 }
            });
        }


        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    // The displayed mode name is the key: the id sent to the server is looked up
                    // from preferences by that name.
                    selectedPaymentMode = paymentModeSpinner.getSelectedItem().toString();
                    if (paymentModes != null) {
                        paymentId = paymentHelper.getPaymentId(getActivity(), selectedPaymentMode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().recordException(e);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /*
         * selectedBank holds the selected bank name,
         * bankCode holds the id of that bank, which is sent
         * with the payment request
         * */

        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    selectedBank = bankSpinner.getSelectedItem().toString();
                    if (banks != null) {
                        // Example: picking "Select Bank" leaves bankCode empty, while any other
                        // entry is looked up by its name through AppPreferences.
                        if (selectedBank.equals(defaultBankLabel)) {
                            bankCode = "";
                        } else {
                            bankCode = paymentHelper.getBankCode(activity, selectedBank);
                        }
                    } else {
                        bankCode = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The slip button and the submit button both route to onClick below, which switches on the
        // view id.
        rootView.findViewById(R.id.btn_slip).setOnClickListener(this);
        slipImage = (ImageView) rootView.findViewById(R.id.slip_img);
        slipImage.setVisibility(View.GONE);

        rootView.findViewById(R.id.btn_payment_request).setOnClickListener(this);
        // One watcher class serves both fields and switches on the id of the view it was built
        // with.
        amountInput.addTextChangedListener(new FieldWatcher(amountInput));
        infoInput.addTextChangedListener(new FieldWatcher(infoInput));
        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the activity reference current on attach; onCreate also sets it from
        // getActivity().
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.btn_slip:
                    try {
                        // The && chain stops at the first check that fails, so only one problem is
                        // reported per click. For example, with a mode chosen but an empty amount,
                        // checkAmount shows its error and checkInfo never runs. A slip can only be
                        // picked once these four checks pass.
                        if (checkPaymentMode() && checkPaymentId() && checkAmount() && checkInfo())
                            pickSlipImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().recordException(e);
                    }
                    break;
                case R.id.btn_payment_request:
                    try {
                        if (checkPaymentMode() && checkPaymentId() && checkAmount() && checkInfo()) {
                            // The bank selection is not among the checks, so bankCode may be the
                            // empty string here. slipBitmap is null when no slip was picked.
                            submitPayment(bankCode, amountInput.getText().toString().trim(), infoInput.getText().toString().trim(), paymentId, slipBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().recordException(e);

                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    /**
     * Shows the inline amount error, focuses the field and returns false when the trimmed text is
     * empty, so a blank entry such as "   " counts as empty. Only emptiness is tested here.
     */
    private boolean checkAmount() {
        boolean response = true;
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amount));
                amountError.setVisibility(View.VISIBLE);
                focusView(amountInput);
                response = false;
            } else {
                amountError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
        return response;
    }

    /**
     * Applies the same emptiness rule as checkAmount to the info field and its own error label.
     */
    private boolean checkInfo() {
        boolean response = true;
        try {

            if (infoInput.getText().toString().trim().length() < 1) {
                infoError.setText(getString(R.string.err_v_msg_info));
                infoError.setVisibility(View.VISIBLE);
                focusView(infoInput);
                response = false;
            } else {
                infoError.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
        return response;
    }

    /**
     * Shows a warning dialog when the placeholder mode is still selected. Any exception also
     * yields false, but with no dialog.
     */
    private boolean checkPaymentMode() {
        boolean response = true;
        try {
            if (selectedPaymentMode.equals(defaultModeLabel)) {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(activity.getResources().getString(R.string.oops)).setContentText(activity.getResources().getString(R.string.select_payment)).show();
                response = false;
            }
        } catch (Exception e) {

            e.printStackTrace();
            response = false;
        }
        return response;
    }

    /**
     * Rejects an id lookup that gave null or an empty string. This also covers the case where
     * paymentModes was never built and paymentId kept its initial empty value.
     */
    private boolean checkPaymentId() {
        boolean response = true;
        try {
            if (paymentId == null || paymentId.equals("")) {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(activity.getResources().getString(R.string.oops)).setContentText(activity.getResources().getString(R.string.select_payment_id)).show();
                response = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = false;
        }
        return response;
    }

    /**
     * Forces the keyboard visible only if the view actually took focus.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Rebuilds the bank spinner from AppData.bankList: the placeholder first, then every bank
     * whose flag for bankType is "true", in list order. Example: bank A (main only) and bank B
     * (main and dmr) give [Select Bank, A, B] for "main" and [Select Bank, B] for "dmr". With no
     * activity, or a null or empty source list, the existing adapter is left in place.
     */
    public final void loadBanks(String bankType) {
        try {
            if (activity != null) {
                if (AppData.bankList != null && AppData.bankList.size() > 0) {
                    banks = new ArrayList();
                    banks.add(0, defaultBankLabel);
                    int index = 1;
                    for (int i = 0; i < AppData.bankList.size(); i++) {
                        if (bankType.equals("main") && AppData.bankList.get(i).getIsmain().equals("true")) {
                            banks.add(index++, AppData.bankList.get(i).getBankname());
                        }
                        if (bankType.equals("dmr") && AppData.bankList.get(i).getIsdmr().equals("true")) {
                            banks.add(index++, AppData.bankList.get(i).getBankname());
                        }
                    }
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, banks);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    bankSpinner.setAdapter(spinnerArrayAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same shape as loadBanks but with no filter: the placeholder, then every mode name
     * from AppData.paymentModes in order. Example: modes Cash and Cheque give [Select PaymentMode,
     * Cash, Cheque].
     */
    private void loadPaymentModes() {
        try {
            if (activity != null) {
                if (AppData.paymentModes != null && AppData.paymentModes.size() > 0) {
                    paymentModes = new ArrayList();
                    paymentModes.add(0, defaultModeLabel);
                    int index = 1;
                    for (int i = 0; i < AppData.paymentModes.size(); i++) {
                        paymentModes.add(index++, AppData.paymentModes.get(i).getPaymentmode());
                    }
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, paymentModes);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                    paymentModeSpinner.setAdapter(spinnerArrayAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    /**
     * The isShowing guards let these run repeatedly without stacking or double-dismissing the
     * dialog. onResponse dismisses it for every source.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*
     * Fetches the payment modes from the server
     * */
    public void fetchPaymentModes() {
        try {
            // Without a connection, no request is sent and no progress dialog is shown. The fetch
            // flag therefore stays set, and the next onCreateView tries again.
            if (NetworkUtils.connectivityChecker.isConnected(activity)) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                // The reply is delivered to onResponse through responseListener.
                PaymentModeApi.getInstance(activity).sendRequest(responseListener, AppConstants.paymentModesUrl, params);
            } else {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    /**
     * Mirrors fetchPaymentModes for the bank list, using the shared please-wait message.
     */
    public final void fetchBanks() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(activity)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                BankApi.getInstance(activity).request(responseListener, AppConstants.banksUrl, params);
            } else {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    /**
     * Sends the form as string parameters: token, amount, mode id, bank id, bankFilter as the
     * type, info, the slip as Base64 JPEG text and the response format. A missing slip is sent as
     * an empty string rather than left out.
     */
    public final void submitPayment(String bankCode, String amount, String info, String paymentId, Bitmap slip) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(activity)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                String encodedSlip = "";
                if (slip != null) {
                    encodedSlip = encodeBitmap(slip);
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyAmountCode, amount);
                params.put(AppConstants.keyPaymentModeId, paymentId);
                params.put(AppConstants.keyBankId, bankCode);
                params.put(AppConstants.keyType, bankFilter);
                params.put(AppConstants.keyPaymentInfo, info);
                params.put("slip", encodedSlip);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                PaymentSubmitApi.getInstance(activity).sendRequest(responseListener, AppConstants.paymentRequestUrl, params);
            } else {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    public void pickSlipImage() {
        try {
            // Opens the picker for images only, with size and resolution limits of 1024 and 1080
            // by 1080. The result returns under request code 203, which is the value
            // onActivityResult checks.
            ImagePicker.with(this)
                    .imageOnly()
                    .maxFileSize(1024)
                    .maxResolution(1080, 1080)
                    .setTransformer(new ImageTransformListener<ImageProvider, ImageResult>() {
                        @Override
                        public ImageResult transform(ImageProvider uri) {
                            // The transformer only logs the provider in test mode and returns no
                            // result of its own.
                            if (AppConstants.isTestMode)
                                Log.d("ImagePicker", "Selected ImageProvider: " + uri.toString());
                            return null;
                        }
                    })
                    .setDismissListener(new DismissListener() {
                        @Override
                        public void onDismiss() {
                            if (AppConstants.isTestMode)
                                Log.d("ImagePicker", "Dialog Dismiss");
                        }
                    })
                    .start(203);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    /**
     * Re-checks a field after each edit. Non-empty text re-runs that field's check, which then
     * always passes and hides the error, while clearing the field hides the error without showing
     * a new one. Errors therefore appear only from a click and vanish as soon as the user types.
     */
    public class FieldWatcher implements TextWatcher {
        public View view;

        private FieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                int vId = view.getId();
                switch (vId) {
                    case R.id.input_amount:
                        if (!amountInput.getText().toString().trim().isEmpty()) {
                            checkAmount();
                        } else {
                            amountError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_info:
                        if (!infoInput.getText().toString().trim().isEmpty()) {
                            checkInfo();
                        } else {
                            infoError.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().recordException(e);

            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and Base64-encodes it with NO_WRAP, which gives
     * a single line with no line breaks. A null bitmap or any failure returns the empty string.
     */
    public String encodeBitmap(Bitmap myBitmap) {
        String encodedBitmap = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (myBitmap != null) {
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] buffer = baos.toByteArray();
                encodedBitmap = Base64.encodeToString(buffer, Base64.NO_WRAP).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);

        }
        return encodedBitmap;
    }

    @Override
    public void onResponse(String source, String response) {
        try {
            // Dismissing the dialog first means it comes down whatever branch runs below, even one
            // that then throws.
            dismissProgress();
            // After a successful payment, any registered list screen is told to reload. The form
            // is then reset: inputs cleared, spinners rebuilt so their placeholders come first
            // again, and the slip image and bitmap dropped.
            if (source.equals("PAY")) {
                if (AppConstants.responseListener != null) {
                    AppConstants.responseListener.onRefreshRequested(null, null, null);
                }
                new MessageDialog(activity, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(response).show();
                amountInput.setText("");
                infoInput.setText("");
                loadPaymentModes();
                loadBanks(bankFilter);
                // The transparent drawable clears the old slip preview before the view is hidden.
                slipImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_transparent));
                slipImage.setVisibility(View.GONE);
                slipBitmap = null;
            } else if (source.equals("MODE")) {
                // Clearing the flag means later openings of this screen build the spinner from
                // AppData.paymentModes instead of fetching again.
                AppConstants.cachedFlagTrue = false;
                loadPaymentModes();
            } else if (source.equals("BANK")) {
                // Clearing the flag means later openings of this screen build the bank spinner
                // from AppData.bankList instead of fetching again.
                AppConstants.flagYes = false;
                loadBanks(bankFilter);
            } else if (source.equals("FAILED")) {
                // FAILED, ERROR and any unknown source all show the reply text in a warning
                // dialog, while ELSE shows nothing.
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(response).show();
            } else if (source.equals("ELSE")) {
                // nothing is shown for this result
            } else if (source.equals("ERROR")) {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(response).show();
            } else {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(response).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful result carrying request code 203 updates the slip. Result code 64
            // shows the picker's own error text, and any other code is treated as a cancel.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                if (requestCode == 203) {
                    slipUri = uri;
                    slipImage.setVisibility(View.VISIBLE);
                    slipImage.setImageURI(slipUri);
                    // The bitmap sent with the payment is taken from the drawable that setImageURI
                    // just produced, before ImageLoader.load runs. A drawable that is not a
                    // BitmapDrawable throws here, and the catch leaves slipBitmap unchanged.
                    slipBitmap = ((BitmapDrawable) slipImage.getDrawable()).getBitmap();
                    ImageLoader.load(slipImage, uri, false);
                }
            } else if (resultCode == 64) {
                Toast.makeText(getActivity(), ImagePicker.getErrorMessage(data), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);

        }
    }
}
