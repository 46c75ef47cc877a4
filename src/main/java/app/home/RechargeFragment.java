/*
 * Builds the home grid of service tiles, sends each tap to the matching screen, opens a second
 * grid of bill categories in a dialog, and checks the session token again when a launched activity
 * returns. onCreate must run before onCreateView, because it creates the session, progress dialog
 * and response callback that view setup, tile building and both network calls read. getMainTabs
 * and getBbpsTabs rebuild their lists from session flags on every call, and the click listeners
 * index into a fresh list by position, so what is shown and what a tap picks rely on the same
 * flags. Both network requests pass the fragment itself as callback, and onResponse turns each
 * reply into a profile update, a return to login or a warning dialog.
 */
package app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import app.history.RechargeAdapter;
import app.net.LoginApi;

import com.weltetro.R;
import com.weltetro.activity.JioBookingActivity;
import com.weltetro.activity.LoadMoneyActivity;
import com.weltetro.activity.LoginActivity;
import com.weltetro.activity.NotificationsActivity;
import com.weltetro.activity.OperatorsActivity;
import com.weltetro.activity.PancardActivity;
import com.weltetro.activity.ScanPayActivity;
import com.weltetro.clare.clareactivity.ClareMoneyActivity;
import com.weltetro.ekodmr.eko.MoneyActivity;
import com.weltetro.ipaydmr.activity.MoneyIPayActivity;
import com.weltetro.ipaykyc.KYCIPayActivity;
import com.weltetro.model.TabBean;
import com.weltetro.usingupi.activity.UsingMobRobUPIActivity;
import com.weltetro.usingupi.activity.UsingUPIClareActivity;

import androidx.appcompat.app.AppCompatDelegate;
import listener.ProfileUpdateListener;
import listener.ResponseListener;
import ads.AdManager;
import ads.DeviceIdProvider;
import session.SessionManager;
import api.PaymentApiClient;
import logging.Logger;
import dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the floating button and as the response listener for both
 * requests it sends. Every field is public, and the view fields hold nothing until onCreateView
 * has run.
 */
