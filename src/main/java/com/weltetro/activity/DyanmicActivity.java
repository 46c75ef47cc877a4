/*
 * Runs a configurable payment form. onCreate reads the selected operator and service from the
 * intent extras and binds the views, then calls updateOperatorFields. That method needs those
 * views and the session object, and it uses the enabled AppData.operatorList entry whose provider
 * code equals selectedId to label, bound and show a number input, an amount input and up to ten
 * extra fields. Each extra field is a text box, multiline box, searchable dropdown or file picker.
 * A view_bill click runs the validators and sends the values through RequestManager; onResponse
 * then fills the bill panel and can show the pay button. A recharge click adds the amount check,
 * asks for confirmation and sends the payment through PaymentService, and onRechargeResponse
 * handles the payment reply. Dropdown pickers build name lists from AppData lists filtered by
 * selectedId, file fields store a picked image or document as Base64 text, and many static
 * accessors let the anonymous listeners reach the activity's fields.
 */
package com.weltetro.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.weltetro.R;
import com.weltetro.model.RechargeBean;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import app.net.PaymentService;
import app.picker.ImagePicker;
import data.AppData;
import dialog.DialogHelper;
import dialog.MessageDialog;
import image.ImageLoader;
import listener.RechargeListener;
import listener.ResponseListener;
import logging.Logger;
import network.RequestManager;
import session.SessionManager;

/**
 * The activity handles its own clicks, bill replies and payment replies. onCreate and
 * updateOperatorFields pass this to setOnClickListener, and onCreate stores this in listener and
 * callback, which fetchBill and submitPayment hand to the network helpers. All state is kept in
 * public instance fields, many of them read and replaced through the static accessors below.
 * Before changing what a field means, check the accessors and listeners that touch it.
 */
