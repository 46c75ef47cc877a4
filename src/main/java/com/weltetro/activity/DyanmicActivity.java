package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.weltetro.R;

import dialog.MessageDialog;

import listener.RechargeListener;
import listener.ResponseListener;

import logging.Logger;

import app.common.AppPreferences;

import session.SessionManager;

/**
 * Form screen built from up to ten configurable fields, each of which can be a text box, a
 * multi-line box, a dropdown or a file picker. It also has number, amount and customer number
 * inputs. The many static accessors below let other classes read and change this instance's fields
 * and call its private steps.
 */
public class DyanmicActivity extends base.BaseActivity implements View.OnClickListener, RechargeListener, ResponseListener {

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

    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public CheckBox thirdCheckBox;
    public CheckBox fourthCheckBox;
    public CheckBox fifthCheckBox;

    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;

    public TextView headerTitle;
    public TextView headerSubtitle;
    public ImageView headerIcon;
    public Context context;
    public ProgressDialog progressDialog;

    public SessionManager session;
    public AppPreferences appPreferences;
    public ResponseListener responseListener;
    public RechargeListener rechargeListener;

    /**
     * Compared by exact string in validateCustomerNumber. Only "Electricity" turns on the customer
     * number check.
     */
    public String serviceName = "Recharge";
    public String operatorName = "";
    /**
     * An empty string means no operator is chosen. validateOperator relies on this.
     */
    public String selectedId = "";
    public String operatorLogo = "";
    public String submitText = "Pay";

    public EditText numberInput;
    public TextView numberError;
    /**
     * These bounds are inclusive limits on the trimmed length of the number input.
     */
    public int minNumberLength = 1;
    public int maxNumberLength = 9;
    public String numberErrorText = "invalid ";

    public EditText amountInput;
    public TextView amountError;
    public TextView amountHint;
    /**
     * These bounds are inclusive limits on the amount, compared as doubles.
     */
    public int minAmount = 1;
    public int maxAmount = 100000;
    public String amountErrorText = "invalid ";

    public androidx.appcompat.app.a_2.a_3 dialogBuilder;
    public EditText extraInput;
    public TextView resultLabel;

    /**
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
     * Holds the text chosen from the dropdown. The matching ...DropdownId starts as "" until a
     * choice is made.
     */
    public String field1DropdownValue;
    public String field1DropdownId = "";
    public ArrayList field1DropdownItems;
    public ListView field1DropdownList;
    public ArrayAdapter field1DropdownAdapter;
    public LinearLayout field1FileLayout;
    public TextView field1FileError;
    public ImageView field1FileImage;
    /**
     * Stays null until a file is picked. encodeFileToBase64 needs a real path.
     */
    public String field1FilePath = null;
    public boolean field1Mandatory = false;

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
    public ArrayList field2DropdownItems;
    public ListView field2DropdownList;
    public ArrayAdapter field2DropdownAdapter;
    public LinearLayout field2FileLayout;
    public TextView field2FileError;
    public ImageView field2FileImage;
    public String field2FilePath = null;
    public boolean field2Mandatory = false;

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
    public ArrayList field3DropdownItems;
    public ListView field3DropdownList;
    public ArrayAdapter field3DropdownAdapter;
    public LinearLayout field3FileLayout;
    public TextView field3FileError;
    public ImageView field3FileImage;
    public String field3FilePath = null;
    public boolean field3Mandatory = false;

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
    public ArrayList field4DropdownItems;
    public ListView field4DropdownList;
    public ArrayAdapter field4DropdownAdapter;
    public LinearLayout field4FileLayout;
    public TextView field4FileError;
    public ImageView field4FileImage;
    public String field4FilePath = null;
    public boolean field4Mandatory = false;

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
    public ArrayList field5DropdownItems;
    public ListView field5DropdownList;
    public ArrayAdapter field5DropdownAdapter;
    public LinearLayout field5FileLayout;
    public TextView field5FileError;
    public ImageView field5FileImage;
    public String field5FilePath = null;
    public boolean field5Mandatory = false;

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
    public ArrayList field6DropdownItems;
    public ListView field6DropdownList;
    public ArrayAdapter field6DropdownAdapter;
    public LinearLayout field6FileLayout;
    public TextView field6FileError;
    public ImageView field6FileImage;
    public String field6FilePath = null;
    public boolean field6Mandatory = false;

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
    public ArrayList field7DropdownItems;
    public ListView field7DropdownList;
    public ArrayAdapter field7DropdownAdapter;
    public LinearLayout field7FileLayout;
    public TextView field7FileError;
    public ImageView field7FileImage;
    public String field7FilePath = null;
    public boolean field7Mandatory = false;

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
    public ArrayList field8DropdownItems;
    public ListView field8DropdownList;
    public ArrayAdapter field8DropdownAdapter;
    public LinearLayout field8FileLayout;
    public TextView field8FileError;
    public ImageView field8FileImage;
    public String field8FilePath = null;
    public boolean field8Mandatory = false;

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
    public ArrayList field9DropdownItems;
    public ListView field9DropdownList;
    public ArrayAdapter field9DropdownAdapter;
    public LinearLayout field9FileLayout;
    public TextView field9FileError;
    public ImageView field9FileImage;
    public String field9FilePath = null;
    public boolean field9Mandatory = false;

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
    public ArrayList field10DropdownItems;
    public ListView field10DropdownList;
    public ArrayAdapter field10DropdownAdapter;
    public LinearLayout field10FileLayout;
    public TextView field10FileError;
    public ImageView field10FileImage;
    public String field10FilePath = null;
    public boolean field10Mandatory = false;

