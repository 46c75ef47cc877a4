/*
 * Builds a role-dependent grid of menu tabs from session values and turns taps on them into screen
 * launches or logout requests. buildTabs reads the role and several "true"/other status strings
 * from SessionManager, sets the panel heading as a side effect, and returns TabBean items whose
 * enable string is an action code. setupGrid hands that list to a TabGridAdapter and maps each
 * code to an activity or to sendRequest. sendRequest posts the API token to one of two logout URLs
 * through ApiClient with this fragment as listener, and onResponse closes the progress dialog and
 * either opens LoginActivity or shows the server message.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetro.R;
import com.weltetro.activity.AccountFillsActivity;
import com.weltetro.activity.BankDetailsActivity;
import com.weltetro.activity.CommActivity;
import com.weltetro.activity.CreateUsersActivity;
import com.weltetro.activity.CreditAndDebitActivity;
import com.weltetro.activity.DMRAccountFillsActivity;
import com.weltetro.activity.DMRHistoryActivity;
import com.weltetro.activity.DownActivity;
import com.weltetro.activity.HistoryActivity;
import com.weltetro.activity.LoginActivity;
import com.weltetro.activity.PaymentRequestActivity;
import com.weltetro.activity.ReportActivity;
import com.weltetro.activity.UserListActivity;
import com.weltetro.activity.UserPaymentRequestActivity;
import com.weltetro.model.TabBean;

import app.net.ApiClient;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;

import app.history.TabGridAdapter;

import ads.AdManager;
import ads.DeviceIdProvider;
import androidx.appcompat.app.AppCompatDelegate;
import dialog.MessageDialog;
import listener.ResponseListener;
import logging.Logger;
import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the floating button and as the ResponseListener for its own
 * logout requests, so both UI taps and network results come back into this class.
 */