public class DyanmicActivity extends AppCompatActivity implements
        View.OnClickListener,
        RechargeListener,
        ResponseListener {

    /**
     * Prefix for Logger messages. Catch blocks add a short suffix such as "  validateAmount" or "
     * BILL ST", or log the prefix bare, so the suffix is what tells the log lines apart. getLogTag
     * exposes the prefix to the inner watcher class.
     */
    public static final String logTag = "DyanmicActivity";

    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    public Button submitButton;
    public boolean initialized = false;

    public TextView firstInfoText;
    public TextView secondInfoText;
    public TextView thirdInfoText;
    public TextView fourthInfoText;
    public TextView fifthInfoText;
    public TextView sixthInfoText;
    public TextView seventhInfoText;
    public TextView eighthInfoText;
    public TextView ninthInfoText;
    public TextView tenthInfoText;
    public TextView eleventhInfoText;
    public TextView twelfthInfoText;

    public TextView headerTitle;
    public TextView headerSubtitle;
    public ImageView headerIcon;
    /**
     * Set to the activity itself early in onCreate's try block. Dialogs, adapters and the
     * connectivity checks all take this field, so anything that runs before that assignment gets
     * null here.
     */
    public Context context;
    /**
     * Created in onCreate with cancelling turned off, so a back press does not close it while a
     * request is pending. The reply handlers close it through dismissProgress as their first step.
     * showProgress and dismissProgress both test isShowing, so a repeated show or dismiss does
     * nothing.
     */
    public ProgressDialog progressDialog;

    //  this variable stores the type for service
    /**
     * Compared with AppConstants.utilitiesCategory and with "Electricity" to pick input types and
     * the customer-number view.
     * Compared by exact string in validateCustomerNumber. Only "Electricity" turns on the customer
     * number check.
     */
    public String serviceName = "Recharge";
    public String operatorName = "";
    /**
     * Starts empty, so the list loaders match only entries whose id is the empty string until a
     * real id is assigned.
     * Provider code of the chosen operator. It is matched against getProvidercode; when nothing
     * matches, the form keeps its current setup.
     * An empty string means no operator is chosen. validateOperator relies on this.
     */
    public String selectedId = "";
    public String operatorLogo = "";
    public String submitText = "Pay";

    /**
     * Number input, bound to R.id.mnlabel in onCreate. Its InputTextWatcher reruns
     * validateMobileNumber on each non-empty change, and updateOperatorFields sets its hint and
     * input type from the matched operator. Its trimmed text is what fetchBill and submitPayment
     * send as the number.
     */
    public EditText numberInput;
    /**
     * validateMobileNumber shows this with numberErrorText when the length is out of range and
     * hides it when the check passes. The number watcher also hides it when the input is emptied.
     */
    public TextView numberError;
    /**
     * Length bounds for the number input. They are overwritten from the matched operator's
     * mnlengthmin and mnlengthmax.
     * These bounds are inclusive limits on the trimmed length of the number input.
     */
    public int minNumberLength = 1;
    /**
     * Worked example with min 10 and max 10: "98765" has 5 characters and fails the lower bound,
     * and "9876543210" passes. "98765 432100" keeps its inner space after trimming, so it has 12
     * characters and fails the upper bound.
     */
    public int maxNumberLength = 9;
    /**
     * updateOperatorFields replaces this with "invalid " plus the operator's number label, so a
     * label of "Mobile Number" gives "invalid Mobile Number". Until an operator matches,
     * numberError shows the bare prefix.
     */
    public String numberErrorText = "invalid ";

    /**
     * Amount input, bound to R.id.input_amount. Its watcher validates each non-empty change and
     * copies the amount into the submit button's text. A bill reply, a fixed price and the amount
     * checkboxes also write into it, and those writes run the same watcher.
     */
    public EditText amountInput;
    /**
     * validateAmount shows this with amountErrorText. The amount watcher hides it when the amount
     * is emptied.
     */
    public TextView amountError;
    /**
     * Default amount range, from 1 to 100000, used until other values are assigned.
     * Amount bounds. The defaults of 1 and 100000 hold only until an operator matches; then
     * getMinamt and getMaxamt replace them.
     * These bounds are inclusive limits on the amount, compared as doubles.
     */
    public int minAmount = 1;
    /**
     * Worked example with min 10 and max 5000: "9.5" parses to 9.5, is below 10 and fails. "5000"
     * passes because the upper check is strictly greater than. "5000.01" fails.
     */
    public int maxAmount = 100000;
    /**
     * Becomes "invalid " plus the operator's amount label once updateOperatorFields finds a
     * matching operator.
     */
    public String amountErrorText = "invalid ";

    public EditText extraInput;

    /**
     * Every section starts hidden, with no input kind active and not mandatory. Until something
     * sets these flags, each validate method returns true and each getter returns "".
     * Per-field state. Visible marks that the field is in use, the four Active flags record which
     * layout is in use, and Mandatory is copied from the operator. These flags are set only by
     * updateOperatorFields.
     * Each field starts hidden, with no type and not mandatory. The field1 to field10 groups share
     * this layout, so a change to one group usually needs the same change in the other nine.
     */
    public boolean field1Visible = false;
    public boolean field1Textbox = false;
    public boolean field1Multiline = false;
    public boolean field1Dropdown = false;
    public boolean field1File = false;
    public String field1ErrorText = "invalid ";
    public LinearLayout field1TextboxLayout;
    public EditText field1TextboxInput;
    public TextView field1TextboxError;
    public LinearLayout field1MultilineLayout;
    public EditText field1MultilineInput;
    public TextView field1MultilineError;
    public LinearLayout field1DropdownLayout;
    public EditText field1DropdownInput;
    /**
     * Holds the value paired with the name picked in the field one dialog, written through
     * setFieldOneValue. When the dropdown layout is active, getFirstValue returns this value
     * rather than the text of field1DropdownInput. It stays null until a row is tapped.
     */
    public String field1DropdownValue;
    public String field1DropdownId = "";
    public LinearLayout field1FileLayout;
    public TextView field1FileError;
    /**
     * Preview view for field one's image. updateOperatorFields hides it when the file layout is
     * chosen. onActivityResult loads the picked image into it with setImageURI and reads the
     * bitmap back from its drawable for encoding.
     */
    public ImageView field1FileImage;
    public String field1FilePath = null;
    /**
     * Copied from the operator only in the four shown branches of updateOperatorFields; the hidden
     * branch leaves it as it was. validateFirstSection tests it together with field1Visible, so a
     * leftover true on a hidden field has no effect there.
     */
    public boolean field1Mandatory = false;

    /**
     * Field two's group. validateSecondSection and getSecondValue read its state. Its dropdown
     * names come from AppData.fieldTwoList through loadFieldTwoNames and showFieldTwoDialog, and
     * its file pickers use request codes 102 for images and 112 for documents.
     */
    public boolean field2Visible = false;
    public boolean field2Textbox = false;
    public boolean field2Multiline = false;
    public boolean field2Dropdown = false;
    public boolean field2File = false;
    public String field2ErrorText = "invalid ";
    public LinearLayout field2TextboxLayout;
    public EditText field2TextboxInput;
    public TextView field2TextboxError;
    public LinearLayout field2MultilineLayout;
    public EditText field2MultilineInput;
    public TextView field2MultilineError;
    public LinearLayout field2DropdownLayout;
    public EditText field2DropdownInput;
    public String field2DropdownValue;
    public String field2DropdownId = "";
    public LinearLayout field2FileLayout;
    public TextView field2FileError;
    public ImageView field2FileImage;
    public String field2FilePath = null;
    public boolean field2Mandatory = false;

    /**
     * Field three's group, read by validateThirdSection and getThirdValue. Its dropdown names come
     * from AppData.fieldThreeList through loadFieldThreeNames and showFieldThreeDialog, and its
     * pickers use codes 103 and 113.
     */
    public boolean field3Visible = false;
    public boolean field3Textbox = false;
    public boolean field3Multiline = false;
    public boolean field3Dropdown = false;
    public boolean field3File = false;
    public String field3ErrorText = "invalid ";
    public LinearLayout field3TextboxLayout;
    public EditText field3TextboxInput;
    public TextView field3TextboxError;
    public LinearLayout field3MultilineLayout;
    public EditText field3MultilineInput;
    public TextView field3MultilineError;
    public LinearLayout field3DropdownLayout;
    public EditText field3DropdownInput;
    public String field3DropdownValue;
    public String field3DropdownId = "";
    public LinearLayout field3FileLayout;
    public TextView field3FileError;
    public ImageView field3FileImage;
    public String field3FilePath = null;
    public boolean field3Mandatory = false;

    /**
     * Field four's group, read by validateFourthSection and getFourthValue. showFieldFourDialog
     * lists its names from AppData.fieldFourList in bankListView, the list view field it shares
     * with field nine. Its pickers use codes 104 and 114.
     */
    public boolean field4Visible = false;
    public boolean field4Textbox = false;
    public boolean field4Multiline = false;
    public boolean field4Dropdown = false;
    public boolean field4File = false;
    public String field4ErrorText = "invalid ";
    public LinearLayout field4TextboxLayout;
    public EditText field4TextboxInput;
    public TextView field4TextboxError;
    public LinearLayout field4MultilineLayout;
    public EditText field4MultilineInput;
    public TextView field4MultilineError;
    public LinearLayout field4DropdownLayout;
    public EditText field4DropdownInput;
    public String field4DropdownValue;
    public String field4DropdownId = "";
    public LinearLayout field4FileLayout;
    public TextView field4FileError;
    public ImageView field4FileImage;
    public String field4FilePath = null;
    public boolean field4Mandatory = false;

    /**
     * Field five's group. Its dropdown names come from AppData.fieldFiveContents into fifthItems,
     * shown by showFifthContentPicker, and its pickers use codes 105 and 115.
     */
    public boolean field5Visible = false;
    public boolean field5Textbox = false;
    public boolean field5Multiline = false;
    public boolean field5Dropdown = false;
    public boolean field5File = false;
    public String field5ErrorText = "invalid ";
    public LinearLayout field5TextboxLayout;
    public EditText field5TextboxInput;
    public TextView field5TextboxError;
    public LinearLayout field5MultilineLayout;
    public EditText field5MultilineInput;
    public TextView field5MultilineError;
    public LinearLayout field5DropdownLayout;
    public EditText field5DropdownInput;
    public String field5DropdownValue;
    public String field5DropdownId = "";
    public LinearLayout field5FileLayout;
    public TextView field5FileError;
    public ImageView field5FileImage;
    public String field5FilePath = null;
    public boolean field5Mandatory = false;

    /**
     * Field six's group. Its dropdown names come from AppData.fieldSixContents into sixthItems,
     * shown by showSixthContentPicker, and its pickers use codes 106 and 116.
     */
    public boolean field6Visible = false;
    public boolean field6Textbox = false;
    public boolean field6Multiline = false;
    public boolean field6Dropdown = false;
    public boolean field6File = false;
    public String field6ErrorText = "invalid ";
    public LinearLayout field6TextboxLayout;
    public EditText field6TextboxInput;
    public TextView field6TextboxError;
    public LinearLayout field6MultilineLayout;
    public EditText field6MultilineInput;
    public TextView field6MultilineError;
    public LinearLayout field6DropdownLayout;
    public EditText field6DropdownInput;
    public String field6DropdownValue;
    public String field6DropdownId = "";
    public LinearLayout field6FileLayout;
    public TextView field6FileError;
    public ImageView field6FileImage;
    public String field6FilePath = null;
    public boolean field6Mandatory = false;

    /**
     * Field seven's group. Its dropdown names come from AppData.fieldSevenContents into
     * seventhItems, shown by showSeventhContentPicker, and its pickers use codes 107 and 117.
     */
    public boolean field7Visible = false;
    public boolean field7Textbox = false;
    public boolean field7Multiline = false;
    public boolean field7Dropdown = false;
    public boolean field7File = false;
    public String field7ErrorText = "invalid ";
    public LinearLayout field7TextboxLayout;
    public EditText field7TextboxInput;
    public TextView field7TextboxError;
    public LinearLayout field7MultilineLayout;
    public EditText field7MultilineInput;
    public TextView field7MultilineError;
    public LinearLayout field7DropdownLayout;
    public EditText field7DropdownInput;
    public String field7DropdownValue;
    public String field7DropdownId = "";
    public LinearLayout field7FileLayout;
    public TextView field7FileError;
    public ImageView field7FileImage;
    public String field7FilePath = null;
    public boolean field7Mandatory = false;

    /**
     * Field eight's group. Its dropdown names come from AppData.fieldEightContents into
     * eighthItems, shown by showEighthContentPicker, and its pickers use codes 108 and 118.
     */
    public boolean field8Visible = false;
    public boolean field8Textbox = false;
    public boolean field8Multiline = false;
    public boolean field8Dropdown = false;
    public boolean field8File = false;
    public String field8ErrorText = "invalid ";
    public LinearLayout field8TextboxLayout;
    public EditText field8TextboxInput;
    public TextView field8TextboxError;
    public LinearLayout field8MultilineLayout;
    public EditText field8MultilineInput;
    public TextView field8MultilineError;
    public LinearLayout field8DropdownLayout;
    public EditText field8DropdownInput;
    public String field8DropdownValue;
    public String field8DropdownId = "";
    public LinearLayout field8FileLayout;
    public TextView field8FileError;
    public ImageView field8FileImage;
    public String field8FilePath = null;
    public boolean field8Mandatory = false;

    /**
     * Field nine's group. Its dropdown names come from AppData.fieldNineList into bankNames
     * through loadFieldNineNames and are shown by showBankDialog. Its pickers use codes 109 and
     * 119.
     */
    public boolean field9Visible = false;
    public boolean field9Textbox = false;
    public boolean field9Multiline = false;
    public boolean field9Dropdown = false;
    public boolean field9File = false;
    public String field9ErrorText = "invalid ";
    public LinearLayout field9TextboxLayout;
    public EditText field9TextboxInput;
    public TextView field9TextboxError;
    public LinearLayout field9MultilineLayout;
    public EditText field9MultilineInput;
    public TextView field9MultilineError;
    public LinearLayout field9DropdownLayout;
    public EditText field9DropdownInput;
    public String field9DropdownValue;
    public String field9DropdownId = "";
    public LinearLayout field9FileLayout;
    public TextView field9FileError;
    public ImageView field9FileImage;
    public String field9FilePath = null;
    public boolean field9Mandatory = false;

    /**
     * Field ten's group. Its dropdown names come from AppData.fieldTenList into fieldTenNames,
     * shown by showFieldTenDialog, and its pickers use codes 1010 and 1110.
     */
    public boolean field10Visible = false;
    public boolean field10Textbox = false;
    public boolean field10Multiline = false;
    public boolean field10Dropdown = false;
    public boolean field10File = false;
    public String field10ErrorText = "invalid ";
    public LinearLayout field10TextboxLayout;
    public EditText field10TextboxInput;
    public TextView field10TextboxError;
    public LinearLayout field10MultilineLayout;
    public EditText field10MultilineInput;
    public TextView field10MultilineError;
    public LinearLayout field10DropdownLayout;
    public EditText field10DropdownInput;
    public String field10DropdownValue;
    public String field10DropdownId = "";
    public LinearLayout field10FileLayout;
    public TextView field10FileError;
    public ImageView field10FileImage;
    public String field10FilePath = null;
    public boolean field10Mandatory = false;

    /**
     * Bound to R.id.mnno in onCreate. Its panel, R.id.show_cust_no, is visible only when the
     * session's customer-number check is "true" and serviceName is "Electricity". Its trimmed text
     * goes out under keyCustomerMn with both the bill and the payment request.
     */
    public EditText customerNumberInput;
    /**
     * validateCustomerNumber writes one of two string resources here: one for an empty entry and
     * one for an entry of nine characters or fewer.
     */
    public TextView customerNumberError;

    /**
     * The static accessors take the activity as a parameter, and the anonymous listeners call them
     * with DyanmicActivity.this. They read the field at call time, so a listener sees the list,
     * adapter or view that is current when it runs, not the one in place when the listener was
     * created.
     */
    public static ListView getEighthListView(DyanmicActivity activity){
        return activity.eighthListView;
    }

    /**
     * Each reload method reruns the loader of its field; reloadBankNames reruns the field nine loader.
     */
    public static void reloadFieldFourNames(DyanmicActivity activity){
        // loadFieldFourNames builds a new list object, so an adapter still holding the old
        // fieldFourNames keeps the old contents.
        activity.loadFieldFourNames();
    }
    /**
     * Returns bankListView. showFieldFourDialog and showBankDialog both assign it, so it is the
     * list view of whichever of those two dialogs opened last.
     */
    public static ListView getBankListView(DyanmicActivity activity){
        return activity.bankListView;
    }

    public static void reloadFifthItems(DyanmicActivity activity){
        activity.loadFieldFiveNames();
    }

    /**
     * Checks the trimmed length of numberInput against minNumberLength and maxNumberLength, shows
     * numberError with numberErrorText when it is outside them, and hides the error otherwise. It
     * is called from the number watcher on each non-empty change and second in both click chains
     * in onClick. An exception is logged and the check counts as passed.
     */
    private boolean validateMobileNumber(){
        try {
            // The length is taken after trim, so spaces at the ends do not count but spaces inside
            // do.
            if (numberInput.getText().toString().trim().length() < minNumberLength) {

                numberError.setText(numberErrorText);
                numberError.setVisibility(View.VISIBLE);

                // Failing moves focus back to the number input so it can be corrected.
                // focusAndShowKeyboard also forces the soft keyboard into view.
                focusAndShowKeyboard(numberInput);

                return false;

            } else if (numberInput.getText().toString().trim().length() > maxNumberLength) {

                numberError.setText(numberErrorText);
                numberError.setVisibility(View.VISIBLE);

                focusAndShowKeyboard(numberInput);

                return false;
            }  else {
                // The passing branch also moves focus and forces the keyboard. In the click chain,
                // the click handler hides the keyboard again after all validators run.
                numberError.setVisibility(View.GONE);

                focusAndShowKeyboard(numberInput);

                return true;
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.getInstance().debug(logTag + "  validateNumber");
            Logger.getInstance().logException(e);
        }
        // Reached only when the try block throws, for example if the views are not bound yet. The
        // check then counts as passed, and the click chain goes on to the next validator.
        return true;
    }

    /**
     * Returns numberInput. The confirm and cancel handlers of the payment dialog use it to read or
     * clear the number.
     */
    public static EditText getMobileInput(DyanmicActivity activity){
        return activity.numberInput;
    }

    public static void reloadSixthItems(DyanmicActivity activity){
        activity.loadFieldSixNames();
    }

    /**
     * Stops both click chains when no operator is chosen. It runs first in each chain, so the
     * operator warning is shown before any field check.
     */
    private boolean validateOperator() {

        try {
            // selectedId comes from the intent extras in onCreate. A missing extra leaves it null,
            // and this test catches that as well as the empty string.
            if (selectedId == null || selectedId.equals("")) {

                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getResources().getString(R.string.oops)).setMessage(context.getResources().getString(R.string.select_op_again)).show();



                return false;

            } else

                return true;
        }
        catch (Exception e) {
            e.printStackTrace();

            Logger.getInstance().debug(logTag + "  validateOP");
            Logger.getInstance().logException(e);
        }
        // Reached only after an exception. Returning false stops the whole validation chain in
        // onClick.
        return false ;
    }


    /**
     * Lets the customer-number watcher read the input it watches.
     */
    public static EditText getCustomerNumberInput(DyanmicActivity activity){
        return activity.customerNumberInput;
    }
    public static void reloadSeventhItems(DyanmicActivity activity){
        activity.loadFieldSevenNames();
    }

    /**
     * The confirm listener reads this when the user confirms, so the payment carries selectedId as
     * it stands at that moment.
     */
    public static String getSelectedOperator(DyanmicActivity activity){
        return activity.selectedId;
    }
    public static void reloadEighthItems(DyanmicActivity activity){
        activity.loadFieldEightNames();
    }

    /**
     * Returns the recharge button. The amount watcher rewrites its text to include the current
     * amount.
     */
    public static Button getSubmitButton(DyanmicActivity activity){
        return activity.submitButton;
    }
    public static void reloadBankNames(DyanmicActivity activity){
        activity.loadFieldNineNames();
    }

    /**
     * Returns ifscLabel. Each picker dialog reassigns it to the label in its own layout, so a row
     * tap writes the chosen value into the label of the most recently opened dialog.
     */
    public static TextView getValueLabel(DyanmicActivity activity){
        return activity.ifscLabel;
    }
    /**
     * Passes the number, the amount, the operator and the ten field values through unchanged, in order.
     */
    public static void sendFormValues(DyanmicActivity activity, String mn, String amount, String operator, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10){
        activity.submitPayment(mn,amount,operator,field1,field2,field3,field4,field5,field6,field7,field8,field9,field10);
    }

    /**
     * Returns config. The wallet listener set up in onCreate calls openWallet on it. It is null
     * until onCreate assigns it.
     */
    public static SessionManager getSessionManager(DyanmicActivity activity){
        return activity.config;
    }

    /**
     * The amount watcher calls this for its effect on amountError and does not use the returned
     * value.
     */
    public static boolean checkAmount(DyanmicActivity activity){
        return activity.validateAmount();
    }
    /**
     * Returns the EditText that shows field ten's chosen name. Like the other getFieldNInput and
     * getNthContentField accessors, it returns the dropdown EditText that updateOperatorFields
     * looked up for its field.
     */
    public static EditText getFieldTenInput(DyanmicActivity activity){
        return activity.field10DropdownInput;
    }
    /**
     * The customer-number watcher calls this on each non-empty change.
     */
    public static boolean checkCustomerNumber(DyanmicActivity activity){
        return activity.validateCustomerNumber();
    }

    /**
     * Returns the list object current at call time. loadOneContentNames and the search watcher
     * both replace it, so a reference kept from earlier may point to a list the dialog no longer
     * shows.
     */
    public static ArrayList getFieldOneNames(DyanmicActivity activity){
        return activity.fieldOneNames;
    }

    /**
     * Returns field1DropdownInput, whose text the field one row tap sets and validateFirstSection
     * checks.
     */
    public static EditText getFieldOneInput(DyanmicActivity activity){
        return activity.field1DropdownInput;
    }

    /**
     * The number watcher calls this on each non-empty change.
     */
    public static boolean checkMobileNumber(DyanmicActivity activity){
        return activity.validateMobileNumber();
    }

    public static ArrayList getFieldTenNames(DyanmicActivity activity){
        return activity.fieldTenNames;
    }

    public static EditText getFieldTwoInput(DyanmicActivity activity){
        return activity.field2DropdownInput;
    }

    /**
     * Static so that InputTextWatcher can build its log messages from the prefix.
     */
    public static String getLogTag(){
        return logTag;
    }

    public static ArrayList getFieldTwoNames(DyanmicActivity activity){
        return activity.fieldTwoNames;
    }

    public static EditText getFieldThreeInput(DyanmicActivity activity){
        return activity.field3DropdownInput;
    }

    public static ArrayList getFieldThreeNames(DyanmicActivity activity){
        return activity.fieldThreeNames;
    }

    public static EditText getFieldFourInput(DyanmicActivity activity){
        return activity.field4DropdownInput;
    }

    public static ArrayList getFieldFourNames(DyanmicActivity activity){
        return activity.fieldFourNames;
    }

    public static EditText getFifthContentField(DyanmicActivity activity){
        return activity.field5DropdownInput;
    }

    /**
     * Returns field five's current name list, the list that rows in the fifth picker are
     * positioned in.
     */
    public static ArrayList getFifthItems(DyanmicActivity activity){
        return activity.fifthItems;
    }

    public static EditText getSixthContentField(DyanmicActivity activity){
        return activity.field6DropdownInput;
    }

    public static ArrayList getSixthItems(DyanmicActivity activity){
        return activity.sixthItems;
    }

    public static EditText getSeventhContentField(DyanmicActivity activity){
        return activity.field7DropdownInput;
    }

    public static ArrayList getSeventhItems(DyanmicActivity activity){
        return activity.seventhItems;
    }

    public static EditText getEighthContentField(DyanmicActivity activity){
        return activity.field8DropdownInput;
    }

    public static ArrayList getEighthItems(DyanmicActivity activity){
        return activity.eighthItems;
    }

    public static EditText getFieldNineInput(DyanmicActivity activity){
        return activity.field9DropdownInput;
    }

    /**
     * Returns field nine's name list. loadFieldNineNames rebuilds it, and the bank dialog's search
     * replaces it.
     */
    public static ArrayList getBankNames(DyanmicActivity activity){
        return activity.bankNames;
    }

    /**
     * Swaps the list reference only and notifies no adapter. The search watcher sets a new adapter
     * on the list view right after calling this.
     */
    public static void setFieldOneNames(DyanmicActivity activity, ArrayList list){
        activity.fieldOneNames = list;
    }

    /**
     * Value of the first amtInfoList entry from the last bill reply. The first checkbox writes it
     * into the amount input when checked. It stays null until a reply brings at least one entry.
     */
    public static String getAmtInfoValue1(DyanmicActivity activity){
        return activity.amtInfoValue1;
    }

    public static void setFieldTenNames(DyanmicActivity activity, ArrayList list){
        activity.fieldTenNames = list;
    }

    public static String getAmtInfoValue2(DyanmicActivity activity){
        return activity.amtInfoValue2;
    }

    public static void setFieldTwoNames(DyanmicActivity activity, ArrayList list){
        activity.fieldTwoNames = list;
    }

    public static String getAmtInfoValue3(DyanmicActivity activity){
        return activity.amtInfoValue3;
    }

    public static void setFieldThreeNames(DyanmicActivity activity, ArrayList list){
        activity.fieldThreeNames = list;
    }

    public static String getAmtInfoValue4(DyanmicActivity activity){
        return activity.amtInfoValue4;
    }

    public static void setFieldFourNames(DyanmicActivity activity, ArrayList list){
        activity.fieldFourNames = list;
    }

    public static String getAmtInfoValue5(DyanmicActivity activity){
        return activity.amtInfoValue5;
    }

    public static void setFifthItems(DyanmicActivity activity, ArrayList list){
        activity.fifthItems = list;
    }

    /**
     * Bill amount from the last bill reply that had one. Unchecking an amount checkbox puts this
     * back into the amount input.
     */
    public static String getBillAmountValue(DyanmicActivity activity){
        return activity.billAmountValue;
    }

    public static void setSixthItems(DyanmicActivity activity, ArrayList list){
        activity.sixthItems = list;
    }

    /**
     * Returns the adapter built when the field one dialog opened. After the first search change
     * the list view holds a newer adapter, so calling notifyDataSetChanged on this one does not
     * change what the list view shows.
     */
    public static ArrayAdapter getFieldOneAdapter(DyanmicActivity activity){
        return activity.fieldOneAdapter;
    }

    public static void setSeventhItems(DyanmicActivity activity, ArrayList list){
        activity.seventhItems = list;
    }

    public static ArrayAdapter getFieldTenAdapter(DyanmicActivity activity){
        return activity.fieldTenAdapter;
    }

    public static void setEighthItems(DyanmicActivity activity, ArrayList list){
        activity.eighthItems = list;
    }

    public static ArrayAdapter getFieldTwoAdapter(DyanmicActivity activity){
        return activity.fieldTwoAdapter;
    }

    public static void setBankNames(DyanmicActivity activity, ArrayList list){
        activity.bankNames = list;
    }

    public static ArrayAdapter getFieldThreeAdapter(DyanmicActivity activity){
        return activity.fieldThreeAdapter;
    }

    /**
     * Stores the value that getFirstValue returns when field one is a dropdown.
     */
    public static void setFieldOneValue(DyanmicActivity activity, String value){
        activity.field1DropdownValue = value;
    }

    public static ArrayAdapter getFieldFourAdapter(DyanmicActivity activity){
        return activity.fieldFourAdapter;
    }

    public static void setFieldTenValue(DyanmicActivity activity, String value){
        activity.field10DropdownValue = value;
    }

    public static ArrayAdapter getFifthAdapter(DyanmicActivity activity){
        return activity.fifthAdapter;
    }

    public static void setFieldTwoValue(DyanmicActivity activity, String value){
        activity.field2DropdownValue = value;
    }

    public static ArrayAdapter getSixthAdapter(DyanmicActivity activity){
        return activity.sixthAdapter;
    }

    public static void setFieldThreeValue(DyanmicActivity activity, String value){
        activity.field3DropdownValue = value;
    }

    public static ArrayAdapter getSeventhAdapter(DyanmicActivity activity){
        return activity.seventhAdapter;
    }

    public static void setFieldFourValue(DyanmicActivity activity, String value){
        activity.field4DropdownValue = value;
    }

    public static ArrayAdapter getEighthAdapter(DyanmicActivity activity){
        return activity.eighthAdapter;
    }

    public static void setFifthValue(DyanmicActivity activity, String value){
        activity.field5DropdownValue = value;
    }

    public static ArrayAdapter getBankAdapter(DyanmicActivity activity){
        return activity.bankAdapter;
    }

    public static void setSixthValue(DyanmicActivity activity, String value){
        activity.field6DropdownValue = value;
    }

    /**
     * The other four checkbox listeners use this to uncheck the first box when they are checked.
     */
    public static CheckBox getAmtInfoCheck1(DyanmicActivity activity){
        return activity.amtInfoCheck1;
    }

    public static void setSeventhValue(DyanmicActivity activity, String value){
        activity.field7DropdownValue = value;
    }

    public static CheckBox getAmtInfoCheck2(DyanmicActivity activity){
        return activity.amtInfoCheck2;
    }

    public static void setEighthValue(DyanmicActivity activity, String value){
        activity.field8DropdownValue = value;
    }

    public static CheckBox getAmtInfoCheck3(DyanmicActivity activity){
        return activity.amtInfoCheck3;
    }

    /**
     * The bank dialog's row tap calls this with the chosen entry's value.
     */
    public static void setFieldNineValue(DyanmicActivity activity, String value){
        activity.field9DropdownValue = value;
    }

    public static CheckBox getAmtInfoCheck4(DyanmicActivity activity){
        return activity.amtInfoCheck4;
    }

    /**
     * Each getFieldNValue delegates to the matching getFirstValue ... getTenthValue on the instance.
     */
    public static String getField1Value(DyanmicActivity activity){
        return activity.getFirstValue();
    }

    public static CheckBox getAmtInfoCheck5(DyanmicActivity activity){
        return activity.amtInfoCheck5;
    }

    public static String getField10Value(DyanmicActivity activity){
        return activity.getTenthValue();
    }

    public static TextView getAmountError(DyanmicActivity activity){
        return activity.amountError;
    }

    public static String getField2Value(DyanmicActivity activity){
        return activity.getSecondValue();
    }

    /**
     * Lets the number watcher hide the error when the number input is emptied.
     */
    public static TextView getNumberError(DyanmicActivity activity){
        return activity.numberError;
    }

    public static String getField3Value(DyanmicActivity activity){
        return activity.getThirdValue();
    }

    /**
     * Returns "" when the picked content cannot be opened or read. It is read through the content
     * resolver, since a picker answers with a content Uri, not a file path.
     */
    public final String encodeFileBase64(Uri uri){
        // try-with-resources closes the stream whether the read succeeds or fails. Only
        // IOException is caught here, so any other exception, such as one thrown by the encoder,
        // goes up to the caller, and in onActivityResult that caller's catch logs it.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            // The buffer is sized from the bytes available at this moment. Content that grows
            // before the read is cut to this size.
            byte[] buffer = new byte[inputStream.available() + 100];
            // Only one read() call is made, so the encoded text covers just the bytes that
            // call returned, not necessarily the whole file. The extra 100 bytes of buffer are
            // never encoded, because the length passed is the read count. NO_WRAP keeps the
            // result free of line breaks.
            return Base64.encodeToString(buffer, 0, inputStream.read(buffer), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets the customer-number watcher hide the error when the input is emptied.
     */
    public static TextView getCustomerNumberError(DyanmicActivity activity){
        return activity.customerNumberError;
    }

    public static String getField4Value(DyanmicActivity activity){
        return activity.getFourthValue();
    }

    public static EditText getAmountInput(DyanmicActivity activity){
        return activity.amountInput;
    }

    public static String getField5Value(DyanmicActivity activity){
        return activity.getFifthValue();
    }

    public static ListView getFieldOneListView(DyanmicActivity activity){
        return activity.fieldOneListView;
    }

    public static String getField6Value(DyanmicActivity activity){
        return activity.getSixthValue();
    }

    public static ListView getFieldTenListView(DyanmicActivity activity){
        return activity.fieldTenListView;
    }

    public static String getField7Value(DyanmicActivity activity){
        return activity.getSeventhValue();
    }

    /**
     * Closes the progress dialog if it is showing. The reply handlers call it first, and the
     * request methods call it in their catch blocks. It needs progressDialog, which onCreate
     * creates.
     */
    private void dismissProgress(){
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static ListView getFieldTwoListView(DyanmicActivity activity){
        return activity.fieldTwoListView;
    }

    public static String getField8Value(DyanmicActivity activity){
        return activity.getEighthValue();
    }

    public static ListView getFieldThreeListView(DyanmicActivity activity){
        return activity.fieldThreeListView;
    }

    public static String getField9Value(DyanmicActivity activity){
        return activity.getNinthValue();
    }

    /**
     * Returns bankListView, the same field as getBankListView, because showFieldFourDialog puts
     * field four's rows into bankListView.
     */
    public static ListView getFieldFourListView(DyanmicActivity activity){
        return activity.bankListView;
    }

    public static void reloadFieldOneNames(DyanmicActivity activity){
        activity.loadOneContentNames();
    }

    public static ListView getFifthListView(DyanmicActivity activity){
        return activity.fifthListView;
    }

    public static void reloadFieldTenNames(DyanmicActivity activity){
        activity.loadTenContentNames();
    }

    /**
     * Requests focus for the view, and only if that succeeds switches the window to keep the soft
     * keyboard visible. The mode stays set until something changes it; onCreate and both click
     * branches set ALWAYS_HIDDEN afterwards.
     */
    private void focusAndShowKeyboard(View view){
        if (view.requestFocus()) {
            // The keyboard is forced open. This only happens when the view actually took focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static ListView getSixthListView(DyanmicActivity activity){
        return activity.sixthListView;
    }

    public static void reloadFieldTwoNames(DyanmicActivity activity){
        activity.loadFieldTwoNames();
    }

    /**
     * Shows the progress dialog if it is not already showing. Callers set the message first, since
     * the dialog is shown with whatever message it holds.
     */
    private void showProgress(){
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static ListView getSeventhListView(DyanmicActivity activity){
        return activity.seventhListView;
    }

    public static void reloadFieldThreeNames(DyanmicActivity activity){
        activity.loadFieldThreeNames();
    }

    /**
     * Parses the trimmed amount as a double and checks it against minAmount and maxAmount, which
     * are inclusive. An empty or unparseable amount fails with amountErrorText. It runs from the
     * amount watcher and last in the recharge chain. The view_bill chain does not call it, because
     * a bill reply fills in the amount.
     */
    private boolean validateAmount(){
        try {
            // Blank or all-space text skips the parse and falls through to the error after this
            // block.
            if (amountInput.getText().toString().trim().length() > 0) {
                // The int bounds are widened to double, so fractional amounts compare correctly
                // against them.
                if (Double.parseDouble(amountInput.getText().toString().trim()) < minAmount) {
                    amountError.setText(amountErrorText);
                    amountError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(amountInput);
                    return false;
                }
                if (Double.parseDouble(amountInput.getText().toString().trim()) > maxAmount) {
                    amountError.setText(amountErrorText);
                    amountError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(amountInput);
                    return false;
                }
                // A passing amount hides the error but, unlike the failing branches, does not move
                // focus.
                amountError.setVisibility(View.GONE);
                return true;
            }
            // The amount watcher skips empty text, so an empty amount reaches this branch from the
            // recharge click.
            amountError.setText(amountErrorText);
            amountError.setVisibility(View.VISIBLE);
            focusAndShowKeyboard(amountInput);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().debug(logTag + "  validateAmount");
            Logger.getInstance().logException(e);
            // A parse failure (for example non-numeric text such as ".") lands here and is
            // refused with the amount error.
            amountError.setText(amountErrorText);
            amountError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Returns false when the check throws, as the amount validator does. The number validator
     * returns true on an exception.
     */
    public final boolean validateCustomerNumber(){
        // Only when the check applies, requires the customer number to be non-empty and longer
        // than nine characters. Otherwise it clears the input and passes.
        try {
            // Customer number is only checked for electricity bills when the session enables it
            if (config.getCustomerNumberCheck().equals("true") && serviceName.equals("Electricity")) {
                // An empty or all-space entry gets its own message, R.string.err_msg_cust_number.
                if (customerNumberInput.getText().toString().trim().isEmpty()) {
                    customerNumberError.setText(getString(R.string.err_msg_cust_number));
                    customerNumberError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(customerNumberInput);
                    return false;
                }
                // Worked example: "123456789" has 9 characters and fails with
                // R.string.err_msg_cust_numberp, while "1234567890" has 10 and passes.
                if (customerNumberInput.getText().toString().trim().length() <= 9) {
                    customerNumberError.setText(getString(R.string.err_msg_cust_numberp));
                    customerNumberError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(customerNumberInput);
                    return false;
                }
                customerNumberError.setVisibility(View.GONE);
                return true;
            }
            // Clearing the text triggers the customer-number watcher with empty text, which only
            // hides the error, so the two do not call each other in a loop.
            customerNumberInput.setText("");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().debug(logTag + " VN");
            Logger.getInstance().logException(e);
            // An exception counts as a failure and stops the click chain.
            return false;
        }
    }


    public LinearLayout duePanel;
    public TextView dueLabel;
    public LinearLayout cardPanel;
    public TextView cardLabel;
    public LinearLayout detailsPanel;
    public TextView infoLabel;
    public LinearLayout infoPanel;
    public ArrayList fieldFourNames;
    public ListView amountList;
    public ArrayAdapter fieldFourAdapter;
    public LinearLayout amountPanel;
    /**
     * Each field's error text defaults to the bare prefix and gains the field label when an
     * operator matches.
     * The text shown as the dialog body when a mandatory section is left empty. It is used as it
     * stands, so whatever sets up the section is expected to replace or extend it.
     */
    public String section1ErrorText = "invalid ";
    public String section3ErrorText = "invalid ";
    public String section4ErrorText = "invalid ";
    public String section5ErrorText = "invalid ";
    public String extraInfo = "";
    public String section6ErrorText = "invalid ";
    public String section7ErrorText = "invalid ";
    public String extraLabel = "";
    /**
     * The Active flags for fields eight to ten are kept here, apart from their groups; field
     * eight's textbox flag is declared further down. updateOperatorFields sets them, and the
     * section validators and value getters read them.
     */
    public boolean field8MultilineActive = false;
    public boolean field8DropdownActive = false;
    public boolean field8FileActive = false;
    public String section8ErrorText = "invalid ";
    public boolean field9TextboxActive = false;
    public boolean field9MultilineActive = false;
    public boolean field9DropdownActive = false;
    public boolean field9FileActive = false;
    public String section9ErrorText = "invalid ";
    public boolean field10TextboxActive = false;
    public boolean field10MultilineActive = false;
    public boolean field10DropdownActive = false;
    public boolean field10FileActive = false;
    public String section10ErrorText = "invalid ";
    /**
     * Set with the other section texts in updateOperatorFields, to "invalid " plus the operator's
     * second field label.
     */
    public String section2ErrorText = "invalid ";

    // Shows a warning and returns false when the visible, mandatory input of the section is empty.
    public final boolean validateFirstSection() {
        try {
            // A hidden section, or one that is not mandatory, passes without its input being read.
            if (field1Visible && field1Mandatory) {
                // The Active flags are tested in a fixed order: textbox, multiline, dropdown,
                // file. If more than one were true, the earlier one would decide which input is
                // checked.
                if (field1TextboxActive) {
                    // The text is trimmed first, so a box holding only spaces counts as empty.
                    if (field1TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE)
                                .setTitleText(context.getResources().getString(R.string.oops))
                                .setContentText(section1ErrorText).show();
                        return false;
                    }
                } else if (field1MultilineActive) {
                    if (field1MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section1ErrorText).show();
                        return false;
                    }
                } else if (field1DropdownActive) {
                    // The dropdown is checked through the text shown in its EditText, not through
                    // field1DropdownValue, so the two must be kept in step by whatever fills the
                    // dropdown.
                    if (field1DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section1ErrorText).show();
                        return false;
                    }
                } else if (field1FileActive && field1FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section1ErrorText).show();
                    return false;
                }
            }
            // onClick joins the validators with &&, so only the first failing section shows its
            // dialog.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field two with section2ErrorText. Both onClick chains run it after the tenth
     * section, so its warning appears only once sections one and three to ten pass.
     */
    public final boolean validateSecondSection() {
        try {
            if (field2Visible && field2Mandatory) {
                if (field2TextboxActive) {
                    if (field2TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                        return false;
                    }
                } else if (field2MultilineActive) {
                    if (field2MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                        return false;
                    }
                } else if (field2DropdownActive) {
                    if (field2DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                        return false;
                    }
                } else if (field2FileActive && field2FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section2ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field three, shown with section3ErrorText, which updateOperatorFields sets to
     * "invalid " plus the third label.
     */
    public final boolean validateThirdSection() {
        try {
            if (field3Visible && field3Mandatory) {
                if (field3TextboxActive) {
                    if (field3TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                        return false;
                    }
                } else if (field3MultilineActive) {
                    if (field3MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                        return false;
                    }
                } else if (field3DropdownActive) {
                    if (field3DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                        return false;
                    }
                } else if (field3FileActive && field3FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section3ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field four. Its dropdown text is written by the row tap in
     * showFieldFourDialog.
     */
    public final boolean validateFourthSection() {
        try {
            if (field4Visible && field4Mandatory) {
                if (field4TextboxActive) {
                    if (field4TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                        return false;
                    }
                } else if (field4MultilineActive) {
                    if (field4MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                        return false;
                    }
                } else if (field4DropdownActive) {
                    if (field4DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                        return false;
                    }
                } else if (field4FileActive && field4FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section4ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field five. Its dropdown text comes from showFifthContentPicker, and its file
     * value from request codes 105 and 115.
     */
    public final boolean validateFifthSection() {
        try {
            if (field5Visible && field5Mandatory) {
                if (field5TextboxActive) {
                    if (field5TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                        return false;
                    }
                } else if (field5MultilineActive) {
                    if (field5MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                        return false;
                    }
                } else if (field5DropdownActive) {
                    if (field5DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                        return false;
                    }
                } else if (field5FileActive && field5FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section5ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field six. Its dropdown text comes from showSixthContentPicker, and its file
     * value from request codes 106 and 116.
     */
    public final boolean validateSixthSection() {
        try {
            if (field6Visible && field6Mandatory) {
                if (field6TextboxActive) {
                    if (field6TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                        return false;
                    }
                } else if (field6MultilineActive) {
                    if (field6MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                        return false;
                    }
                } else if (field6DropdownActive) {
                    if (field6DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                        return false;
                    }
                } else if (field6FileActive && field6FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section6ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field seven. Its dropdown text comes from showSeventhContentPicker, and its
     * file value from request codes 107 and 117.
     */
    public final boolean validateSeventhSection() {
        try {
            if (field7Visible && field7Mandatory) {
                if (field7TextboxActive) {
                    if (field7TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                        return false;
                    }
                } else if (field7MultilineActive) {
                    if (field7MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                        return false;
                    }
                } else if (field7DropdownActive) {
                    if (field7DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                        return false;
                    }
                } else if (field7FileActive && field7FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section7ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Same check for field eight, with its flags read from the group declared apart. Its dropdown
     * text comes from showEighthContentPicker.
     */
    public final boolean validateEighthSection() {
        try {
            if (field8Visible && field8Mandatory) {
                if (field8TextboxActive) {
                    if (field8TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                        return false;
                    }
                } else if (field8MultilineActive) {
                    if (field8MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                        return false;
                    }
                } else if (field8DropdownActive) {
                    if (field8DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                        return false;
                    }
                } else if (field8FileActive && field8FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section8ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    // Returns the entered or selected value of the section, or "" when it is hidden.
    public final String getSecondValue() {
        String value = "";
        try {
            if (field2Visible) {
                if (field2TextboxActive) {
                    // Text values are trimmed, so "  AB12 " comes back as "AB12".
                    return field2TextboxInput.getText().toString().trim();
                }
                if (field2MultilineActive) {
                    return field2MultilineInput.getText().toString().trim();
                }
                if (field2DropdownActive) {
                    // This returns the stored dropdown value, not the text of
                    // field2DropdownInput. It may be null if nothing was ever selected, even
                    // though validation checked the EditText text.
                    return field2DropdownValue;
                }
                // For a file field this is the Base64 text stored by onActivityResult, or null if
                // none was stored.
                if (field2FileActive) {
                    value = field2FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same check for field nine. Its dropdown text is written by the row tap in showBankDialog.
     */
    public final boolean validateNinthSection() {
        try {
            if (field9Visible && field9Mandatory) {
                if (field9TextboxActive) {
                    if (field9TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                        return false;
                    }
                } else if (field9MultilineActive) {
                    if (field9MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                        return false;
                    }
                } else if (field9DropdownActive) {
                    if (field9DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                        return false;
                    }
                } else if (field9FileActive && field9FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section9ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Reads field one in the same flag order as validateFirstSection. A visible field with no
     * Active flag set falls through and returns "". The view_bill click passes the result to
     * fetchBill, and getField1Value passes it to the payment at confirm time.
     */
    public final String getFirstValue() {
        String value = "";
        try {
            if (field1Visible) {
                if (field1TextboxActive) {
                    return field1TextboxInput.getText().toString().trim();
                }
                if (field1MultilineActive) {
                    return field1MultilineInput.getText().toString().trim();
                }
                if (field1DropdownActive) {
                    return field1DropdownValue;
                }
                if (field1FileActive) {
                    value = field1FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Same check for field ten. Its dropdown text comes from showFieldTenDialog, and its file
     * value from request codes 1010 and 1110.
     */
    public final boolean validateTenthSection() {
        try {
            if (field10Visible && field10Mandatory) {
                if (field10TextboxActive) {
                    if (field10TextboxInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                        return false;
                    }
                } else if (field10MultilineActive) {
                    if (field10MultilineInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                        return false;
                    }
                } else if (field10DropdownActive) {
                    if (field10DropdownInput.getText().toString().trim().length() < 1) {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                        return false;
                    }
                } else if (field10FileActive && field10FileValue.length() < 1) {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText(section10ErrorText).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return false;
        }
    }

    /**
     * Field three's value, read by the view_bill click for fetchBill and by getField3Value when a
     * payment is confirmed.
     */
    public final String getThirdValue() {
        String value = "";
        try {
            if (field3Visible) {
                if (field3TextboxActive) {
                    return field3TextboxInput.getText().toString().trim();
                }
                if (field3MultilineActive) {
                    return field3MultilineInput.getText().toString().trim();
                }
                if (field3DropdownActive) {
                    return field3DropdownValue;
                }
                if (field3FileActive) {
                    value = field3FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Field four's value. For a dropdown it is field4DropdownValue, written by
     * showFieldFourDialog's row tap.
     */
    public final String getFourthValue() {
        String value = "";
        try {
            if (field4Visible) {
                if (field4TextboxActive) {
                    return field4TextboxInput.getText().toString().trim();
                }
                if (field4MultilineActive) {
                    return field4MultilineInput.getText().toString().trim();
                }
                if (field4DropdownActive) {
                    return field4DropdownValue;
                }
                if (field4FileActive) {
                    value = field4FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Field five's value. For a dropdown it is field5DropdownValue, written by
     * showFifthContentPicker's row tap.
     */
    public final String getFifthValue() {
        String value = "";
        try {
            if (field5Visible) {
                if (field5TextboxActive) {
                    return field5TextboxInput.getText().toString().trim();
                }
                if (field5MultilineActive) {
                    return field5MultilineInput.getText().toString().trim();
                }
                if (field5DropdownActive) {
                    return field5DropdownValue;
                }
                if (field5FileActive) {
                    value = field5FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Field six's value. For a dropdown it is field6DropdownValue, written by
     * showSixthContentPicker.
     */
    public final String getSixthValue() {
        String value = "";
        try {
            if (field6Visible) {
                if (field6TextboxActive) {
                    return field6TextboxInput.getText().toString().trim();
                }
                if (field6MultilineActive) {
                    return field6MultilineInput.getText().toString().trim();
                }
                if (field6DropdownActive) {
                    return field6DropdownValue;
                }
                if (field6FileActive) {
                    value = field6FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().logException(e);
            return "";
        }
    }

    /**
     * Field seven's value, read in the same flag order as the other getters.
     */
    public final String getSeventhValue() {
        String value = "";
        try {
            if (field7Visible) {
                if (field7TextboxActive) {
                    return field7TextboxInput.getText().toString().trim();
                }
                if (field7MultilineActive) {
                    return field7MultilineInput.getText().toString().trim();
                }
                if (field7DropdownActive) {
                    return field7DropdownValue;
                }
                if (field7FileActive) {
                    value = field7FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().error(e);
            return "";
        }
    }

    /**
     * Field eight's value. For a dropdown it is field8DropdownValue, written by
     * showEighthContentPicker.
     */
    public final String getEighthValue() {
        String value = "";
        try {
            if (field8Visible) {
                if (field8TextboxActive) {
                    return field8TextboxInput.getText().toString().trim();
                }
                if (field8MultilineActive) {
                    return field8MultilineInput.getText().toString().trim();
                }
                if (field8DropdownActive) {
                    return field8DropdownValue;
                }
                if (field8FileActive) {
                    value = field8FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().error(e);
            return "";
        }
    }

    /**
     * Field nine's value. For a dropdown it is field9DropdownValue, written by showBankDialog's
     * row tap.
     */
    public final String getNinthValue() {
        String value = "";
        try {
            if (field9Visible) {
                if (field9TextboxActive) {
                    return field9TextboxInput.getText().toString().trim();
                }
                if (field9MultilineActive) {
                    return field9MultilineInput.getText().toString().trim();
                }
                if (field9DropdownActive) {
                    return field9DropdownValue;
                }
                if (field9FileActive) {
                    value = field9FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().error(e);
            return "";
        }
    }

    /**
     * Field ten's value, the last of the ten values passed to fetchBill and submitPayment.
     */
    public final String getTenthValue() {
        String value = "";
        try {
            if (field10Visible) {
                if (field10TextboxActive) {
                    return field10TextboxInput.getText().toString().trim();
                }
                if (field10MultilineActive) {
                    return field10MultilineInput.getText().toString().trim();
                }
                if (field10DropdownActive) {
                    return field10DropdownValue;
                }
                if (field10FileActive) {
                    value = field10FileValue;
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " VDO");
            Logger.getInstance().error(e);
            return "";
        }
    }


    public String serviceCode;
    /**
     * Field ten's name list. loadTenContentNames rebuilds it, and the field ten search watcher
     * replaces it.
     */
    public ArrayList fieldTenNames;
    public ListView fieldTenListView;
    public ArrayAdapter fieldTenAdapter;
    public LinearLayout fieldTwoLayout;
    public EditText fieldTwoInput;
    public EditText fieldTwoExtraInput;
    /**
     * The list view of the field four and field nine dialogs. Both showFieldFourDialog and
     * showBankDialog assign it.
     */
    public ListView bankListView;
    public String fieldTwoValue;
    public ArrayList fieldTwoNames;
    public TextView fieldFourLabel;
    public ListView fieldTwoListView;
    public ImageView fieldFourIcon;
    public ArrayAdapter fieldTwoAdapter;
    public TextView billMin;
    public TextView billMax;
    /**
     * Reassigned by each picker dialog, so it holds the builder of the last one opened.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Reassigned by each picker dialog. Each text watcher is attached to its own dialog's search
     * box, so later reassignment does not move the watcher.
     */
    public EditText searchField;
    public LinearLayout fieldFiveLayout;
    /**
     * Value label inside the picker layout, reassigned whenever a picker opens. Row taps write the
     * chosen entry's value into it through getValueLabel.
     */
    public TextView ifscLabel;
    public EditText fieldFiveInput;
    public TextView fieldFiveLabel;
    public TextView titleView;
    public LinearLayout fieldSixLayout;
    public ListView extraListView;
    public EditText fieldSixInput;
    public TextView subtitleView;
    public TextView infoView;
    public TextView fieldOneLabel;
    public LinearLayout fieldOneLayout;
    public ArrayList fieldThreeNames;
    public EditText fieldOneInput;
    public ListView fieldThreeListView;
    public String fieldOneValue;
    public ArrayAdapter fieldThreeAdapter;
    public LinearLayout fieldThreeLayout;
    public TextView fieldThreeLabel;
    public ListView fieldOneListView;
    public ImageView fieldThreeIcon;
    public ArrayAdapter fieldOneAdapter;
    public String subscriptionId = "";
    public String invalidMessage = "invalid ";
    public boolean fieldOneVisible = false;
    public boolean fieldOneEditable = false;
    public boolean fieldOneMandatory = false;
    public String fieldTwoInvalidMessage = "invalid ";
    /**
     * Field two's label. The dropdown branch of updateOperatorFields sets it, and it serves as the
     * hint of both the dropdown input and the picker's search box.
     */
    public String field2Label = "";
    public boolean fieldTwoVisible = false;
    public boolean fieldTwoEditable = false;
    public boolean fieldTwoMandatory = false;
    public boolean fieldThreeVisible = false;
    public boolean fieldThreeEditable = false;
    public String fieldThreeInvalidMessage = "invalid ";
    public String fieldThreeSelection = null;
    public boolean fieldThreeMandatory = false;
    public String fieldFourSelection = null;
    public boolean fieldFourVisible = false;
    public boolean fieldFourMandatory = false;
    /**
     * Field ten's label, set by updateOperatorFields and used as the field ten search hint.
     */
    public String field10Label = "";

    /**
     * Opens a searchable pick-list of field one's names for the selected operator. Typing filters
     * the names, and tapping a row copies that entry's name into field1DropdownInput and its value
     * into field1DropdownValue. Any exception while building or showing the dialog is logged, and
     * no dialog appears.
     */
    public void showFieldOneDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            // Reloads first, so the list reflects the current selectedId before the adapter wraps
            // it.
            loadOneContentNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.fieldOneListView = (ListView) inflate.findViewById(R.id.banklist);
            // ArrayAdapter wraps the list object it is given, so this adapter shows fieldOneNames
            // as it stands now.
            this.fieldOneAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, this.fieldOneNames);
            this.searchField = (EditText) inflate.findViewById(R.id.search_field);
            // The field label doubles as the search hint; it is empty unless field one was set up
            // as a dropdown.
            this.searchField.setHint(this.field1Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Clearing the search rebinds the list view to a freshly loaded, unfiltered
                    // list.
                    if (charSequence.length() == 0) {
                        reloadFieldOneNames(DyanmicActivity.this);
                        getFieldOneListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldOneNames(DyanmicActivity.this)));
                    } else {
                        // Reloading before filtering makes each keystroke filter the full list,
                        // not the previous result. With "Alpha", "Beta" and "Alphabet", typing
                        // "al" keeps Alpha and Alphabet, and deleting back to "a" brings all three
                        // back.
                        reloadFieldOneNames(DyanmicActivity.this);
                        // The new list is sized from the reloaded list, which is an upper bound on
                        // the number of matches.
                        ArrayList arrayList = new ArrayList(getFieldOneNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldOneNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldOneNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        // Clears the list just built by the reload, which the filtered copy no
                        // longer needs. The adapter from the dialog's opening holds an older list
                        // and is not touched.
                        getFieldOneNames(DyanmicActivity.this).clear();
                        setFieldOneNames(DyanmicActivity.this, arrayList);
                        getFieldOneListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldOneNames(DyanmicActivity.this)));
                    }
                    // Notifies the adapter made when the dialog opened. After the first change,
                    // the list view shows the adapter set just above instead.
                    getFieldOneAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            // The list view starts with the adapter built at opening; the search watcher replaces
            // it on the first text change.
            this.fieldOneListView.setAdapter(this.fieldOneAdapter);
            this.fieldOneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    // The tapped position indexes the names currently shown, so the name is looked
                    // up back in AppData.fieldOneList to find its value. Without a source list, a
                    // tap does nothing.
                    if (AppData.fieldOneList != null && AppData.fieldOneList.size() > 0) {
                        for (int i2 = 0; i2 < AppData.fieldOneList.size(); i2++) {
                            // The match is by name alone and does not compare the entry's id. The
                            // first entry with that name is used, because the loop returns on it.
                            if (AppData.fieldOneList.get(i2).getName().equals(getFieldOneNames(DyanmicActivity.this).get(i))) {
                                // The visible text is what validateFirstSection checks, and the
                                // stored value is what getFirstValue returns, so both are set from
                                // the same entry.
                                getFieldOneInput(DyanmicActivity.this).setText(AppData.fieldOneList.get(i2).getName());
                                setFieldOneValue(DyanmicActivity.this, AppData.fieldOneList.get(i2).getValue());
                                getValueLabel(DyanmicActivity.this).setText(AppData.fieldOneList.get(i2).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).setView(inflate).setPositiveButton("Select", new DialogInterface.OnClickListener() {
                // Select and Cancel have empty handlers. An AlertDialog closes itself after a
                // button press, so both just close it; the choice is made by tapping a row.
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same pick-list as field one, built from field ten's names and AppData.fieldTenList with
     * field10Label as the search hint. A row tap fills field10DropdownInput and
     * field10DropdownValue.
     */
    public void showFieldTenDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            // Loads field ten's names for the current selectedId before the adapter wraps them.
            loadTenContentNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.fieldTenListView = (ListView) inflate.findViewById(R.id.banklist);
            this.fieldTenAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, this.fieldTenNames);
            this.searchField = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField.setHint(this.field10Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // An empty query rebinds the list view to the reloaded, unfiltered field ten
                    // names.
                    if (charSequence.length() == 0) {
                        reloadFieldTenNames(DyanmicActivity.this);
                        getFieldTenListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldTenNames(DyanmicActivity.this)));
                    } else {
                        // Each keystroke reloads and filters the full field ten list,
                        // case-insensitively, keeping source order.
                        reloadFieldTenNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldTenNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldTenNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldTenNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldTenNames(DyanmicActivity.this).clear();
                        setFieldTenNames(DyanmicActivity.this, arrayList);
                        getFieldTenListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldTenNames(DyanmicActivity.this)));
                    }
                    getFieldTenAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.fieldTenListView.setAdapter(this.fieldTenAdapter);
            this.fieldTenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    if (AppData.fieldTenList != null && AppData.fieldTenList.size() > 0) {
                        for (int i2 = 0; i2 < AppData.fieldTenList.size(); i2++) {
                            // Matched back to AppData.fieldTenList by name; the first matching
                            // entry wins.
                            if (AppData.fieldTenList.get(i2).getName().equals(getFieldTenNames(DyanmicActivity.this).get(i))) {
                                // Sets the shown name, which validateTenthSection checks, then the
                                // value, which getTenthValue returns.
                                getFieldTenInput(DyanmicActivity.this).setText(AppData.fieldTenList.get(i2).getName());
                                setFieldTenValue(DyanmicActivity.this, AppData.fieldTenList.get(i2).getValue());
                                getValueLabel(DyanmicActivity.this).setText(AppData.fieldTenList.get(i2).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).setView(inflate).setPositiveButton("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same pick-list for field two, over fieldTwoNames and AppData.fieldTwoList with field2Label
     * as the hint. A row tap fills field2DropdownInput and field2DropdownValue.
     */
    public void showFieldTwoDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            // Loads field two's names for the current selectedId first.
            loadFieldTwoNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.fieldTwoListView = (ListView) inflate.findViewById(R.id.banklist);
            this.fieldTwoAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, this.fieldTwoNames);
            this.searchField = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField.setHint(this.field2Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldTwoNames(DyanmicActivity.this);
                        getFieldTwoListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldTwoNames(DyanmicActivity.this)));
                    } else {
                        // Each keystroke reloads and filters the full field two list, so deleting
                        // characters widens the results again.
                        reloadFieldTwoNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldTwoNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldTwoNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldTwoNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldTwoNames(DyanmicActivity.this).clear();
                        setFieldTwoNames(DyanmicActivity.this, arrayList);
                        getFieldTwoListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldTwoNames(DyanmicActivity.this)));
                    }
                    getFieldTwoAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.fieldTwoListView.setAdapter(this.fieldTwoAdapter);
            this.fieldTwoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    if (AppData.fieldTwoList != null && AppData.fieldTwoList.size() > 0) {
                        for (int i2 = 0; i2 < AppData.fieldTwoList.size(); i2++) {
                            // Matched back to AppData.fieldTwoList by name; the first match wins.
                            if (AppData.fieldTwoList.get(i2).getName().equals(getFieldTwoNames(DyanmicActivity.this).get(i))) {
                                getFieldTwoInput(DyanmicActivity.this).setText(AppData.fieldTwoList.get(i2).getName());
                                // field2DropdownValue is what getSecondValue returns for a
                                // dropdown.
                                setFieldTwoValue(DyanmicActivity.this, AppData.fieldTwoList.get(i2).getValue());
                                getValueLabel(DyanmicActivity.this).setText(AppData.fieldTwoList.get(i2).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).setView(inflate).setPositiveButton("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same searchable pick-list, built from the field-three names and contents, with field3Label as the
     * search hint.
     */
    public void showFieldThreeDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            // Loads field three's names for the current selectedId first.
            loadFieldThreeNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            this.fieldThreeListView = (ListView) inflate.findViewById(R.id.banklist);
            this.fieldThreeAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, this.fieldThreeNames);
            this.searchField = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField.setHint(this.field3Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // An empty query rebinds to the unfiltered field three names.
                    if (charSequence.length() == 0) {
                        reloadFieldThreeNames(DyanmicActivity.this);
                        getFieldThreeListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldThreeNames(DyanmicActivity.this)));
                    } else {
                        // Each keystroke reloads and filters the full field three list by
                        // case-insensitive substring.
                        reloadFieldThreeNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldThreeNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldThreeNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldThreeNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldThreeNames(DyanmicActivity.this).clear();
                        setFieldThreeNames(DyanmicActivity.this, arrayList);
                        getFieldThreeListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldThreeNames(DyanmicActivity.this)));
                    }
                    getFieldThreeAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.fieldThreeListView.setAdapter(this.fieldThreeAdapter);
            this.fieldThreeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    if (AppData.fieldThreeList != null && AppData.fieldThreeList.size() > 0) {
                        for (int i2 = 0; i2 < AppData.fieldThreeList.size(); i2++) {
                            // Matched back to AppData.fieldThreeList by name; the first match
                            // wins.
                            if (AppData.fieldThreeList.get(i2).getName().equals(getFieldThreeNames(DyanmicActivity.this).get(i))) {
                                getFieldThreeInput(DyanmicActivity.this).setText(AppData.fieldThreeList.get(i2).getName());
                                setFieldThreeValue(DyanmicActivity.this, AppData.fieldThreeList.get(i2).getValue());
                                // The chosen value also appears in the dialog's value label.
                                getValueLabel(DyanmicActivity.this).setText(AppData.fieldThreeList.get(i2).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).setView(inflate).setPositiveButton("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same searchable pick-list, built from the field-four names and contents, with
     * field4Label as the search hint.
     */
    public void showFieldFourDialog(final Context context) {
        try {
            View inflate = View.inflate(context, R.layout.abc_unit, null);
            // Loads field four's names for the current selectedId first.
            loadFieldFourNames();
            this.ifscLabel = (TextView) inflate.findViewById(R.id.ifsc_select);
            // Field four's rows go into bankListView, the same field that showBankDialog uses;
            // getFieldFourListView returns it.
            this.bankListView = (ListView) inflate.findViewById(R.id.banklist);
            this.fieldFourAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, this.fieldFourNames);
            this.searchField = (EditText) inflate.findViewById(R.id.search_field);
            this.searchField.setHint(this.field4Label);
            this.searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.length() == 0) {
                        reloadFieldFourNames(DyanmicActivity.this);
                        // An empty query rebinds bankListView to the unfiltered field four names.
                        getFieldFourListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldFourNames(DyanmicActivity.this)));
                    } else {
                        reloadFieldFourNames(DyanmicActivity.this);
                        ArrayList arrayList = new ArrayList(getFieldFourNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getFieldFourNames(DyanmicActivity.this).size(); i4++) {
                            String str = (String) getFieldFourNames(DyanmicActivity.this).get(i4);
                            if (str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                arrayList.add(str);
                            }
                        }
                        getFieldFourNames(DyanmicActivity.this).clear();
                        setFieldFourNames(DyanmicActivity.this, arrayList);
                        // getFieldFourListView returns bankListView, so the filtered adapter lands
                        // in this dialog's list as long as no bank dialog has opened since.
                        getFieldFourListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getFieldFourNames(DyanmicActivity.this)));
                    }
                    getFieldFourAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }
            });
            this.bankListView.setAdapter(this.fieldFourAdapter);
            this.bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                    if (AppData.fieldFourList != null && AppData.fieldFourList.size() > 0) {
                        for (int i2 = 0; i2 < AppData.fieldFourList.size(); i2++) {
                            // Matched back to AppData.fieldFourList by name; the first match wins.
                            if (AppData.fieldFourList.get(i2).getName().equals(getFieldFourNames(DyanmicActivity.this).get(i))) {
                                getFieldFourInput(DyanmicActivity.this).setText(AppData.fieldFourList.get(i2).getName());
                                setFieldFourValue(DyanmicActivity.this, AppData.fieldFourList.get(i2).getValue());
                                getValueLabel(DyanmicActivity.this).setText(AppData.fieldFourList.get(i2).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (this.dialogBuilder = new AlertDialog.Builder(context).setView(inflate).setPositiveButton("Select", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })).create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    public LinearLayout mainLayout;
    /**
     * The list view of the field eight picker, assigned each time that picker opens.
     */
    public ListView eighthListView;
    public ArrayAdapter eighthAdapter;
    public TextView nameLabelView;
    public LinearLayout optionLayout;
    public ListView sixthListView;
    public EditText amountField;
    public ArrayAdapter sixthAdapter;
    public TextView amountLabelView;
    public ArrayAdapter planAdapter;
    public LinearLayout extraLayout;
    public TextView extraLabelView;
    public ImageView iconView;
    public LinearLayout detailLayout;
    public ListView listView;
    public LinearLayout inputLayout;
    public EditText numberField;
    public TextView detailLabelView;
    public LinearLayout summaryLayout;
    public TextView messageView;
    public EditText remarkField;
    public ListView seventhListView;
    public String fifthValue;
    public ArrayAdapter seventhAdapter;
    public TextView statusView;
    /**
     * The list view of the field five picker, assigned each time that picker opens.
     */
    public ListView fifthListView;
    public ArrayAdapter fifthAdapter;
    public ArrayList typeItems;
    public ListView typeListView;
    public ArrayAdapter typeAdapter;
    public String operatorId = "";
    public String circleId = "";
    public String amount = "";
    public boolean isLoading = false;
    public boolean isValidated = false;
    public boolean isEditable = false;
    public boolean isRequired = false;
    public String errorPrefix = "invalid ";
    public String sixthValue = "";
    public boolean fifthRequired = false;
    public boolean sixthRequired = false;
    public boolean seventhRequired = false;
    public boolean eighthRequired = false;
    public boolean fifthVisible = false;
    public boolean sixthVisible = false;
    public boolean seventhVisible = false;
    public boolean eighthVisible = false;
    /**
     * Field eight's label, set by updateOperatorFields and used as the field eight search hint.
     */
    public String field8Label = "";

    /**
     * Opens a searchable picker for the fifth field. Choosing a row copies that entry's name into
     * the field and its value into field5DropdownValue. Any exception while building or showing the dialog
     * is logged and swallowed, so no dialog appears.
     */
    public void showFifthContentPicker(Context context) {
        try {
            View view = View.inflate(context, R.layout.abc_unit, null);
            // Loads field five's names for the current selectedId before the adapter wraps them.
            loadFieldFiveNames();
            ifscLabel = (TextView) view.findViewById(R.id.ifsc_select);
            fifthListView = (ListView) view.findViewById(R.id.banklist);
            // The adapter wraps fifthItems as it stands now. Later searches replace fifthItems and
            // give the list view new adapters.
            fifthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, fifthItems);
            searchField = (EditText) view.findViewById(R.id.search_field);
            searchField.setHint(field5Label);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // An empty query rebinds the list to a freshly loaded, unfiltered fifthItems.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadFifthItems(DyanmicActivity.this);
                        DyanmicActivity.getFifthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getFifthItems(DyanmicActivity.this)));
                    } else {
                        // Each keystroke reloads first, so the filter runs over the full list
                        // rather than the previous result.
                        DyanmicActivity.reloadFifthItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getFifthItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getFifthItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getFifthItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        // Clears the reloaded list, then puts the filtered copy in its place.
                        DyanmicActivity.getFifthItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setFifthItems(DyanmicActivity.this, list);
                        DyanmicActivity.getFifthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getFifthItems(DyanmicActivity.this)));
                    }
                    // Notifies the adapter built when the picker opened, not the one the list view
                    // now shows.
                    DyanmicActivity.getFifthAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            fifthListView.setAdapter(fifthAdapter);
            fifthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // Without source contents, a row tap changes nothing.
                    if (AppData.fieldFiveContents != null && AppData.fieldFiveContents.size() > 0) {
                        for (int index = 0; index < AppData.fieldFiveContents.size(); index++) {
                            if (AppData.fieldFiveContents.get(index).getName()
                                    .equals(DyanmicActivity.getFifthItems(DyanmicActivity.this).get(position))) {
                                // The field shows the name, while field5DropdownValue holds the separate
                                // value that goes with the entry.
                                DyanmicActivity.getFifthContentField(DyanmicActivity.this)
                                        .setText(AppData.fieldFiveContents.get(index).getName());
                                DyanmicActivity.setFifthValue(DyanmicActivity.this,
                                        AppData.fieldFiveContents.get(index).getValue());
                                DyanmicActivity.getValueLabel(DyanmicActivity.this)
                                        .setText(AppData.fieldFiveContents.get(index).getValue());
                                // Stops at the first entry whose name matches.
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                // An empty handler; the dialog closes after the button press and keeps no
                // selection of its own.
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
            return;
        }
    }

    /**
     * Same picker as for the fifth field, built over sixthItems and AppData.fieldSixContents. It
     * stores the chosen entry's value in field6DropdownValue.
     */
    public void showSixthContentPicker(Context context) {
        try {
            View view = View.inflate(context, R.layout.abc_unit, null);
            // Loads field six's names for the current selectedId first.
            loadFieldSixNames();
            ifscLabel = (TextView) view.findViewById(R.id.ifsc_select);
            sixthListView = (ListView) view.findViewById(R.id.banklist);
            // The adapter wraps sixthItems as it stands when the picker opens.
            sixthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sixthItems);
            searchField = (EditText) view.findViewById(R.id.search_field);
            searchField.setHint(field6Label);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // An empty query rebinds to the unfiltered field six names.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadSixthItems(DyanmicActivity.this);
                        DyanmicActivity.getSixthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSixthItems(DyanmicActivity.this)));
                    } else {
                        DyanmicActivity.reloadSixthItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getSixthItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getSixthItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getSixthItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        // Clears the reloaded list, then replaces sixthItems with the filtered
                        // copy.
                        DyanmicActivity.getSixthItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setSixthItems(DyanmicActivity.this, list);
                        DyanmicActivity.getSixthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSixthItems(DyanmicActivity.this)));
                    }
                    DyanmicActivity.getSixthAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            sixthListView.setAdapter(sixthAdapter);
            sixthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    // The tapped position is looked up by name in AppData.fieldSixContents, since
                    // it indexes the filtered list.
                    if (AppData.fieldSixContents != null && AppData.fieldSixContents.size() > 0) {
                        for (int index = 0; index < AppData.fieldSixContents.size(); index++) {
                            if (AppData.fieldSixContents.get(index).getName()
                                    .equals(DyanmicActivity.getSixthItems(DyanmicActivity.this).get(position))) {
                                DyanmicActivity.getSixthContentField(DyanmicActivity.this)
                                        .setText(AppData.fieldSixContents.get(index).getName());
                                // Stores the entry's value for getSixthValue.
                                DyanmicActivity.setSixthValue(DyanmicActivity.this,
                                        AppData.fieldSixContents.get(index).getValue());
                                DyanmicActivity.getValueLabel(DyanmicActivity.this)
                                        .setText(AppData.fieldSixContents.get(index).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
            return;
        }
    }

    /**
     * Same picker for field seven, built over seventhItems and AppData.fieldSevenContents with
     * field7Label as the hint. A row tap fills field7DropdownInput and field7DropdownValue.
     */
    public void showSeventhContentPicker(Context context) {
        try {
            View view = View.inflate(context, R.layout.abc_unit, null);
            // Loads field seven's names for the current selectedId first.
            loadFieldSevenNames();
            ifscLabel = (TextView) view.findViewById(R.id.ifsc_select);
            seventhListView = (ListView) view.findViewById(R.id.banklist);
            seventhAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, seventhItems);
            searchField = (EditText) view.findViewById(R.id.search_field);
            searchField.setHint(field7Label);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadSeventhItems(DyanmicActivity.this);
                        DyanmicActivity.getSeventhListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSeventhItems(DyanmicActivity.this)));
                    } else {
                        // Each keystroke reloads and filters the full field seven list by
                        // case-insensitive substring.
                        DyanmicActivity.reloadSeventhItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getSeventhItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getSeventhItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getSeventhItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        DyanmicActivity.getSeventhItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setSeventhItems(DyanmicActivity.this, list);
                        DyanmicActivity.getSeventhListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getSeventhItems(DyanmicActivity.this)));
                    }
                    DyanmicActivity.getSeventhAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            seventhListView.setAdapter(seventhAdapter);
            seventhListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    if (AppData.fieldSevenContents != null && AppData.fieldSevenContents.size() > 0) {
                        for (int index = 0; index < AppData.fieldSevenContents.size(); index++) {
                            // Matched back to AppData.fieldSevenContents by name; the first match
                            // wins.
                            if (AppData.fieldSevenContents.get(index).getName()
                                    .equals(DyanmicActivity.getSeventhItems(DyanmicActivity.this).get(position))) {
                                DyanmicActivity.getSeventhContentField(DyanmicActivity.this)
                                        .setText(AppData.fieldSevenContents.get(index).getName());
                                DyanmicActivity.setSeventhValue(DyanmicActivity.this,
                                        AppData.fieldSevenContents.get(index).getValue());
                                DyanmicActivity.getValueLabel(DyanmicActivity.this)
                                        .setText(AppData.fieldSevenContents.get(index).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
            return;
        }
    }

    /**
     * Same picker for field eight, built over eighthItems and AppData.fieldEightContents with
     * field8Label as the hint. A row tap fills field8DropdownInput and field8DropdownValue.
     */
    public void showEighthContentPicker(Context context) {
        try {
            View view = View.inflate(context, R.layout.abc_unit, null);
            // Loads field eight's names for the current selectedId first.
            loadFieldEightNames();
            // ifscLabel is shared by all the pickers, so it always refers to the most
            // recently opened dialog.
            ifscLabel = (TextView) view.findViewById(R.id.ifsc_select);
            eighthListView = (ListView) view.findViewById(R.id.banklist);
            // The adapter wraps eighthItems as it stands when the picker opens.
            eighthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, eighthItems);
            searchField = (EditText) view.findViewById(R.id.search_field);
            searchField.setHint(field8Label);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // An empty query rebinds to the unfiltered field eight names.
                    if (sequence.length() == 0) {
                        DyanmicActivity.reloadEighthItems(DyanmicActivity.this);
                        DyanmicActivity.getEighthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getEighthItems(DyanmicActivity.this)));
                    } else {
                        DyanmicActivity.reloadEighthItems(DyanmicActivity.this);
                        // Keep only the items that contain the typed text, ignoring case
                        String query = sequence.toString().toLowerCase();
                        ArrayList list = new ArrayList<>(DyanmicActivity.getEighthItems(DyanmicActivity.this).size());
                        for (int index = 0; index < DyanmicActivity.getEighthItems(DyanmicActivity.this).size(); index++) {
                            String item = (String) DyanmicActivity.getEighthItems(DyanmicActivity.this).get(index);
                            if (item.toLowerCase().contains(query)) {
                                list.add(item);
                            }
                        }
                        DyanmicActivity.getEighthItems(DyanmicActivity.this).clear();
                        DyanmicActivity.setEighthItems(DyanmicActivity.this, list);
                        DyanmicActivity.getEighthListView(DyanmicActivity.this)
                                .setAdapter(new ArrayAdapter(DyanmicActivity.this.context,
                                android.R.layout.simple_list_item_1, DyanmicActivity.getEighthItems(DyanmicActivity.this)));
                    }
                    DyanmicActivity.getEighthAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            });
            eighthListView.setAdapter(eighthAdapter);
            eighthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                    if (AppData.fieldEightContents != null && AppData.fieldEightContents.size() > 0) {
                        for (int index = 0; index < AppData.fieldEightContents.size(); index++) {
                            // Matched back to AppData.fieldEightContents by name; the first match
                            // wins.
                            if (AppData.fieldEightContents.get(index).getName()
                                    .equals(DyanmicActivity.getEighthItems(DyanmicActivity.this).get(position))) {
                                DyanmicActivity.getEighthContentField(DyanmicActivity.this)
                                        .setText(AppData.fieldEightContents.get(index).getName());
                                DyanmicActivity.setEighthValue(DyanmicActivity.this,
                                        AppData.fieldEightContents.get(index).getValue());
                                DyanmicActivity.getValueLabel(DyanmicActivity.this)
                                        .setText(AppData.fieldEightContents.get(index).getValue());
                                return;
                            }
                        }
                    }
                }
            });
            (dialogBuilder = new AlertDialog.Builder(context).setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            })).create().show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
            return;
        }
    }


    /**
     * Values of the first to fifth amtInfoList entries, kept beside the five checkboxes that write
     * them into the amount input.
     */
    public String amtInfoValue1;
    public String amtInfoValue2;
    public TextView titleLabel;
    public String amtInfoValue3;
    public String amtInfoValue4;
    public String amtInfoValue5;
    public ListView codeList;
    public LinearLayout layout;
    public EditText acntField;
    public LinearLayout containerTwo;
    public EditText codeField;
    /**
     * Field nine's name list, rebuilt by loadFieldNineNames and replaced by the bank dialog's
     * search.
     */
    public ArrayList bankNames;
    public TextView descriptionHint;
    public LinearLayout amountLayout;
    /**
     * Customer name from the bill reply, hidden when the reply has none.
     */
    public TextView billCustomerName;
    public ArrayAdapter bankAdapter;
    public TextView billNumber;
    public TextView billAmount;
    public TextView billDate;
    public TextView billPeriod;
    public LinearLayout addressPanel;
    public TextView billStatus;
    public TextView billDue;
    //action button
    public TextView acPay;
    /**
     * The bill reply hides both of these.
     */
    public TextView acPartPayment;
    /**
     * Bound to R.id.addinfo. A bill reply with additional info writes every name-value line of it
     * here.
     */
    public TextView addInfoText;
    public TextView mobileError;
    /**
     * Five checkboxes, one per amtInfoList entry, shown by the bill reply. Checking one unchecks
     * the others and puts its value into the amount input.
     */
    public CheckBox amtInfoCheck1;
    public CheckBox amtInfoCheck2;
    public CheckBox amtInfoCheck3;
    public CheckBox amtInfoCheck4;
    /**
     * Field one's name list, rebuilt by loadOneContentNames and replaced by the field one search.
     */
    public ArrayList fieldOneNames;
    public CheckBox amtInfoCheck5;
    /**
     * Set from the bill reply's amount. Unchecking an amount checkbox writes it back into the
     * amount input.
     */
    public String billAmountValue;
    public boolean history = false;
    public String selectedName = "";
    public String payLabel = "Pay";
    public int firstIndex = 1;
    public int maxIndex = 9;
    public String invalidAmtPrefix = "invalid ";
    /**
     * The Active flags for field one. updateOperatorFields sets them, and validateFirstSection and
     * getFirstValue read them.
     */
    public boolean field1TextboxActive = false;
    public boolean field1MultilineActive = false;
    public boolean field1DropdownActive = false;
    public boolean field1FileActive = false;
    public String pendingError = "invalid ";
    public boolean pendingFlag = false;
    /**
     * Field two's Base64 file text, null until a pick succeeds.
     */
    public String field2FileValue = null;
    public boolean field3TextboxActive = false;
    public String invalidMsg = "invalid ";
    public String dtoStatus = "";
    public String pendingParam = null;
    public boolean pendingFlag1 = false;
    public String invalidFieldMsg = "invalid ";
    public String reason = "";
    public boolean amtlimit_toggle = false;
    public boolean directPay = false;
    /**
     * Field nine's label, used as the bank dialog's search hint.
     */
    public String field9Label = "";

    /**
     * Opens the searchable pick-list for field nine, over bankNames and AppData.fieldNineList with
     * field9Label as the hint. A row tap fills field9DropdownInput and field9DropdownValue. Any
     * exception is logged, and no dialog appears.
     */
    public void showBankDialog(Context context) {
        try {
            View view = View.inflate(context, R.layout.abc_unit, null);
            // Loads field nine's names for the current selectedId before the adapter wraps them.
            loadFieldNineNames();
            ifscLabel = (TextView) view.findViewById(R.id.ifsc_select);
            bankListView = (ListView) view.findViewById(R.id.banklist);
            // The adapter wraps bankNames as it stands now; searches replace bankNames and give
            // the list view new adapters.
            bankAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, bankNames);
            searchField = (EditText) view.findViewById(R.id.search_field);
            searchField.setHint(field9Label);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                    // An empty query (for example after the field is cleared) skips filtering and
                    // rebinds the list to the bank names as they stand after reloadBankNames.
                    if (s.length() == 0) {
                        reloadBankNames(DyanmicActivity.this);
                        getBankListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getBankNames(DyanmicActivity.this)));
                    } else {
                        reloadBankNames(DyanmicActivity.this);
                        // Filtering runs on every keystroke over the current bank names. A
                        // match is a case-insensitive substring, so "sbi" matches "SBI Bank".
                        // Matches keep their original order.
                        ArrayList tempList = new ArrayList(getBankNames(DyanmicActivity.this).size());
                        for (int i4 = 0; i4 < getBankNames(DyanmicActivity.this).size(); i4++) {
                            String name = (String) getBankNames(DyanmicActivity.this).get(i4);
                            if (name.toLowerCase().contains(s.toString().toLowerCase())) {
                                tempList.add(name);
                            }
                        }
                        // Clearing the old list is only harmless because tempList is a separate
                        // list built above. The bank names are then replaced by tempList.
                        getBankNames(DyanmicActivity.this).clear();
                        setBankNames(DyanmicActivity.this,tempList);
                        getBankListView(DyanmicActivity.this).setAdapter(new ArrayAdapter(DyanmicActivity.this.context, android.R.layout.simple_list_item_1, getBankNames(DyanmicActivity.this)));
                    }
                    getBankAdapter(DyanmicActivity.this).notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // bankListView is also field four's list view, so opening this dialog changes the list
            // that getFieldFourListView returns.
            bankListView.setAdapter(bankAdapter);
            bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Without a source list, a tap changes nothing.
                    if (AppData.fieldNineList != null && AppData.fieldNineList.size() > 0) {
                        for (int j = 0; j < AppData.fieldNineList.size(); j++) {
                            // The position i indexes the bank names, which are the filtered
                            // list, so the row is matched back to AppData.fieldNineList by name.
                            // If two entries share a name, the first one wins because of the
                            // break.
                            if (AppData.fieldNineList.get(j).getName().equals(getBankNames(DyanmicActivity.this).get(i))) {
                                // The shown name is what validateNinthSection checks, and the
                                // stored value is what getNinthValue returns.
                                getFieldNineInput(DyanmicActivity.this).setText(AppData.fieldNineList.get(j).getName());
                                setFieldNineValue(DyanmicActivity.this,AppData.fieldNineList.get(j).getValue());
                                getValueLabel(DyanmicActivity.this).setText(AppData.fieldNineList.get(j).getValue());
                                break;
                            }
                        }
                    }

                }
            });

            // Both buttons have empty handlers, so they only close the dialog; the choice is made
            // by tapping a row.
            dialogBuilder = new AlertDialog.Builder(context)
                    .setView(view)
                    .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int whichButton) {
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int whichButton) {
                        }
                    });
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Rebuilds fieldOneNames from scratch on every call. It keeps only the fieldOneList
     * names whose id equals selectedId, in source order. The list stays empty when the source is
     * null or empty.
     */
    public final void loadOneContentNames() {
        fieldOneNames = new ArrayList();
        // A null or empty source leaves fieldOneNames as the new empty list, not null, so the
        // adapters built over it have a list to wrap.
        if (AppData.fieldOneList != null && AppData.fieldOneList.size() > 0) {
            int k = 0;
            for (int i = 0; i < AppData.fieldOneList.size(); i++) {
                if (AppData.fieldOneList.get(i).getId().equals(selectedId)) {
                    // k always equals the list's current size, so add(k, ...) appends. With
                    // entries whose ids are "A", "B", "A" and selectedId "A", the names of the
                    // first and third entries end up in source order.
                    fieldOneNames.add(k, AppData.fieldOneList.get(i).getName());
                    k++;
                }
            }
        }
    }

    /**
     * Same rule as loadOneContentNames, but it reads fieldTenList into fieldTenNames.
     */
    public final void loadTenContentNames() {
        fieldTenNames = new ArrayList();
        if (AppData.fieldTenList != null && AppData.fieldTenList.size() > 0) {
            int e = 0;
            for (int i = 0; i < AppData.fieldTenList.size(); i++) {
                if (AppData.fieldTenList.get(i).getId().equals(selectedId)) {
                    // The counter equals the list size, so each matching name is appended in
                    // source order.
                    fieldTenNames.add(e, AppData.fieldTenList.get(i).getName());
                    e++;
                }
            }
        }
    }

    /**
     * Handles the bill reply for the fetchBill request, whose listener is this activity. For type
     * "BILL", a message of "true" shows the first AppData.billList entry and its options, "false"
     * shows that entry's status message, and anything else shows a generic error. Other types show
     * the message as it stands.
     */
    @Override
    public void onResponse(String type, String message) {

        try {
            // Closes the progress dialog before any warning, so the warning is not left behind it.
            dismissProgress();
            if (type.equals("BILL")) {
                try {

                    if (message.equals("true")) {
                        // An empty or null bill list with "true" leaves the panel as it was and
                        // shows no message.
                        if (AppData.billList != null && AppData.billList.size() > 0) {
                            // R.id.txt is hidden in onCreate and shown here once bill data is
                            // present.
                            findViewById(R.id.txt).setVisibility(View.VISIBLE);
                            // Each bill field counts as absent when it is null, empty, or the
                            // literal string "null". An absent field has its view hidden rather
                            // than showing a label with no value; a present one shows it again.
                            if (AppData.billList.get(0).getCustomername() != null && !AppData.billList.get(0).getCustomername().equals("null") && AppData.billList.get(0).getCustomername().length() > 0) {
                                billCustomerName.setVisibility(View.VISIBLE);
                                billCustomerName.setText(AppData.billList.get(0).getCustomername());
                            } else {
                                billCustomerName.setText("");
                                billCustomerName.setVisibility(View.GONE);
                            }
                            // The bill number is shown with a fixed "Bill Number : " prefix; if
                            // absent, the view is hidden with just the prefix.
                            if (AppData.billList.get(0).getBillnumber() != null && !AppData.billList.get(0).getBillnumber().equals("null") && AppData.billList.get(0).getBillnumber().length() > 0) {
                                billNumber.setVisibility(View.VISIBLE);
                                billNumber.setText("Bill Number : " + AppData.billList.get(0).getBillnumber());
                            } else {
                                billNumber.setText("Bill Number : ");
                                billNumber.setVisibility(View.GONE);
                            }
                            if (AppData.billList.get(0).getBillAmount() != null && !AppData.billList.get(0).getBillAmount().equals("null") && AppData.billList.get(0).getBillAmount().length() > 0) {
                                billAmount.setVisibility(View.VISIBLE);
                                billAmount.setText("\u20b9 " + AppData.billList.get(0).getBillAmount());
                                // Writing the amount runs the amount watcher, which validates the
                                // amount and puts it into the pay button's text.
                                amountInput.setText(AppData.billList.get(0).getBillAmount());
                                // Moves the cursor to the end of the filled amount.
                                amountInput.setSelection(AppData.billList.get(0).getBillAmount().length());
                                focusAndShowKeyboard(amountInput);
                                billAmountValue = AppData.billList.get(0).getBillAmount();
                                // Shows the pay button, which updateOperatorFields hides when the
                                // operator uses bill fetching.
                                findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                            } else {
                                // With no amount, the pay button is hidden again, so no payment
                                // can start from this bill.
                                billAmount.setText("N/A");
                                billAmount.setVisibility(View.GONE);
                                amountInput.setText("");
                                findViewById(R.id.recharge).setVisibility(View.GONE);
                            }
                            if (AppData.billList.get(0).getBilldate() != null && !AppData.billList.get(0).getBilldate().equals("null") && AppData.billList.get(0).getBilldate().length() > 0) {
                                billDate.setVisibility(View.VISIBLE);
                                billDate.setText("Bill Date : " + AppData.billList.get(0).getBilldate());
                            } else {
                                billDate.setText("Bill Date : ");
                                billDate.setVisibility(View.GONE);
                            }
                            if (AppData.billList.get(0).getBillperiod() != null && !AppData.billList.get(0).getBillperiod().equals("null") && AppData.billList.get(0).getBillperiod().length() > 0) {
                                billPeriod.setVisibility(View.VISIBLE);
                                billPeriod.setText("Bill Period : " + AppData.billList.get(0).getBillperiod());
                            } else {
                                billPeriod.setText("Bill Period : ");
                                billPeriod.setVisibility(View.GONE);
                            }
                            // The bill status view is hidden on every successful reply.
                            billStatus.setVisibility(View.GONE);

                            // The due date also counts as absent when it is "NA".
                            if (AppData.billList.get(0).getDueDate() != null && !AppData.billList.get(0).getDueDate().equals("null") && !AppData.billList.get(0).getDueDate().equals("NA") && AppData.billList.get(0).getDueDate().length() > 0) {

                                billDue.setVisibility(View.VISIBLE);
                                billDue.setText("Bill Due Date : " + AppData.billList.get(0).getDueDate());
                            } else {
                                billDue.setText("");
                                billDue.setVisibility(View.GONE);
                            }

                            // Shows the maximum bill amount when present.
                            if (AppData.billList.get(0).getMaxBillAmount() != null && !AppData.billList.get(0).getMaxBillAmount().equals("null") && AppData.billList.get(0).getMaxBillAmount().length() > 0) {
                                billMax.setVisibility(View.VISIBLE);
                                billMax.setText("Max Bill Amt : " + AppData.billList.get(0).getMaxBillAmount());
                            } else {
                                billMax.setText("");
                                billMax.setVisibility(View.GONE);
                            }

                            acPay.setVisibility(View.GONE);
                            acPartPayment.setVisibility(View.GONE);

                            // A part-pay flag of "true" shows the amount panel so the amount can
                            // be changed; any other value hides it. Both set the pay label from
                            // the current amount. With no flag, the panel keeps its visibility.
                            if (AppData.billList.get(0).getAcceptPartPay() != null && !AppData.billList.get(0).getAcceptPartPay().equals("null") && !AppData.billList.get(0).getAcceptPartPay().isEmpty()) {
                                if (AppData.billList.get(0).getAcceptPartPay().equals("true")) {
                                    findViewById(R.id.Amt).setVisibility(View.VISIBLE);
                                    submitButton.setText(getResources().getString(R.string.rech_pay) + "  " + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim());
                                } else {
                                    findViewById(R.id.Amt).setVisibility(View.GONE);
                                    submitButton.setText(getResources().getString(R.string.rech_pay) + "  " + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim());
                                }
                            }

                            // isEmpty is called directly, so this relies on AppData.addInfoList
                            // being non-null. A null list would throw into the BILL catch below,
                            // after the fields above are already shown.
                            if (!AppData.addInfoList.isEmpty()) {
                                findViewById(R.id.addinfo).setVisibility(View.VISIBLE);
                                String additionalInfo = "";
                                for (int i = 0; i < AppData.addInfoList.size(); i++) {
                                    // Builds one line per entry, so entries (Name, A) and (Zone,
                                    // 4) give "Name : A\nZone : 4\n".
                                    additionalInfo = additionalInfo + AppData.addInfoList.get(i).getName() + " : " + AppData.addInfoList.get(i).getValue() + "\n";
                                }
                                addInfoText.setText(additionalInfo);
                            }

                            // Entries are mapped by index to the five checkboxes; entries after
                            // the fifth get no checkbox. A list of three shows checkboxes one to
                            // three.
                            if (!AppData.amtInfoList.isEmpty()) {
                                findViewById(R.id.amtinfo).setVisibility(View.VISIBLE);
                                for (int i = 0; i < AppData.amtInfoList.size(); i++) {
                                    if (i == 0) {
                                        amtInfoCheck1.setVisibility(View.VISIBLE);
                                        amtInfoCheck1.setText(AppData.amtInfoList.get(i).getName());
                                        amtInfoValue1 = AppData.amtInfoList.get(i).getValue();
                                        // Each box starts unchecked. If it was checked after an
                                        // earlier reply, the listener from that reply fires with
                                        // false and writes billAmountValue, which already holds
                                        // the new amount.
                                        amtInfoCheck1.setChecked(false);

                                    } else if (i == 1) {
                                        amtInfoCheck2.setVisibility(View.VISIBLE);
                                        amtInfoCheck2.setText(AppData.amtInfoList.get(i).getName());
                                        amtInfoValue2 = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck2.setChecked(false);
                                    } else if (i == 2) {
                                        amtInfoCheck3.setVisibility(View.VISIBLE);
                                        amtInfoCheck3.setText(AppData.amtInfoList.get(i).getName());
                                        amtInfoValue3 = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck3.setChecked(false);
                                    } else if (i == 3) {
                                        amtInfoCheck4.setVisibility(View.VISIBLE);
                                        amtInfoCheck4.setText(AppData.amtInfoList.get(i).getName());
                                        amtInfoValue4 = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck4.setChecked(false);
                                    } else if (i == 4) {
                                        amtInfoCheck5.setVisibility(View.VISIBLE);
                                        amtInfoCheck5.setText(AppData.amtInfoList.get(i).getName());
                                        amtInfoValue5 = AppData.amtInfoList.get(i).getValue();
                                        amtInfoCheck5.setChecked(false);
                                    }
                                }

                                // Each amount option unchecks the others and puts its value into the amount field.
                                amtInfoCheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getAmtInfoCheck2(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck3(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck4(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck5(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getAmtInfoValue1(DyanmicActivity.this));
                                            // Puts the cursor after the filled value.
                                            getAmountInput(DyanmicActivity.this).setSelection(getAmtInfoValue1(DyanmicActivity.this).length());
                                        } else {
                                            // Unchecking brings back the bill amount. When another
                                            // box is checked, that box's value then overwrites it.
                                            getAmountInput(DyanmicActivity.this).setText(getBillAmountValue(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getAmtInfoCheck1(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck3(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck4(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck5(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getAmtInfoValue2(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getAmtInfoValue2(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getBillAmountValue(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getAmtInfoCheck2(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck1(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck4(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck5(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getAmtInfoValue3(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getAmtInfoValue3(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getBillAmountValue(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getAmtInfoCheck2(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck3(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck1(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck5(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getAmtInfoValue4(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getAmtInfoValue4(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getBillAmountValue(DyanmicActivity.this));
                                        }
                                    }
                                });

                                amtInfoCheck5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            getAmtInfoCheck2(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck3(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck4(DyanmicActivity.this).setChecked(false);
                                            getAmtInfoCheck1(DyanmicActivity.this).setChecked(false);
                                            getAmountInput(DyanmicActivity.this).setText(getAmtInfoValue5(DyanmicActivity.this));
                                            getAmountInput(DyanmicActivity.this).setSelection(getAmtInfoValue5(DyanmicActivity.this).length());
                                        } else {
                                            getAmountInput(DyanmicActivity.this).setText(getBillAmountValue(DyanmicActivity.this));
                                        }
                                    }
                                });
                            }
                        }
                    } else if (message.equals("false")) {

                        // For "false", the first bill entry's status message is shown as the
                        // warning.
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(AppData.billList.get(0).getStatusMessage()).show();
                    } else {
                        // Any other message with type "BILL" shows the generic R.string.something
                        // text.
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.something)).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().log(logTag + " BILL ST");
                    Logger.getInstance().recordException(e);
                }

            } else if (type.equals("ERROR")) {
                // An "ERROR" reply shows its message as the warning text; any other type is
                // handled the same way below.
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + " ONST");
            Logger.getInstance().recordException(e);
        }
    }


    /**
     * Name lists for fields five to eight. loadFieldFiveNames and the following loaders rebuild
     * them, and the pickers' searches replace them.
     */
    public ArrayList fifthItems;
    public ArrayList sixthItems;
    public ArrayList seventhItems;
    public ArrayList eighthItems;

    /**
     * Session settings; updateOperatorFields reads getCustomerNumberCheck from it, so it must be set
     * before that call.
     */
    public SessionManager config;
    public String invalidPrefix = "invalid ";

    public ArrayAdapter adapter;

    public LinearLayout descriptionPanel;

    public TextView amountHintLabel;

    public EditText amountInput3;

    public String selectedText;

    /**
     * Field six's Base64 file text, null until a pick succeeds.
     */
    public String field6FileValue = null;

    /**
     * Base64 file texts for fields seven to ten. Each is null until its pick succeeds, and
     * getSeventhValue to getTenthValue return them as they are for file fields.
     */
    public String field7FileValue = null, field8FileValue = null, field9FileValue = null, field10FileValue = null;

    /**
     * Field one's Base64 file text. validateFirstSection checks its length, and getFirstValue
     * returns it.
     */
    public String field1FileValue = null;

    /**
     * Field three's label, set in the dropdown branch of updateOperatorFields and used as the
     * picker hint.
     */
    public String field3Label = "";

    public String field3FileValue = null;

    public String field4FileValue = null;

    /**
     * Field five's label, used as the fifth picker's search hint.
     */
    public String field5Label = "";

    public String field5FileValue = null;

    // Collects, in order, the names of the entries that belong to the selected id.
    public final void loadFieldTwoNames() {
        fieldTwoNames = new ArrayList();
        // The counter tracks the list size, so each match is appended in source order.
        int count = 0;
        if (AppData.fieldTwoList != null && AppData.fieldTwoList.size() > 0) {
            for (int i = 0; i < AppData.fieldTwoList.size(); i++) {
                if (AppData.fieldTwoList.get(i).getId().equals(selectedId)) {
                    // Only entries whose id equals selectedId are kept; an empty selectedId keeps
                    // only entries with an empty id.
                    fieldTwoNames.add(count, AppData.fieldTwoList.get(i).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering as loadFieldTwoNames, over fieldThreeList into fieldThreeNames. A null or empty
     * source list leaves the result empty rather than null.
     */
    public final void loadFieldThreeNames() {
        fieldThreeNames = new ArrayList();
        int count = 0;
        if (AppData.fieldThreeList != null && AppData.fieldThreeList.size() > 0) {
            for (int i = 0; i < AppData.fieldThreeList.size(); i++) {
                if (AppData.fieldThreeList.get(i).getId().equals(selectedId)) {
                    // Appends each matching name at the end of the list.
                    fieldThreeNames.add(count, AppData.fieldThreeList.get(i).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldFourList into fieldFourNames. Every call replaces the list, so earlier
     * contents are dropped.
     */
    public final void loadFieldFourNames() {
        fieldFourNames = new ArrayList();
        int count = 0;
        if (AppData.fieldFourList != null && AppData.fieldFourList.size() > 0) {
            for (int i = 0; i < AppData.fieldFourList.size(); i++) {
                if (AppData.fieldFourList.get(i).getId().equals(selectedId)) {
                    // Appends each matching name at the end of the list.
                    fieldFourNames.add(count, AppData.fieldFourList.get(i).getName());
                    count++;
                }
            }
        }
    }


    /**
     * Handles the payment reply for the submitPayment request, whose callback is this activity.
     * For "RECHARGE" with a bean, it shows the status, updates the stored balance for the three
     * known statuses, clears the inputs and reloads the form. Otherwise it shows the error message
     * or a server error.
     */
    @Override
    public void onRechargeResponse(String action, String message, RechargeBean bean) {
        try {
            dismissProgress();
            // A "RECHARGE" reply without a bean is neither this case nor "ERROR", so it gets the
            // generic server message below.
            if (action.equals("RECHARGE") && bean != null) {
                // Statuses are compared as exact strings, so "Success" would fall to the last
                // branch.
                if (bean.getStatus().equals("SUCCESS")) {
                    config.setBalance(bean.getBalance());
                    new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(bean.getStatus()).setContentText(bean.getRemark()).show();
                } else if (bean.getStatus().equals("PENDING")) {
                    config.setBalance(bean.getBalance());
                    new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.pending)).setContentText(bean.getRemark()).show();
                } else if (bean.getStatus().equals("FAILED")) {
                    config.setBalance(bean.getBalance());
                    new MessageDialog(context, MessageDialog.ERROR_TYPE).setTitleText(bean.getStatus()).setContentText(bean.getRemark()).show();
                } else {
                    new MessageDialog(context, MessageDialog.ERROR_TYPE).setTitleText(bean.getStatus()).setContentText(bean.getRemark()).show();
                }
                // Clearing the amount runs the amount watcher, which hides the amount error and
                // resets the pay label; clearing the number hides the number error.
                amountInput.setText("");
                numberInput.setText("");
                // Reloading clears the ten field inputs and labels and reapplies the operator. For
                // a fixed-price operator, this puts the price back into the amount just cleared.
                updateOperatorFields();
            } else if (action.equals("ERROR")) {
                // An "ERROR" reply shows its message.
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + "  oR");
            Logger.getInstance().recordException(e);
        }
    }


    /**
     * Same filtering over fieldFiveContents into fifthItems, keeping source order.
     */
    public final void loadFieldFiveNames() {
        fifthItems = new ArrayList();
        int count = 0;
        if (AppData.fieldFiveContents != null && AppData.fieldFiveContents.size() > 0) {
            for (int i = 0; i < AppData.fieldFiveContents.size(); i++) {
                // Only contents whose id equals selectedId are kept, in source order.
                if (AppData.fieldFiveContents.get(i).getId().equals(selectedId)) {
                    fifthItems.add(count, AppData.fieldFiveContents.get(i).getName());
                    count++;
                }
            }
        }
    }


    /**
     * Same filtering over fieldSixContents into sixthItems.
     */
    public final void loadFieldSixNames() {
        sixthItems = new ArrayList();
        int count = 0;
        if (AppData.fieldSixContents != null && AppData.fieldSixContents.size() > 0) {
            for (int i = 0; i < AppData.fieldSixContents.size(); i++) {
                // Only contents whose id equals selectedId are kept, in source order.
                if (AppData.fieldSixContents.get(i).getId().equals(selectedId)) {
                    sixthItems.add(count, AppData.fieldSixContents.get(i).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldSevenContents into seventhItems.
     */
    public final void loadFieldSevenNames() {
        seventhItems = new ArrayList();
        int count = 0;
        if (AppData.fieldSevenContents != null && AppData.fieldSevenContents.size() > 0) {
            for (int i = 0; i < AppData.fieldSevenContents.size(); i++) {
                // Only contents whose id equals selectedId are kept, in source order.
                if (AppData.fieldSevenContents.get(i).getId().equals(selectedId)) {
                    seventhItems.add(count, AppData.fieldSevenContents.get(i).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Same filtering over fieldEightContents into eighthItems.
     */
    public final void loadFieldEightNames() {
        eighthItems = new ArrayList();
        int count = 0;
        if (AppData.fieldEightContents != null && AppData.fieldEightContents.size() > 0) {
            for (int i = 0; i < AppData.fieldEightContents.size(); i++) {
                // Only contents whose id equals selectedId are kept, in source order.
                if (AppData.fieldEightContents.get(i).getId().equals(selectedId)) {
                    eighthItems.add(count, AppData.fieldEightContents.get(i).getName());
                    count++;
                }
            }
        }
    }

    /**
     * Rebuilds bankNames from AppData.fieldNineList, keeping the names whose id equals selectedId
     * in source order. A null or empty source leaves it empty.
     */
    public final void loadFieldNineNames() {
        bankNames = new ArrayList();
        int count = 0;
        if (AppData.fieldNineList != null && AppData.fieldNineList.size() > 0) {
            for (int i = 0; i < AppData.fieldNineList.size(); i++) {
                if (AppData.fieldNineList.get(i).getId().equals(selectedId)) {
                    bankNames.add(count, AppData.fieldNineList.get(i).getName());
                    count++;
                }
            }
        }
    }

    // Request codes 101..109 and 1010 return a picked image, 111..119 and 1110 a picked file,
    // for the fields one to ten.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass gets the result first, before the resultCode check.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks leave every field as it was.
        if (resultCode == RESULT_OK) {
            // The picked content's Uri, used for both the file name and the content.
            Uri uri = data.getData();
            super.onActivityResult(requestCode, resultCode, data);

            // Each field's image and document branches form an if/else pair, and the pairs are
            // separate ifs. A given request code matches at most one branch.
            if (requestCode == FIELD1_IMAGE_REQ) {
                try {
                    // Image picks first load the URI into the ImageView, then take the bitmap back
                    // from its drawable. If the drawable is not a BitmapDrawable or is null, the
                    // cast throws and the field value and its label stay unchanged.
                    String path = getFileName(uri);
                    // setImageURI decodes the image into the view, which is what lets the bitmap
                    // be read back from its drawable.
                    field1FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field1FileImage.getDrawable()).getBitmap();
                    // The image is re-encoded as JPEG before Base64, so the stored text is not the
                    // original file's bytes.
                    field1FileValue = encodeBitmapToBase64(photoBitmap);
                    field1FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD1_PDF_REQ) {
                if (resultCode == RESULT_OK) {
                    try {
                        String path = getFileName(uri);
                        field1FileLabel.setText(path);
                        field1FileValue = encodeFileBase64(uri);
                        // The toast shows the file name just written into the label.
                        Toast.makeText(DyanmicActivity.this, field1FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.getInstance().recordException(ex);
                    }
                } else {
                    Toast.makeText(DyanmicActivity.this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                }
            }


            if (requestCode == FIELD2_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    field2FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field2FileImage.getDrawable()).getBitmap();
                    // The second field's Base64 data is stored in field2FileValue.
                    field2FileValue = encodeBitmapToBase64(photoBitmap);
                    field2FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD2_PDF_REQ) {
                // The label is set before encoding, so if encoding throws, the name is shown while
                // field2FileValue keeps its earlier value.
                try {
                    String path = getFileName(uri);
                    field2FileLabel.setText(path);
                    field2FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field2FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }


            // Image pick for field three: preview, JPEG re-encoding, then the file name in
            // field3FileLabel.
            if (requestCode == FIELD3_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    field3FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field3FileImage.getDrawable()).getBitmap();
                    // The third field's Base64 data is stored in field3FileValue.
                    field3FileValue = encodeBitmapToBase64(photoBitmap);
                    field3FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD3_PDF_REQ) {
                // Document pick for field three: the name goes to the label, and the content goes
                // to field3FileValue through encodeFileBase64.
                try {
                    String path = getFileName(uri);
                    field3FileLabel.setText(path);
                    field3FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field3FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            if (requestCode == FIELD4_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    field4FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field4FileImage.getDrawable()).getBitmap();
                    // The fourth field's data goes into field4FileValue.
                    field4FileValue = encodeBitmapToBase64(photoBitmap);
                    field4FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD4_PDF_REQ) {
                // Document pick for field four; an empty result from encodeFileBase64 leaves
                // field4FileValue as "".
                try {
                    String path = getFileName(uri);
                    field4FileLabel.setText(path);
                    field4FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field4FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            if (requestCode == FIELD5_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    // The fifth field stores its data in field5FileValue.
                    field5FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field5FileImage.getDrawable()).getBitmap();
                    field5FileValue = encodeBitmapToBase64(photoBitmap);
                    field5FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD5_PDF_REQ) {
                // Document pick for field five, read through the content resolver.
                try {
                    String path = getFileName(uri);
                    field5FileLabel.setText(path);
                    field5FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field5FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            if (requestCode == FIELD6_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    // The sixth field stores its data in field6FileValue.
                    field6FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field6FileImage.getDrawable()).getBitmap();
                    field6FileValue = encodeBitmapToBase64(photoBitmap);
                    field6FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD6_PDF_REQ) {
                // Document pick for field six, with a toast showing the file name.
                try {
                    String path = getFileName(uri);
                    field6FileLabel.setText(path);
                    field6FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field6FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            if (requestCode == FIELD7_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    // The seventh field stores into field7FileValue.
                    field7FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field7FileImage.getDrawable()).getBitmap();
                    field7FileValue = encodeBitmapToBase64(photoBitmap);
                    field7FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD7_PDF_REQ) {
                // Document pick for field seven, with a toast showing the file name.
                try {
                    String path = getFileName(uri);
                    field7FileLabel.setText(path);
                    field7FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field7FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            if (requestCode == FIELD8_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    // The eighth field stores into field8FileValue.
                    field8FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field8FileImage.getDrawable()).getBitmap();
                    field8FileValue = encodeBitmapToBase64(photoBitmap);
                    field8FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD8_PDF_REQ) {
                // Document pick for field eight, with a toast showing the file name.
                try {
                    String path = getFileName(uri);
                    field8FileLabel.setText(path);
                    field8FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field8FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            if (requestCode == FIELD9_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    // The ninth field stores into field9FileValue.
                    field9FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field9FileImage.getDrawable()).getBitmap();
                    field9FileValue = encodeBitmapToBase64(photoBitmap);
                    field9FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD9_PDF_REQ) {
                // Document pick for field nine, with a toast showing the file name.
                try {
                    String path = getFileName(uri);
                    field9FileLabel.setText(path);
                    field9FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field9FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

            // The tenth field uses 1010 and 1110, which continue the pattern of 10x for images and
            // 11x for files, and stores into field10FileValue.
            if (requestCode == FIELD10_IMAGE_REQ) {
                try {
                    String path = getFileName(uri);
                    field10FileImage.setImageURI(uri);
                    Bitmap photoBitmap = ((BitmapDrawable) field10FileImage.getDrawable()).getBitmap();
                    field10FileValue = encodeBitmapToBase64(photoBitmap);
                    field10FileLabel.setText(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            } else if (requestCode == FIELD10_PDF_REQ) {
                // Document pick for field ten, with a toast showing the file name.
                try {
                    String path = getFileName(uri);
                    field10FileLabel.setText(path);
                    field10FileValue = encodeFileBase64(uri);
                    Toast.makeText(DyanmicActivity.this, field10FileLabel.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().recordException(ex);
                }
            }

        }
    }



    public String screenTitle = "Recharge";
    /**
     * Operator name from the intent extras. onCreate shows it in inputOpText, and it becomes the
     * message of the payment confirm dialog.
     */
    public String message = "";
    public String detailValue = "";
    public boolean confirmed = false;

    public TextView field4FileLabel;
    public ImageView logoImage;
    public TextView field6LabelHeader;

    public LinearLayout feePanel;
    public LinearLayout discountPanel;
    public LinearLayout feeRow;
    public LinearLayout detailPanel;
    public TextView firstSectionLabel;
    public TextView billAmountSection;
    public TextView commissionLabel;
    public String pendingValue;

    /**
     * Created in onCreate from the activity context.
     */
    public AppPreferences appPreferences;
    /**
     * Set to the activity in onCreate. fetchBill hands it to RequestManager, so bill replies go to
     * onResponse.
     */
    public ResponseListener listener;

    public EditText field4FileInput;

    public boolean field5TextboxActive = false;
    public boolean field5MultilineActive = false;

    public ListView eightContentList;
    public boolean field5DropdownActive = false;

    public boolean eighthLoaded = false;
    public boolean billLoaded2 = false;
    public boolean field6MultilineActive = false;

    public boolean amountValid = false;

    public boolean dateValid = false;

    public String remarks = "";

    /**
     * Request codes for the image pickers, passed to pickImage. They must stay distinct from the
     * document codes, because onActivityResult picks the field and the branch from the code.
     */
    private static final int FIELD1_IMAGE_REQ = 101;
    private static final int FIELD2_IMAGE_REQ = 102;
    private static final int FIELD3_IMAGE_REQ = 103;
    private static final int FIELD4_IMAGE_REQ = 104;
    private static final int FIELD5_IMAGE_REQ = 105;
    private static final int FIELD6_IMAGE_REQ = 106;
    private static final int FIELD7_IMAGE_REQ = 107;
    private static final int FIELD8_IMAGE_REQ = 108;
    private static final int FIELD9_IMAGE_REQ = 109;
    private static final int FIELD10_IMAGE_REQ = 1010;
    /**
     * Request codes for the document pickers, passed to startActivityForResult with
     * ACTION_GET_CONTENT.
     */
    private static final int FIELD1_PDF_REQ = 111;
    private static final int FIELD2_PDF_REQ = 112;
    private static final int FIELD3_PDF_REQ = 113;
    private static final int FIELD4_PDF_REQ = 114;
    private static final int FIELD5_PDF_REQ = 115;
    private static final int FIELD6_PDF_REQ = 116;
    private static final int FIELD7_PDF_REQ = 117;
    private static final int FIELD8_PDF_REQ = 118;
    private static final int FIELD9_PDF_REQ = 119;
    private static final int FIELD10_PDF_REQ = 1110;

    public String lastRequestId;

    /**
     * Sends each click by view id. Any exception from a branch is caught, so a failing handler
     * never ends the activity. Exceptions that reach the outer catch are also passed to Logger
     * together with logTag.
     */
    @Override
    public void onClick(View v) {
        // Any exception a branch does not catch itself ends up in the outer catch, so a click
        // never ends the activity with an exception.
        try {
            switch (v.getId()) {



                // Pay button. It runs every validator, with the amount last, then asks for
                // confirmation before sending the payment.
                case R.id.recharge:
                    try {
                        // The chain stops at the first failure, so at most one validator shows its
                        // error per click. The operator is checked first, and section two after
                        // section ten.
                        if (validateOperator() && validateMobileNumber()
                                && validateCustomerNumber() && validateFirstSection()
                                && validateThirdSection()
                                && validateFourthSection()
                                && validateFifthSection()
                                && validateSixthSection()
                                && validateSeventhSection()
                                && validateEighthSection()
                                && validateNinthSection()
                                && validateTenthSection()
                                && validateSecondSection()
                                && validateAmount()) {


                            // The confirm dialog shows the value of amountInput, after the rupee
                            // prefix, as its title. It shows numberInput as its amount. These are
                            // two separate fields, and both should be filled before this point.
                            new DialogHelper.DialogBuilder(this).setIcon(headerIcon.getDrawable())
                                    .setTitle(AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).setMessage(message)
                                    .setAmount(numberInput.getText().toString().trim())
                                    .setTitleColor(R.color.red)
                                    .setCancelText(getResources().getString(R.string.cancel))
                                    .setCancelListener(new DialogHelper.OnCancelListener() {
                                        @Override
                                        public void onCancel(View view, Dialog dialog) {
                                            // Cancelling clears the number and the amount, which
                                            // runs their watchers and resets the pay label.
                                            dialog.dismiss();
                                            getMobileInput(DyanmicActivity.this).setText("");
                                            DyanmicActivity.getAmountInput(DyanmicActivity.this).setText("");
                                        }
                                    })
                                    .setConfirmText(getResources().getString(R.string.Continue))
                                    .setConfirmColor(R.color.green)
                                    .setConfirmListener(new DialogHelper.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(View view, Dialog dialog) {
                                            // The values are read when the user confirms, so edits
                                            // made while the dialog is open are what get sent.
                                            dialog.dismiss();
                                            sendFormValues(DyanmicActivity.this, getMobileInput(DyanmicActivity.this).getText().toString().trim(), getAmountInput(DyanmicActivity.this).getText().toString().trim(),
                                                    getSelectedOperator(DyanmicActivity.this), getField1Value(DyanmicActivity.this),
                                                    getField2Value(DyanmicActivity.this), getField3Value(DyanmicActivity.this), getField4Value(DyanmicActivity.this), getField5Value(DyanmicActivity.this),
                                                    getField6Value(DyanmicActivity.this), getField7Value(DyanmicActivity.this), getField8Value(DyanmicActivity.this), getField9Value(DyanmicActivity.this), getField10Value(DyanmicActivity.this));

                                        }
                                    }).build().show();
                        }
                        // The keyboard is hidden whether or not validation passed. This overrides
                        // the always-visible mode that focusAndShowKeyboard set during validation.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only this branch and the outer catch pass errors to Logger. The other
                        // branches just print the stack trace.
                        Logger.getInstance().log(logTag + "  rechclk()");
                        Logger.getInstance().recordException(e);
                    }

                    break;
                // Bill button. It runs the same chain without the amount check, since the bill
                // reply supplies the amount.
                case R.id.view_bill:
                    try {
                        if (validateOperator() && validateMobileNumber()
                                && validateCustomerNumber() && validateFirstSection()
                                && validateThirdSection()
                                && validateFourthSection()
                                && validateFifthSection()
                                && validateSixthSection()
                                && validateSeventhSection()
                                && validateEighthSection()
                                && validateNinthSection()
                                && validateTenthSection()
                                && validateSecondSection()) {
                            // selectedId goes in as the operator, and the values are read straight
                            // from the getters at click time.
                            fetchBill(numberInput.getText().toString().trim(), selectedId, getFirstValue(), getSecondValue(),
                                    getThirdValue(), getFourthValue(), getFifthValue(), getSixthValue(), getSeventhValue(), getEighthValue(), getNinthValue(), getTenthValue());

                        }


                        // Hides the keyboard that the validators may have forced open.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                // The picker opens only when AppData has a field one list. The picker then keeps
                // only the names for selectedId, so it can still be empty.
                case R.id.showfield1_dropdown_search:
                    try {
                        if (AppData.fieldOneList != null && AppData.fieldOneList.size() > 0)
                            showFieldOneDialog(this.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The image picker's result comes back to onActivityResult with code 101.
                case R.id.showfield1_image_search:
                    try {
                        pickImage(FIELD1_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Opens a system chooser limited to PDF content. The result comes back with
                // FIELD1_PDF_REQ, and encodeFileBase64 reads it through the content resolver.
                case R.id.showfield1_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD1_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield2_dropdown_search:
                    try {
                        if (AppData.fieldTwoList != null && AppData.fieldTwoList.size() > 0)
                            showFieldTwoDialog(this.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield2_image_search:
                    try {
                        pickImage(FIELD2_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield2_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD2_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield3_dropdown_search:
                    try {
                        if (AppData.fieldThreeList != null && AppData.fieldThreeList.size() > 0)
                            showFieldThreeDialog(this.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield3_image_search:
                    try {
                        pickImage(FIELD3_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield3_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD3_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield4_dropdown_search:
                    try {
                        if (AppData.fieldFourList != null && AppData.fieldFourList.size() > 0)
                            showFieldFourDialog(this.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield4_image_search:
                    try {
                        pickImage(FIELD4_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield4_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD4_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Field five opens showFifthContentPicker, and only when AppData.fieldFiveContents
                // has entries.
                case R.id.showfield5_dropdown_search:
                    try {
                        if (AppData.fieldFiveContents != null && AppData.fieldFiveContents.size() > 0)
                            showFifthContentPicker(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Document pick for field five, returned with code 115.
                case R.id.showfield5_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD5_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield5_image_search:
                    try {
                        pickImage(FIELD5_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Field six opens showSixthContentPicker, and only when AppData.fieldSixContents
                // has entries.
                case R.id.showfield6_dropdown_search:
                    try {
                        if (AppData.fieldSixContents != null && AppData.fieldSixContents.size() > 0)
                            showSixthContentPicker(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield6_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD6_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield6_image_search:
                    try {
                        pickImage(FIELD6_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Field seven opens showSeventhContentPicker, and only when
                // AppData.fieldSevenContents has entries.
                case R.id.showfield7_dropdown_search:
                    try {
                        if (AppData.fieldSevenContents != null && AppData.fieldSevenContents.size() > 0)
                            showSeventhContentPicker(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield7_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD7_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield7_image_search:
                    try {
                        pickImage(FIELD7_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Field eight opens showEighthContentPicker, and only when
                // AppData.fieldEightContents has entries.
                case R.id.showfield8_dropdown_search:
                    try {
                        if (AppData.fieldEightContents != null && AppData.fieldEightContents.size() > 0)
                            showEighthContentPicker(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield8_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD8_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield8_image_search:
                    try {
                        pickImage(FIELD8_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Field nine opens showBankDialog, and only when AppData.fieldNineList has
                // entries.
                case R.id.showfield9_dropdown_search:
                    try {
                        if (AppData.fieldNineList != null && AppData.fieldNineList.size() > 0)
                            showBankDialog(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield9_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD9_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield9_image_search:
                    try {
                        pickImage(FIELD9_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Field ten opens showFieldTenDialog, and only when AppData.fieldTenList has
                // entries.
                case R.id.showfield10_dropdown_search:
                    try {
                        if (AppData.fieldTenList != null && AppData.fieldTenList.size() > 0)
                            showFieldTenDialog(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield10_file_search:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, FIELD10_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Image pick for field ten, returned with code 1010.
                case R.id.showfield10_image_search:
                    try {
                        pickImage(FIELD10_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            // Only exceptions that no branch caught reach this point; they are logged under "
            // onClk".
            e.printStackTrace();
            Logger.getInstance().log(logTag + "  onClk");
            Logger.getInstance().recordException(e);
        }
    }


    /**
     * Bound to R.id.note. updateOperatorFields puts the operator's note in it as a hint.
     */
    public TextView noteText;

    /**
     * Scrolling marquee text, filled from the session's marquee setting in onCreate.
     */
    public TextView marqueetext;

    /**
     * Set to the activity in onCreate. submitPayment hands it to PaymentService, so payment
     * replies go to onRechargeResponse.
     */
    public RechargeListener callback;

    //Bill dtails
    public TextView customerLabel;

    public TextView headerLabel;
    /**
     * Icon reference from the intent extras, loaded into headerIcon. The confirm dialog reuses
     * that icon.
     */
    public String icon = "";

    public ImageView previewImage;

    public LinearLayout checkLayout;
    /**
     * Toolbar title from the intent extras; "Pay" until onCreate reads them.
     */
    public String title = "Pay";

    public String op_feilds = "";

    public TextView inputOpText;

    public boolean billFetched = false;
    public boolean partPayment = false;
    public boolean amountRequired = false;
    public boolean mobileRequired = false;
    public boolean customerNoRequired = false;
    public boolean infoRequired = false;


    /**
     * Builds the screen: it reads the operator and service from the extras, creates the session
     * and progress objects, binds the views and their watchers, and finally configures the form
     * for the operator. Any exception is logged, leaving the screen partly set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen does not open with the keyboard shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyanmic);
        try {
//-------------------------Hide keyboard ----------------------------------------------------------
            new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
            context = DyanmicActivity.this;
            listener = this;
            callback = this;
            // Without extras the defaults stay in place, serviceName "Recharge" and an empty
            // selectedId, so validateOperator will refuse to continue.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing key gives null rather than the default.
                serviceName = (String) bundle.get(AppConstants.mplanTypeKey);
                selectedId = (String) bundle.get(AppConstants.mplanOpCodeKey);
                icon = (String) bundle.get(AppConstants.mplanOpIconKey);
                message = (String) bundle.get(AppConstants.mplanOpNameKey);
                title = (String) bundle.get(AppConstants.keyTitle);
            }
            // Created before updateOperatorFields runs, which reads the customer-number setting
            // from it.
            config = new SessionManager(context);
            appPreferences = new AppPreferences(context);
            progressDialog = new ProgressDialog(DyanmicActivity.this);
            // The dialog cannot be cancelled by the user, so only dismissProgress closes it.
            progressDialog.setCancelable(false); // blocks user interaction.

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);
//------------------Toolbar section -------------------------
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The title from the extras becomes the toolbar title before the toolbar is installed
            // as the action bar.
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            // Shows the up arrow on the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
//----------------------------------Marquee------------------------------------------
            marqueetext = (TextView) findViewById(R.id.marqueetext);
            marqueetext.setSingleLine(true);
            // The marquee text is read as HTML, so tags in it become styling.
            marqueetext.setText(Html.fromHtml(config.getMarqueeText()));
            // A TextView marquee scrolls only while the view is selected or focused, so this
            // starts it if the layout enables marquee ellipsizing.
            marqueetext.setSelected(true);

            // The wallet view opens the wallet through the session object.
            findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DyanmicActivity.getSessionManager(DyanmicActivity.this).openWallet(context);
                }
            });
            headerIcon = (ImageView) findViewById(R.id.icon);
            // The header icon is loaded from the icon reference in the extras.
            ImageLoader.load(headerIcon, icon, null);

            inputOpText = (TextView) findViewById(R.id.input_op);
            inputOpText.setText(message);
//-------------------------- mobile number field 1-------------------------------------
            numberInput = (EditText) findViewById(R.id.mnlabel);
            // Focus is requested on the number input, and then on the customer number input below;
            // the keyboard mode is reset to hidden afterwards.
            focusAndShowKeyboard(numberInput);
            numberError = (TextView) findViewById(R.id.errormnlabel);
            // The one watcher class handles all three inputs by switching on the view id.
            numberInput.addTextChangedListener(new InputTextWatcher(numberInput));
//-------------------------- set amount -------------------------------------
            amountInput = (EditText) findViewById(R.id.input_amount);
            amountError = (TextView) findViewById(R.id.errorinputAmount);
            noteText = (TextView) findViewById(R.id.note);
            amountInput.addTextChangedListener(new InputTextWatcher(amountInput));
//-------------------------get mobile number -------------------------------------
            customerNumberInput = (EditText) findViewById(R.id.mnno);
            focusAndShowKeyboard(customerNumberInput);
            customerNumberError = (TextView) findViewById(R.id.errormnno);
            customerNumberInput.addTextChangedListener(new InputTextWatcher(customerNumberInput));
//------------------------------On_Click_listener---------------------------------------
            submitButton = (Button) findViewById(R.id.recharge);
            findViewById(R.id.recharge).setOnClickListener(this);
            findViewById(R.id.view_bill).setOnClickListener(this);

            // Re-applies the hidden keyboard mode after focusAndShowKeyboard was called on
            // numberInput and customerNumberInput, so the screen opens without the keyboard up.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
//----------------Bill View Section -------------------------------------//

            customerLabel = (TextView) findViewById(R.id.ca_text);
            // Bill panel views, filled by onResponse from the first bill entry.
            billCustomerName = (TextView) findViewById(R.id.bill_cust_name);
            billNumber = (TextView) findViewById(R.id.bill_number);
            billAmount = (TextView) findViewById(R.id.b_amt);
            billDate = (TextView) findViewById(R.id.billdate);
            billPeriod = (TextView) findViewById(R.id.billperiod);
            billStatus = (TextView) findViewById(R.id.b_status);
            billDue = (TextView) findViewById(R.id.b_due);
            billMax = (TextView) findViewById(R.id.b_max);

            acPay = (TextView) findViewById(R.id.ac_pay);
            acPartPayment = (TextView) findViewById(R.id.ac_part_ment);
            addInfoText = (TextView) findViewById(R.id.addinfo);


            // The five amount checkboxes, made visible and wired up by onResponse.
            amtInfoCheck1 = (CheckBox) findViewById(R.id.check1);
            amtInfoCheck2 = (CheckBox) findViewById(R.id.check2);
            amtInfoCheck3 = (CheckBox) findViewById(R.id.check3);
            amtInfoCheck4 = (CheckBox) findViewById(R.id.check4);
            amtInfoCheck5 = (CheckBox) findViewById(R.id.check5);


            findViewById(R.id.view_bill).setOnClickListener(this);


//------------------------Method Call section-------------------//
            findViewById(R.id.txt).setVisibility(View.GONE);

            // Runs last, because it needs numberInput, amountInput, noteText and config bound.
            updateOperatorFields();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
    }


    /**
     * Returns a display name for the picked Uri. Content Uris are looked up through the content
     * resolver, file Uris use the decoded last path part, and any other scheme gives "". Failures
     * are logged and return "".
     */
    public String getFileName(Uri uri) {
        try {
            String result = "";
            String uriString = uri.toString();
            File myFile = new File(uriString);
            if (uriString.startsWith("content://")) {
                Cursor cursor = null;
                try {
                    // A query with no projection returns all columns; only the display name is
                    // read.
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // If the cursor has no display name column, getColumnIndex gives -1 and
                        // getString throws; the outer catch then returns "".
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    // The cursor is closed in finally, whether the lookup succeeds or throws.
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
     * Compresses the bitmap to JPEG and returns it as single-line Base64 text, or "" for a null
     * bitmap or a failure.
     */
    public String encodeBitmapToBase64(Bitmap image) {
        String encodedImage = "";
        try {
            if (null != image) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 80 of 100 keeps the text smaller than lossless encoding; transparency is
                // lost in JPEG.
                image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] b = baos.toByteArray();
                // NO_WRAP keeps line breaks out of the text sent as a request parameter.
                encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().recordException(e);
        }
        return encodedImage;
    }


    /**
     * Sends the bill request with the values of fields 1 to 10, in that order.
     */
    public final void fetchBill(String mn, String operator, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10) {
        try {
            // Without a connection the request is not sent and no progress dialog is shown.
            if (!NetworkUtils.ConnectivityChecker.isConnected(context)) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
                return;
            }
            // The message is set before showing, so the dialog opens with it.
            progressDialog.setMessage("Please wait...");
            showProgress();
            Map<String, String> params = new HashMap<>();
            // The API token comes from the session on every request.
            params.put(AppConstants.keyApiToken, config.getApiToken());
            params.put(AppConstants.keyMn, mn);
            params.put(AppConstants.keyOperator, operator);
            // The customer number is read from its view here rather than passed in, and is sent
            // even when its panel is hidden and the input cleared.
            params.put(AppConstants.keyCustomerMn, customerNumberInput.getText().toString().trim());
            params.put(AppConstants.keyField1, field1);
            params.put(AppConstants.keyField2, field2);
            params.put(AppConstants.keyField3, field3);
            params.put(AppConstants.keyField4, field4);
            params.put(AppConstants.keyField5, field5);
            params.put(AppConstants.keyField6, field6);
            params.put(AppConstants.keyField7, field7);
            params.put(AppConstants.keyField8, field8);
            params.put(AppConstants.keyField9, field9);
            params.put(AppConstants.keyField10, field10);
            // Asks for a JSON reply format.
            params.put(AppConstants.keyFormat, AppConstants.keyJson);
            // listener is this activity, so the reply is handled by onResponse.
            RequestManager.getInstance(context).sendRequest(listener, AppConstants.viewBillUrl, params);
        } catch (Exception e) {
            // Nothing was sent, so no reply will dismiss the progress dialog.
            dismissProgress();
            e.printStackTrace();
            Logger.getInstance().log(logTag + " GETALOP");
            Logger.getInstance().recordException(e);
        }
    }


    /**
     * Labels that show the picked file name. updateOperatorFields clears them and sets their hint
     * to the field label; field four's label is declared earlier.
     */
    public TextView field1FileLabel;
    public TextView field2FileLabel;
    public TextView field3FileLabel;
    public TextView field5FileLabel;
    public TextView field6FileLabel;
    public TextView field7FileLabel;
    public TextView field8FileLabel;
    public TextView field9FileLabel;
    public TextView field10FileLabel;

    /**
     * Copied from the operator's fetch-bill flag. When true, the bill button replaces the amount
     * and pay controls.
     */
    public boolean fetchBillEnabled = false;
    /**
     * Field one's label, used as the field one picker's search hint.
     */
    public String field1Label = "";
    public boolean field2TextboxActive = false;
    public boolean field2MultilineActive = false;
    public boolean field2DropdownActive = false;
    public boolean field2FileActive = false;
    public boolean field3MultilineActive = false;
    public boolean field3DropdownActive = false;
    public boolean field3FileActive = false;
    public boolean field4TextboxActive = false;
    public boolean field4MultilineActive = false;
    public boolean field4DropdownActive = false;
    public boolean field4FileActive = false;
    public String field4Label = "";
    public boolean field5FileActive = false;
    public boolean field6TextboxActive = false;
    public boolean field6DropdownActive = false;
    public boolean field6FileActive = false;
    public String field6Label = "";
    public boolean field7TextboxActive = false;
    public boolean field7MultilineActive = false;
    public boolean field7DropdownActive = false;
    public boolean field7FileActive = false;
    public String field7Label = "";
    public boolean field8TextboxActive = false;


    // Sets up the number, amount and the ten optional fields from the settings of the selected operator.
    public final void updateOperatorFields() {
        // All lookups and view changes happen in one try; an exception logs " UI" and leaves the
        // form as far as it got.
        try {
            // With no operator list, the loop is skipped and only the customer-number panel is
            // set.
            if (AppData.operatorList != null && !AppData.operatorList.isEmpty()) {
                for (int i = 0; i < AppData.operatorList.size(); i++) {
                    // The loop does not stop at a match, so if two enabled entries share the
                    // provider code, the later one's settings stay. A disabled entry is skipped
                    // even when its code matches.
                    if (AppData.operatorList.get(i).getProvidercode().equals(selectedId) && AppData.operatorList.get(i).getIsenabled().equals("true")) {

                        // The operator's number label becomes the hint. It is reused below in
                        // numberErrorText.
                        numberInput.setHint(AppData.operatorList.get(i).getMnlabel());


                        // These bounds are what validateMobileNumber compares the trimmed length
                        // against.
                        minNumberLength = AppData.operatorList.get(i).getMnlengthmin();
                        maxNumberLength = AppData.operatorList.get(i).getMnlengthmax();
                        // Data types other than ALPHANUMERIC and NUMERIC leave the input type as
                        // it was.
                        if (AppData.operatorList.get(i).getMndatatype().equals("ALPHANUMERIC")) {
                            numberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if (AppData.operatorList.get(i).getMndatatype().equals("NUMERIC")) {
                            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }


                        // For the utilities category this replaces whatever the data type chose,
                        // with a numeric keyboard that also allows a sign.
                        if (serviceName.equals(AppConstants.utilitiesCategory)) {
                            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        }


                        amountInput.setHint(AppData.operatorList.get(i).getAmtlabel());
                        // From here on, validateAmount uses the operator's range.
                        minAmount = AppData.operatorList.get(i).getMinamt();
                        maxAmount = AppData.operatorList.get(i).getMaxamt();


                        // A fixed price fills the amount and locks the input against focus, typing
                        // and the cursor. Filling it runs the amount watcher, which sets the pay
                        // label.
                        if (AppData.operatorList.get(i).getIsfixedprice().equals("true")) {
                            amountInput.setText(AppData.operatorList.get(i).getPrice());
                            amountInput.setFocusable(false);
                            amountInput.setEnabled(false);
                            amountInput.setCursorVisible(false);
                            amountInput.setKeyListener(null);
                            amountInput.setBackgroundColor(Color.TRANSPARENT);
                        }


                        // The operator's note is shown as a hint, so it disappears if text is ever
                        // set in noteText.
                        noteText.setHint(AppData.operatorList.get(i).getNote());

                        //1

                        field1TextboxLayout = (LinearLayout) findViewById(R.id.showfield1_1_textbox);
                        // Views are looked up again on every call and their text cleared, so
                        // rerunning after a payment empties every field input.
                        field1TextboxInput = (EditText) findViewById(R.id.showfield1_textbox);
                        field1TextboxInput.setText("");
                        field1TextboxError = (TextView) findViewById(R.id.error_showfield1_textbox);
                        field1MultilineLayout = (LinearLayout) findViewById(R.id.showfield1_1_textboxmultiline);
                        field1MultilineInput = (EditText) findViewById(R.id.showfield1_textboxmultiline);
                        field1MultilineInput.setText("");
                        field1MultilineError = (TextView) findViewById(R.id.error_showfield1_textboxmultiline);
                        field1DropdownLayout = (LinearLayout) findViewById(R.id.showfield1_1_dropdown);
                        field1DropdownInput = (EditText) findViewById(R.id.showfield1_dropdown);
                        field1DropdownInput.setText("");
                        // The dropdown, image and file buttons get the click listener whether or
                        // not the field is shown; onClick routes them by id.
                        findViewById(R.id.showfield1_dropdown_search).setOnClickListener(this);
                        field1FileLayout = (LinearLayout) findViewById(R.id.showfield1_1_file);
                        field1FileLabel = (TextView) findViewById(R.id.showfield1_file);
                        field1FileLabel.setText("");
                        findViewById(R.id.showfield1_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield1_file_search).setOnClickListener(this);
                        field1FileImage = (ImageView) findViewById(R.id.field1_file);


                        // A field is shown only when its show flag is "true" and its type is
                        // textbox, textboxmultiline, dropdown or file. Any other combination falls
                        // to the hidden branch.
                        if (AppData.operatorList.get(i).getShowfield1().equals("true") && AppData.operatorList.get(i).getField1type().equals("textbox")) {
                            field1Visible = true;
                            field1TextboxActive = true;
                            field1TextboxLayout.setVisibility(View.VISIBLE);
                            field1TextboxInput.setHint(AppData.operatorList.get(i).getField1label());
                            // Unknown data types fall back to plain text input.
                            if (AppData.operatorList.get(i).getField1datatype().equals("ALPHANUMERIC")) {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField1datatype().equals("NUMERIC")) {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            // Only field one's text box takes this utilities override; the other
                            // fields keep their data type.
                            if (serviceName.equals(AppConstants.utilitiesCategory)) {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                            }
                            // Mandatory is copied inside each shown branch, so a hidden field
                            // keeps its earlier value; validation ignores it because field1Visible
                            // is false.
                            field1Mandatory = AppData.operatorList.get(i).isField1ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield1().equals("true") && AppData.operatorList.get(i).getField1type().equals("textboxmultiline")) {
                            field1Visible = true;
                            field1MultilineActive = true;
                            field1MultilineLayout.setVisibility(View.VISIBLE);
                            field1MultilineInput.setHint(AppData.operatorList.get(i).getField1label());
                            field1Mandatory = AppData.operatorList.get(i).isField1ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield1().equals("true") && AppData.operatorList.get(i).getField1type().equals("dropdown")) {
                            field1Visible = true;
                            field1DropdownActive = true;
                            field1DropdownLayout.setVisibility(View.VISIBLE);
                            // The label is stored only for the dropdown, where it also becomes the
                            // picker's search hint.
                            field1Label = AppData.operatorList.get(i).getField1label();
                            field1DropdownInput.setHint(field1Label);
                            // Builds the name list now, so it reflects the selectedId of this
                            // configuration.
                            loadOneContentNames();
                            field1Mandatory = AppData.operatorList.get(i).isField1ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield1().equals("true") && AppData.operatorList.get(i).getField1type().equals("file")) {
                            field1Visible = true;
                            field1FileActive = true;
                            field1FileLayout.setVisibility(View.VISIBLE);
                            field1FileLabel.setHint(AppData.operatorList.get(i).getField1label());
                            // The file layout shows only the name label; the preview image stays
                            // hidden.
                            field1FileImage.setVisibility(View.GONE);
                            field1Mandatory = AppData.operatorList.get(i).isField1ismandatory();
                        } else {
                            // Clearing every flag makes validateFirstSection pass and
                            // getFirstValue return "" for this field.
                            field1Visible = false;
                            field1TextboxActive = false;
                            field1TextboxLayout.setVisibility(View.GONE);
                            field1MultilineActive = false;
                            field1MultilineLayout.setVisibility(View.GONE);
                            field1DropdownActive = false;
                            field1DropdownLayout.setVisibility(View.GONE);
                            field1FileActive = false;
                            field1FileLayout.setVisibility(View.GONE);
                        }


                        //2
                        field2TextboxLayout = (LinearLayout) findViewById(R.id.showfield2_2_textbox);
                        field2TextboxInput = (EditText) findViewById(R.id.showfield2_textbox);
                        field2TextboxInput.setText("");
                        field2TextboxError = (TextView) findViewById(R.id.error_showfield2_textbox);
                        field2MultilineLayout = (LinearLayout) findViewById(R.id.showfield2_2_textboxmultiline);
                        field2MultilineInput = (EditText) findViewById(R.id.showfield2_textboxmultiline);
                        field2MultilineInput.setText("");
                        field2MultilineError = (TextView) findViewById(R.id.error_showfield2_textboxmultiline);
                        field2DropdownLayout = (LinearLayout) findViewById(R.id.showfield2_2_dropdown);
                        field2DropdownInput = (EditText) findViewById(R.id.showfield2_dropdown);
                        field2DropdownInput.setText("");
                        findViewById(R.id.showfield2_dropdown_search).setOnClickListener(this);
                        field2FileLayout = (LinearLayout) findViewById(R.id.showfield2_2_file);
                        field2FileLabel = (TextView) findViewById(R.id.showfield2_file);
                        field2FileLabel.setText("");
                        findViewById(R.id.showfield2_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield2_file_search).setOnClickListener(this);
                        field2FileImage = (ImageView) findViewById(R.id.field2_file);


                        // Field two follows field one's branches without the utilities override.
                        if (AppData.operatorList.get(i).getShowfield2().equals("true") && AppData.operatorList.get(i).getField2type().equals("textbox")) {
                            field2Visible = true;
                            field2TextboxActive = true;
                            field2TextboxLayout.setVisibility(View.VISIBLE);
                            field2TextboxInput.setHint(AppData.operatorList.get(i).getField2label());
                            if (AppData.operatorList.get(i).getField2datatype().equals("ALPHANUMERIC")) {
                                field2TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField2datatype().equals("NUMERIC")) {
                                field2TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field2TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            field2Mandatory = AppData.operatorList.get(i).isField2ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield2().equals("true") && AppData.operatorList.get(i).getField2type().equals("textboxmultiline")) {
                            field2Visible = true;
                            field2MultilineActive = true;
                            field2MultilineLayout.setVisibility(View.VISIBLE);
                            field2MultilineInput.setHint(AppData.operatorList.get(i).getField2label());
                            field2Mandatory = AppData.operatorList.get(i).isField2ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield2().equals("true") && AppData.operatorList.get(i).getField2type().equals("dropdown")) {
                            field2Visible = true;
                            field2DropdownActive = true;
                            field2DropdownLayout.setVisibility(View.VISIBLE);
                            field2Label = AppData.operatorList.get(i).getField2label();
                            field2DropdownInput.setHint(field2Label);
                            // Builds field two's names for the current selectedId.
                            loadFieldTwoNames();
                            field2Mandatory = AppData.operatorList.get(i).isField2ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield2().equals("true") && AppData.operatorList.get(i).getField2type().equals("file")) {
                            field2Visible = true;
                            field2FileActive = true;
                            field2FileLayout.setVisibility(View.VISIBLE);
                            field2FileLabel.setHint(AppData.operatorList.get(i).getField2label());
                            field2FileImage.setVisibility(View.GONE);
                            field2Mandatory = AppData.operatorList.get(i).isField2ismandatory();
                        } else {
                            field2Visible = false;
                            field2TextboxActive = false;
                            field2TextboxLayout.setVisibility(View.GONE);
                            field2MultilineActive = false;
                            field2MultilineLayout.setVisibility(View.GONE);
                            field2DropdownActive = false;
                            field2DropdownLayout.setVisibility(View.GONE);
                            field2FileActive = false;
                            field2FileLayout.setVisibility(View.GONE);
                        }


                        //3
                        field3TextboxLayout = (LinearLayout) findViewById(R.id.showfield3_3_textbox);
                        field3TextboxInput = (EditText) findViewById(R.id.showfield3_textbox);
                        field3TextboxInput.setText("");
                        field3TextboxError = (TextView) findViewById(R.id.error_showfield3_textbox);
                        field3MultilineLayout = (LinearLayout) findViewById(R.id.showfield3_3_textboxmultiline);
                        field3MultilineInput = (EditText) findViewById(R.id.showfield3_textboxmultiline);
                        field3MultilineInput.setText("");
                        field3MultilineError = (TextView) findViewById(R.id.error_showfield3_textboxmultiline);
                        field3DropdownLayout = (LinearLayout) findViewById(R.id.showfield3_3_dropdown);
                        field3DropdownInput = (EditText) findViewById(R.id.showfield3_dropdown);
                        field3DropdownInput.setText("");
                        findViewById(R.id.showfield3_dropdown_search).setOnClickListener(this);
                        field3FileLayout = (LinearLayout) findViewById(R.id.showfield3_3_file);
                        field3FileLabel = (TextView) findViewById(R.id.showfield3_file);
                        field3FileLabel.setText("");
                        findViewById(R.id.showfield3_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield3_file_search).setOnClickListener(this);
                        field3FileImage = (ImageView) findViewById(R.id.field3_file);


                        // Field three follows the same four branches as field two.
                        if (AppData.operatorList.get(i).getShowfield3().equals("true") && AppData.operatorList.get(i).getField3type().equals("textbox")) {
                            field3Visible = true;
                            field3TextboxActive = true;
                            field3TextboxLayout.setVisibility(View.VISIBLE);
                            field3TextboxInput.setHint(AppData.operatorList.get(i).getField3label());
                            if (AppData.operatorList.get(i).getField3datatype().equals("ALPHANUMERIC")) {
                                field3TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField3datatype().equals("NUMERIC")) {
                                field3TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field3TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field3Mandatory = AppData.operatorList.get(i).isField3ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield3().equals("true") && AppData.operatorList.get(i).getField3type().equals("textboxmultiline")) {
                            field3Visible = true;
                            field3MultilineActive = true;
                            field3MultilineLayout.setVisibility(View.VISIBLE);
                            field3MultilineInput.setHint(AppData.operatorList.get(i).getField3label());
                            field3Mandatory = AppData.operatorList.get(i).isField3ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield3().equals("true") && AppData.operatorList.get(i).getField3type().equals("dropdown")) {
                            field3Visible = true;
                            field3DropdownActive = true;
                            field3DropdownLayout.setVisibility(View.VISIBLE);
                            field3Label = AppData.operatorList.get(i).getField3label();
                            field3DropdownInput.setHint(field3Label);
                            loadFieldThreeNames();
                            field3Mandatory = AppData.operatorList.get(i).isField3ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield3().equals("true") && AppData.operatorList.get(i).getField3type().equals("file")) {
                            field3Visible = true;
                            field3FileActive = true;
                            field3FileLayout.setVisibility(View.VISIBLE);
                            field3FileLabel.setHint(AppData.operatorList.get(i).getField3label());
                            field3FileImage.setVisibility(View.GONE);
                            field3Mandatory = AppData.operatorList.get(i).isField3ismandatory();
                        } else {
                            field3Visible = false;
                            field3TextboxActive = false;
                            field3TextboxLayout.setVisibility(View.GONE);
                            field3MultilineActive = false;
                            field3MultilineLayout.setVisibility(View.GONE);
                            field3DropdownActive = false;
                            field3DropdownLayout.setVisibility(View.GONE);
                            field3FileActive = false;
                            field3FileLayout.setVisibility(View.GONE);
                        }


                        //4
                        field4TextboxLayout = (LinearLayout) findViewById(R.id.showfield4_4_textbox);
                        field4TextboxInput = (EditText) findViewById(R.id.showfield4_textbox);
                        field4TextboxInput.setText("");
                        field4TextboxError = (TextView) findViewById(R.id.error_showfield4_textbox);
                        field4MultilineLayout = (LinearLayout) findViewById(R.id.showfield4_4_textboxmultiline);
                        field4MultilineInput = (EditText) findViewById(R.id.showfield4_textboxmultiline);
                        field4MultilineInput.setText("");
                        field4MultilineError = (TextView) findViewById(R.id.error_showfield4_textboxmultiline);
                        field4DropdownLayout = (LinearLayout) findViewById(R.id.showfield4_4_dropdown);
                        field4DropdownInput = (EditText) findViewById(R.id.showfield4_dropdown);
                        field4DropdownInput.setText("");
                        findViewById(R.id.showfield4_dropdown_search).setOnClickListener(this);
                        field4FileLayout = (LinearLayout) findViewById(R.id.showfield4_4_file);
                        field4FileLabel = (TextView) findViewById(R.id.showfield4_file);
                        field4FileLabel.setText("");
                        findViewById(R.id.showfield4_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield4_file_search).setOnClickListener(this);
                        field4FileImage = (ImageView) findViewById(R.id.field4_file);

                        // Field four follows the same four branches; its dropdown names load
                        // through loadFieldFourNames.
                        if (AppData.operatorList.get(i).getShowfield4().equals("true") && AppData.operatorList.get(i).getField4type().equals("textbox")) {
                            field4Visible = true;
                            field4TextboxActive = true;
                            field4TextboxLayout.setVisibility(View.VISIBLE);
                            field4TextboxInput.setHint(AppData.operatorList.get(i).getField4label());
                            if (AppData.operatorList.get(i).getField4datatype().equals("ALPHANUMERIC")) {
                                field4TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField4datatype().equals("NUMERIC")) {
                                field4TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field4TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field4Mandatory = AppData.operatorList.get(i).isField4ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield4().equals("true") && AppData.operatorList.get(i).getField4type().equals("textboxmultiline")) {
                            field4Visible = true;
                            field4MultilineActive = true;
                            field4MultilineLayout.setVisibility(View.VISIBLE);
                            field4MultilineInput.setHint(AppData.operatorList.get(i).getField4label());
                            field4Mandatory = AppData.operatorList.get(i).isField4ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield4().equals("true") && AppData.operatorList.get(i).getField4type().equals("dropdown")) {
                            field4Visible = true;
                            field4DropdownActive = true;
                            field4DropdownLayout.setVisibility(View.VISIBLE);
                            field4Label = AppData.operatorList.get(i).getField4label();
                            field4DropdownInput.setHint(field4Label);
                            loadFieldFourNames();
                            field4Mandatory = AppData.operatorList.get(i).isField4ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield4().equals("true") && AppData.operatorList.get(i).getField4type().equals("file")) {
                            field4Visible = true;
                            field4FileActive = true;
                            field4FileLayout.setVisibility(View.VISIBLE);
                            field4FileLabel.setHint(AppData.operatorList.get(i).getField4label());
                            field4FileImage.setVisibility(View.GONE);
                            field4Mandatory = AppData.operatorList.get(i).isField4ismandatory();
                        } else {
                            field4Visible = false;
                            field4TextboxActive = false;
                            field4TextboxLayout.setVisibility(View.GONE);
                            field4MultilineActive = false;
                            field4MultilineLayout.setVisibility(View.GONE);
                            field4DropdownActive = false;
                            field4DropdownLayout.setVisibility(View.GONE);
                            field4FileActive = false;
                            field4FileLayout.setVisibility(View.GONE);
                        }


                        //5
                        field5TextboxLayout = (LinearLayout) findViewById(R.id.showfield5_5_textbox);
                        field5TextboxInput = (EditText) findViewById(R.id.showfield5_textbox);
                        field5TextboxInput.setText("");
                        field5TextboxError = (TextView) findViewById(R.id.error_showfield5_textbox);
                        field5MultilineLayout = (LinearLayout) findViewById(R.id.showfield5_5_textboxmultiline);
                        field5MultilineInput = (EditText) findViewById(R.id.showfield5_textboxmultiline);
                        field5MultilineInput.setText("");
                        field5MultilineError = (TextView) findViewById(R.id.error_showfield5_textboxmultiline);
                        field5DropdownLayout = (LinearLayout) findViewById(R.id.showfield5_5_dropdown);
                        field5DropdownInput = (EditText) findViewById(R.id.showfield5_dropdown);
                        field5DropdownInput.setText("");
                        findViewById(R.id.showfield5_dropdown_search).setOnClickListener(this);
                        field5FileLayout = (LinearLayout) findViewById(R.id.showfield5_5_file);
                        field5FileLabel = (TextView) findViewById(R.id.showfield5_file);
                        field5FileLabel.setText("");
                        findViewById(R.id.showfield5_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield5_file_search).setOnClickListener(this);
                        field5FileImage = (ImageView) findViewById(R.id.field5_file);

                        // Field five follows the same branches; its dropdown names load into
                        // fifthItems.
                        if (AppData.operatorList.get(i).getShowfield5().equals("true") && AppData.operatorList.get(i).getField5type().equals("textbox")) {
                            field5Visible = true;
                            field5TextboxActive = true;
                            field5TextboxLayout.setVisibility(View.VISIBLE);
                            field5TextboxInput.setHint(AppData.operatorList.get(i).getField5label());
                            if (AppData.operatorList.get(i).getField5datatype().equals("ALPHANUMERIC")) {
                                field5TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField5datatype().equals("NUMERIC")) {
                                field5TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field5TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field5Mandatory = AppData.operatorList.get(i).isField5ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield5().equals("true") && AppData.operatorList.get(i).getField5type().equals("textboxmultiline")) {
                            field5Visible = true;
                            field5MultilineActive = true;
                            field5MultilineLayout.setVisibility(View.VISIBLE);
                            field5MultilineInput.setHint(AppData.operatorList.get(i).getField5label());
                            field5Mandatory = AppData.operatorList.get(i).isField5ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield5().equals("true") && AppData.operatorList.get(i).getField5type().equals("dropdown")) {
                            field5Visible = true;
                            field5DropdownActive = true;
                            field5DropdownLayout.setVisibility(View.VISIBLE);
                            field5Label = AppData.operatorList.get(i).getField5label();
                            field5DropdownInput.setHint(field5Label);
                            loadFieldFiveNames();
                            field5Mandatory = AppData.operatorList.get(i).isField5ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield5().equals("true") && AppData.operatorList.get(i).getField5type().equals("file")) {
                            field5Visible = true;
                            field5FileActive = true;
                            field5FileLayout.setVisibility(View.VISIBLE);
                            field5FileLabel.setHint(AppData.operatorList.get(i).getField5label());
                            field5FileImage.setVisibility(View.GONE);
                            field5Mandatory = AppData.operatorList.get(i).isField5ismandatory();
                        } else {
                            field5Visible = false;
                            field5TextboxActive = false;
                            field5TextboxLayout.setVisibility(View.GONE);
                            field5MultilineActive = false;
                            field5MultilineLayout.setVisibility(View.GONE);
                            field5DropdownActive = false;
                            field5DropdownLayout.setVisibility(View.GONE);
                            field5FileActive = false;
                            field5FileLayout.setVisibility(View.GONE);
                        }


                        //6
                        field6TextboxLayout = (LinearLayout) findViewById(R.id.showfield6_6_textbox);
                        field6TextboxInput = (EditText) findViewById(R.id.showfield6_textbox);
                        field6TextboxInput.setText("");
                        field6TextboxError = (TextView) findViewById(R.id.error_showfield6_textbox);
                        field6MultilineLayout = (LinearLayout) findViewById(R.id.showfield6_6_textboxmultiline);
                        field6MultilineInput = (EditText) findViewById(R.id.showfield6_textboxmultiline);
                        field6MultilineInput.setText("");
                        field6MultilineError = (TextView) findViewById(R.id.error_showfield6_textboxmultiline);
                        field6DropdownLayout = (LinearLayout) findViewById(R.id.showfield6_6_dropdown);
                        field6DropdownInput = (EditText) findViewById(R.id.showfield6_dropdown);
                        field6DropdownInput.setText("");
                        findViewById(R.id.showfield6_dropdown_search).setOnClickListener(this);
                        field6FileLayout = (LinearLayout) findViewById(R.id.showfield6_6_file);
                        field6FileLabel = (TextView) findViewById(R.id.showfield6_file);
                        field6FileLabel.setText("");
                        findViewById(R.id.showfield6_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield6_file_search).setOnClickListener(this);
                        field6FileImage = (ImageView) findViewById(R.id.field6_file);

                        // Field six follows the same branches; its dropdown names load into
                        // sixthItems.
                        if (AppData.operatorList.get(i).getShowfield6().equals("true") && AppData.operatorList.get(i).getField6type().equals("textbox")) {
                            field6Visible = true;
                            field6TextboxActive = true;
                            field6TextboxLayout.setVisibility(View.VISIBLE);
                            field6TextboxInput.setHint(AppData.operatorList.get(i).getField6label());

                            if (AppData.operatorList.get(i).getField6datatype().equals("ALPHANUMERIC")) {
                                field6TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField6datatype().equals("NUMERIC")) {
                                field6TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field6TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            field6Mandatory = AppData.operatorList.get(i).isField6ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield6().equals("true") && AppData.operatorList.get(i).getField6type().equals("textboxmultiline")) {
                            field6Visible = true;
                            field6MultilineActive = true;
                            field6MultilineLayout.setVisibility(View.VISIBLE);
                            field6MultilineInput.setHint(AppData.operatorList.get(i).getField6label());
                            field6Mandatory = AppData.operatorList.get(i).isField6ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield6().equals("true") && AppData.operatorList.get(i).getField6type().equals("dropdown")) {
                            field6Visible = true;
                            field6DropdownActive = true;
                            field6DropdownLayout.setVisibility(View.VISIBLE);
                            field6Label = AppData.operatorList.get(i).getField6label();
                            field6DropdownInput.setHint(field6Label);
                            loadFieldSixNames();
                            field6Mandatory = AppData.operatorList.get(i).isField6ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield6().equals("true") && AppData.operatorList.get(i).getField6type().equals("file")) {
                            field6Visible = true;
                            field6FileActive = true;
                            field6FileLayout.setVisibility(View.VISIBLE);
                            field6FileLabel.setHint(AppData.operatorList.get(i).getField6label());
                            field6FileImage.setVisibility(View.GONE);
                            field6Mandatory = AppData.operatorList.get(i).isField6ismandatory();
                        } else {
                            field6Visible = false;
                            field6TextboxActive = false;
                            field6TextboxLayout.setVisibility(View.GONE);
                            field6MultilineActive = false;
                            field6MultilineLayout.setVisibility(View.GONE);
                            field6DropdownActive = false;
                            field6DropdownLayout.setVisibility(View.GONE);
                            field6FileActive = false;
                            field6FileLayout.setVisibility(View.GONE);
                        }

                        //7
                        field7TextboxLayout = (LinearLayout) findViewById(R.id.showfield7_7_textbox);
                        field7TextboxInput = (EditText) findViewById(R.id.showfield7_textbox);
                        field7TextboxInput.setText("");
                        field7TextboxError = (TextView) findViewById(R.id.error_showfield7_textbox);
                        field7MultilineLayout = (LinearLayout) findViewById(R.id.showfield7_7_textboxmultiline);
                        field7MultilineInput = (EditText) findViewById(R.id.showfield7_textboxmultiline);
                        field7MultilineInput.setText("");
                        field7MultilineError = (TextView) findViewById(R.id.error_showfield7_textboxmultiline);
                        field7DropdownLayout = (LinearLayout) findViewById(R.id.showfield7_7_dropdown);
                        field7DropdownInput = (EditText) findViewById(R.id.showfield7_dropdown);
                        field7DropdownInput.setText("");
                        findViewById(R.id.showfield7_dropdown_search).setOnClickListener(this);
                        field7FileLayout = (LinearLayout) findViewById(R.id.showfield7_7_file);
                        field7FileLabel = (TextView) findViewById(R.id.showfield7_file);
                        field7FileLabel.setText("");
                        findViewById(R.id.showfield7_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield7_file_search).setOnClickListener(this);
                        field7FileImage = (ImageView) findViewById(R.id.field7_file);

                        // Field seven follows the same branches; its dropdown names load into
                        // seventhItems.
                        if (AppData.operatorList.get(i).getShowfield7().equals("true") && AppData.operatorList.get(i).getField7type().equals("textbox")) {
                            field7Visible = true;
                            field7TextboxActive = true;
                            field7TextboxLayout.setVisibility(View.VISIBLE);
                            field7TextboxInput.setHint(AppData.operatorList.get(i).getField7label());
                            if (AppData.operatorList.get(i).getField7datatype().equals("ALPHANUMERIC")) {
                                field7TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField7datatype().equals("NUMERIC")) {
                                field7TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field7TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field7Mandatory = AppData.operatorList.get(i).isField7ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield7().equals("true") && AppData.operatorList.get(i).getField7type().equals("textboxmultiline")) {
                            field7Visible = true;
                            field7MultilineActive = true;
                            field7MultilineLayout.setVisibility(View.VISIBLE);
                            field7MultilineInput.setHint(AppData.operatorList.get(i).getField7label());
                            field7Mandatory = AppData.operatorList.get(i).isField7ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield7().equals("true") && AppData.operatorList.get(i).getField7type().equals("dropdown")) {
                            field7Visible = true;
                            field7DropdownActive = true;
                            field7DropdownLayout.setVisibility(View.VISIBLE);
                            field7Label = AppData.operatorList.get(i).getField7label();
                            field7DropdownInput.setHint(field7Label);
                            loadFieldSevenNames();
                            field7Mandatory = AppData.operatorList.get(i).isField7ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield7().equals("true") && AppData.operatorList.get(i).getField7type().equals("file")) {
                            field7Visible = true;
                            field7FileActive = true;
                            field7FileLayout.setVisibility(View.VISIBLE);
                            field7FileLabel.setHint(AppData.operatorList.get(i).getField7label());
                            field7FileImage.setVisibility(View.GONE);
                            field7Mandatory = AppData.operatorList.get(i).isField7ismandatory();
                        } else {
                            field7Visible = false;
                            field7TextboxActive = false;
                            field7TextboxLayout.setVisibility(View.GONE);
                            field7MultilineActive = false;
                            field7MultilineLayout.setVisibility(View.GONE);
                            field7DropdownActive = false;
                            field7DropdownLayout.setVisibility(View.GONE);
                            field7FileActive = false;
                            field7FileLayout.setVisibility(View.GONE);
                        }


                        //8
                        field8TextboxLayout = (LinearLayout) findViewById(R.id.showfield8_8_textbox);
                        field8TextboxInput = (EditText) findViewById(R.id.showfield8_textbox);
                        field8TextboxInput.setText("");
                        field8TextboxError = (TextView) findViewById(R.id.error_showfield8_textbox);
                        field8MultilineLayout = (LinearLayout) findViewById(R.id.showfield8_8_textboxmultiline);
                        field8MultilineInput = (EditText) findViewById(R.id.showfield8_textboxmultiline);
                        field8MultilineInput.setText("");
                        field8MultilineError = (TextView) findViewById(R.id.error_showfield8_textboxmultiline);
                        field8DropdownLayout = (LinearLayout) findViewById(R.id.showfield8_8_dropdown);
                        field8DropdownInput = (EditText) findViewById(R.id.showfield8_dropdown);
                        field8DropdownInput.setText("");
                        findViewById(R.id.showfield8_dropdown_search).setOnClickListener(this);
                        field8FileLayout = (LinearLayout) findViewById(R.id.showfield8_8_file);
                        field8FileLabel = (TextView) findViewById(R.id.showfield8_file);
                        field8FileLabel.setText("");
                        findViewById(R.id.showfield8_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield8_file_search).setOnClickListener(this);
                        field8FileImage = (ImageView) findViewById(R.id.field8_file);

                        // Field eight follows the same branches; its dropdown names load into
                        // eighthItems.
                        if (AppData.operatorList.get(i).getShowfield8().equals("true") && AppData.operatorList.get(i).getField8type().equals("textbox")) {
                            field8Visible = true;
                            field8TextboxActive = true;
                            field8TextboxLayout.setVisibility(View.VISIBLE);
                            field8TextboxInput.setHint(AppData.operatorList.get(i).getField8label());
                            if (AppData.operatorList.get(i).getField8datatype().equals("ALPHANUMERIC")) {
                                field8TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField8datatype().equals("NUMERIC")) {
                                field8TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field8TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field8Mandatory = AppData.operatorList.get(i).isField8ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield8().equals("true") && AppData.operatorList.get(i).getField8type().equals("textboxmultiline")) {
                            field8Visible = true;
                            field8MultilineActive = true;
                            field8MultilineLayout.setVisibility(View.VISIBLE);
                            field8MultilineInput.setHint(AppData.operatorList.get(i).getField8label());
                            field8Mandatory = AppData.operatorList.get(i).isField8ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield8().equals("true") && AppData.operatorList.get(i).getField8type().equals("dropdown")) {
                            field8Visible = true;
                            field8DropdownActive = true;
                            field8DropdownLayout.setVisibility(View.VISIBLE);
                            field8Label = AppData.operatorList.get(i).getField8label();
                            field8DropdownInput.setHint(field8Label);
                            loadFieldEightNames();
                            field8Mandatory = AppData.operatorList.get(i).isField8ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield8().equals("true") && AppData.operatorList.get(i).getField8type().equals("file")) {
                            field8Visible = true;
                            field8FileActive = true;
                            field8FileLayout.setVisibility(View.VISIBLE);
                            field8FileLabel.setHint(AppData.operatorList.get(i).getField8label());
                            field8FileImage.setVisibility(View.GONE);
                            field8Mandatory = AppData.operatorList.get(i).isField8ismandatory();
                        } else {
                            field8Visible = false;
                            field8TextboxActive = false;
                            field8TextboxLayout.setVisibility(View.GONE);
                            field8MultilineActive = false;
                            field8MultilineLayout.setVisibility(View.GONE);
                            field8DropdownActive = false;
                            field8DropdownLayout.setVisibility(View.GONE);
                            field8FileActive = false;
                            field8FileLayout.setVisibility(View.GONE);
                        }


                        //9
                        field9TextboxLayout = (LinearLayout) findViewById(R.id.showfield9_9_textbox);
                        field9TextboxInput = (EditText) findViewById(R.id.showfield9_textbox);
                        field9TextboxInput.setText("");
                        field9TextboxError = (TextView) findViewById(R.id.error_showfield9_textbox);
                        field9MultilineLayout = (LinearLayout) findViewById(R.id.showfield9_9_textboxmultiline);
                        field9MultilineInput = (EditText) findViewById(R.id.showfield9_textboxmultiline);
                        field9MultilineInput.setText("");
                        field9MultilineError = (TextView) findViewById(R.id.error_showfield9_textboxmultiline);
                        field9DropdownLayout = (LinearLayout) findViewById(R.id.showfield9_9_dropdown);
                        field9DropdownInput = (EditText) findViewById(R.id.showfield9_dropdown);
                        field9DropdownInput.setText("");
                        findViewById(R.id.showfield9_dropdown_search).setOnClickListener(this);
                        field9FileLayout = (LinearLayout) findViewById(R.id.showfield9_9_file);
                        field9FileLabel = (TextView) findViewById(R.id.showfield9_file);
                        field9FileLabel.setText("");
                        findViewById(R.id.showfield9_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield9_file_search).setOnClickListener(this);
                        field9FileImage = (ImageView) findViewById(R.id.field9_file);

                        // Field nine follows the same branches; its dropdown names load into
                        // bankNames.
                        if (AppData.operatorList.get(i).getShowfield9().equals("true") && AppData.operatorList.get(i).getField9type().equals("textbox")) {
                            field9Visible = true;
                            field9TextboxActive = true;
                            field9TextboxLayout.setVisibility(View.VISIBLE);
                            field9TextboxInput.setHint(AppData.operatorList.get(i).getField9label());
                            if (AppData.operatorList.get(i).getField9datatype().equals("ALPHANUMERIC")) {
                                field9TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField9datatype().equals("NUMERIC")) {
                                field9TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field9TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field9Mandatory = AppData.operatorList.get(i).isField9ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield9().equals("true") && AppData.operatorList.get(i).getField9type().equals("textboxmultiline")) {
                            field9Visible = true;
                            field9MultilineActive = true;
                            field9MultilineLayout.setVisibility(View.VISIBLE);
                            field9MultilineInput.setHint(AppData.operatorList.get(i).getField9label());
                            field9Mandatory = AppData.operatorList.get(i).isField9ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield9().equals("true") && AppData.operatorList.get(i).getField9type().equals("dropdown")) {
                            field9Visible = true;
                            field9DropdownActive = true;
                            field9DropdownLayout.setVisibility(View.VISIBLE);
                            field9Label = AppData.operatorList.get(i).getField9label();
                            field9DropdownInput.setHint(field9Label);
                            loadFieldNineNames();
                            field9Mandatory = AppData.operatorList.get(i).isField9ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield9().equals("true") && AppData.operatorList.get(i).getField9type().equals("file")) {
                            field9Visible = true;
                            field9FileActive = true;
                            field9FileLayout.setVisibility(View.VISIBLE);
                            field9FileLabel.setHint(AppData.operatorList.get(i).getField9label());
                            field9FileImage.setVisibility(View.GONE);
                            field9Mandatory = AppData.operatorList.get(i).isField9ismandatory();
                        } else {
                            field9Visible = false;
                            field9TextboxActive = false;
                            field9TextboxLayout.setVisibility(View.GONE);
                            field9MultilineActive = false;
                            field9MultilineLayout.setVisibility(View.GONE);
                            field9DropdownActive = false;
                            field9DropdownLayout.setVisibility(View.GONE);
                            field9FileActive = false;
                            field9FileLayout.setVisibility(View.GONE);
                        }


                        //10
                        field10TextboxLayout = (LinearLayout) findViewById(R.id.showfield10_10_textbox);
                        field10TextboxInput = (EditText) findViewById(R.id.showfield10_textbox);
                        field10TextboxInput.setText("");
                        field10TextboxError = (TextView) findViewById(R.id.error_showfield10_textbox);
                        field10MultilineLayout = (LinearLayout) findViewById(R.id.showfield10_10_textboxmultiline);
                        field10MultilineInput = (EditText) findViewById(R.id.showfield10_textboxmultiline);
                        field10MultilineInput.setText("");
                        field10MultilineError = (TextView) findViewById(R.id.error_showfield10_textboxmultiline);
                        field10DropdownLayout = (LinearLayout) findViewById(R.id.showfield10_10_dropdown);
                        field10DropdownInput = (EditText) findViewById(R.id.showfield10_dropdown);
                        field10DropdownInput.setText("");
                        findViewById(R.id.showfield10_dropdown_search).setOnClickListener(this);
                        field10FileLayout = (LinearLayout) findViewById(R.id.showfield10_10_file);
                        field10FileLabel = (TextView) findViewById(R.id.showfield10_file);
                        field10FileLabel.setText("");
                        findViewById(R.id.showfield10_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield10_file_search).setOnClickListener(this);
                        field10FileImage = (ImageView) findViewById(R.id.field10_file);

                        // Field ten follows the same branches; its dropdown names load into
                        // fieldTenNames.
                        if (AppData.operatorList.get(i).getShowfield10().equals("true") && AppData.operatorList.get(i).getField10type().equals("textbox")) {
                            field10Visible = true;
                            field10TextboxActive = true;
                            field10TextboxLayout.setVisibility(View.VISIBLE);
                            field10TextboxInput.setHint(AppData.operatorList.get(i).getField10label());
                            if (AppData.operatorList.get(i).getField10datatype().equals("ALPHANUMERIC")) {
                                field10TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField10datatype().equals("NUMERIC")) {
                                field10TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field10TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field10Mandatory = AppData.operatorList.get(i).isField10ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield10().equals("true") && AppData.operatorList.get(i).getField10type().equals("textboxmultiline")) {
                            field10Visible = true;
                            field10MultilineActive = true;
                            field10MultilineLayout.setVisibility(View.VISIBLE);
                            field10MultilineInput.setHint(AppData.operatorList.get(i).getField10label());
                            field10Mandatory = AppData.operatorList.get(i).isField10ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield10().equals("true") && AppData.operatorList.get(i).getField10type().equals("dropdown")) {
                            field10Visible = true;
                            field10DropdownActive = true;
                            field10DropdownLayout.setVisibility(View.VISIBLE);
                            field10Label = AppData.operatorList.get(i).getField10label();
                            field10DropdownInput.setHint(field10Label);
                            loadTenContentNames();
                            field10Mandatory = AppData.operatorList.get(i).isField10ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield10().equals("true") && AppData.operatorList.get(i).getField10type().equals("file")) {
                            field10Visible = true;
                            field10FileActive = true;
                            field10FileLayout.setVisibility(View.VISIBLE);
                            field10FileLabel.setHint(AppData.operatorList.get(i).getField10label());
                            field10FileImage.setVisibility(View.GONE);
                            field10Mandatory = AppData.operatorList.get(i).isField10ismandatory();
                        } else {
                            field10Visible = false;
                            field10TextboxActive = false;
                            field10TextboxLayout.setVisibility(View.GONE);
                            field10MultilineActive = false;
                            field10MultilineLayout.setVisibility(View.GONE);
                            field10DropdownActive = false;
                            field10DropdownLayout.setVisibility(View.GONE);
                            field10FileActive = false;
                            field10FileLayout.setVisibility(View.GONE);
                        }

                        // Error texts are built for every field, shown or not. A label of "Account
                        // No" gives "invalid Account No", and a null label gives "invalid null"
                        // through string concatenation.
                        numberErrorText = "invalid " + AppData.operatorList.get(i).getMnlabel();
                        amountErrorText = "invalid " + AppData.operatorList.get(i).getAmtlabel();
                        section1ErrorText = "invalid " + AppData.operatorList.get(i).getField1label();
                        section2ErrorText = "invalid " + AppData.operatorList.get(i).getField2label();
                        section3ErrorText = "invalid " + AppData.operatorList.get(i).getField3label();
                        section4ErrorText = "invalid " + AppData.operatorList.get(i).getField4label();
                        section5ErrorText = "invalid " + AppData.operatorList.get(i).getField5label();
                        section6ErrorText = "invalid " + AppData.operatorList.get(i).getField6label();
                        section7ErrorText = "invalid " + AppData.operatorList.get(i).getField7label();
                        section8ErrorText = "invalid " + AppData.operatorList.get(i).getField8label();
                        section9ErrorText = "invalid " + AppData.operatorList.get(i).getField9label();
                        section10ErrorText = "invalid " + AppData.operatorList.get(i).getField10label();

                        // With bill fetching on, only the bill button shows at first; the amount
                        // panel and pay button come back when a bill reply carries an amount.
                        fetchBillEnabled = AppData.operatorList.get(i).isEnablefetchbill();
                        if (fetchBillEnabled) {
                            findViewById(R.id.view_bill).setVisibility(View.VISIBLE);
                            findViewById(R.id.Amt).setVisibility(View.GONE);
                            findViewById(R.id.errorinputAmount).setVisibility(View.GONE);
                            findViewById(R.id.recharge).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.view_bill).setVisibility(View.GONE);
                            findViewById(R.id.Amt).setVisibility(View.VISIBLE);
                            findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Runs even when no operator matched, so the customer-number panel follows the session
            // setting and serviceName alone.
            if (config.getCustomerNumberCheck().equals("true") && serviceName.equals("Electricity")) {
                findViewById(R.id.show_cust_no).setVisibility(View.VISIBLE);
            } else
                findViewById(R.id.show_cust_no).setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag + "UI");
            Logger.getInstance().recordException(e);
        }
    }



    public Button payButton;

    public String pendingText = "";

    /**
     * Sends the confirmed payment with the number, amount, operator, customer number and ten field
     * values. It needs a connection, and it shows the progress dialog until the reply arrives.
     */
    public final void submitPayment(
            String mn,
            String amount,
            String operator,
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
            // Without a connection, only a warning is shown and nothing is sent.
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // The message comes from AppConstants and is set before showing.
                showProgress();

                Map<String, String> map = new HashMap<String, String>();
                // The API token is read from the session at send time.
                map.put(AppConstants.keyApiToken, config.getApiToken());
                map.put(AppConstants.keyMn, mn);

                map.put(AppConstants.keyOperator, operator);
                // The operator code is sent twice, once as the operator and once as the reference
                // id.
                map.put(AppConstants.keyReferenceId, operator);

                // The amount goes under the amount code key.
                map.put(AppConstants.keyAmountCode, amount);
                // The customer number is read from its view, as in fetchBill.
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

                map.put(AppConstants.keyFormat,AppConstants.keyJson);



                // callback is this activity as a RechargeListener, so onRechargeResponse handles
                // the reply.
                PaymentService.getInstance(context).request(callback, AppConstants.generateUpiOrderMgUrl, map);

            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            // Nothing was sent, so no reply will dismiss the progress dialog.
            dismissProgress();
            e.printStackTrace();
            Logger.getInstance().log(logTag + "  oRC");
            Logger.getInstance().recordException(e);

        }
    }


    /**
     * Starts the image picker for a field, passing the request code that onActivityResult uses to
     * find the field. Failures are logged, and no result arrives.
     */
    public void pickImage(int requestCode) {

        try {


            // Limits the picker to gallery images, with the size and resolution limits passed as
            // given. The directories listed are the app's own external, cache and files folders.
            ImagePicker.with(this)
                    .imageOnly()
                    .gallery()
                    .maxFileSize(1024)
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
     * One watcher class serves the amount, number and customer-number inputs, choosing its action
     * by the watched view's id. It runs on every change, including text set by code, such as
     * clearing after a payment or filling from a bill.
     */
    public class InputTextWatcher implements TextWatcher {
        /**
         * The view this watcher was created for; its id selects the branch.
         */
        public View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Any other view id does nothing.
            switch (this.view.getId()) {
                case R.id.input_amount:
                    // Only non-empty amounts are validated as they are typed; an empty one resets
                    // the label and hides the error.
                    if (!getAmountInput(DyanmicActivity.this).getText().toString().trim().isEmpty()) {
                        checkAmount(DyanmicActivity.this);
                        // A bare "0" is cleared. The setText re-enters this watcher with empty
                        // text, which hides the error and resets the label. "00" or "0.0" do not
                        // equal "0" and are left to the range check.
                        if (DyanmicActivity.getAmountInput(DyanmicActivity.this).getText().toString().trim().equals("0")) {
                            getAmountInput(DyanmicActivity.this).setText("");
                            return;
                        }
                        // Example: an amount of "250" makes the button read R.string.rech_pay, two
                        // spaces, AppConstants.rupeeSymbolPrefix, then "250".
                        DyanmicActivity.getSubmitButton(DyanmicActivity.this).setText(getString(R.string.rech_pay) + "  " + AppConstants.rupeeSymbolPrefix +
                                DyanmicActivity.getAmountInput(DyanmicActivity.this).getText().toString().trim());
                        return;
                    }
                    // The error is GONE, so it takes no space in the layout.
                    DyanmicActivity.getAmountError(DyanmicActivity.this).setVisibility(View.GONE);
                    // With no amount, the button shows just the pay text.
                    DyanmicActivity.getSubmitButton(DyanmicActivity.this).setText(getString(R.string.rech_pay));
                    return;
                case R.id.mnlabel:
                    try {

                        // A non-empty number is range-checked on every keystroke.
                        if (!getMobileInput(DyanmicActivity.this).getText().toString().trim().isEmpty()) {

                            checkMobileNumber(DyanmicActivity.this);

                        } else {
                            // An emptied number hides its error instead of showing a length
                            // failure.
                            getNumberError(DyanmicActivity.this).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().log(DyanmicActivity.getLogTag() + "  input_pn");
                        Logger.getInstance().recordException(e);

                    }

                    return;
                case R.id.mnno:

                    try {

                        // A non-empty customer number is checked as it is typed. If the check does
                        // not apply, validateCustomerNumber clears the input, which re-enters this
                        // branch with empty text.
                        if (!getCustomerNumberInput(DyanmicActivity.this).getText().toString().trim().isEmpty()) {

                            checkCustomerNumber(DyanmicActivity.this);

                        } else {

                            // An emptied customer number hides its error.
                            getCustomerNumberError(DyanmicActivity.this).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().log(DyanmicActivity.getLogTag() + "  input_pn");
                        Logger.getInstance().recordException(e);

                    }
                    return;
                // Views other than the three watched inputs are ignored.
                default:
                    return;
            }
        }

        /**
         * Nothing is needed after the change, since onTextChanged does all the work.
         */
        public void afterTextChanged(Editable editable) {
        }


    }


}
