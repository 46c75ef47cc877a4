package com.weltetro.activity;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import base.BaseActivity;
import com.weltetro.R;
import app.common.AppConstants;
import data.AppData;
import listener.RechargeListener;
import listener.ResponseListener;
import logging.Logger;
import session.SessionManager;

/**
 * Screen for one operator's recharge or bill form. The number and amount inputs are always
 * present. Up to ten extra fields are switched on and typed from the selected operator entry in
 * AppData.operatorList.
 */
public class DyanmicActivity extends BaseActivity implements View.OnClickListener, RechargeListener,
        ResponseListener {
    /**
     * Prefix for messages sent to Logger; the catch in updateOperatorFields appends "UI" to it.
     */
    public static final String logTag;

    /**
     * Each of the ten fields has four alternative layouts: textbox, multiline, dropdown and file.
     * At most one of them is meant to be shown for a given operator.
     */
    public LinearLayout field1TextboxLayout;
    public LinearLayout field1MultilineLayout;
    public LinearLayout field1DropdownLayout;
    public LinearLayout field1FileLayout;
    public LinearLayout field2TextboxLayout;
    public LinearLayout field2MultilineLayout;
    public LinearLayout field2DropdownLayout;
    public LinearLayout field2FileLayout;
    public LinearLayout field3TextboxLayout;
    public LinearLayout field3MultilineLayout;
    public LinearLayout field3DropdownLayout;
    public LinearLayout field3FileLayout;
    public LinearLayout field4TextboxLayout;
    public LinearLayout field4MultilineLayout;
    public LinearLayout field4DropdownLayout;
    public LinearLayout field4FileLayout;
    public LinearLayout field5TextboxLayout;
    public LinearLayout field5MultilineLayout;
    public LinearLayout field5DropdownLayout;
    public LinearLayout field5FileLayout;
    public LinearLayout field6TextboxLayout;
    public LinearLayout field6MultilineLayout;
    public LinearLayout field6DropdownLayout;
    public LinearLayout field6FileLayout;
    public LinearLayout field7TextboxLayout;
    public LinearLayout field7MultilineLayout;
    public LinearLayout field7DropdownLayout;
    public LinearLayout field7FileLayout;
    public LinearLayout field8TextboxLayout;
    public LinearLayout field8MultilineLayout;
    public LinearLayout field8DropdownLayout;
    public LinearLayout field8FileLayout;
    public LinearLayout field9TextboxLayout;
    public LinearLayout field9MultilineLayout;
    public LinearLayout field9DropdownLayout;
    public LinearLayout field9FileLayout;
    public LinearLayout field10TextboxLayout;
    public LinearLayout field10MultilineLayout;
    public LinearLayout field10DropdownLayout;
    public LinearLayout field10FileLayout;

    /**
     * Number and amount inputs are not looked up in updateOperatorFields, so they must already be
     * bound before it runs.
     */
    public EditText numberInput;
    public EditText amountInput;
    public EditText field1TextboxInput;
    public EditText field1MultilineInput;
    public EditText field1DropdownInput;
    public EditText field2TextboxInput;
    public EditText field2MultilineInput;
    public EditText field2DropdownInput;
    public EditText field3TextboxInput;
    public EditText field3MultilineInput;
    public EditText field3DropdownInput;
    public EditText field4TextboxInput;
    public EditText field4MultilineInput;
    public EditText field4DropdownInput;
    public EditText field5TextboxInput;
    public EditText field5MultilineInput;
    public EditText field5DropdownInput;
    public EditText field6TextboxInput;
    public EditText field6MultilineInput;
    public EditText field6DropdownInput;
    public EditText field7TextboxInput;
    public EditText field7MultilineInput;
    public EditText field7DropdownInput;
    public EditText field8TextboxInput;
    public EditText field8MultilineInput;
    public EditText field8DropdownInput;
    public EditText field9TextboxInput;
    public EditText field9MultilineInput;
    public EditText field9DropdownInput;
    public EditText field10TextboxInput;
    public EditText field10MultilineInput;
    public EditText field10DropdownInput;

    /**
     * Receives the operator note as a hint, not as text, so it shows only while the view is empty.
     */
    public TextView noteText;
    public TextView field1TextboxError;
    public TextView field1MultilineError;
    public TextView field1FileLabel;
    public TextView field2TextboxError;
    public TextView field2MultilineError;
    public TextView field2FileLabel;
    public TextView field3TextboxError;
    public TextView field3MultilineError;
    public TextView field3FileLabel;
    public TextView field4TextboxError;
    public TextView field4MultilineError;
    public TextView field4FileLabel;
    public TextView field5TextboxError;
    public TextView field5MultilineError;
    public TextView field5FileLabel;
    public TextView field6TextboxError;
    public TextView field6MultilineError;
    public TextView field6FileLabel;
    public TextView field7TextboxError;
    public TextView field7MultilineError;
    public TextView field7FileLabel;
    public TextView field8TextboxError;
    public TextView field8MultilineError;
    public TextView field8FileLabel;
    public TextView field9TextboxError;
    public TextView field9MultilineError;
    public TextView field9FileLabel;
    public TextView field10TextboxError;
    public TextView field10MultilineError;
    public TextView field10FileLabel;

    public ImageView field1FileImage;
    public ImageView field2FileImage;
    public ImageView field3FileImage;
    public ImageView field4FileImage;
    public ImageView field5FileImage;
    public ImageView field6FileImage;
    public ImageView field7FileImage;
    public ImageView field8FileImage;
    public ImageView field9FileImage;
    public ImageView field10FileImage;

    /**
     * Submit button of the form.
     */
    public Button submitButton;

    /**
     * Session settings; updateOperatorFields reads getShowCustomerNo from it, so it must be set
     * before that call.
     */
    public SessionManager config;
    public String field5DropdownValue;

    /**
     * Copied from the operator's isEnablefetchbill. When true, the bill view replaces the amount
     * and recharge views.
     */
    public boolean fetchBillEnabled = false;
    /**
     * Compared with AppConstants.utilitiesCategory and with "Electricity" to pick input types and
     * the customer-number view.
     */
    public String serviceName = "Recharge";
    /**
     * Provider code of the chosen operator. It is matched against getProvidercode; when nothing
     * matches, the form keeps its current setup.
     */
    public String selectedId = "";
    /**
     * Length bounds for the number input. They are overwritten from the matched operator's
     * mnlengthmin and mnlengthmax.
     */
    public int numberMinLength = 1;
    public int numberMaxLength = 9;
    /**
     * Replaced by "invalid " plus the operator's number label once an operator matches. For
     * example, a label of "Mobile" gives "invalid Mobile".
     */
    public String numberErrorMessage = "invalid ";
    /**
     * Amount bounds. The defaults of 1 and 100000 hold only until an operator matches; then
     * getMinamt and getMaxamt replace them.
     */
    public int amtMin = 1;
    public int amtMax = 100000;
    public String amountErrorMessage = "invalid ";
    /**
     * Per-field state. Visible marks that the field is in use, the four Active flags record which
     * layout is in use, and Mandatory is copied from the operator. These flags are set only by
     * updateOperatorFields.
     */
    public boolean field1Visible = false;
    public boolean field1TextboxActive = false;
    public boolean field1MultilineActive = false;
    public boolean field1DropdownActive = false;
    public boolean field1FileActive = false;
    /**
     * Each field's error text defaults to the bare prefix and gains the field label when an
     * operator matches.
     */
    public String field1ErrorMessage = "invalid ";
    public String field1Label = "";
    public boolean field1Mandatory = false;
    public boolean field2Visible = false;
    public boolean field2TextboxActive = false;
    public boolean field2MultilineActive = false;
    public boolean field2DropdownActive = false;
    public boolean field2FileActive = false;
    public String field2ErrorMessage = "invalid ";
    public String field2Label = "";
    public boolean field2Mandatory = false;
    public boolean field3Visible = false;
    public boolean field3TextboxActive = false;
    public boolean field3MultilineActive = false;
    public boolean field3DropdownActive = false;
    public boolean field3FileActive = false;
    public String field3ErrorMessage = "invalid ";
    public String field3Label = "";
    public boolean field3Mandatory = false;
    public boolean field4Visible = false;
    public boolean field4TextboxActive = false;
    public boolean field4MultilineActive = false;
    public boolean field4DropdownActive = false;
    public boolean field4FileActive = false;
    public String field4ErrorMessage = "invalid ";
    public String field4Label = "";
    public boolean field4Mandatory = false;
    public boolean field5Visible = false;
    public boolean field5TextboxActive = false;
    public boolean field5MultilineActive = false;
    public boolean field5DropdownActive = false;
    public boolean field5FileActive = false;
    public String field5ErrorMessage = "invalid ";
    public String field5Label = "";
    public boolean field5Mandatory = false;
    public boolean field6Visible = false;
    public boolean field6TextboxActive = false;
    public boolean field6MultilineActive = false;
    public boolean field6DropdownActive = false;
    public boolean field6FileActive = false;
    public String field6ErrorMessage = "invalid ";
    public String field6Label = "";
    public boolean field6Mandatory = false;
    public boolean field7Visible = false;
    public boolean field7TextboxActive = false;
    public boolean field7MultilineActive = false;
    public boolean field7DropdownActive = false;
    public boolean field7FileActive = false;
    public String field7ErrorMessage = "invalid ";
    public String field7Label = "";
    public boolean field7Mandatory = false;
    public boolean field8Visible = false;
    public boolean field8TextboxActive = false;


    // Sets up the number, amount and the ten optional fields from the settings of the selected operator.
    public final void updateOperatorFields() {
        // Any exception is logged and swallowed. The steps after the failing one are not applied,
        // and that includes the customer-number view at the end. The screen can then be left with
        // only some fields set up.
        try {
            // An empty or null operator list skips all setup. The form keeps its defaults: number
            // length 1 to 9 and amount 1 to 100000.
            if (AppData.operatorList != null && !AppData.operatorList.isEmpty()) {
                for (int i = 0; i < AppData.operatorList.size(); i++) {
                    // Both comparisons are case-sensitive string matches, so "True" or "TRUE"
                    // counts as disabled.
                    if (AppData.operatorList.get(i).getProvidercode().equals(selectedId) && AppData.operatorList.get(i).getIsenabled().equals("true")) {

                        // The operator's number label becomes the hint. It is reused below in
                        // numberErrorMessage.
                        numberInput.setHint(AppData.operatorList.get(i).getMnlabel());


                        numberMinLength = AppData.operatorList.get(i).getMnlengthmin();
                        numberMaxLength = AppData.operatorList.get(i).getMnlengthmax();
                        // Any datatype other than "ALPHANUMERIC" or "NUMERIC" leaves the number
                        // input type unchanged from before.
                        if (AppData.operatorList.get(i).getMndatatype().equals("ALPHANUMERIC")) {
                            numberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if (AppData.operatorList.get(i).getMndatatype().equals("NUMERIC")) {
                            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }


                        // This runs after the datatype choice and replaces the input type
                        // outright. For the utilities category the datatype above therefore has no
                        // lasting effect on the number input.
                        if (serviceName.equals(AppConstants.utilitiesCategory)) {
                            numberInput.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
                        }


                        amountInput.setHint(AppData.operatorList.get(i).getAmtlabel());
                        // Amount bounds come straight from the operator entry and replace the
                        // previous operator's values.
                        amtMin = AppData.operatorList.get(i).getMinamt();
                        amtMax = AppData.operatorList.get(i).getMaxamt();


                        // A fixed price fills the amount and locks the field. Focus, enabled
                        // state, cursor and key listener are all turned off, so the user cannot
                        // change the value. The background is cleared so the field reads as plain
                        // text. Nothing in this method unlocks it again.
                        if (AppData.operatorList.get(i).getIsfixedprice().equals("true")) {
                            amountInput.setText(AppData.operatorList.get(i).getPrice());
                            amountInput.setFocusable(false);
                            amountInput.setEnabled(false);
                            amountInput.setCursorVisible(false);
                            amountInput.setKeyListener(null);
                            amountInput.setBackgroundColor(Color.TRANSPARENT);
                        }


                        // The note is set as a hint, so any text already present in noteText would
                        // hide it.
                        noteText.setHint(AppData.operatorList.get(i).getNote());

                        //1

                        field1TextboxLayout = (LinearLayout) findViewById(R.id.showfield1_1_textbox);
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
                        // Dropdown search and both file pickers get click listeners whether or not
                        // field 1 is shown. Handling is left to onClick.
                        findViewById(R.id.showfield1_dropdown_search).setOnClickListener(this);
                        field1FileLayout = (LinearLayout) findViewById(R.id.showfield1_1_file);
                        field1FileLabel = (TextView) findViewById(R.id.showfield1_file);
                        field1FileLabel.setText("");
                        findViewById(R.id.showfield1_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield1_file_search).setOnClickListener(this);
                        // The file preview image is bound here and hidden below when the field is
                        // a file field.
                        field1FileImage = (ImageView) findViewById(R.id.field1_file);


                        // The type string must be exactly "textbox", "textboxmultiline",
                        // "dropdown" or "file". Any other value, or showfield1 not equal to
                        // "true", falls to the last branch, which hides all four layouts.
                        if (AppData.operatorList.get(i).getShowfield1().equals("true") && AppData.operatorList.get(i).getField1type().equals("textbox")) {
                            field1Visible = true;
                            field1TextboxActive = true;
                            field1TextboxLayout.setVisibility(View.VISIBLE);
                            field1TextboxInput.setHint(AppData.operatorList.get(i).getField1label());
                            if (AppData.operatorList.get(i).getField1datatype().equals("ALPHANUMERIC")) {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorList.get(i).getField1datatype().equals("NUMERIC")) {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field1TextboxInput.setInputType(InputType.TYPE_CLASS_TEXT);
                            }

                            // Only field 1 gets the utilities override. For utilities this
                            // replaces the datatype chosen above.
                            if (serviceName.equals(AppConstants.utilitiesCategory)) {
                                field1TextboxInput.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
                            }
                            // Mandatory is set only in the shown branches. For a hidden field, the
                            // value from an earlier operator remains.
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
                            // The label is kept in field1Label as well as used as the hint. This
                            // differs from the textbox branch, which sets the hint only.
                            field1Label = AppData.operatorList.get(i).getField1label();
                            field1DropdownInput.setHint(field1Label);
                            // Loads the dropdown's choices only when field 1 is a dropdown.
                            loadOneContentNames();
                            field1Mandatory = AppData.operatorList.get(i).isField1ismandatory();
                        } else if (AppData.operatorList.get(i).getShowfield1().equals("true") && AppData.operatorList.get(i).getField1type().equals("file")) {
                            field1Visible = true;
                            field1FileActive = true;
                            field1FileLayout.setVisibility(View.VISIBLE);
                            // For a file field the label goes on the file-name text. The preview
                            // stays hidden until a file is picked.
                            field1FileLabel.setHint(AppData.operatorList.get(i).getField1label());
                            field1FileImage.setVisibility(View.GONE);
                            field1Mandatory = AppData.operatorList.get(i).isField1ismandatory();
                        } else {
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


                        // Unknown types or showfield2 not equal to "true" hide every field 2
                        // layout. Datatypes other than "NUMERIC" fall back to plain text.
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
                            // Loads field 2 choices only for the dropdown type.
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


                        // Field 3 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 3 choices only for the dropdown type.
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

                        // Field 4 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 4 choices only for the dropdown type.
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

                        // Field 5 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 5 choices only for the dropdown type.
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

                        // Field 6 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 6 choices only for the dropdown type.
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

                        // Field 7 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 7 choices only for the dropdown type.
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

                        // Field 8 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 8 choices only for the dropdown type.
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

                        // Field 9 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 9 choices only for the dropdown type.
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

                        // Field 10 layout is chosen by exact type string. Anything unmatched hides
                        // all four layouts.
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
                            // Loads field 10 choices only for the dropdown type.
                            loadFieldTenNames();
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

                        // Error texts are built for every field, shown or not, from the operator
                        // labels. For example, an amount label of "Amount" gives "invalid Amount".
                        numberErrorMessage = "invalid " + AppData.operatorList.get(i).getMnlabel();
                        amountErrorMessage = "invalid " + AppData.operatorList.get(i).getAmtlabel();
                        field1ErrorMessage = "invalid " + AppData.operatorList.get(i).getField1label();
                        field2ErrorMessage = "invalid " + AppData.operatorList.get(i).getField2label();
                        field3ErrorMessage = "invalid " + AppData.operatorList.get(i).getField3label();
                        field4ErrorMessage = "invalid " + AppData.operatorList.get(i).getField4label();
                        field5ErrorMessage = "invalid " + AppData.operatorList.get(i).getField5label();
                        field6ErrorMessage = "invalid " + AppData.operatorList.get(i).getField6label();
                        field7ErrorMessage = "invalid " + AppData.operatorList.get(i).getField7label();
                        field8ErrorMessage = "invalid " + AppData.operatorList.get(i).getField8label();
                        field9ErrorMessage = "invalid " + AppData.operatorList.get(i).getField9label();
                        field10ErrorMessage = "invalid " + AppData.operatorList.get(i).getField10label();

                        // Fetch-bill mode hides the amount, its error and the recharge view, and
                        // shows view_bill instead.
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

            // The customer-number view appears only when the session flag is exactly "true" and
            // the service name is exactly "Electricity". Otherwise it is hidden. This runs after
            // the operator loop even when no operator matched.
            if (config.getShowCustomerNo().equals("true") && serviceName.equals("Electricity")) {
                findViewById(R.id.show_cust_no).setVisibility(View.VISIBLE);
            } else
                findViewById(R.id.show_cust_no).setVisibility(View.GONE);


        } catch (Exception e) {
            // The trace is printed and the exception is also sent to Logger, tagged with logTag
            // plus "UI".
            e.printStackTrace();
            Logger.getInstance().log(logTag + "UI");
            Logger.getInstance().recordException(e);
        }
    }


}
