package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weltetro.R;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import network.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import listener.RechargeListener;
import listener.ResponseListener;

import session.SessionManager;

import image.ImageLoader;

import logging.Logger;

import dialog.MessageDialog;

public class DyanmicActivity extends AppCompatActivity implements
        View.OnClickListener,
        RechargeListener,
        ResponseListener {

    public static final String logTag = DyanmicActivity.class.getSimpleName();

    public AppPreferences apiClient;
    public SessionManager config;
    public Context context;
    public ProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public EditText mnNumberText;
    public TextView errormnNumberText;
    public EditText mnNumber;
    public TextView errormnNumber;
    public TextView noteText;

    public EditText getCustomerMnNumber;
    public TextView errorCustomerMn;
    public Button recharge_btn;
    public TextView marqueetext;
    //  this variable stores the type for service
    public String serviceType = "Recharge";

    public String message = "";

    public ResponseListener listener;
    public RechargeListener callback;
    public String selectedId = "";

    //Bill dtails
    public TextView customerLabel, billNameLabel, billNoLabel, billAmountLabel, billDateLabel, billPeriodLabel, billStatusLabel, billDueLabel, billMaxLabel;

    //action button
    public TextView payLabel, partPayLabel;

    public TextView additionalLabel;
    public CheckBox addCheckbox1, addCheckbox2, addCheckbox3, addCheckbox4, addCheckbox5;

    public TextView headerLabel;
    public String icon = "";

    public ImageView headerIcon;

    public ImageView previewImage;

    public LinearLayout checkLayout;
    public String title = "Pay";

    public ArrayAdapter adapter;

    public String op_feilds = "";

    public ListView listView;

    public TextView inputOpText;

    public boolean billFetched = false;
    public boolean partPayment = false;
    public boolean amountRequired = false;
    public boolean mobileRequired = false;
    public boolean customerNoRequired = false;
    public boolean infoRequired = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft-input mode is set before super.onCreate so the keyboard stays hidden while the
        // first layout is built; it is set again after the fields are wired because
        // focusAndShowKeyboard is called on two inputs in between.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyanmic);
        // Any failure while wiring views is logged and swallowed, so the activity stays open with
        // whatever fields were bound before the exception; later handlers must tolerate null
        // views.
        try {
//-------------------------Hide keyboard ----------------------------------------------------------
            SessionManager sessionManager = new SessionManager(this);
            sessionManager.hideKeyboard(getWindow(), getWindow().getDecorView());
            context = DyanmicActivity.this;
            listener = this;
            callback = this;
            // Every extra is cast straight to String; a missing key leaves the field null rather
            // than keeping its default, so title, icon and message can be null when the bundle
            // exists but lacks them.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                serviceType = (String) bundle.get(AppConstants.mplanTypeKey);
                selectedId = (String) bundle.get(AppConstants.mplanOpCodeKey);
                icon = (String) bundle.get(AppConstants.mplanOpIconKey);
                message = (String) bundle.get(AppConstants.mplanOpNameKey);
                title = (String) bundle.get(AppConstants.keyTitle);
            }
            config = new SessionManager(context);
            apiClient = new AppPreferences(context);
            progressDialog = new ProgressDialog(DyanmicActivity.this);
            // Non-cancelable, so the dialog stays up until code dismisses it once the request
            // answers.
            progressDialog.setCancelable(false); // blocks user interaction.

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);
//------------------Toolbar section -------------------------
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            getSupportActionBar().s(true);
//----------------------------------Marquee------------------------------------------
            marqueetext = (TextView) findViewById(R.id.marqueetext);
            marqueetext.setSingleLine(true);
            marqueetext.setText(Html.fromHtml(config.getMarqueeText()));
            marqueetext.setSelected(true);

            findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DyanmicActivity.getSessionManager(DyanmicActivity.this).openWallet(context);
                }
            });
            headerIcon = (ImageView) findViewById(R.id.icon);
            ImageLoader.loadImage(headerIcon, icon, null);

            inputOpText = (TextView) findViewById(R.id.input_op);
            inputOpText.setText(message);
//-------------------------- mobile number field 1-------------------------------------
            mnNumber = (EditText) findViewById(R.id.mnlabel);
            focusAndShowKeyboard(mnNumber);
            errormnNumber = (TextView) findViewById(R.id.errormnlabel);
            mnNumber.addTextChangedListener(new InputTextWatcher(mnNumber));
//-------------------------- set amount -------------------------------------
            mnNumberText = (EditText) findViewById(R.id.input_amount);
            errormnNumberText = (TextView) findViewById(R.id.errorinputAmount);
            noteText = (TextView) findViewById(R.id.note);
            mnNumberText.addTextChangedListener(new InputTextWatcher(mnNumberText));
//-------------------------get mobile number -------------------------------------
            getCustomerMnNumber = (EditText) findViewById(R.id.mnno);
            focusAndShowKeyboard(getCustomerMnNumber);
            errorCustomerMn = (TextView) findViewById(R.id.errormnno);
            getCustomerMnNumber.addTextChangedListener(new InputTextWatcher(getCustomerMnNumber));
