/*
 * Runs a form for creating a user under the signed-in account. Session flags decide which roles
 * fill the role spinner. Picking a role either takes a stored package id from the session or
 * fetches a package list from the server to fill a second spinner. The add button runs a chain of
 * validators and, if all pass, posts the fields to the create-user endpoint; both requests answer
 * through onResponse, keyed on a service code. The fields roleName, roleCode and packageId are
 * shared by the spinner listeners, validators and onClick, while AppData.roleList and
 * AppData.packageList are static lists that the populate methods and listeners read.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weltetro.R;
import com.weltetro.model.PackageBean;
import com.weltetro.model.RoleTypeBean;

import app.net.FormRequest;
import app.net.JsonRequest;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ResponseListener;

import session.SessionManager;

import nc.InputValidator;

import data.AppData;

import app.common.AppConstants;
import app.common.NetworkUtils;

import logging.Logger;

import dialog.MessageDialog;

/**
 * The activity is its own click listener for the add button and the ResponseListener handed to
 * every request it starts, so both the package fetch and the user creation report back to
 * onResponse here.
 */
public class CreateUsersActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    static {
        // A static initializer runs once when the class loads, before any instance inflates its
        // layout, so AppCompat views can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Label written to Logger before each logged exception so entries can be traced to this
     * screen.
     */
    private static final String TAG = "CreateUsersActivity";
    private Toolbar toolbar;
    private Context context;
    private ResponseListener responseListener;
    private ProgressDialog progressDialog;
    private SessionManager session;
    private EditText numberInput, firstNameInput, emailInput, gstInput, pincodeInput, addressInput, districtInput,
            panInput, aadhaarInput;
    private TextView numberError, firstNameError, emailError, gstError, pincodeError, addressError, districtError,
            panError, aadhaarError;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout roleLayout;
    private Spinner roleSpinner;
    /**
     * Holds the hint at index 0 and then each role display name in AppData.roleList order, so
     * spinner position p above 0 shows roleList entry p-1.
     */
    private ArrayList roleNames;
    /**
     * roleName starts equal to roleHint, so validateRoleType blocks submission until a real role
     * is picked. The hint text must equal the first spinner entry, because the role listener and
     * validateRoleType detect "no role" by comparing against it.
     */
    private String roleName = "Select User Type", roleCode = "Vendor", roleHint = "Select User Type";
    private Spinner packageSpinner;
    private ArrayList packageNames;
    /**
     * An empty packageId means no package is chosen yet; validatePackage rejects it, and also the
     * literal string "null".
     */
    private String packageName = "Select Package", packageId = "";
    private LinearLayout packageLayout;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Rebuilds the package adapter from the static AppData.packageList, with "Select Package"
     * first. For a list of two packages the entries become ["Select Package", name1, name2]. A
     * null context or a null or empty list leaves the spinner's current adapter untouched. Errors
     * are printed and swallowed.
     */
    private void populatePackageSpinner() {
        int i;
        try {
            if (context != null && AppData.packageList != null && AppData.packageList.size() > 0) {
                packageNames = new ArrayList<>();
                packageNames.add(0, "Select Package");
                // a always equals i + 1, so each name is added at the end, after the hint.
                int a = 1;

                for (i = 0; i < AppData.packageList.size(); i++) {
                    packageNames.add(a, AppData.packageList.get(i).getName());
                    a = a + 1;
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_list_item_single_choice, packageNames);
                // The closed view and the drop-down both use the single-choice row layout.
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                packageSpinner.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same build as the package spinner, but from AppData.roleList with roleHint at index 0. It
     * runs once in onCreate after the list is assigned and again after a successful creation. An
     * empty list leaves the adapter as it was.
     */
    private void populateRoleSpinner() {
        int i;
        try {
            if (context != null && AppData.roleList != null) {
                if (AppData.roleList.size() > 0) {
                    roleNames = new ArrayList<>();
                    roleNames.add(0, roleHint);
                    int a = 1;

                    for (i = 0; i < AppData.roleList.size(); i++) {
                        roleNames.add(a, AppData.roleList.get(i).getRolename());
                        a = a + 1;
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                            android.R.layout.simple_list_item_single_choice, roleNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                    roleSpinner.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden; focusField switches the window to ALWAYS_VISIBLE once a
        // validator moves focus to a failing field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_createusers);
        // This SessionManager, built on the activity, only styles the window. The one stored in
        // session is built on the application context and serves the flags, ids and token.
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = this;
        // Kept as a field so requestPackages and submitUser pass this activity as the callback
        // target.
        responseListener = this;
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user can't dismiss it while a request is pending. hideProgress at
        // the top of onResponse is the only place the code closes it.
        progressDialog.setCancelable(false);
        session = new SessionManager(getApplicationContext());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.add_user));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        coordinatorLayout = findViewById(R.id.coordinator);
        //Mobile Number
        numberInput = findViewById(R.id.input_number);
        numberError = findViewById(R.id.errorinputMobile);
        //Username
        firstNameInput = findViewById(R.id.input_first);
        firstNameError = findViewById(R.id.errorinputFirst);
        //email
        emailInput = findViewById(R.id.input_email);
        emailError = findViewById(R.id.errorinputEmail);
        //gst
        gstInput = findViewById(R.id.input_gst);
        gstError = findViewById(R.id.errorinputgst);

        //pincode
        pincodeInput = findViewById(R.id.input_pincode);
        pincodeError = findViewById(R.id.errorinputpincode);

        //address
        addressInput = findViewById(R.id.input_address);
        addressError = findViewById(R.id.errorinputAddress);

        //district
        districtInput = findViewById(R.id.input_district);
        districtError = findViewById(R.id.error_district);

        //panInput
        panInput = findViewById(R.id.input_pancard);
        panError = findViewById(R.id.errorinputpancard);

        //aadhaarInput
        aadhaarInput = findViewById(R.id.input_aadhaar);
        aadhaarError = findViewById(R.id.errorinputaadhaar);
        // Eight fields get a watcher. The district input has none, so its error changes only when
        // validateDistrict runs on submit.
        numberInput.addTextChangedListener(new FieldTextWatcher(numberInput));
        firstNameInput.addTextChangedListener(new FieldTextWatcher(firstNameInput));
        emailInput.addTextChangedListener(new FieldTextWatcher(emailInput));
        gstInput.addTextChangedListener(new FieldTextWatcher(gstInput));
        pincodeInput.addTextChangedListener(new FieldTextWatcher(pincodeInput));
        addressInput.addTextChangedListener(new FieldTextWatcher(addressInput));
        panInput.addTextChangedListener(new FieldTextWatcher(panInput));
        aadhaarInput.addTextChangedListener(new FieldTextWatcher(aadhaarInput));

        roleLayout = findViewById(R.id.hide_view_role);
        roleSpinner = findViewById(R.id.role);
        packageLayout = findViewById(R.id.hide_view);

        packageSpinner = findViewById(R.id.packages);
        // Roles are added in a fixed order (Franchise, SDealer, MDealer, Dealer, Vendor), each
        // only if its session flag is the string "true". The role listener later matches spinner
        // text against getRolename and branches on getRole values such as "SDealer", the strings
        // passed first here.
        List<RoleTypeBean> roleList = new ArrayList<>();

        if (session.getFranchiseEnabled().equals("true")) {
            roleList.add(new RoleTypeBean("Franchise", AppConstants.zonalHeadPanelName));
        }

        if (session.getSDealerEnabled().equals("true")) {
            roleList.add(new RoleTypeBean("SDealer", AppConstants.superDistributorPanelName));
        }

        if (session.getMDealerEnabled().equals("true")) {
            roleList.add(new RoleTypeBean("MDealer", AppConstants.masterDistributorPanelName));
        }

        if (session.getDealerEnabled().equals("true")) {
            roleList.add(new RoleTypeBean("Dealer", AppConstants.distributorPanelTitle));
        }

        if (session.getVendorEnabled().equals("true")) {
            roleList.add(new RoleTypeBean("Vendor", AppConstants.retailerPanelName));
        }

        // The role views are hidden only when every flag is exactly "false". A flag with any other
        // value, such as "", adds no role and blocks the hiding. With one flag "" and the rest
        // "false", the list stays empty and populateRoleSpinner leaves the spinner with no
        // adapter, yet it stays visible.
        if (session.getFranchiseEnabled().equals("false") &&
                session.getSDealerEnabled().equals("false") &&
                session.getMDealerEnabled().equals("false") &&
                session.getDealerEnabled().equals("false") &&
                session.getVendorEnabled().equals("false")) {
            roleLayout.setVisibility(View.GONE);
            roleSpinner.setVisibility(View.GONE);
        }

        // Replaces the static list each time the activity is created, so populateRoleSpinner and
        // the role listener both read these roles.
        AppData.roleList = roleList;
        populateRoleSpinner();
        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any exception in the lookup is logged and leaves roleCode and packageId as they
                // were set before the failure.
                try {
                    roleName = roleSpinner.getSelectedItem().toString();
                    // Each role takes its package anew, from the session or from the package list.
                    packageId = "";
                    // Choosing the hint clears roleCode but leaves the package row's visibility as
                    // it was.
                    if (roleName == null || roleName.equals(roleHint)) {
                        roleCode = "";
                    } else {
                        if (AppData.roleList != null && AppData.roleList.size() > 0) {
                            // The loop reuses the position parameter i as its index, so the role
                            // is found by its display name, not its position.
                            for (i = 0; i < AppData.roleList.size(); i++) {
                                if (AppData.roleList.get(i).getRolename().equals(roleName)) {
                                    roleCode = AppData.roleList.get(i).getRole();
                                    // For the four known codes, a session id that is neither empty
                                    // nor the literal "null" becomes packageId directly and the
                                    // package row is hidden. Otherwise the row is shown and
                                    // packages are fetched. Example: Dealer with getDealerId "7"
                                    // gives packageId "7" and no request.
                                    if (roleCode.equals("SDealer")) {
                                        if (session.getSDealerId().equals("null") ||
                                                session.getSDealerId().length() == 0) {
                                            packageLayout.setVisibility(View.VISIBLE);
                                            requestPackages();
                                        } else {
                                            packageLayout.setVisibility(View.GONE);
                                            packageId = session.getSDealerId();
                                        }
                                    } else if (roleCode.equals("MDealer")) {
                                        if (session.getMDealerId().equals("null") ||
                                                session.getMDealerId().length() == 0) {
                                            packageLayout.setVisibility(View.VISIBLE);
                                            requestPackages();
                                        } else {
                                            packageLayout.setVisibility(View.GONE);
                                            packageId = session.getMDealerId();
                                        }
                                    } else if (roleCode.equals("Dealer")) {
                                        if (session.getDealerId().equals("null") ||
                                                session.getDealerId().length() == 0) {
                                            packageLayout.setVisibility(View.VISIBLE);
                                            requestPackages();
                                        } else {
                                            packageLayout.setVisibility(View.GONE);
                                            packageId = session.getDealerId();
                                        }
                                    } else if (roleCode.equals("Vendor")) {
                                        if (session.getVendorId().equals("null") ||
                                                session.getVendorId().length() == 0) {
                                            packageLayout.setVisibility(View.VISIBLE);
                                            requestPackages();
                                        } else {
                                            packageLayout.setVisibility(View.GONE);
                                            packageId = session.getVendorId();
                                        }
                                    } else {
                                        // Any other code, such as Franchise, always shows the
                                        // package row and fetches the list.
                                        packageLayout.setVisibility(View.VISIBLE);
                                        requestPackages();
                                    }
                                }
                            }
                        } else {
                            // With no roles loaded, nothing can match, so roleCode is cleared.
                            roleCode = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().log(TAG);
                    Logger.getInstance().logException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Turns the chosen package name into its id by searching AppData.packageList. It fires
        // again whenever populatePackageSpinner installs a fresh adapter.
        packageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    packageName = packageSpinner.getSelectedItem().toString();
                    // The "Select Package" hint is never in AppData.packageList, so choosing it
                    // matches nothing and leaves packageId empty.
                    if (packageName != null && packageName.length() > 0) {
                        // A null or empty package list can only yield an empty packageId.
                        if (AppData.packageList != null && AppData.packageList.size() > 0) {
                            packageId = "";
                            int i1;
                            for (i1 = 0; i1 < AppData.packageList.size(); i1++) {
                                // The match is by package name, and the last equal name wins.
                                // packageId stays empty if no name matches.
                                if (AppData.packageList.get(i1).getName().equals(packageName)) {
                                    packageId = AppData.packageList.get(i1).getId();
                                }
                            }
                        } else {
                            packageId = "";
                        }
                    } else {
                        packageId = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().log(TAG);
                    Logger.getInstance().logException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only the add button is routed to onClick; the back arrow has its own listener above.
        findViewById(R.id.btn_add).setOnClickListener(this);


    }

    /**
     * Adds nothing to the default. roleName, roleCode and packageId are not put in the bundle, so
     * a recreated activity starts them from their initial values.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Posts the API token and response format to the packages endpoint. The "PK" branch of
     * onResponse rebuilds the spinner from the static AppData.packageList, not from the reply
     * text, so the spinner shows whatever that list holds when the reply arrives.
     */
    private void requestPackages() {
        try {
            // Offline, only a warning dialog appears; no progress is shown, so there is nothing to
            // dismiss.
            if (NetworkUtils.Companion.isConnected(context)) {
                // The dialog is shown before the post and closed by hideProgress when onResponse
                // runs.
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                JsonRequest.getInstance(context)
                        .post(responseListener, AppConstants.packagesUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the token, role code, package id, mobile number, name, email, address, pin, district,
     * Aadhaar number and format as a form post. Callers must pass values that have already been
     * validated, since nothing is checked here. The reply arrives in onResponse as SUCCESS,
     * FAILED, ERROR or another code.
     */
    private void submitUser(String role, String packages, String recharge, String userName, String number,
                            String address, String email, String district, String pincode, String pancard,
                            String aadhaar) {
        try {
            // Like requestPackages, an offline device gets a warning dialog and no request.
            if (NetworkUtils.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyRole, role);
                params.put(AppConstants.keyPackageId, packages);
                params.put(AppConstants.keyMobileNumber, number);
                params.put(AppConstants.keyName, userName);
                params.put(AppConstants.keyEmail, email);
                params.put(AppConstants.addressLabel, address);
                params.put(AppConstants.keyPin, pincode);
                params.put(AppConstants.keyDistrict, district);
                params.put(AppConstants.keyAadhaarNumber, aadhaar);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                FormRequest.getInstance(context)
                        .post(responseListener, AppConstants.createUserUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * The keyboard mode changes only if the view actually took focus. Once set to ALWAYS_VISIBLE,
     * nothing in this activity sets it back.
     */
    private void focusField(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless, for instance a response
     * arriving when nothing is showing.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Only the trimmed length decides. A length of 0 gives the "required" message, 1 to 9 gives
     * the "invalid" message, and 10 or more passes. Example: "98765" has length 5, so the second
     * branch fails it.
     */
    private boolean validateNumber() {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                numberError.setText(getString(R.string.err_msg_numberp));
                numberError.setVisibility(View.VISIBLE);
                focusField(numberInput);
                return false;
            } else if (numberInput.getText().toString().trim().length() <= 9) {
                numberError.setText(getString(R.string.err_v_msg_numberp));
                numberError.setVisibility(View.VISIBLE);
                focusField(numberInput);
                return false;
            } else {
                numberError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * Passes any name with at least one non-space character.
     */
    private boolean validateFirstName() {
        try {
            if (firstNameInput.getText().toString().trim().length() < 1) {
                firstNameError.setText(getString(R.string.err_msg_username));
                firstNameError.setVisibility(View.VISIBLE);
                focusField(firstNameInput);
                return false;
            } else {
                firstNameError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * An empty address and a malformed one get the same message, so the user can't tell them apart
     * here.
     */
    private boolean validateEmail() {
        try {
            String email = emailInput.getText().toString().trim();
            if (email.isEmpty() || !isValidEmail(email)) {
                emailError.setText(getString(R.string.err_v_msg_email));
                emailError.setVisibility(View.VISIBLE);
                focusField(emailInput);
                return false;
            } else {
                emailError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * Runs only from the text watcher; the submit chain in onClick does not call it, so the GST
     * field never blocks submission.
     */
    private boolean validateGst() {
        try {
            if (gstInput.getText().toString().trim().length() < 1) {
                gstError.setText(getString(R.string.hint_gstin));
                gstError.setVisibility(View.VISIBLE);
                focusField(gstInput);
                return false;
            } else {
                gstError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * Checks presence only: any non-blank pincode passes.
     */
    private boolean validatePincode() {
        try {
            if (pincodeInput.getText().toString().trim().length() < 1) {
                pincodeError.setText(getString(R.string.hint_pincode));
                pincodeError.setVisibility(View.VISIBLE);
                focusField(pincodeInput);
                return false;
            } else {
                pincodeError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * Unlike the other validators, this one does not call focusField, so a failing district shows
     * its error without moving focus or raising the keyboard.
     */
    private boolean validateDistrict() {
        try {
            if (districtInput.getText().toString().trim().length() < 1) {
                districtError.setText(getString(R.string.err_msg_district));
                districtError.setVisibility(View.VISIBLE);
                return false;
            } else {
                districtError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " VA");
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    private boolean validateAddress() {
        try {
            if (addressInput.getText().toString().trim().length() < 1) {
                addressError.setText(getString(R.string.err_msg_address));
                addressError.setVisibility(View.VISIBLE);
                focusField(addressInput);
                return false;
            } else {
                addressError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
            return false;
        }
        return true;
    }

    /**
     * Has no try/catch, so an exception reaches the caller's handler: onClick or the watcher.
     * Checks run in order: empty, then InputValidator.isValidAadhaar, then a minimum trimmed
     * length of 12. The length test is reached only if the validator accepted the text. Both later
     * failures share one message.
     */
    private boolean validateAadhaar() {
        if (aadhaarInput.getText().toString().trim().length() < 1) {
            aadhaarError.setText(getString(R.string.err_msg_aadhaar));
            aadhaarError.setVisibility(View.VISIBLE);
            focusField(aadhaarInput);
            return false;
        } else if (!InputValidator.isValidAadhaar(aadhaarInput.getText().toString().trim())) {
            aadhaarError.setText(getString(R.string.err_msg_v_aadhaar));
            aadhaarError.setVisibility(View.VISIBLE);
            focusField(aadhaarInput);
            return false;
        } else if (aadhaarInput.getText().toString().trim().length() < 12) {
            aadhaarError.setText(getString(R.string.err_msg_v_aadhaar));
            aadhaarError.setVisibility(View.VISIBLE);
            focusField(aadhaarInput);
            return false;
        } else {
            aadhaarError.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Like validateAadhaar, exceptions propagate to the caller. It runs only from the text
     * watcher, not from the onClick chain.
     */
    private boolean validatePan() {
        if (panInput.getText().toString().trim().length() < 1) {
            panError.setText(getString(R.string.err_msg_pan));
            panError.setVisibility(View.VISIBLE);
            focusField(panInput);
            return false;
        } else if (!InputValidator.isValidPan(panInput.getText().toString().trim())) {
            panError.setText(getString(R.string.err_msg_v_pan));
            panError.setVisibility(View.VISIBLE);
            focusField(panInput);
            return false;
        } else {
            panError.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Shows a dialog instead of an inline error. It returns true only for a non-empty packageId
     * that isn't the literal "null", and false on every other path.
     */
    private boolean validatePackage() {
        try {
            if (packageId.length() != 0 && !packageId.equals("") && !packageId.equals("null")) {
                return true;
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getResources().getString(R.string.oops))
                        .setMessage(context.getResources().getString(R.string.select_package)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().logException(e);
            return false;
        }
        return false;
    }

    /**
     * Compares roleName with the hint, so a role counts as chosen only after the spinner shows an
     * entry other than the first.
     */
    private boolean validateRoleType() {
        try {
            if (roleName.equals(roleHint)) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitle(context.getResources().getString(R.string.oops))
                        .setMessage(context.getResources().getString(R.string.select_user_type)).show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().logException(e);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btn_add) {
                try {
                    // The && chain stops at the first false, so only the first failing check shows
                    // its dialog or error and focuses its field. Role and package come before the
                    // text fields. Example: role picked but packageId "" shows the package dialog,
                    // and number, name and the rest aren't checked.
                    if (roleCode != null && validateRoleType() && packageId != null && validatePackage() &&
                            validateNumber() && validateFirstName() && validateEmail() && validateDistrict() &&
                            validatePincode() &&
                            validateAddress() &&
                            validateAadhaar()) {
                        // The third argument is always an empty string.
                        submitUser(roleCode, packageId, "", firstNameInput.getText().toString().trim(),
                                numberInput.getText().toString().trim(), addressInput.getText().toString().trim(),
                                emailInput.getText().toString().trim(),
                                districtInput.getText().toString().trim(), pincodeInput.getText().toString().trim(),
                                panInput.getText().toString().trim(),
                                aadhaarInput.getText().toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Every reply first closes the progress dialog. The code then branches on the service code:
     * "PK" fills packages; "SUCCESS", "FAILED" and "ERROR" show the reply text in a dialog;
     * anything else shows a generic server message. Exceptions are only logged.
     */
    @Override
    public void onResponse(String serviceCode, String jsonString) {
        try {
            hideProgress();
            if (serviceCode.equals("PK")) {
                populatePackageSpinner();
            } else if (serviceCode.equals("SUCCESS")) {
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE)
                        .setTitle(getString(R.string.success)).setMessage(jsonString).show();
                // Both adapters are rebuilt from the static lists after a successful creation.
                populatePackageSpinner();
                populateRoleSpinner();
                // Each setText("") fires that field's watcher, which takes the empty branch and
                // hides its error. District, PAN and Aadhaar are not cleared and keep their text.
                gstInput.setText("");
                pincodeInput.setText("");
                firstNameInput.setText("");
                numberInput.setText("");
                addressInput.setText("");
                emailInput.setText("");
                // Hides the package row; it appears again only when a role that needs a fetched
                // package is picked.
                packageLayout.setVisibility(View.GONE);
            } else if (serviceCode.equals("FAILED")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops)).setMessage(jsonString).show();
            } else if (serviceCode.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops)).setMessage(jsonString).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops)).setMessage(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().logException(e);
        }
    }

    /**
     * One instance per field, each holding its own view so the shared callback can tell fields
     * apart by id. Clearing a field hides its error instead of showing "required". Non-empty text
     * runs the field's validator, which may move focus and raise the keyboard while the user is
     * still typing.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            try {
                // Only the eight watched ids appear; any other id falls through with no action.
                switch (view.getId()) {

                    case R.id.input_number:
                        if (!numberInput.getText().toString().trim().isEmpty()) {
                            validateNumber();
                        } else {
                            numberError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_first:
                        if (!firstNameInput.getText().toString().trim().isEmpty()) {
                            validateFirstName();
                        } else {
                            firstNameError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_email:
                        if (!emailInput.getText().toString().trim().isEmpty()) {
                            validateEmail();
                        } else {
                            emailError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_gst:
                        if (!gstInput.getText().toString().trim().isEmpty()) {
                            validateGst();
                        } else {
                            gstError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_pincode:
                        if (!pincodeInput.getText().toString().trim().isEmpty()) {
                            validatePincode();
                        } else {
                            pincodeError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_address:
                        if (!addressInput.getText().toString().trim().isEmpty()) {
                            validateAddress();
                        } else {
                            addressError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_pancard:
                        if (!panInput.getText().toString().trim().isEmpty()) {
                            validatePan();
                        } else {
                            panError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_aadhaar:
                        if (!aadhaarInput.getText().toString().trim().isEmpty()) {
                            validateAadhaar();
                        } else {
                            aadhaarError.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().logException(e);
            }
        }
    }
}
