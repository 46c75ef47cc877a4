/*
 * Runs a screen that sells a connection plan for the operator named in the launching intent.
 * onCreate reads the operator extras, hides every form section and, when an operator code is
 * present, calls requestPlans. The plan reply arrives in onResponse, which fills the set-top-box
 * spinner from the shared AppData.planList. Picking a box copies that plan's names, descriptions,
 * amount and planId into the form and reveals the inputs. The proceed button runs the validators
 * in order and shows a confirmation dialog, and on confirm postRechargeRequest sends the order
 * through PaymentService. onRechargeResponse then updates the stored balance and, on success or
 * pending, resets the form to its hidden start state.
 */
package com.weltetro.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;

import app.net.PaymentService;

import com.google.android.material.textfield.TextInputLayout;
import com.weltetro.R;
import com.weltetro.model.RechargeBean;

import listener.RechargeListener;
import listener.ResponseListener;

import session.SessionManager;

import data.AppData;
import image.ImageLoader;

import logging.Logger;

import http.HttpClient;

import dialog.MessageDialog;

import dialog.DialogHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click, plan-response and recharge-response listener, so every callback lands on
 * this one instance and reads the same view fields and plan state.
 */
public class DTHCActivity extends AppCompatActivity implements View.OnClickListener, RechargeListener, ResponseListener {
    /**
     * Prefix for log entries; each catch logs it, often with a short suffix that marks the method
     * that failed.
     */
    public static final String TAG = DTHCActivity.class.getSimpleName();

    public EditText amountInput, nameInput, mobileInput, pinInput, addressInput;

    public Context context;
    public Toolbar toolbar;
    public TextView marqueeText, balanceText, operatorText;
    public ImageView operatorIcon;
    public ProgressDialog progressDialog;
    public SessionManager session;
    public AppPreferences preferences;
    /**
     * Both listener fields hold this activity; they are what the two network clients receive, so
     * replies come back to onResponse and onRechargeResponse.
     */
    public ResponseListener responseListener;
    public RechargeListener rechargeListener;
    public LinearLayout boxLayout, descriptionLayout, nameLayout, mobileLayout, pinLayout, addressLayout, amountLayout, proceedLayout;
    public TextView boxName, boxDescription, packDescription;
    /**
     * Stays empty until a box is picked, when the spinner listener sets it from the matching plan;
     * a successful or pending reply empties it again. It is sent as the connId argument of
     * postRechargeRequest.
     */
    public String planId = "";
    public ArrayList<String> boxList;
    public Spinner boxSpinner;
    /**
     * Text of the spinner item last chosen. It stays null until the spinner first reports a
     * selection, and validateBoxSelected compares it with the hint string.
     */
    public String selectedBox;

    /**
     * planType starts as Recharge but is overwritten by the intent extra whenever extras exist;
     * selectedPlan is only ever cleared in this class.
     */
    public String selectedPlan, planType = "Recharge";
    public String operatorName = "";
    public String operatorCode = "";
    public String operatorIconUrl = "";

    public TextInputLayout amountInputLayout, nameInputLayout, mobileInputLayout, pinInputLayout, addressInputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens; focusAndShowKeyboard later
        // switches this mode to always visible when a field fails validation.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthcon);
        new SessionManager(this).applyWindowStyle(this.getWindow(), this.getWindow().getDecorView());
        context = this;
        responseListener = this;
        rechargeListener = this;
        session = new SessionManager(context);
        preferences = new AppPreferences(context);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key cannot close it; once shown, only dismissProgress,
        // called from a reply handler, takes it down.
        progressDialog.setCancelable(false);