//------------------------------On_Click_listener---------------------------------------
            recharge_btn = (Button) findViewById(R.id.recharge);
            findViewById(R.id.recharge).setOnClickListener(this);
            findViewById(R.id.view_bill).setOnClickListener(this);

            // Re-applies the hidden keyboard mode after focusAndShowKeyboard was called on
            // mnNumber and getCustomerMnNumber, so the screen opens without the keyboard up.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
//----------------Bill View Section -------------------------------------//

            customerLabel = (TextView) findViewById(R.id.ca_text);
            billNameLabel = (TextView) findViewById(R.id.bill_cust_name);
            billNoLabel = (TextView) findViewById(R.id.bill_number);
            billAmountLabel = (TextView) findViewById(R.id.b_amt);
            billDateLabel = (TextView) findViewById(R.id.billdate);
            billPeriodLabel = (TextView) findViewById(R.id.billperiod);
            billStatusLabel = (TextView) findViewById(R.id.b_status);
            billDueLabel = (TextView) findViewById(R.id.b_due);
            billMaxLabel = (TextView) findViewById(R.id.b_max);

            payLabel = (TextView) findViewById(R.id.ac_pay);
            partPayLabel = (TextView) findViewById(R.id.ac_part_ment);
            additionalLabel = (TextView) findViewById(R.id.addinfo);


            addCheckbox1 = (CheckBox) findViewById(R.id.check1);
            addCheckbox2 = (CheckBox) findViewById(R.id.check2);
            addCheckbox3 = (CheckBox) findViewById(R.id.check3);
            addCheckbox4 = (CheckBox) findViewById(R.id.check4);
            addCheckbox5 = (CheckBox) findViewById(R.id.check5);


            // Registers the same listener on view_bill a second time; the later call replaces the
            // earlier one, so the result is one listener.
            findViewById(R.id.view_bill).setOnClickListener(this);


//------------------------Method Call section-------------------//
            findViewById(R.id.txt).setVisibility(View.GONE);

            // Runs last because it relies on every view bound above.
            updateOperatorFields();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }


    /**
     * Returns the display name of a content or file Uri, or an empty string for any other scheme,
     * an empty cursor or an error.
     */
    public String getFileName(Uri uri) {
        try {
            String result = "";
            String uriString = uri.toString();
            // Built from the whole Uri string, so getName yields the text after the last slash,
            // still percent-encoded, which is why it is URL-decoded below.
            File myFile = new File(uriString);
            if (uriString.startsWith("content://")) {
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    // moveToFirst is checked so an empty result leaves the name empty instead of
                    // throwing on getString.
                    if (cursor != null && cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (uriString.startsWith("file://")) {
                result = URLDecoder.decode(myFile.getName(), "UTF-8");

            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
        return "";
    }

    /**
     * Returns the bitmap as JPEG at quality 80, Base64 without line breaks so it can travel as one
     * form value; a null bitmap or a failure gives an empty string.
     */
    public String encodeBitmapToBase64(Bitmap image) {
        Bitmap immagex = image;
        String encodedImage = "";
        try {
            if (null != immagex) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                immagex.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] b = baos.toByteArray();
                // NO_WRAP keeps the output on a single line, e.g. 3 input bytes become exactly 4
                // characters with no trailing newline.
                encodedImage = Base64.encodeToString(b, Base64.NO_WRAP).toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
        return encodedImage;
    }


    /**
     * Sends the bill request with amount in field 1, the confirmation flag in field 2 and the
     * remaining answers in fields 3 to 10, in that order.
     */
    public final void submitPayment(String mn, String operator, String amount, String confirmed, String ans3, String ans4, String ans5, String ans6, String ans7, String ans8, String ans9, String ans10) {
        try {
            // Checked before the progress dialog is shown, so an offline device gets the message
            // dialog and no spinner is left stuck on screen.
            if (!NetworkUtils.ConnectivityChecker.isConnected(context)) {
                new MessageDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
                return;
            }
            progressDialog.setMessage("Please wait...");
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.keyApiToken, config.getApiToken());
            params.put(AppConstants.keyMn, mn);
            params.put(AppConstants.keyOperator, operator);
            // The customer number is read from the input field here rather than passed in, so it
            // reflects whatever is typed at the moment of sending.
            params.put(AppConstants.keyCustomerMn, getCustomerMnNumber.getText().toString().trim());
            params.put(AppConstants.keyField1, amount);
            params.put(AppConstants.keyField2, confirmed);
            params.put(AppConstants.keyField3, ans3);
            params.put(AppConstants.keyField4, ans4);
            params.put(AppConstants.keyField5, ans5);
            params.put(AppConstants.keyField6, ans6);
            params.put(AppConstants.keyField7, ans7);
            params.put(AppConstants.keyField8, ans8);
            params.put(AppConstants.keyField9, ans9);
            params.put(AppConstants.keyField10, ans10);
            params.put(AppConstants.keyFormat, AppConstants.keyJson);
            // The reply is delivered to listener, which is this activity, so the progress dialog
            // must be dismissed from its response callback.
            RequestManager.getInstance(context).sendRequest(listener, AppConstants.viewBillUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " GETALOP");
            Logger.getInstance().recordException(e);
        }
    }

}
