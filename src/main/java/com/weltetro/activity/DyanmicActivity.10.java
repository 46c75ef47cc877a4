package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.weltetro.R;

import app.common.AppConstants;
import app.common.NetworkUtils;

import crash.Logger;

import dialog.MessageDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import listener.RechargeListener;
import listener.ResponseListener;

import app.net.PaymentService;

import picker.ImageSelector;

import session.SessionManager;

/**
 * Form screen for a payment whose entry fields are built at runtime. It listens for its own
 * clicks, for payment results and for network responses.
 */
public class DyanmicActivity extends BaseActivity
        implements View.OnClickListener, RechargeListener, ResponseListener {

    public static final String logTag = DyanmicActivity.class.getSimpleName();

    public ImageView field1FileImage;
    public LinearLayout field1MultilineLayout;
    public Context context;
    public EditText field4TextboxInput;
    public ProgressDialog progressDialog;
    public TextView field4TextboxError;
    public SessionManager config;
    public LinearLayout field4MultilineLayout;
    public ListView listView;
    public RechargeListener callback;
    public EditText customerNumberInput;
    public Toolbar toolbar;
    public Button payButton;
    public EditText field2TextboxInput;
    public TextView field2TextboxError;
    public LinearLayout field4TextboxLayout;
    public EditText field3TextboxInput;

    public String pendingText = "";
    public String firstTextD = null;
    public boolean field2Visible = false;
    public boolean field3TextboxActive = false;
    public String lastRequestId2 = null;
    public boolean billLoaded2 = false;
    public boolean field6TextboxActive = false;

    /**
     * Sends one payment request. The customer number is read from the screen, not passed in. Every
     * field value goes into the map as given, so callers pass all ten. Any exception is logged and
     * swallowed, so a failure leaves no result for the caller.
     */
    public final void submitPayment(
            String platformCode,
            String amountCode,
            String referenceId,
            String field1,
            String field2,
            String field3,
            String field4,
            String field5,
            String field6,
            String field7,
            String field8,
            String field9,
            String field10
    )

    {

        try {
            // Offline, no request is made and the progress dialog is never shown, so there is
            // nothing to dismiss on this path.
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> map = new HashMap<String, String>();
                // The sender's mobile comes from the session, so a logged-out session sends
                // whatever getUserMobile returns here.
                map.put(AppConstants.keyMn, config.getUserMobile());

                map.put(AppConstants.keyOperator, platformCode);
                map.put(AppConstants.keyReferenceId, referenceId);

                map.put(AppConstants.keyAmountCode, amountCode);
                // Trimmed so stray spaces typed around the number are not sent.
                map.put(AppConstants.keyCustomerMn, customerNumberInput.getText().toString().trim());

                map.put(AppConstants.keyField1, field1);
                map.put(AppConstants.keyField2, field2);
                map.put(AppConstants.keyField3, field3);
                map.put(AppConstants.keyField4, field4);
                map.put(AppConstants.keyField5, field5);
                map.put(AppConstants.keyField6, field6);
                map.put(AppConstants.keyField7, field7);
                map.put(AppConstants.keyField8, field8);
                map.put(AppConstants.keyField9, field9);
                map.put(AppConstants.keyField10, field10);

                // Asks the server for a JSON response, which the callback then handles.
                map.put(AppConstants.keyFormat,AppConstants.keyJson);



                // The reply goes to callback rather than to this activity, so callback must be set
                // before any payment is submitted.
                PaymentService.getInstance(context).request(callback, AppConstants.generateUpiOrderMgUrl, map);

            } else {
                new MessageDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + "  oRC");
            Logger.getInstance().recordException(e);

        }
    }


    /**
     * Opens the gallery for a single image. requestCode comes back with the result and tells which
     * field the picture belongs to. Files over 1024 or larger than 1080x1080 are handled by the
     * picker's own limits.
     */
    public void pickImage(int requestCode) {

        try {


            ImageSelector.with(this)
                    .imageOnly()
                    .gallery()
                    .maxSize(1024)
                    .maxResolution(1080, 1080)
                    // app-private directories the picker may save into
                    .directory(getExternalFilesDir(null))

                    .directory(getExternalFilesDir(Environment.DIRECTORY_DCIM))
                    .directory(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                    .directory(getExternalFilesDir(Environment.DIRECTORY_PICTURES))

                    .directory(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ImagePicker"))

                    .directory(getExternalFilesDir("ImagePicker"))

                    .directory(new File(getExternalCacheDir(), "ImagePicker"))

                    .directory(new File(getCacheDir(), "ImagePicker"))

                    .directory(new File(getFilesDir(), "ImagePicker"))


                    .start(requestCode);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);

        }
    }





    /**
     * One watcher per input. The view's id picks which check runs on each change, and unknown ids
     * do nothing.
     */
    public class InputTextWatcher implements TextWatcher {
        public View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            switch (this.view.getId()) {
                case R.id.input_amount:
                    // An empty amount field hides the amount error and resets the button label to
                    // plain "pay", skipping the checks below.
                    if (!getAmountInput(DyanmicActivity.this).getText().toString().trim().isEmpty()) {
                        checkAmount(DyanmicActivity.this);
                        // A lone "0" is cleared as soon as it is typed. Clearing it fires this
                        // watcher again, which then takes the empty-field branch.
                        if (DyanmicActivity.getAmountInput(DyanmicActivity.this).getText().toString().trim().equals("0")) {
                            getAmountInput(DyanmicActivity.this).setText("");
                            return;
                        }
                        // The button shows the trimmed amount, e.g. typing "150" gives the pay
                        // label, two spaces, the rupee prefix, then 150.
                        DyanmicActivity.getSubmitButton(DyanmicActivity.this).setText(getString(R.string.rech_pay) + "  " + AppConstants.rupeeSymbolPrefix +
                                DyanmicActivity.getAmountInput(DyanmicActivity.this).getText().toString().trim());
                        return;
                    }
                    // 8 is View.GONE, so the error takes no space in the layout.
                    DyanmicActivity.getAmountError(DyanmicActivity.this).setVisibility(8);
                    DyanmicActivity.getSubmitButton(DyanmicActivity.this).setText(getString(R.string.rech_pay));
                    return;
                case R.id.mnlabel:
                    try {

                        if (!getMobileInput(DyanmicActivity.this).getText().toString().trim().isEmpty()) {

                            checkMobileNumber(DyanmicActivity.this);

                        } else {
                            getMobileError(DyanmicActivity.this).setVisibility(8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The customer number branch below logs the same tag, so these two entries
                        // cannot be told apart in the log.
                        Logger.getInstance().log(DyanmicActivity.getLogTag() + "  input_pn");
                        Logger.getInstance().recordException(e);

                    }

                    return;
                case R.id.mnno:

                    try {

                        // Same rule as the mobile field: validate when there is text, and hide the
                        // error when the field is empty.
                        if (!getCustomerNumberInput(DyanmicActivity.this).getText().toString().trim().isEmpty()) {

                            checkCustomerNumber(DyanmicActivity.this);

                        } else {

                            getCustomerNumberError(DyanmicActivity.this).setVisibility(8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().log(DyanmicActivity.getLogTag() + "  input_pn");
                        Logger.getInstance().recordException(e);

                    }
                    return;
                default:
                    return;
            }
        }

        public void afterTextChanged(Editable editable) {
        }


    }


}