    public EditText customerNumberInput;
    public TextView customerNumberError;

    /**
     * Despite its name, this returns the field 8 dropdown list.
     */
    public static ListView getProviderList(DyanmicActivity activity){
        return activity.field8DropdownList;
    }

    /**
     * The phase numbers are offset from the field numbers: phase 2 loads field four, up to phase 7
     * loading field nine.
     */
    public static void runPhase2(DyanmicActivity activity){
        activity.loadFieldFourNames();
    }
    /**
     * Despite its name, this returns the field 9 dropdown list.
     */
    public static ListView getCodeList(DyanmicActivity activity){
        return activity.field9DropdownList;
    }

    public static void runPhase3(DyanmicActivity activity){
        activity.loadFieldFiveNames();
    }

    /**
     * Accepts a trimmed length from minNumberLength to maxNumberLength inclusive. With the
     * defaults that is 1 to 9 characters, so "12345" passes and "" or "1234567890" fails. Content
     * is not checked, only length.
     */
    private boolean validateMobileNumber(){
        try {
            if (numberInput.getText().toString().trim().length() < minNumberLength) {

                numberError.setText(numberErrorText);
                numberError.setVisibility(View.VISIBLE);

                focusAndShowKeyboard(numberInput);

                return false;

            } else if (numberInput.getText().toString().trim().length() > maxNumberLength) {

                numberError.setText(numberErrorText);
                numberError.setVisibility(View.VISIBLE);

                focusAndShowKeyboard(numberInput);

                return false;
            }  else {
                numberError.setVisibility(View.GONE);

                // Focus moves to the number field even on success, so callers that validate
                // several fields end with focus here if nothing later moves it.
                focusAndShowKeyboard(numberInput);

                return true;
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.getInstance().debug(logTag + "  validateNumber");
            Logger.getInstance().error(e);
        }
        // Reached only when the check above threw. The number is then treated as valid, so
        // submission is not blocked by an error inside validation.
        return true;
    }

    public static EditText getMobileInput(DyanmicActivity activity){
        return activity.numberInput;
    }

    public static void runPhase4(DyanmicActivity activity){
        activity.loadFieldSixNames();
    }

    /**
     * An operator counts as chosen only when selectedId is non-null and non-empty. Otherwise an
     * error dialog is shown and false is returned. An exception also yields false.
     */
    private boolean validateOperator() {

        try {
            if (selectedId == null || selectedId.equals("")) {

                new MessageDialog(context, 3).setTitle(context.getResources().getString(R.string.oops)).setMessage(context.getResources().getString(R.string.select_op_again)).show();



                return false;

            } else

                return true;
        }
        catch (Exception e) {
            e.printStackTrace();

            Logger.getInstance().debug(logTag + "  validateOP");
            Logger.getInstance().error(e);
        }
        // Reached only after an exception in the block above.
        return false ;
    }


    public static EditText getCustomerNumberInput(DyanmicActivity activity){
        return activity.customerNumberInput;
    }
    public static void runPhase5(DyanmicActivity activity){
        activity.loadFieldSevenNames();
    }

    public static String getSelectedOperator(DyanmicActivity activity){
        return activity.selectedId;
    }
    public static void runPhase6(DyanmicActivity activity){
        activity.loadFieldEightNames();
    }

    public static Button getSubmitButton(DyanmicActivity activity){
        return activity.submitButton;
    }
    public static void runPhase7(DyanmicActivity activity){
        activity.loadFieldNineNames();
    }

    public static TextView getResultLabel(DyanmicActivity activity){
        return activity.resultLabel;
    }
    /**
     * Passes the twelve values and the operator through unchanged, in the same order.
     */
    public static void sendFormValues(DyanmicActivity activity, String field1Value, String field2Value, String field3Value, String field4Value, String field5Value, String field6Value, String field7Value, String field8Value, String field9Value, String field10Value, String field11Value, String field12Value, String operator){
        activity.submitPayment(field1Value,field2Value,field3Value,field4Value,field5Value,field6Value,field7Value,field8Value,field9Value,field10Value,field11Value,field12Value,operator);
    }

    public static SessionManager getSessionManager(DyanmicActivity activity){
        return activity.session;
    }

    /**
     * Same side effects as the number check. A parse error is reported as valid.
     */
    public static boolean checkAmount(DyanmicActivity activity){
        return activity.validateAmount();
    }
    /**
     * Returns the field 10 dropdown input, not a separate confirm box.
     */
    public static EditText getConfirmInput(DyanmicActivity activity){
        return activity.field10DropdownInput;
    }
    public static boolean checkCustomerNumber(DyanmicActivity activity){
        return activity.validateCustomerNumber();
    }

    public static ArrayList getField1Items(DyanmicActivity activity){
        return activity.field1DropdownItems;
    }

    public static EditText getField1DropdownInput(DyanmicActivity activity){
        return activity.field1DropdownInput;
    }

    /**
     * This exposes the private number check and carries its side effects: the error label may
     * change and focus may move.
     */
    public static boolean checkMobileNumber(DyanmicActivity activity){
        return activity.validateMobileNumber();
    }

    public static ArrayList getField10Items(DyanmicActivity activity){
        return activity.field10DropdownItems;
    }

    public static EditText getField2DropdownInput(DyanmicActivity activity){
        return activity.field2DropdownInput;
    }

    public static String getLogTag(){
        return logTag;
    }

    public static ArrayList getField2Items(DyanmicActivity activity){
        return activity.field2DropdownItems;
    }

    public static EditText getField3DropdownInput(DyanmicActivity activity){
        return activity.field3DropdownInput;
    }

    public static ArrayList getField3Items(DyanmicActivity activity){
        return activity.field3DropdownItems;
    }

    public static EditText getField4DropdownInput(DyanmicActivity activity){
        return activity.field4DropdownInput;
    }

    public static ArrayList getField4Items(DyanmicActivity activity){
        return activity.field4DropdownItems;
    }

    public static EditText getField5DropdownInput(DyanmicActivity activity){
        return activity.field5DropdownInput;
    }

    public static ArrayList getField5Items(DyanmicActivity activity){
        return activity.field5DropdownItems;
    }

    public static EditText getField6DropdownInput(DyanmicActivity activity){
        return activity.field6DropdownInput;
    }

    public static ArrayList getField6Items(DyanmicActivity activity){
        return activity.field6DropdownItems;
    }

    public static EditText getField7DropdownInput(DyanmicActivity activity){
        return activity.field7DropdownInput;
    }

    public static ArrayList getField7Items(DyanmicActivity activity){
        return activity.field7DropdownItems;
    }

    public static EditText getField8DropdownInput(DyanmicActivity activity){
        return activity.field8DropdownInput;
    }

    public static ArrayList getField8Items(DyanmicActivity activity){
        return activity.field8DropdownItems;
    }

    public static EditText getField9DropdownInput(DyanmicActivity activity){
        return activity.field9DropdownInput;
    }

    public static ArrayList getField9Items(DyanmicActivity activity){
        return activity.field9DropdownItems;
    }

    /**
     * The list is stored by reference, so later changes made by the caller are seen here. Any
     * adapter built on the old list is not rebound.
     */
    public static void setField1Items(DyanmicActivity activity, ArrayList list){
        activity.field1DropdownItems = list;
    }

    public static String getFirstValue(DyanmicActivity activity){
        return activity.firstValue;
    }

    public static void setField10Items(DyanmicActivity activity, ArrayList list){
        activity.field10DropdownItems = list;
    }

    public static String getSecondValue(DyanmicActivity activity){
        return activity.secondValue;
    }

    public static void setField2Items(DyanmicActivity activity, ArrayList list){
        activity.field2DropdownItems = list;
    }

    public static String getThirdValue(DyanmicActivity activity){
        return activity.thirdValue;
    }

    public static void setField3Items(DyanmicActivity activity, ArrayList list){
        activity.field3DropdownItems = list;
    }

    public static String getFourthValue(DyanmicActivity activity){
        return activity.fourthValue;
    }

    public static void setField4Items(DyanmicActivity activity, ArrayList list){
        activity.field4DropdownItems = list;
    }

    public static String getFifthValue(DyanmicActivity activity){
        return activity.fifthValue;
    }

    public static void setField5Items(DyanmicActivity activity, ArrayList list){
        activity.field5DropdownItems = list;
    }

    public static String getSixthValue(DyanmicActivity activity){
        return activity.sixthValue;
    }

    public static void setField6Items(DyanmicActivity activity, ArrayList list){
        activity.field6DropdownItems = list;
    }

    public static ArrayAdapter getField1Adapter(DyanmicActivity activity){
        return activity.field1DropdownAdapter;
    }

    public static void setField7Items(DyanmicActivity activity, ArrayList list){
        activity.field7DropdownItems = list;
    }

    public static ArrayAdapter getField10Adapter(DyanmicActivity activity){
        return activity.field10DropdownAdapter;
    }

    public static void setField8Items(DyanmicActivity activity, ArrayList list){
        activity.field8DropdownItems = list;
    }

    public static ArrayAdapter getField2Adapter(DyanmicActivity activity){
        return activity.field2DropdownAdapter;
    }

    public static void setField9Items(DyanmicActivity activity, ArrayList list){
        activity.field9DropdownItems = list;
    }

    public static ArrayAdapter getField3Adapter(DyanmicActivity activity){
        return activity.field3DropdownAdapter;
    }

    public static void setField1DropdownValue(DyanmicActivity activity, String value){
        activity.field1DropdownValue = value;
    }

    public static ArrayAdapter getField4Adapter(DyanmicActivity activity){
        return activity.field4DropdownAdapter;
    }

    public static void setField10DropdownValue(DyanmicActivity activity, String value){
        activity.field10DropdownValue = value;
    }

    public static ArrayAdapter getField5Adapter(DyanmicActivity activity){
        return activity.field5DropdownAdapter;
    }

    public static void setField2DropdownValue(DyanmicActivity activity, String value){
        activity.field2DropdownValue = value;
    }

    public static ArrayAdapter getField6Adapter(DyanmicActivity activity){
        return activity.field6DropdownAdapter;
    }

    public static void setField3DropdownValue(DyanmicActivity activity, String value){
        activity.field3DropdownValue = value;
    }

    public static ArrayAdapter getField7Adapter(DyanmicActivity activity){
        return activity.field7DropdownAdapter;
    }

    public static void setField4DropdownValue(DyanmicActivity activity, String value){
        activity.field4DropdownValue = value;
    }

    public static ArrayAdapter getField8Adapter(DyanmicActivity activity){
        return activity.field8DropdownAdapter;
    }

    public static void setField5DropdownValue(DyanmicActivity activity, String value){
        activity.field5DropdownValue = value;
    }

    public static ArrayAdapter getField9Adapter(DyanmicActivity activity){
        return activity.field9DropdownAdapter;
    }

    public static void setField6DropdownValue(DyanmicActivity activity, String value){
        activity.field6DropdownValue = value;
    }

    public static CheckBox getFirstCheckBox(DyanmicActivity activity){
        return activity.firstCheckBox;
    }

    public static void setField7DropdownValue(DyanmicActivity activity, String value){
        activity.field7DropdownValue = value;
    }

    public static CheckBox getSecondCheckBox(DyanmicActivity activity){
        return activity.secondCheckBox;
    }

    public static void setField8DropdownValue(DyanmicActivity activity, String value){
        activity.field8DropdownValue = value;
    }

    public static CheckBox getThirdCheckBox(DyanmicActivity activity){
        return activity.thirdCheckBox;
    }

    public static void setField9DropdownValue(DyanmicActivity activity, String value){
        activity.field9DropdownValue = value;
    }

    public static CheckBox getFourthCheckBox(DyanmicActivity activity){
        return activity.fourthCheckBox;
    }

    /**
     * Each getFieldNValue delegates to the matching readFieldNValue on the instance.
     */
    public static String getField1Value(DyanmicActivity activity){
        return activity.readField1Value();
    }

    public static CheckBox getFifthCheckBox(DyanmicActivity activity){
        return activity.fifthCheckBox;
    }

    public static String getField10Value(DyanmicActivity activity){
        return activity.readField10Value();
    }

    public static TextView getAmountError(DyanmicActivity activity){
        return activity.amountError;
    }

    public static String getField2Value(DyanmicActivity activity){
        return activity.readField2Value();
    }

    public static TextView getNumberError(DyanmicActivity activity){
        return activity.numberError;
    }

    public static String getField3Value(DyanmicActivity activity){
        return activity.readField3Value();
    }

    /**
     * Returns "" when the file cannot be opened or read. The path is used as given, and a size
     * over Integer.MAX_VALUE would overflow the int cast.
     */
    public static String encodeFileToBase64(String path){
        try {
            File file = new File(path);
            // The buffer is sized from file.length() at this moment. A file that grows before the
            // read is cut to this size.
            byte[] buffer = new byte[(int) file.length() + 100];
            try (FileInputStream inputStream = new FileInputStream(file)) {
                // Only one read() call is made, so the encoded text covers just the bytes that
                // call returned, not necessarily the whole file. The extra 100 bytes of buffer are
                // never encoded, because the length passed is the read count. Flag 2 is
                // Base64.NO_WRAP, so the result has no line breaks.
                return Base64.encodeToString(buffer, 0, inputStream.read(buffer), 2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static TextView getCustomerNumberError(DyanmicActivity activity){
        return activity.customerNumberError;
    }

    public static String getField4Value(DyanmicActivity activity){
        return activity.readField4Value();
    }

    public static EditText getAmountInput(DyanmicActivity activity){
        return activity.amountInput;
    }

    public static String getField5Value(DyanmicActivity activity){
        return activity.readField5Value();
    }

    public static ListView getField1List(DyanmicActivity activity){
        return activity.field1DropdownList;
    }

    public static String getField6Value(DyanmicActivity activity){
        return activity.readField6Value();
    }

    public static ListView getField10List(DyanmicActivity activity){
        return activity.field10DropdownList;
    }

    public static String getField7Value(DyanmicActivity activity){
        return activity.readField7Value();
    }

    /**
     * Guards against dismissing a dialog that is not showing. progressDialog must already be
     * created before this is called.
     */
    private void hideProgressDialog(){
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static ListView getField2List(DyanmicActivity activity){
        return activity.field2DropdownList;
    }

    public static String getField8Value(DyanmicActivity activity){
        return activity.readField8Value();
    }

    public static ListView getField3List(DyanmicActivity activity){
        return activity.field3DropdownList;
    }

    public static String getField9Value(DyanmicActivity activity){
        return activity.readField9Value();
    }

    public static ListView getField4List(DyanmicActivity activity){
        return activity.field4DropdownList;
    }

    public static void runFieldOneLoad(DyanmicActivity activity){
        activity.loadFieldOneNames();
    }

    public static ListView getField5List(DyanmicActivity activity){
        return activity.field5DropdownList;
    }

    public static void runFieldTenLoad(DyanmicActivity activity){
        activity.loadFieldTenNames();
    }

    /**
     * Shared by every validator so that a failed (or passed) check leaves the cursor in the field
     * concerned.
     */
    private void focusAndShowKeyboard(View view){
        if (view.requestFocus()) {
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard is forced open. This only
            // happens when the view actually took focus.
            getWindow().setSoftInputMode(5);
        }
    }

    public static ListView getField6List(DyanmicActivity activity){
        return activity.field6DropdownList;
    }

    public static void runFieldTwoLoad(DyanmicActivity activity){
        activity.loadFieldTwoNames();
    }

    /**
     * The isShowing check keeps repeated calls from showing the same dialog twice.
     */
    private void showProgressDialog(){
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static ListView getField7List(DyanmicActivity activity){
        return activity.field7DropdownList;
    }

    public static void runFieldThreeLoad(DyanmicActivity activity){
        activity.loadFieldThreeNames();
    }

    /**
     * An empty amount is rejected. Otherwise the value must lie between minAmount and maxAmount,
     * both ends allowed. With the defaults, 1 and 100000 pass while 0.5 and 100000.01 fail.
     * Decimals are compared as doubles.
     */
    private boolean validateAmount(){
        try {
            if (amountInput.getText().toString().trim().length() > 0) {
                // The int bounds are converted to double so fractional amounts compare correctly
                // against them.
                if (Double.parseDouble(amountInput.getText().toString().trim()) < Double.parseDouble(Integer.toString(minAmount))) {
                    amountError.setText(amountErrorText);
                    amountError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(amountInput);
                    return false;
                }
                if (Double.parseDouble(amountInput.getText().toString().trim()) > Double.parseDouble(Integer.toString(maxAmount))) {
                    amountError.setText(amountErrorText);
                    amountError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(amountInput);
                    return false;
                }
                amountError.setVisibility(View.GONE);
                return true;
            }
            // Reached only for an empty (or all-space) amount.
            amountError.setText(amountErrorText);
            amountError.setVisibility(View.VISIBLE);
            focusAndShowKeyboard(amountInput);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().debug(logTag + "  validateAmount");
            Logger.getInstance().error(e);
            // A parse failure (for example non-numeric text) lands here and counts as valid. The
            // error label is left in whatever state it had before.
            return true;
        }
    }

    /**
     * Returns false when the check throws. This is the opposite of the number and amount
     * validators, which return true on an exception.
     */
    public final boolean validateCustomerNumber(){
        try {
            // Customer number is only checked for electricity bills when the session enables it
            if (session.getCustomerNumberCheck().equals("true") && serviceName.equals("Electricity")) {
                if (customerNumberInput.getText().toString().trim().isEmpty()) {
                    customerNumberError.setText(getString(R.string.err_msg_cust_number));
                    customerNumberError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(customerNumberInput);
                    return false;
                }
                // A non-empty value of 9 characters or fewer is rejected, so at least 10 trimmed
                // characters are needed.
                if (customerNumberInput.getText().toString().trim().length() <= 9) {
                    customerNumberError.setText(getString(R.string.err_msg_cust_numberp));
                    customerNumberError.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(customerNumberInput);
                    return false;
                }
                customerNumberError.setVisibility(View.GONE);
                return true;
            }
            // When the check does not apply, any typed customer number is cleared. This keeps
            // stale input from being read by later steps.
            customerNumberInput.setText("");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().debug(logTag + " VN");
            Logger.getInstance().error(e);
            return false;
        }
    }

}