        // Each extra is cast to String, so a missing key yields null and a non-String value throws
        // ClassCastException; the catch then leaves that field and the ones read after it at their
        // defaults, while the ones read before it keep their new values.
        try {
            Bundle datas = getIntent().getExtras();
            if (datas != null) {
                planType = (String) datas.get(AppConstants.mplanTypeKey);
                operatorCode = (String) datas.get(AppConstants.mplanOpCodeKey);
                operatorIconUrl = (String) datas.get(AppConstants.mplanOpIconKey);
                operatorName = (String) datas.get(AppConstants.mplanOpNameKey);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(ex);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.dthConnectionCategory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        marqueeText = findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        // Selecting the view lets a single-line TextView scroll when its layout uses marquee
        // ellipsizing.
        marqueeText.setSelected(true);
        balanceText = findViewById(R.id.balance);
        // Double.valueOf(...).toString() renders a decimal, so a stored balance of 250 shows as
        // the prefix followed by 250.0, and values of ten million or more appear in exponent form
        // such as 1.0E7.
        balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getBalance()).toString());
        operatorIcon = findViewById(R.id.icon);
        ImageLoader.load(operatorIcon, operatorIconUrl, null);
        operatorText = findViewById(R.id.input_op);
        operatorText.setText(operatorName);
        boxLayout = findViewById(R.id.show_drop_field_box);
        boxSpinner = findViewById(R.id.drop_field_box);
        descriptionLayout = findViewById(R.id.show_drop_field_desc);
        boxName = findViewById(R.id.box_name);
        boxDescription = findViewById(R.id.box_desc);
        packDescription = findViewById(R.id.pack_desc);
        nameLayout = findViewById(R.id.show_text_field_name);
        nameInputLayout = findViewById(R.id.input_layout_field_name);
        nameInput = findViewById(R.id.text_field_name);
        mobileLayout = findViewById(R.id.show_text_field_mobile);
        mobileInputLayout = findViewById(R.id.input_layout_field_mobile);
        mobileInput = findViewById(R.id.text_field_mobile);
        pinLayout = findViewById(R.id.show_text_field_pin);
        pinInputLayout = findViewById(R.id.input_layout_field_pin);
        pinInput = findViewById(R.id.text_field_pin);
        addressLayout = findViewById(R.id.show_text_field_add);
        addressInputLayout = findViewById(R.id.input_layout_field_add);
        addressInput = findViewById(R.id.text_field_add);
        amountLayout = findViewById(R.id.dth_amt);
        amountInputLayout = findViewById(R.id.input_layout_amount);
        amountInput = findViewById(R.id.input_amount);
        proceedLayout = findViewById(R.id.proceed);