public class MoreFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Marker written to the Logger just before each logged exception in this class, so the entries
     * from here can be grouped by it.
     */
    public static final String logTag;

    static {
        logTag = "b";
        // Runs once when the class is first loaded, not per fragment instance, and turns on
        // AppCompat's loading of vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Kept after inflation so setupGrid can still look up the panelliner view when it has no tabs
     * to show.
     */
    public View rootView;
    /**
     * Source of the role, every feature flag read by buildTabs, the marquee text and the API token
     * sent on logout; created in onCreate, so all of these reads need onCreate to have run.
     */
    public SessionManager session;
    public AppPreferences localStore;
    /**
     * Created non-cancelable in onCreate, so once shown it stays up until hideProgress runs from
     * onResponse.
     */
    public ProgressDialog progressDialog;
    public TextView marqueeText, panelText;
    public GridView gridView;
    public RecyclerView recyclerView;
    public TabGridAdapter adapter;
    /**
     * Passed to TabGridAdapter as is; nothing in this class changes it from the empty string.
     */
    public String filterText = "";
    public ResponseListener callback;

    /**
     * Dismisses only when the dialog is showing, so onResponse can call it safely even if no
     * dialog was put up; throws if onCreate has not created the dialog yet.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows only when not already showing, so two quick requests do not stack a second show call
     * on the same dialog.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so it has to stay
     * public and empty.
     */
    public MoreFragment() {
    }

    /**
     * Attaches no arguments bundle; everything the fragment shows comes from the session once
     * onCreate runs.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only the view with id fab is handled; clicks from any other view fall through and do
     * nothing. The outer try also catches failures from getId or the comparison, and both handlers
     * log with logTag and swallow the exception, so a failed launch leaves the user on this
     * screen.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.fab) {
                try {
                    Intent in = new Intent(getActivity(), ReportActivity.class);
                    startActivity(in);
                    // overridePendingTransition applies to the transition just started, so it has
                    // to follow startActivity; the same slide pair is used for every tab launch in
                    // setupGrid.
                    getActivity().overridePendingTransition(
                            R.anim.abc_anim_android_rl,
                            R.anim.abc_anim);

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().log(logTag);
                    Logger.getInstance().logException(e);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set on the host window before super so the keyboard stays hidden while this fragment is
        // shown; onCreateView sets the same mode again when the view is rebuilt.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity());
        localStore = new AppPreferences(getActivity());
        // Requests are sent with this reference, so responses come back to onResponse in this
        // fragment.
        callback = this;
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable by back press or outside touch, so a pending logout request cannot be
        // left without its dialog being dismissed by onResponse.
        progressDialog.setCancelable(false);
        AdManager adManager = AdManager.getInstance();
        // The AdManager singleton is initialised only when it has not been yet, so creating this
        // fragment again, or other screens doing the same, does not repeat the init with a new
        // device id.
        if (!adManager.isInitialized()) {
            adManager.init(DeviceIdProvider.create(getActivity()));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_mores, container, false);
        marqueeText = (TextView) rootView.findViewById(R.id.marqueetext);
        // Html.fromHtml turns markup in the stored marquee string into styled text rather than
        // showing the tags literally.
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        // A TextView marquee scrolls only when it is single-line and selected, so both calls are
        // needed for the text to move.
        marqueeText.setSingleLine(true);
        marqueeText.setSelected(true);
        panelText = (TextView) rootView.findViewById(R.id.panel);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Must run after panelText and gridView are looked up, because buildTabs writes panelText
        // and setupGrid sets the adapter on gridView; run earlier, the null view throws, the
        // exception is logged, and the grid stays empty.
        setupGrid();
        rootView.findViewById(R.id.fab).setOnClickListener(this);
        return rootView;
    }


    @Override
    public void onResponse(String statusCode, String msg) {
        try {
            hideProgress();
            if (statusCode.equals("LOGOUT")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity removes the logged-in screens from the back stack,
                // so back from the login screen does not return here.
                getActivity().finish();
            } else {
                MessageDialog alert = new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE);
                alert.setTitleText(getString(R.string.oops));
                alert.setContentText(msg);
                alert.show();
            }

        } catch (Exception e) {
            Logger.getInstance().log(logTag);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * isAll picks the URL: true goes to logoutAllDevicesUrl, false to logoutUrl. For example,
     * tapping the tab with code "200" calls this with true. When the device is offline no request
     * is sent and no progress dialog appears; only the network-connection warning is shown.
     */
    public void sendRequest(boolean isAll) {
        try {
            if (NetworkUtils.ConnectivityChecker.isConnected(getActivity())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                // Both URLs get the same two parameters, the session's API token and the response
                // format key set to the JSON constant.
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                if (isAll) {
                    ApiClient.getInstance(getActivity()).request(callback,
                            AppConstants.logoutAllDevicesUrl, params);
                } else {
                    ApiClient.getInstance(getActivity()).request(callback,
                            AppConstants.logoutUrl, params);
                }
            } else {
                MessageDialog alert = new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE);
                alert.setTitleText(getString(R.string.oops));
                alert.setContentText(getString(R.string.network_conn));
                alert.show();
            }
        } catch (Exception e) {

            Logger.getInstance().log(logTag);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Wires the grid to the tab list and maps each tab's action code to what a tap does. Any
     * exception while building tabs or wiring the grid is logged with logTag and swallowed,
     * leaving the grid without an adapter.
     */
    public final void setupGrid() {
        try {
            // buildTabs is called here, again for the adapter and again on each tap; every call
            // builds a fresh list and sets panelText again.
            if (!buildTabs().isEmpty()) {
                adapter = new TabGridAdapter(this.getActivity(), buildTabs(), this.filterText);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent,
                                            View v, int position, long id) {
                        // Each tab carries an action code in its "enable" field
                        String id1 = ((TabBean) buildTabs().get(position)).getEnable();
                        if (id1.equals("1")) {
                            Intent i = new Intent(getActivity(), CreateUsersActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("2")) {
                            Intent i = new Intent(getActivity(), CreditAndDebitActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("3")) {
                            Intent i = new Intent(getActivity(), UserListActivity.class);
                            // Codes 3 to 6 all open UserListActivity and differ only in the role
                            // string sent under keyRole: 3 sends "MDealer", 4 "Dealer", 5 "Vendor"
                            // and 6 "SDealer".
                            i.putExtra(AppConstants.keyRole, "MDealer");
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("4")) {
                            Intent i = new Intent(getActivity(), UserListActivity.class);
                            i.putExtra(AppConstants.keyRole, "Dealer");
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("5")) {
                            Intent i = new Intent(getActivity(), UserListActivity.class);
                            i.putExtra(AppConstants.keyRole, "Vendor");
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("6")) {
                            Intent i = new Intent(getActivity(), UserListActivity.class);
                            i.putExtra(AppConstants.keyRole, "SDealer");
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("11")) {
                            Intent i = new Intent(getActivity(), HistoryActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("12")) {
                            Intent i = new Intent(getActivity(), DMRHistoryActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("13")) {
                            Intent i = new Intent(getActivity(), DownActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("14")) {
                            Intent i = new Intent(getActivity(), CommActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("15")) {
                            Intent i = new Intent(getActivity(), BankDetailsActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("16")) {
                            Intent i = new Intent(getActivity(), AccountFillsActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("17")) {
                            Intent i = new Intent(getActivity(), DMRAccountFillsActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("18")) {
                            Intent i = new Intent(getActivity(), PaymentRequestActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("19")) {
                            Intent i = new Intent(getActivity(), UserPaymentRequestActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(
                                    R.anim.abc_anim_android_rl,
                                    R.anim.abc_anim);

                        } else if (id1.equals("20")) {
                            // Logout codes send a request instead of opening a screen; the result
                            // arrives in onResponse.
                            sendRequest(false);

                        } else if (id1.equals("200")) {
                            // Code "200" is the same call as "20" with isAll true, so it goes to
                            // the all-devices logout URL instead.
                            sendRequest(true);

                        }

                    }

                });
            } else {
                // Hides the whole panel container, not only the grid, when the built list has no
                // tabs.
                rootView.findViewById(R.id.panelliner).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(logTag);
            Logger.getInstance().logException(e);

        }

    }


    /**
     * Returns a raw List of TabBean in the order the tabs appear in the grid. The role is matched
     * by exact string, first matching branch wins, and every flag counts as on only when it equals
     * "true". A role matching none of the branches gets only the two logout tabs, and its panel
     * heading is not changed. Needs panelText to be inflated, because most branches write to it.
     */
    public List buildTabs() {
        List<TabBean> tabs = new ArrayList<TabBean>();

        // Gets transaction, bank, account-fills and payment-request tabs, never add-user, credit,
        // list or commission tabs, and no panel heading change.
        if (session.getRole().equals("API Member")) {
            tabs.add(new TabBean(0L, R.drawable.ic_hours, AppConstants.rechargeTransactionsTitle, "11"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_money, AppConstants.dmrTransactionsTitle, "12"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            }
            if (session.getPaymentRequestStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            }
        } else if (session.getRole().equals("Franchise")) {
            // Each role with a panel heading sets it here before any tab is added, so the heading
            // is set even if a later session read throws.
            panelText.setText(AppConstants.zonalHeadPanelTitle);
            tabs.add(new TabBean(0L, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            // Credit on and debit on gives the credit-and-debit label; credit on and debit not
            // "true" gives the credit-only label; credit not "true" gives no tab. Both labels
            // carry code "2", so a tap opens the same CreditAndDebitActivity either way.
            if (session.getCreditStatus().equals("true")) {
                if (session.getDebitStatus().equals("true")) {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditAndDebitLabel, "2"));
                } else {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            tabs.add(new TabBean(0L, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            // Each allow flag in the user settings adds one list tab; this is the only branch that
            // can add the code "6" list.
            if (session.getUserSettings().isAllowcreatesdealer()) {
                tabs.add(new TabBean(6L, R.drawable.ic_userlist, AppConstants.superDistributorListTitle, "6"));
            }
            if (session.getUserSettings().isAllowcreatemdealer()) {
                tabs.add(new TabBean(2L, R.drawable.ic_userlist, AppConstants.masterDistributorListTitle, "3"));
            }
            if (session.getUserSettings().isAllowcreatedealer()) {
                tabs.add(new TabBean(3L, R.drawable.ic_userlist, AppConstants.distributorListTitle, "4"));
            }
            if (session.getUserSettings().isAllowcreatevendor()) {
                tabs.add(new TabBean(4L, R.drawable.ic_userlist, AppConstants.retailerListTitle, "5"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_hours, AppConstants.rechargeTransactionsTitle, "11"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_money, AppConstants.dmrTransactionsTitle, "12"));
            }
            // Adds the downline transactions tab for these four roles.
            if(session.getRole().equals("Franchise")
                    ||session.getRole().equals("SDealer")
                    ||session.getRole().equals("MDealer")
                    ||session.getRole().equals("Dealer"))
            {
                tabs.add(new TabBean(0L, R.drawable.ic_downline, AppConstants.downlineTransactionsTitle, "13"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            }
            if (session.getPaymentRequestStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            }
            // The user payment request tab needs both its flag to be "true" and one of the listed
            // roles.
            if (session.getUserPaymentRequestStatus().equals("true") && (session.getRole().equals("Franchise")
                    || session.getRole().equals("SDealer")
                    || session.getRole().equals("MDealer")
                    || session.getRole().equals("Dealer"))) {
                tabs.add(new TabBean(0L, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }
        } else if (session.getRole().equals("SDealer")) {
            // Same layout as the Franchise branch, except that it has no code "6" list tab.
            panelText.setText(AppConstants.superDistributorPanelTitle);
            tabs.add(new TabBean(0L, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            if (session.getCreditStatus().equals("true")) {
                if (session.getDebitStatus().equals("true")) {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditAndDebitLabel, "2"));
                } else {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            tabs.add(new TabBean(0L, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            if (session.getUserSettings().isAllowcreatemdealer()) {
                tabs.add(new TabBean(2L, R.drawable.ic_userlist, AppConstants.masterDistributorListTitle, "3"));
            }
            if (session.getUserSettings().isAllowcreatedealer()) {
                tabs.add(new TabBean(3L, R.drawable.ic_userlist, AppConstants.distributorListTitle, "4"));
            }
            if (session.getUserSettings().isAllowcreatevendor()) {
                tabs.add(new TabBean(4L, R.drawable.ic_userlist, AppConstants.retailerListTitle, "5"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_hours, AppConstants.rechargeTransactionsTitle, "11"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_money, AppConstants.dmrTransactionsTitle, "12"));
            }
            if(session.getRole().equals("SDealer")
                    ||session.getRole().equals("MDealer")
                    ||session.getRole().equals("Dealer"))
            {
                tabs.add(new TabBean(0L, R.drawable.ic_downline, AppConstants.downlineTransactionsTitle, "13"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            }
            if (session.getPaymentRequestStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            }
            if (session.getUserPaymentRequestStatus().equals("true") && (session.getRole().equals("SDealer")
                    || session.getRole().equals("MDealer")
                    || session.getRole().equals("Dealer"))) {
                tabs.add(new TabBean(0L, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }


        } else if (session.getRole().equals("MDealer")) {
            // Offers only the code "4" and "5" list tabs, and adds commission and bank details
            // before the recharge transactions tab, so the grid positions here differ from the
            // SDealer and Dealer branches.
            panelText.setText(AppConstants.masterDistributorPanelTitle);
            tabs.add(new TabBean(0L, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            if (session.getCreditStatus().equals("true")) {
                if (session.getDebitStatus().equals("true")) {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditAndDebitLabel, "2"));
                } else {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            if (session.getUserSettings().isAllowcreatedealer()) {
                tabs.add(new TabBean(3L, R.drawable.ic_userlist, AppConstants.distributorListTitle, "4"));
            }
            if (session.getUserSettings().isAllowcreatevendor()) {
                tabs.add(new TabBean(4L, R.drawable.ic_userlist, AppConstants.retailerListTitle, "5"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            tabs.add(new TabBean(0L, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            tabs.add(new TabBean(0L, R.drawable.ic_hours, AppConstants.rechargeTransactionsTitle, "11"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_money, AppConstants.dmrTransactionsTitle, "12"));
            }
            if(session.getRole().equals("SDealer")
                    ||session.getRole().equals("MDealer")
                    ||session.getRole().equals("Dealer"))
            {
                tabs.add(new TabBean(0L, R.drawable.ic_downline, AppConstants.downlineTransactionsTitle, "13"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            }
            if (session.getPaymentRequestStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            }
            if (session.getUserPaymentRequestStatus().equals("true") && (session.getRole().equals("SDealer")
                    || session.getRole().equals("MDealer")
                    || session.getRole().equals("Dealer"))) {
                tabs.add(new TabBean(0L, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }


        } else if (session.getRole().equals("Dealer")) {
            // Offers only the code "5" list tab; commission and bank details follow the
            // transaction tabs here.
            panelText.setText(AppConstants.distributorPanelTitle);
            tabs.add(new TabBean(0L, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            if (session.getCreditStatus().equals("true")) {
                if (session.getDebitStatus().equals("true")) {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditAndDebitLabel, "2"));
                } else {
                    tabs.add(new TabBean(1L, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            if (session.getUserSettings().isAllowcreatevendor()) {
                tabs.add(new TabBean(4L, R.drawable.ic_userlist, AppConstants.retailerListTitle, "5"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_hours, AppConstants.rechargeTransactionsTitle, "11"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_money, AppConstants.dmrTransactionsTitle, "12"));
            }
            if(session.getRole().equals("SDealer")
                    ||session.getRole().equals("MDealer")
                    ||session.getRole().equals("Dealer"))
            {
                tabs.add(new TabBean(0L, R.drawable.ic_downline, AppConstants.downlineTransactionsTitle, "13"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            tabs.add(new TabBean(0L, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            }
            if (session.getPaymentRequestStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            }
            if (session.getUserPaymentRequestStatus().equals("true") && (session.getRole().equals("SDealer")
                    || session.getRole().equals("MDealer")
                    || session.getRole().equals("Dealer"))) {
                tabs.add(new TabBean(0L, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }


        }
        else if (session.getRole().equals("Vendor")) {
            // The heading is cleared and its view hidden; this role gets no add-user, credit,
            // list, downline or user payment request tabs.
            panelText.setText("");
            panelText.setVisibility(View.GONE);
            tabs.add(new TabBean(0L, R.drawable.ic_hours, AppConstants.rechargeTransactionsTitle, "11"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_money, AppConstants.dmrTransactionsTitle, "12"));
            }
            tabs.add(new TabBean(0L, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            tabs.add(new TabBean(0L, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (session.getDmrStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            }
            if (session.getPaymentRequestStatus().equals("true")) {
                tabs.add(new TabBean(0L, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            }


        }
        // Both logout tabs are appended last for every role, including an unmatched one, so each
        // returned list ends with codes "20" and "200".
        tabs.add(new TabBean(0L, R.drawable.ic_logout, AppConstants.logoutTitle, "20"));
        tabs.add(new TabBean(0L, R.drawable.ic_logout, AppConstants.logoutAllDevicesTitle, "200"));
        return tabs;
    }


}