public class RechargeFragment extends Fragment implements
        View.OnClickListener, ResponseListener {

    /**
     * The value is set in the static block, which also enables vector drawables when the class loads,
     * before any instance exists.
     */
    public static final String TAG;

    static {
        TAG = "f";
        // Lets AppCompat load vector drawable resources on older platform versions; the setting is
        // process-wide, not per instance.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Taken from AppConstants.primaryRequestHandler in onCreate and told about a successful token
     * check; onResponse null-checks it, so the fragment also works when no handler was registered.
     */
    public ProfileUpdateListener requestHandler;
    /**
     * Shown as a scrolling single line only when the session's marquee text is longer than one
     * character; otherwise onCreateView removes it from the layout.
     */
    public TextView marqueetext;

    /**
     * Created in onCreate and not cancelable; showProgress and hideProgress are the only methods
     * that show or dismiss it, and calling either before onCreate throws on null.
     */
    public ProgressDialog progressDialog;

    public String pendingAmount="0";
    public SessionManager userSession;
    /**
     * Holds this fragment once onCreate runs and is handed to both the login client and the
     * payment client as their listener.
     */
    public ResponseListener responseCallback;

    public String mobileNumber = "", customerId = "";

    /**
     * onActivityResult acts only on results whose request code equals this value; results for any
     * other code are ignored.
     */
    public int requestCode = 10923;
    public AppPreferences preferences;
    /**
     * Kept after inflation so setupTabs can later reach the liner and coordinator views inside it.
     */
    public View rootView;
    /**
     * gridView shows the main tiles and is bound once per onCreateView; bbpsGrid is looked up
     * again from a freshly inflated dialog layout each time the dialog opens.
     */
    public GridView gridView, bbpsGrid;
    /**
     * tabAdapter gets operatorFilter as its third argument and bbpsAdapter an empty string; each
     * is replaced whenever its grid is bound again.
     */
    public RechargeAdapter tabAdapter, bbpsAdapter;

    /**
     * Replaced on every showBbpsDialog call, so it only reflects the most recently opened dialog.
     */
    public AlertDialog.Builder dialogBuilder;

    public String pinValue = "";

    public String lastReference = "", lastOperator = "", lastPlan = "", lastStatus = "", lastBillNumber = "", lastDate = "", lastRemark = "";

    /**
     * Passed unchanged to the main grid's adapter; the dialog's adapter receives an empty string
     * in its place.
     */
    public String operatorFilter = "OP";

    /**
     * The framework recreates fragments through this constructor, so all state is set up in
     * onCreate and onCreateView rather than passed in.
     */
    public RechargeFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches no arguments bundle; everything the fragment needs is read from the session and
     * AppConstants during its lifecycle callbacks.
     */
    public static RechargeFragment newInstance() {
        RechargeFragment fragment = new RechargeFragment();
        return fragment;
    }

    /**
     * Showing only when hidden makes repeated calls harmless while a request is already in flight.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismissing only when shown lets onResponse call this for every reply, whichever request
     * produced it.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Verifies the session token. The reply goes to onResponse through responseCallback, so onCreate
     * must have run first. This call shows no progress dialog; onResponse's hide call is then a
     * no-op.
     */
    private void sendRequest() {
        try {
            // The connection check runs first, and the request is built only when a network is
            // available.
            if (NetworkUtils.Companion.isNetworkAvailable(getActivity())) {
                Map<String, String> params = new HashMap<>();
                // Sends the session's mobile number with an empty parameter map to the token URL;
                // the literal "1" and true are passed as they stand to the login client.
                LoginApi.getInstance(getActivity()).sendRequest(responseCallback, userSession.getMobileNumber(),
                        "1", true, AppConstants.verifyTokenUrl, params);
            } else {
                // Offline, the user only sees the warning; nothing is sent, so onResponse is not
                // reached for this call.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            // Failures are printed, the tag is logged and the exception is recorded; every outer
            // catch in this class repeats these three steps, so no error reaches the caller.
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Receives the replies of both sendRequest and requestWalletStatus and matches result exactly
     * and case-sensitively. For example, result "101" with failureMessage "Invalid" shows a
     * warning reading "Invalid", while an unknown code such as "500" shows the generic server
     * string instead.
     */
    @Override
    public void onResponse(String result, String failureMessage) {
        try {
            // Hiding first means every branch, and a thrown exception below, leaves no spinner on
            // screen; a null result fails at the first comparison and is only logged.
            hideProgress();
            if (result.equals("SUCCESS")) {
                // SUCCESS only notifies the handler when one is set; nothing changes on screen in
                // either case.
                if (requestHandler != null) {
                    requestHandler.onProfileUpdate(userSession, null, "1", "2");
                }
            } else if (result.equals("LOGINOTP")) {
                // LOGINOTP and FAILED both open the login screen and finish the host activity, so
                // pressing back does not return to this grid.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (result.equals("101")) {
                // 101 and ERROR both show the message text supplied with the reply rather than a
                // fixed string.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(failureMessage).show();
            } else if (result.equals("FAILED")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (result.equals("ERROR")) {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(failureMessage).show();
            } else {
                // Any other result, including an empty string, falls through to the generic server
                // message.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the floating button is handled; clicks from any other view fall through without
            // effect.
            if (view.getId() == R.id.fab) {
                // A failure while opening the notifications screen is only printed by this inner
                // catch and never reaches the outer catch's logging.
                try {
                    Intent n = new Intent(getActivity(), NotificationsActivity.class);
                    startActivity(n);
                    // The animation override follows startActivity so that it applies to this
                    // transition.
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Acts only on the code stored in requestCode. Both OK and canceled results read the "result"
     * extra, and whatever the result code, sendRequest then runs, so the session token is checked
     * again each time the awaited activity returns.
     */
    @Override
    public void onActivityResult(int requestCodeLocal, int resultCode, Intent data) {
        try {
            if (requestCodeLocal == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    String msg_TransactionID = data.getStringExtra("result");
                    // The transaction id is written to the log only while AppConstants.isTestMode
                    // is set.
                    if (AppConstants.isTestMode)
                        Log.e(TAG, msg_TransactionID.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A canceled result may arrive with no intent, so the extra is read only when
                    // data is present.
                    if (data != null) {
                        String msg_TransactionID = data.getStringExtra("result");
                        if (msg_TransactionID != null) {
                            msg_TransactionID.equalsIgnoreCase("");
                        }
                    }

                }
                // Runs after both branches, and also for result codes that are neither OK nor
                // canceled.
                sendRequest();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Sets up the session, preferences, callback, progress dialog and ad manager that the other
     * methods read; it runs before onCreateView, which dereferences userSession straight away.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden for the host window; onCreateView sets the same mode
        // again.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Both helpers are built from the host activity, which is available here because the
        // fragment is already attached.
        userSession = new SessionManager(getActivity());
        preferences = new AppPreferences(getActivity());
        // The fragment is its own callback, so every network reply in this class lands in
        // onResponse.
        responseCallback = this;
        // Read once, so a handler assigned to AppConstants later is not seen by this instance.
        requestHandler = AppConstants.primaryRequestHandler;
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss the spinner while a request runs; only
        // hideProgress removes it.
        progressDialog.setCancelable(false);
        AdManager adManager = AdManager.getInstance();
        // The singleton is initialised once per process; the check stops a recreated fragment from
        // initialising it again.
        if (!adManager.isInitialized()) {
            adManager.init(DeviceIdProvider.create(getActivity()));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_recharges, container, false);
        marqueetext = rootView.findViewById(R.id.marqueetext);
        // Text of one character or none hides the banner; for example an empty string has length 0
        // and sets the view to GONE, while any longer text is rendered as HTML.
        if (userSession.getMarqueeText().length() > 1) {
            marqueetext.setText(Html.fromHtml(userSession.getMarqueeText()));
            // A TextView marquee needs single-line mode and the selected state before it starts
            // scrolling.
            marqueetext.setSingleLine(true);
            marqueetext.setSelected(true);
        } else {
            marqueetext.setVisibility(View.GONE);
        }

        // The grid must be found before setupTabs, which sets its adapter and click listener.
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        setupTabs();

        // The fragment handles this button in onClick.
        rootView.findViewById(R.id.fab).setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Binds the main grid to a freshly built tile list and maps each tap to a screen. getMainTabs
     * is called again for the emptiness check, the adapter, the size check and every tap, and each
     * call builds a new list, so a tap's position only picks the tile shown when the session flags
     * are unchanged since binding.
     */
    public final void setupTabs() {

        try {
            // The list is empty only when building failed before the first tile added without a
            // flag, since scan-to-pay and several others need no flag.
            if (!getMainTabs().isEmpty()) {
                tabAdapter = new RechargeAdapter(getActivity(), getMainTabs(), operatorFilter);
                gridView.setAdapter(tabAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long idf) {
                        // The tile's getEnable string chooses the branch; the codes tested below
                        // match the last constructor argument getMainTabs passes each tile, so the
                        // prepaid tile, built with "1", takes the "1" branch.
                        String id = ((TabBean) getMainTabs().get(position)).getEnable();

                        // Codes 0 to 10, 17 and 18 open the operator screen with a title and a
                        // plan-type extra; 11, 13 and 19 open their own screens; 12, 14, 15 and 16
                        // only show a coming-soon toast; and 1001, the filler code, matches no
                        // branch.
                        if (id.equals("0")) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, AppConstants.cashBackLabel);
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.rOfferLabel);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("1")) {

                            Intent prepaidActivity = new Intent(getActivity(), OperatorsActivity.class);
                            prepaidActivity.putExtra(AppConstants.keyTitle,
                                    AppConstants.mobileRechargeTile);
                            prepaidActivity.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.prepaidCategory);
                            getActivity().startActivity(prepaidActivity);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("2")) {
                            Intent postPaidIntent = new Intent(getActivity(), OperatorsActivity.class);
                            postPaidIntent.putExtra(AppConstants.keyTitle,
                                    AppConstants.postpaidBillPayTile);
                            postPaidIntent.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.postpaidCategory);
                            getActivity().startActivity(postPaidIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("3")) {

                            Intent landlineActivity = new Intent(getActivity(), OperatorsActivity.class);
                            landlineActivity.putExtra(AppConstants.keyTitle,
                                    AppConstants.landlineBillPayTile);
                            landlineActivity.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.landlineCategory);
                            getActivity().startActivity(landlineActivity);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        }else if (id.equals("4")) {
                            Intent datacardIntent = new Intent(getActivity(), OperatorsActivity.class);
                            datacardIntent.putExtra(AppConstants.keyTitle,
                                    AppConstants.dataCardRechargeTile);
                            datacardIntent.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.dataCardCategory);
                            getActivity().startActivity(datacardIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("5")) {

                            Intent dthIntent = new Intent(getActivity(), OperatorsActivity.class);
                            dthIntent.putExtra(AppConstants.keyTitle,
                                    AppConstants.dthRechargeTile);
                            dthIntent.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.dthCategory);
                            getActivity().startActivity(dthIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("6")) {

                            Intent electricityIntent = new Intent(getActivity(), OperatorsActivity.class);
                            electricityIntent.putExtra(AppConstants.keyTitle,
                                    AppConstants.electricityBillPayTile);
                            electricityIntent.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.electricityCategory);
                            getActivity().startActivity(electricityIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("7")) {

                            Intent gasIntent = new Intent(getActivity(), OperatorsActivity.class);
                            gasIntent.putExtra(AppConstants.keyTitle,
                                    AppConstants.gasBillPayTile);
                            gasIntent.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.gasCategory);
                            getActivity().startActivity(gasIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("8")) {

                            Intent dthConnIntent = new Intent(getActivity(), OperatorsActivity.class);
                            dthConnIntent.putExtra(AppConstants.keyTitle,
                                    AppConstants.newDthConnectionTile);
                            dthConnIntent.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.dthConnectionCategory);
                            getActivity().startActivity(dthConnIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("9")) {

                            Intent insuranceActivity = new Intent(getActivity(), OperatorsActivity.class);
                            // The title comes from a string resource here, while most other
                            // operator branches use AppConstants labels.
                            insuranceActivity.putExtra(AppConstants.keyTitle,
                                    (getActivity().getResources().getString(R.string.TITLE_INSURANCE_HOME)));
                            insuranceActivity.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.insurancePaymentApiCategory);
                            getActivity().startActivity(insuranceActivity);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("10")) {

                            Intent waterActivity = new Intent(getActivity(), OperatorsActivity.class);
                            waterActivity.putExtra(AppConstants.keyTitle,
                                    AppConstants.waterBillPayTile);
                            waterActivity.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.waterBillCategory);
                            getActivity().startActivity(waterActivity);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("11")) {

                            // The PAN, phone booking and scan-to-pay screens are opened without
                            // any extras.
                            Intent pancardAppIntent = new Intent(getActivity(), PancardActivity.class);
                            getActivity().startActivity(pancardAppIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        }  else if (id.equals("12")) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (id.equals("13")) {
                            Intent bookJioPhoneIntent = new Intent(getActivity(), JioBookingActivity.class);
                            getActivity().startActivity(bookJioPhoneIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("14")) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (id.equals("15")) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();

                        } else if (id.equals("16")) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();

                        } else if (id.equals("17")) {

                            Intent broadbandActivity = new Intent(getActivity(), OperatorsActivity.class);
                            broadbandActivity.putExtra(AppConstants.keyTitle,
                                    AppConstants.broadbandBillPayTile);
                            broadbandActivity.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.broadbandCategory);
                            getActivity().startActivity(broadbandActivity);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        }  else if (id.equals("18")) {
                            //Utilities
                            Intent utilitiesActivity = new Intent(getActivity(), OperatorsActivity.class);
                            // The same constant serves as both the title and the plan type.
                            utilitiesActivity.putExtra(AppConstants.keyTitle,
                                    AppConstants.utilitiesCategory);
                            utilitiesActivity.putExtra(AppConstants.mplanTypeKey,
                                    AppConstants.utilitiesCategory);
                            getActivity().startActivity(utilitiesActivity);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        }else if (id.equals("19")) {
                            Intent qrCodeScannerIntent = new Intent(getActivity(), ScanPayActivity.class);
                            getActivity().startActivity(qrCodeScannerIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id.equals("50")) {
                            // The add-money codes 50, 51 and 57 start from the fragment and use
                            // the right-to-left enter animation, unlike the service tiles.
                            startActivity(new Intent(getActivity(), LoadMoneyActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (id.equals("51")) {
                            //upi add money
                            startActivity(new Intent(getActivity(), UsingUPIClareActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        }else if (id.equals("57")) {
                            //upi add money
                            startActivity(new Intent(getActivity(), UsingMobRobUPIActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (id.equals("52")) {
                            // Code 52 sends the wallet request instead of opening a screen; its
                            // reply goes to onResponse.
                            requestWalletStatus();
                        } else if (id.equals("54")) {
                            // The chosen provider is stored before any screen opens. When KYC is
                            // mandatory the approval flag decides: approved opens the transfer
                            // screen and not approved opens the KYC screen; when KYC is not
                            // mandatory the transfer screen opens directly.
                            getPrefs(RechargeFragment.this).setDmrProvider(AppConstants.ipayProviderName);
                            if (getPrefs(RechargeFragment.this).getUserSettings().isIpaydmrkycmandatory()) {
                                if (getPrefs(RechargeFragment.this).getUserSettings().isIsipaykycapproved()) {
                                    getActivity().startActivity(new Intent(getActivity(), MoneyIPayActivity.class));
                                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                } else {
                                    getActivity().startActivity(new Intent(getActivity(), KYCIPayActivity.class));
                                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                }
                            } else {
                                getActivity().startActivity(new Intent(getActivity(), MoneyIPayActivity.class));
                                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                            }

                        } else if (id.equals("55")) {
                            // Codes 55 and 56 open their transfer screens without any settings
                            // check.
                            Intent dmr = new Intent(getActivity(), MoneyActivity.class);
                            getActivity().startActivity(dmr);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (id.equals("56")) {
                            //Dmr Clare
                            Intent dmrClare = new Intent(getActivity(), ClareMoneyActivity.class);
                            getActivity().startActivity(dmrClare);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (id.equals("1500")) {
                            // Code 1500 opens the second grid in a dialog rather than a new
                            // screen.
                            showBbpsDialog();
                        }
                    }
                });
            } else {
                // With no tiles, the container holding the grid is hidden.
                rootView.findViewById(R.id.liner).setVisibility(View.GONE);
            }

            // Repeats the emptiness test to pick the background: a light tint behind tiles, or the
            // no-records image when the list is empty.
            if (getMainTabs().size() > 0) {
                rootView.findViewById(R.id.coordinator).setBackgroundResource(R.color.black_semi_transparent_10);

            } else {
                rootView.findViewById(R.id.coordinator).setBackgroundResource(R.drawable.no_records);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Inflates a new dialog layout on each call and fills its grid from getBbpsTabs. When no extra
     * category is enabled, the grid gets no adapter and the dialog still opens, empty. Each tap
     * dismisses the dialog and opens the operator screen for the chosen category.
     */
    public void showBbpsDialog() {
        try {

            final View v = View.inflate(getContext(), R.layout.dialog_bbps, null);
            getBbpsTabs();
            // The grid lives inside the dialog layout, so it is looked up on that view and not on
            // rootView.
            bbpsGrid = (GridView) v.findViewById(R.id.gridviewtabbbps);
            // The dialog is created once; the listener dismisses the instance that is shown.
            dialogBuilder = new AlertDialog.Builder(requireContext())
                    .setView(v);
            final AlertDialog dialog = dialogBuilder.create();
            if (getBbpsTabs().size() > 0) {
                bbpsAdapter = new RechargeAdapter(getActivity(), getBbpsTabs(), "");
                bbpsGrid.setAdapter(bbpsAdapter);
                bbpsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long idf) {
                        // Dismissed before any branch, so the dialog closes whichever tile was
                        // tapped, including an id with no branch.
                        dialog.dismiss();
                        // Unlike the main grid, this listener compares the numeric getId; the ids
                        // 27 to 41 are those getBbpsTabs gives its tiles, for example 28 for the
                        // tile gated by the fastag flag.
                        long id = ((TabBean) getBbpsTabs().get(position)).getId();

                        // Each id from 27 to 41 opens the operator screen with a title from string
                        // resources and its own category constant.
                        if (id == 27) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_LOAN_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.loanRepaymentCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 28) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_FASTAG_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.fastagCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 29) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_CABLETV_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.cableTvCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 30) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_CLUBSANDASSOCIATIONS_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.clubsAndAssociationsCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 31) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_CREDITCARD_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.creditCardBillCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 32) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_EDUCATIONFEES_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.educationFeesCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 33) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_HEALTHINSURANCE_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.healthInsuranceCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 34) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_HOSPITAL_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.hospitalCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 35) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_HOUSINGSOCIETY_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.housingSocietyCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 36) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_LIFEINSURANCE_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.lifeInsuranceCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 37) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_LPGGAS_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.lpgGasCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 38) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_MUNICIPALSERVICES_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.municipalServicesCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 39) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_MUNICIPALTAXES_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.municipalTaxesCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 40) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_MUTUALFUND_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.mutualFundCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        } else if (id == 41) {
                            Intent offersIntent = new Intent(getActivity(), OperatorsActivity.class);
                            offersIntent.putExtra(AppConstants.keyTitle, getActivity().getResources().getString(R.string.TITLE_SUBSCRIPTIONFEES_HOME));
                            offersIntent.putExtra(AppConstants.mplanTypeKey, AppConstants.subscriptionFeesCategory);
                            getActivity().startActivity(offersIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right,
                                    R.anim.abc_anim);
                        }
                    }
                });
            }
            // Shown after the listener is attached, and even when the grid was left empty.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Posts the API token with a JSON format flag. The reply arrives in onResponse, which hides the
     * progress dialog. With no network, only a dialog is shown and no progress is started.
     */
    public void requestWalletStatus() {
        try {
            if (NetworkUtils.Companion.isNetworkAvailable(getActivity())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, userSession.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                // Sent through the payment client rather than the login client used by
                // sendRequest, but with the same callback, so both replies share onResponse.
                PaymentApiClient.getInstance(getActivity()).request(responseCallback, AppConstants.initiateEkoAepsUrl, params);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the main tile list in display order from feature flags in userSession. A flag only
     * counts when it equals "true" exactly, so "TRUE" or "1" hides the tile. Scan-to-pay, BBPS,
     * broadband, utilities, shopping and railway are always added. Any exception stops the build
     * and returns the tiles added so far, which can be an empty list.
     */
    public List getMainTabs() {
        List list = new ArrayList();

        try {

            // Each add-money tile needs the shared add-money flag plus its own provider check; if
            // more than one provider check passes, each matching tile is added, all with the same
            // label. For example, flag "true" with only the native check true adds tile 50 alone.
            if (userSession.getAddMoneyEnabled().equals("true") && userSession.isAddMoneyProvider("native")) {
                list.add(new TabBean(50, R.drawable.ic_upi_icon, getResources().getString(R.string.ADD_MONEY), "50"));
            }
            if (userSession.getAddMoneyEnabled().equals("true") && userSession.isAddMoneyProvider("lordafen")) {
                list.add(new TabBean(51, R.drawable.ic_rupees, getResources().getString(R.string.ADD_MONEY), "51"));
            }
            if (userSession.getAddMoneyEnabled().equals("true") && userSession.isAddMoneyProvider("mrobo")) {
                list.add(new TabBean(57, R.drawable.ic_mobrob, getResources().getString(R.string.ADD_MONEY), "57"));
            }
            list.add(new TabBean(19, R.drawable.qr_code_pay, AppConstants.scanToPayTile, "19"));
            if (userSession.getPrepaidEnabled().equals("true")) {
                // The prepaid flag controls two tiles, codes 0 and 1, which sit on either side of
                // the 1500 tile.
                list.add(new TabBean(0, R.drawable.ic_roffer, AppConstants.cashBackTile, "0"));
            }
            // Code 1500 is added without a flag, so the dialog tile shows even when getBbpsTabs
            // would return nothing.
            list.add(new TabBean(1500, R.drawable.bbps, getResources().getString(R.string.BBPS_HOME), "1500"));
            if (userSession.getPrepaidEnabled().equals("true")) {
                list.add(new TabBean(1, R.drawable.ic_prepaid, AppConstants.mobileRechargeTile, "1"));
            }
            if (userSession.getPostpaidEnabled().equals("true")) {
                list.add(new TabBean(2, R.drawable.ic_postpaid, AppConstants.postpaidBillPayTile, "2"));
            }
            if (userSession.getDthEnabled().equals("true")) {
                list.add(new TabBean(5, R.drawable.ic_dishtv, AppConstants.dthRechargeTile, "5"));
            }
            if (userSession.getDthConnectionEnabled().equals("true")) {
                list.add(new TabBean(8, R.drawable.ic_dish_conn, AppConstants.newDthConnectionTile, "8"));
            }
            if (userSession.getElectricityEnabled().equals("true")) {
                list.add(new TabBean(6, R.drawable.ic_elect, AppConstants.electricityBillPayTile, "6"));
            }
            if (userSession.getInsuranceEnabled().equals("true")) {
                // This label is read through the host activity, so a detached fragment fails here
                // and keeps only the tiles added so far.
                list.add(new TabBean(9, R.drawable.ic_umbrella, (getActivity().getResources().getString(R.string.TITLE_INSURANCE_HOME)), "9"));
            }
            if (userSession.getDataCardEnabled().equals("true")) {
                list.add(new TabBean(4, R.drawable.ic_datacard_icon, AppConstants.dataCardRechargeTile, "4"));
            }
            list.add(new TabBean(17, R.drawable.ic_router, AppConstants.broadbandBillPayTile, "17"));
            if (userSession.getLandlineEnabled().equals("true")) {
                list.add(new TabBean(3, R.drawable.ic_telephone, AppConstants.landlineBillPayTile, "3"));
            }
            if (userSession.getGasEnabled().equals("true")) {
                list.add(new TabBean(7, R.drawable.ic_gas_icon, AppConstants.gasBillPayTile, "7"));
            }
            if (userSession.getWaterEnabled().equals("true")) {
                list.add(new TabBean(10, R.drawable.ic_water, AppConstants.waterBillPayTile, "10"));
            }
            list.add(new TabBean(18, R.drawable.ic_utilities, AppConstants.utilitiesPaymentsTile, "18"));
            if (userSession.getJioBookingEnabled().equals("true")) {
                list.add(new TabBean(13, R.drawable.jio_logo, AppConstants.jioPhoneBookingTile, "13"));
            }
            if (userSession.getPancardEnabled().equals("true")) {
                list.add(new TabBean(11, R.drawable.ic_pancard, AppConstants.panApplicationTile, "11"));
            }

            if (userSession.getDmrEnabled().equals("true")) {
                // The label is the session's configured name with a newline appended rather than a
                // fixed constant.
                list.add(new TabBean(54, R.drawable.ic_home_money, userSession.getDmrName() + "\n", "54"));
            }
            // Codes 15, 12 and 16 all end in the coming-soon toast in setupTabs; only 12 depends
            // on a flag.
            list.add(new TabBean(15, R.drawable.ic_cart, AppConstants.shoppingMallTile, "15"));
            if (userSession.getBusEnabled().equals("true")) {
                list.add(new TabBean(12, R.drawable.ic_bus, AppConstants.busTicketTile, "12"));
            }
            list.add(new TabBean(16, R.drawable.ic_train, AppConstants.railwayTicketTile, "16"));
            // transparent filler tiles
            list.add(new TabBean(1001, R.drawable.ic_transparent, "\n\n", "1001"));
            // All four fillers share id and code 1001, which no branch in setupTabs handles, so
            // tapping one does nothing.
            list.add(new TabBean(1001, R.drawable.ic_transparent, "\n\n", "1001"));
            list.add(new TabBean(1001, R.drawable.ic_transparent, "\n\n", "1001"));
            list.add(new TabBean(1001, R.drawable.ic_transparent, "\n\n", "1001"));


        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
        // Returns whatever was added before any failure.
        return list;
    }

    /**
     * Builds the dialog's category list in a fixed order, each tile gated by its own session flag
     * compared exactly with "true". Nothing is added without a flag, so the list is empty when
     * every flag is off, and a failure returns the tiles added so far. The numeric ids 27 to 41
     * are what the dialog's listener matches.
     */
    public List getBbpsTabs() {
        List list = new ArrayList();
        try {
            if (userSession.getLoanEnabled().equals("true")) {
                list.add(new TabBean(27, R.drawable.ic_loan, getResources().getString(R.string.loan_HOME), "27"));
            }
            if (userSession.getFastagEnabled().equals("true")) {
                list.add(new TabBean(28, R.drawable.ic_fastags, getResources().getString(R.string.fastag_HOME), "28"));
            }
            if (userSession.getCableTvEnabled().equals("true")) {
                list.add(new TabBean(29, R.drawable.ic_cabletv, getResources().getString(R.string.cabletv_HOME), "29"));
            }
            if (userSession.getClubsEnabled().equals("true")) {
                list.add(new TabBean(30, R.drawable.ic_club, getResources().getString(R.string.clubsandassociations_HOME), "30"));
            }
            if (userSession.getCreditCardEnabled().equals("true")) {
                list.add(new TabBean(31, R.drawable.ic_crdr, getResources().getString(R.string.creditcard_HOME), "31"));
            }
            if (userSession.getEducationFeesEnabled().equals("true")) {
                list.add(new TabBean(32, R.drawable.ic_edufees, getResources().getString(R.string.educationfees_HOME), "32"));
            }
            if (userSession.getHealthInsuranceEnabled().equals("true")) {
                list.add(new TabBean(33, R.drawable.ic_healthinsurance, getResources().getString(R.string.healthinsurance_HOME), "33"));
            }
            if (userSession.getHospitalEnabled().equals("true")) {
                list.add(new TabBean(34, R.drawable.ic_hospital, getResources().getString(R.string.hospital_HOME), "34"));
            }
            if (userSession.getHousingSocietyEnabled().equals("true")) {
                list.add(new TabBean(35, R.drawable.ic_housing, getResources().getString(R.string.housingsociety_HOME), "35"));
            }
            if (userSession.getLifeInsuranceEnabled().equals("true")) {
                list.add(new TabBean(36, R.drawable.ic_life_insu, getResources().getString(R.string.lifeinsurance_HOME), "36"));
            }
            if (userSession.getLpgGasEnabled().equals("true")) {
                // This tile reuses the gas icon from the main grid.
                list.add(new TabBean(37, R.drawable.ic_gas_icon, getResources().getString(R.string.lpggas_HOME), "37"));
            }
            if (userSession.getMunicipalServicesEnabled().equals("true")) {
                list.add(new TabBean(38, R.drawable.ic_municipalservices, getResources().getString(R.string.municipalservices_HOME), "38"));
            }
            if (userSession.getMunicipalTaxesEnabled().equals("true")) {
                list.add(new TabBean(39, R.drawable.ic_municipaltaxes, getResources().getString(R.string.municipaltaxes_HOME), "39"));
            }
            if (userSession.getMutualFundEnabled().equals("true")) {
                list.add(new TabBean(40, R.drawable.ic_mutualfund, getResources().getString(R.string.mutualfund_HOME), "40"));
            }
            if (userSession.getSubscriptionFeesEnabled().equals("true")) {
                list.add(new TabBean(41, R.drawable.ic_subfees, getResources().getString(R.string.subscriptionfees_HOME), "41"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
        return list;
    }

    /**
     * A static accessor for userSession, used from the anonymous listener. It returns null before
     * onCreate.
     */
    public static SessionManager getPrefs(RechargeFragment fragment) {
        return fragment.userSession;
    }

}
