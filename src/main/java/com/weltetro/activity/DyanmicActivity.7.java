package com.weltetro.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;

import com.weltetro.R;
import app.common.AppConstants;
import app.common.AppPreferences;
import data.AppData;
import dialog.DialogHelper;
import listener.RechargeListener;
import listener.ResponseListener;
import session.SessionManager;
import t7.h_2;

/**
 * Screen for a form whose first ten fields can each be a dropdown, an image or a PDF. It handles
 * its own clicks, the recharge callbacks and the response callbacks. Each picker sends its own
 * request code, so the result handler can tell which field and which kind of input returned.
 */
public class DyanmicActivity extends AppCompatActivity implements View.OnClickListener
        , RechargeListener, ResponseListener {

    // assigned in the class's static initializer
    public static final String logTag;

    public String screenTitle = "Recharge";
    public Context context;
    public String message = "";
    public String operatorCode = "";
    public String detailValue = "";
    public boolean confirmed = false;
    public String field3Label = "";
    public String cachedUrl = null;

    public LinearLayout field4DropdownLayout;
    public LinearLayout field4FileLayout;
    public TextView field4FileLabel;
    public ImageView field1FileImage;
    public String field4ErrorText = "invalid ";
    public String extraInfo = "";
    public String fifthTextD = null;
    public ImageView headerIcon;
    public ImageView logoImage;
    public TextView descriptionHint;
    public TextView field6LabelHeader;
    public boolean field4Mandatory = false;
    public EditText field4DropdownInput;
    public EditText field1DropdownInput;
    public EditText field6DropdownInput;

    public Toolbar toolbar;
    public LinearLayout duePanel;
    public LinearLayout feePanel;
    public LinearLayout discountPanel;
    public LinearLayout feeRow;
    public LinearLayout detailPanel;
    public LinearLayout field6TextboxLayout;
    public LinearLayout field6MultilineLayout;
    public TextView firstSectionLabel;
    public ListView amountList;
    public ListView cashbackList;
    public TextView billAmountSection;
    public TextView commissionLabel;
    public TextView cardLabel;
    public String pendingValue;
    public String selectedId;

    public Button submitButton;
    public ArrayList amountItems;
    public ArrayList cashbackItems;
    public ArrayAdapter amountAdapter;
    public ArrayAdapter cashbackAdapter;
    public AppPreferences apiClient;
    public ResponseListener listener;
    public RechargeListener rechargeListener;

    public EditText field2DropdownInput;

    public EditText field4TextboxInput;
    public TextView field4TextboxError;
    public EditText field4MultilineInput;
    public EditText field4FileInput;

    public EditText amountInput;

    public boolean field5Visible = false;
    public boolean field5TextboxActive = false;
    public boolean field5MultilineActive = false;

    public EditText field5TextboxInput;

    public ListView eightContentList;
    public boolean field5DropdownActive = false;

    public boolean eighthLoaded = false;
    public String field5ErrorText = "invalid ";
    public boolean billLoaded2 = false;
    public boolean field6MultilineActive = false;

    public String billAmountValue;
    public ProgressDialog progressDialog;

    public SessionManager config;


    public boolean amountValid = false;

    public boolean dateValid = false;

    public String field6ErrorText = "invalid ";
    public String remarks = "";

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

    public EditText amountInput2;

    public String accountNumber;

    public String bankBranch;
    public String bankCity;

    public String serviceName;
    public String lastRequestId;
    public String circleCode;

    /**
     * Sends each click by view id. Any exception from a branch is caught, so a failing handler
     * never ends the activity. Exceptions that reach the outer catch are also passed to h_2
     * together with logTag.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {



                case R.id.recharge:
                    try {
                        // The checks run left to right and stop at the first false, so later
                        // sections are not checked once one fails. The second section is checked
                        // near the end, after the tenth, and the amount is checked last. Moving a
                        // check changes which error the user sees first.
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


                            // The confirm dialog shows the value of amountInput2, after the rupee
                            // prefix, as its title. It shows amountInput as its amount. These are
                            // two separate fields, and both should be filled before this point.
                            new DialogHelper.DialogBuilder(this).setIcon(headerIcon.getDrawable())
                                    .setTitle(AppConstants.rupeeSymbolPrefix + amountInput2.getText().toString().trim()).setMessage(message)
                                    .setAmount(amountInput.getText().toString().trim())
                                    .setTitleColor(R.color.red)
                                    .setCancelText(getResources().getString(R.string.cancel))
                                    .setCancelListener(new DialogHelper.OnCancelListener() {
                                        // Cancel clears the mobile and amount inputs. The user has
                                        // to enter them again before the next attempt.
                                        @Override
                                        public void onCancel(View view, Dialog dialog) {
                                            dialog.dismiss();
                                            getMobileInput(DyanmicActivity.this).setText("");
                                            DyanmicActivity.getAmountInput(DyanmicActivity.this).setText("");
                                        }
                                    })
                                    .setConfirmText(getResources().getString(R.string.Continue))
                                    .setConfirmColor(R.color.green)
                                    .setConfirmListener(new DialogHelper.OnConfirmListener() {
                                        // The form is read again at the moment of confirmation,
                                        // not when the dialog opened. Any change made while the
                                        // dialog was showing goes into the request.
                                        @Override
                                        public void onConfirm(View view, Dialog dialog) {
                                            dialog.dismiss();
                                            // The argument order must match the parameters of
                                            // sendFormValues. All of them are positional strings,
                                            // so a swap still compiles but sends the wrong values.
                                            sendFormValues(DyanmicActivity.this, getMobileInput(DyanmicActivity.this).getText().toString().trim(), getAmountInput(DyanmicActivity.this).getText().toString().trim(),
                                                    getSelectedOperator(DyanmicActivity.this), readCardNumber(DyanmicActivity.this),
                                                    readDueAmount(DyanmicActivity.this), readOptionValue(DyanmicActivity.this), readPendingOperator(DyanmicActivity.this), readEmailText(DyanmicActivity.this),
                                                    readTariffText(DyanmicActivity.this), readAccountText(DyanmicActivity.this), readDescriptionText(DyanmicActivity.this), readTotalText(DyanmicActivity.this), readMeterNumber(DyanmicActivity.this));

                                        }
                                    }).build().show();
                        }
                        // The keyboard is hidden whether or not validation passed, so it does not
                        // cover the dialog or the field errors.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput2.getWindowToken(), 0);
                        // This keeps the keyboard from opening again when focus comes back to the
                        // window.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only this branch and the outer catch pass errors to h_2. The other
                        // branches just print the stack trace.
                        h_2.b().d(logTag + "  rechclk()");
                        h_2.b().e(e);
                    }

                    break;
                case R.id.view_bill:
                    try {
                        // This runs the same chain as recharge, but without the amount check. The
                        // bill can be fetched before any amount is entered.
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
                            // The argument order here is first, third through tenth, then second.
                            // That matches the order of the validation chain, not the field
                            // numbers. Check the parameters of submitPayment before changing it.
                            submitPayment(amountInput.getText().toString().trim(), operatorCode, getFirstValue(), getThirdValue(),
                                    getFourthValue(), getFifthValue(), getSixthValue(), getSeventhValue(), getEighthValue(), getNinthValue(), getTenthValue(), getSecondValue());

                        }


                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case R.id.showfield1_dropdown_search:
                    try {
                        // The picker opens only when options have been loaded. A null or empty
                        // list means the tap does nothing and shows no message.
                        if (AppData.field1Options != null && AppData.field1Options.size() > 0)
                            showFieldOneDialog(this.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield1_image_search:
                    try {
                        // The request code tells the result handler which field the picked image
                        // belongs to.
                        pickImage(FIELD1_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield1_file_search:
                    try {
                        // An implicit GET_CONTENT request with the PDF MIME type lets any app that
                        // can supply a PDF answer it. The selected document comes back under
                        // FIELD1_PDF_REQ.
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
                        if (AppData.field2Options != null && AppData.field2Options.size() > 0)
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
                        if (AppData.field3Options != null && AppData.field3Options.size() > 0)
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
                        if (AppData.field4Options != null && AppData.field4Options.size() > 0)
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
                case R.id.showfield5_dropdown_search:
                    try {
                        if (AppData.field5Options != null && AppData.field5Options.size() > 0)
                            showFifthContentPicker(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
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
                case R.id.showfield6_dropdown_search:
                    try {
                        if (AppData.field6Options != null && AppData.field6Options.size() > 0)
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
                case R.id.showfield7_dropdown_search:
                    try {
                        if (AppData.field7Options != null && AppData.field7Options.size() > 0)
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
                case R.id.showfield8_dropdown_search:
                    try {
                        if (AppData.field8Options != null && AppData.field8Options.size() > 0)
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
                case R.id.showfield9_dropdown_search:
                    try {
                        if (AppData.field9Options != null && AppData.field9Options.size() > 0)
                            showNinthContentPicker(context);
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
                case R.id.showfield10_dropdown_search:
                    try {
                        if (AppData.field10Options != null && AppData.field10Options.size() > 0)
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
                        // FIELD10_PDF_REQ is 1110, not 120. It must stay different from every
                        // other code, because field ten does not follow the 11x pattern.
                        startActivityForResult(intent, FIELD10_PDF_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.showfield10_image_search:
                    try {
                        // FIELD10_IMAGE_REQ is 1010, not 110. Using 110 would break the
                        // one-code-per-field rule in the result handler.
                        pickImage(FIELD10_IMAGE_REQ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            h_2.b().d(logTag + "  onClk");
            h_2.b().e(e);
        }
    }
}