        // Every form section starts hidden and empty; the box row appears only after plans arrive
        // in onResponse, and the rest only after a box is picked.
        boxLayout.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.GONE);
        boxDescription.setText("");
        packDescription.setText("");
        nameLayout.setVisibility(View.GONE);
        mobileLayout.setVisibility(View.GONE);
        pinLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        nameInput.setText("");
        mobileInput.setText("");
        pinInput.setText("");
        addressInput.setText("");
        amountLayout.setVisibility(View.GONE);
        amountInput.setText("");
        proceedLayout.setVisibility(View.GONE);

        // With no operator code, no plan request is made and the box row stays hidden for the life
        // of the screen.
        if (operatorCode != null && !operatorCode.equals("")) {
            requestPlans(operatorCode);
        }


        boxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    selectedBox = boxSpinner.getSelectedItem().toString();
                    // The hint item at position 0 is skipped, so choosing it leaves the form and
                    // planId as they were.
                    if (selectedBox != null && !selectedBox.equals(context.getResources().getString(R.string.Select_Set_Top_Box))) {
                        if (AppData.planList != null && AppData.planList.size() > 0) {

                            // The loop scans the whole list and does not stop at the first hit, so
                            // when two plans share a box description the later one's fields and
                            // planId end up in the form; with plans A and B both described as HD,
                            // choosing HD leaves B's planId.
                            for (int h = 0; h < AppData.planList.size(); h++) {
                                if (AppData.planList.get(h).getBoxDescription().equals(selectedBox)) {

                                    boxName.setText(AppData.planList.get(h).getBoxName());
                                    boxDescription.setText(AppData.planList.get(h).getBoxDescription());
                                    packDescription.setText(AppData.planList.get(h).getPackDescription());
                                    amountInput.setText(AppData.planList.get(h).getAmount());
                                    planId = AppData.planList.get(h).getPlanId();
                                }

                            }

                        }

                        // The sections are revealed even if no plan matched, and in that case the
                        // form keeps whatever box, pack, amount and planId it held before.
                        descriptionLayout.setVisibility(View.VISIBLE);
                        nameLayout.setVisibility(View.VISIBLE);
                        mobileLayout.setVisibility(View.VISIBLE);
                        pinLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.VISIBLE);
                        amountLayout.setVisibility(View.VISIBLE);
                        proceedLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().log(TAG + " ONSELEITEMLIST");
                    Logger.getInstance().recordException(ex);
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Only the proceed button is wired to onClick, which is why onClick checks for this id
        // alone.
        findViewById(R.id.proceed_btn).setOnClickListener(this);

    }

    /**
     * Empty or whitespace-only text sets the field error and moves focus to the field; a non-empty
     * value clears the error state. Any exception counts as a failure. The address, amount and pin
     * checks below follow the same pattern.
     */
    public final boolean validateName() {
        try {
            if (nameInput.getText().toString().trim().length() < 1) {
                nameInputLayout.setError(getString(R.string.err_msg_fullname));
                focusAndShowKeyboard(nameInput);
                return false;
            } else {
                nameInputLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VN");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    private boolean validateAddress() {
        try {
            if (addressInput.getText().toString().trim().length() < 1) {
                addressInputLayout.setError(getString(R.string.err_msg_dthaddress));
                focusAndShowKeyboard(addressInput);
                return false;
            } else {
                addressInputLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VA");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    /**
     * Uses a warning dialog rather than a field error, since the operator comes from the intent
     * and cannot be typed here. operatorCode is also emptied after a successful or pending reply,
     * so from then on this check fails.
     */
    public final boolean validateOperator() {
        try {
            if (operatorCode == null || operatorCode.equals("")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(context.getResources().getString(R.string.select_op_again)).show();
                return false;
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + "  validateOP");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    /**
     * Only emptiness is checked; the amount is sent as typed, starting as the chosen plan's amount
     * but open to editing in the field.
     */
    private boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountInputLayout.setError(getString(R.string.err_msg_amount));
                focusAndShowKeyboard(amountInput);
                return false;
            } else {
                amountInputLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VA");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    /**
     * The pin is later joined with the name and address into the subscriber field, and unlike
     * those two it is not URL-encoded there.
     */
    public final boolean validatePin() {
        try {
            if (pinInput.getText().toString().trim().length() < 1) {
                pinInputLayout.setError(getString(R.string.err_msg_pin));
                focusAndShowKeyboard(pinInput);
                return false;
            } else {
                pinInputLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VPIN");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    /**
     * Two rejections: empty text, and trimmed text of nine characters or fewer. So 987654321 fails
     * with the second message and 9876543210 passes; no upper bound or digit check is made here.
     */
    private boolean validateMobile() {
        try {
            if (mobileInput.getText().toString().trim().length() < 1) {
                mobileInputLayout.setError(getString(R.string.err_msg_mobile));
                focusAndShowKeyboard(mobileInput);
                return false;
            } else if (mobileInput.getText().toString().trim().length() <= 9) {
                mobileInputLayout.setError(getString(R.string.err_msg_vmobile));
                focusAndShowKeyboard(mobileInput);
                return false;
            } else {
                mobileInputLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VNO");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    /**
     * Compares the chosen spinner text with the hint string. If no selection has been reported
     * yet, selectedBox is null, equals throws, and the catch returns false without showing any
     * dialog.
     */
    public final boolean validateBoxSelected() {
        try {
            if (selectedBox.equals(context.getResources().getString(R.string.Select_Set_Top_Box))) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(context.getResources().getString(R.string.Select_Set_Top_Box)).show();
                return false;
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VDB");
            Logger.getInstance().recordException(e);
            return false;
        }

    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.proceed_btn) {

                try {

                    // The && chain short-circuits, so only the first failing check shows its
                    // message or focuses its field; later fields are not checked until that one
                    // passes.
                    if (validateOperator() && validateBoxSelected() && planId != null && validateName() && validateMobile() && validatePin() && validateAddress() && validateAmount()) {

                        // The dialog shows the box name as title, the operator name as subtitle,
                        // and a message of box description, pack description, then the amount
                        // after a blank line, for example HD Box, Gold Pack, a blank line and the
                        // prefix followed by 350.
                        final DialogHelper.DialogBuilder dialogBuilder = new DialogHelper.DialogBuilder(this).
                                setIcon(operatorIcon.getDrawable()).
                                setTitle(boxName.getText().toString().trim()).
                                setSubtitle(operatorName).
                                setMessage(boxDescription.getText().toString().trim() + "\n" + packDescription.getText().toString().trim() + "\n\n" + AppConstants.rupeeSymbolPrefix + amountInput.getText().toString().trim()).
                                setNegativeButtonColor(R.color.red).
                                setNegativeButtonText(this.getResources().getString(R.string.cancel)).
                                setNegativeListener(new DialogHelper.OnCancelListener() {
                                    @Override
                                    public void onCancel(View v, Dialog dialog) {
                                        // Cancelling only closes the dialog; the form values and
                                        // planId stay for another try.
                                        dialog.dismiss();
                                    }
                                }).
                                setPositiveButtonText(this.getResources().getString(R.string.Continue)).
                                setPositiveButtonColor(R.color.green).
                                setPositiveListener(new DialogHelper.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(View v, Dialog dialog) {
                                        dialog.dismiss();
                                        // Field values are read when the user confirms
                                        String mobileNumber = mobileInput.getText().toString().trim();
                                        String amount = amountInput.getText().toString().trim();
                                        String pin = pinInput.getText().toString().trim();
                                        String name = nameInput.getText().toString().trim();
                                        String address = addressInput.getText().toString().trim();
                                        // The subscriber field joins pin, encoded name and encoded
                                        // address, each followed by a pipe; pin 1234, name Test
                                        // User and address Block 5 give 1234|Test+User|Block+5|.
                                        postRechargeRequest(mobileNumber, operatorCode, amount, planId, pin + "|" + urlEncode(name) + "|" + urlEncode(address) + "|");
                                    }
                                });

                        dialogBuilder.build().show();

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().log(TAG + " ONPRO");
                    Logger.getInstance().recordException(ex);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG + " ONCK");
            Logger.getInstance().recordException(ex);
        }
    }

    /**
     * Null or empty input returns an empty string, as does any encoding exception. URLEncoder
     * turns spaces into + and a typed pipe into %7C, so user text cannot add separators to the
     * pipe-joined field built in onClick.
     */
    public final String urlEncode(String phrase) {
        try {
            if (phrase != null && phrase.length() > 0) {
                return URLEncoder.encode(phrase, "UTF-8");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(ex);
        }
        return "";
    }

    /**
     * Sends the API token, operator code and JSON format flag to the plans URL through HttpClient,
     * with this activity as listener; onResponse handles the reply and dismisses the progress
     * dialog. When offline, only a warning dialog is shown and no progress dialog appears.
     */
    public final void requestPlans(String operatorId) {
        try {
            if (NetworkUtils.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyOperator, operatorId);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                HttpClient.getInstance(context).request(responseListener, AppConstants.dthPlansUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }


    /**
     * Posts the token, mobile number, operator, amount, the plan id as field one and the
     * pipe-joined subscriber info as field two, in JSON format, through PaymentService with this
     * activity as the recharge listener. When offline, only a warning is shown and the form is
     * kept as it is.
     */
    public final void postRechargeRequest(String mobileNumber, String operatorId, String amount, String connId, String subscriberInfo) {
        try {
            if (NetworkUtils.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyMn, mobileNumber);
                params.put(AppConstants.keyOperator, operatorId);
                params.put(AppConstants.keyAmountCode, amount);
                params.put(AppConstants.keyField1, connId);
                params.put(AppConstants.keyField2, subscriberInfo);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                PaymentService.getInstance(context).request(rechargeListener, AppConstants.rechargeUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG + " ONEHC");
            Logger.getInstance().recordException(ex);
        }
    }

    /**
     * The check avoids calling show again when a request starts while the dialog is already up.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Both reply handlers call this first; the check makes it do nothing when no dialog is
     * showing.
     */
    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //    Response listener
    @Override
    public void onRechargeResponse(String status, String message, RechargeBean data) {
        // Only a RECHARGE status with non-null data reads the bean, whose own status then picks
        // the branch. SUCCESS and PENDING store the new balance, show a success-type dialog and
        // reset the form; FAILED stores the balance and shows an error dialog but keeps the form
        // filled; any other bean status shows a warning. A null status throws into the catch after
        // the progress dialog is already dismissed.
        try {
            dismissProgress();
            if (status.equals("RECHARGE") && data != null) {

                if (data.getStatus().equals("SUCCESS")) {
                    // The balance is taken from the reply, and the next line parses it again, so a
                    // non-numeric value throws into the catch after the session has already been
                    // updated.
                    session.setBalance(data.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getBalance()).toString());
                    new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();
                    // Since operatorCode is set only in onCreate, clearing it here makes
                    // validateOperator reject any further proceed, and with the box row hidden no
                    // new plan request is made.
                    operatorCode = "";
                    selectedBox = "";
                    selectedPlan = "";
                    planId = "";
                    nameInput.setText("");
                    mobileInput.setText("");
                    pinInput.setText("");
                    addressInput.setText("");
                    amountInput.setText("");
                    boxLayout.setVisibility(View.GONE);
                    descriptionLayout.setVisibility(View.GONE);
                    boxDescription.setText("");
                    packDescription.setText("");
                    nameLayout.setVisibility(View.GONE);
                    mobileLayout.setVisibility(View.GONE);
                    pinLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    proceedLayout.setVisibility(View.GONE);
                } else if (data.getStatus().equals("PENDING")) {
                    // Same reset as the SUCCESS branch, so on this screen a pending order leaves
                    // the form just as a completed one does.
                    session.setBalance(data.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getBalance()).toString());
                    new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();
                    operatorCode = "";
                    selectedBox = "";
                    selectedPlan = "";
                    planId = "";
                    nameInput.setText("");
                    mobileInput.setText("");
                    pinInput.setText("");
                    addressInput.setText("");
                    amountInput.setText("");
                    boxLayout.setVisibility(View.GONE);
                    descriptionLayout.setVisibility(View.GONE);
                    boxDescription.setText("");
                    packDescription.setText("");
                    nameLayout.setVisibility(View.GONE);
                    mobileLayout.setVisibility(View.GONE);
                    pinLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    proceedLayout.setVisibility(View.GONE);
                } else if (data.getStatus().equals("FAILED")) {
                    session.setBalance(data.getBalance());
                    balanceText.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(session.getBalance()).toString());
                    new MessageDialog(context, MessageDialog.ERROR_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();
                } else {
                    new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(data.getStatus()).setContentText(data.getRemark()).show();

                }
            } else if (status.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(message).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG + " ONRH");
            Logger.getInstance().recordException(ex);
        }
    }

    @Override
    public void onResponse(String status, String message) {
        // Plans are read from the shared AppData.planList, not from this method's arguments; a
        // PLAN status with a null or empty list leaves the box row hidden and shows no message.
        try {
            dismissProgress();
            if (status.equals("PLAN")) {

                try {
                    if (AppData.planList != null && AppData.planList.size() > 0) {

                        boxLayout.setVisibility(View.VISIBLE);

                        boxList = new ArrayList<String>();

                        // The hint string sits at index 0, so the spinner's first item is the
                        // prompt that both the selection listener and validateBoxSelected
                        // recognise.
                        boxList.add(0, context.getResources().getString(R.string.Select_Set_Top_Box));

                        for (int i = 0; i < AppData.planList.size(); i++) {
                            // Each description is inserted at index 1, pushing earlier ones down,
                            // so the items end up in reverse plan order: descriptions P, Q, R give
                            // hint, R, Q, P. Duplicate descriptions appear as separate items but
                            // select the same last matching plan.
                            boxList.add(1, AppData.planList.get(i).getBoxDescription());
                        }
                        // The single-choice layout serves both the closed view and the drop-down
                        // rows; setting a new adapter on each PLAN reply replaces the previous
                        // list.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, boxList);
                        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

                        boxSpinner.setAdapter(adapter);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().log(TAG + " PLAN");
                    Logger.getInstance().recordException(ex);
                }

            } else if (status.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops))
                        .setContentText(message).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " ONST");
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * The mode switches to always visible only if the view took focus, and apart from onCreate
     * nothing in this class sets it back.
     */
    private void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
