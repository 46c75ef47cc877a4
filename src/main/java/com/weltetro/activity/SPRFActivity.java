/*
 * Shows one day's transactions for a single status, in a sticky-header list, with a second DMR tab
 * when the session turns it on. onCreate turns the launch extra into a status string and starts a
 * fetch. Results come back through onResponse, the ResponseListener handed to the request task,
 * which rebuilds the adapter for whichever tab isMainTab names. Tab clicks, pull-to-refresh and
 * the HistoryCallback onRefresh all fetch again with currentStatus. So currentStatus and isMainTab
 * are the shared state that every reload reads, and the records themselves live in the static
 * AppData lists.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltetro.R;
import com.weltetro.model.HistoryBean;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

import app.common.AppConstants;
import app.common.NetworkUtils;
import app.history.DmrHistoryAdapter;
import app.history.HistoryAdapter;
import app.net.DmrRequestTask;
import app.net.HistoryRequestTask;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import data.AppData;

import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;

import dialog.MessageDialog;

import listener.HistoryCallback;
import listener.ResponseListener;

import logging.Logger;

import session.SessionManager;

import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The activity is its own click handler, network response listener and adapter callback, so all
 * three entry points act on the same fields below.
 */
public class SPRFActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener, HistoryCallback {
    public static final String TAG = "SPRFActivity";
    /**
     * Set to this activity in onCreate; dialogs and adapters are built with it, so it is null
     * before onCreate runs.
     */
    public Context context;

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Both listener fields point at this activity: responseListener goes to the request tasks and
     * itemClickListener to the list adapters.
     */
    public ResponseListener responseListener;
    public HistoryCallback itemClickListener;
    public EditText searchField;
    public LinearLayout searchBar;
    /**
     * Both adapters and animationAdapter are replaced with new objects on every populate call.
     */
    public HistoryAdapter historyAdapter;
    public DmrHistoryAdapter transactionAdapter;
    public AlphaInAnimationAdapter animationAdapter;
    public ProgressDialog progressDialog;
    public SessionManager session;
    public TextView dmrTabText, mainTabText;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;

    /**
     * These strings are sent as the status request parameter and passed on to the adapters.
     */
    public String statusSuccess = "SUCCESS";
    public String statusFailed = "FAILED";
    public String statusPending = "PENDING";
    public String statusRefund = "REFUND";

    /**
     * Raw status code from the launching Intent; it stays "0" when there are no extras and becomes
     * null when the extras lack the key.
     */
    public String statusExtra = "0";
    public String currentStatus = statusSuccess;
    /**
     * True selects the main list and the transactions URL; false selects the DMR list and the DMR
     * URL.
     */
    public boolean isMainTab = true;

    static {
        // Runs once at class load, before any instance inflates layouts, so AppCompat can load
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Formatted once when the class loads, then formatted again in onCreate, so its value can
     * differ between launches.
     */
    public static String currentDate = new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date(System.currentTimeMillis()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry even though the layout holds a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_sprf);

        // This SessionManager, built on the activity, is used only to style the window; the one
        // kept in session is built on the application context.
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = SPRFActivity.this;
        responseListener = this;
        itemClickListener = this;
        session = new SessionManager(getApplicationContext());
        this.coordinatorLayout = findViewById(R.id.coordinator);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(getResources().getString(R.string.total_success));
        setSupportActionBar(this.toolbar);
        // The back arrow routes through onBackPressed, which only finishes the activity.
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipeRefresh = findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_x).setOnClickListener(this);
        searchBar = findViewById(R.id.search_bar);
        searchField = findViewById(R.id.search_field);
        mainTabText = findViewById(R.id.maintext);
        dmrTabText = findViewById(R.id.dmrtext);

        // The DMR flag is compared with the literal "true". When it matches, the tab separator
        // shows and both static lists are replaced with empty ones; otherwise only historyList is
        // reset.
        if (session.getDmrStatus().equals("true")) {
            findViewById(R.id.bal_sep).setVisibility(View.VISIBLE);
            mainTabText.setTextColor(Color.BLACK);
            AppData.historyList = new ArrayList<>();
            AppData.transactionList = new ArrayList<>();
        } else {
            findViewById(R.id.bal_sep).setVisibility(View.GONE);
            AppData.historyList = new ArrayList<>();
        }

        findViewById(R.id.main).setOnClickListener(this);
        findViewById(R.id.dmr).setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        try {
            // Taken again at each launch so the request uses today's date, not the date when the
            // class was first loaded.
            currentDate = new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date(System.currentTimeMillis()));

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Bundle.get returns null for a missing key, so an Intent with extras but no
                // status key leaves statusExtra null.
                statusExtra = (String) extras.get(AppConstants.keyStatus);
            }

            // Maps "0", "1", "2" and "3" to SUCCESS, FAILED, PENDING and REFUND, each with its own
            // title. Any other value, such as "7" or null, falls to the last branch and loads
            // SUCCESS.
            if (statusExtra != null && statusExtra.equals("0")) {
                this.toolbar.setTitle(getResources().getString(R.string.total_success));
                currentStatus = statusSuccess;
                fetchTransactions(currentStatus);
            } else if (statusExtra != null && statusExtra.equals("1")) {
                this.toolbar.setTitle(getResources().getString(R.string.total_failed));
                currentStatus = statusFailed;
                fetchTransactions(currentStatus);
            } else if (statusExtra != null && statusExtra.equals("2")) {
                this.toolbar.setTitle(getResources().getString(R.string.total_pending));
                currentStatus = statusPending;
                fetchTransactions(currentStatus);
            } else if (statusExtra != null && statusExtra.equals("3")) {
                this.toolbar.setTitle(getResources().getString(R.string.total_refund));
                currentStatus = statusRefund;
                fetchTransactions(currentStatus);
            } else {
                this.toolbar.setTitle(getResources().getString(R.string.total_success));
                currentStatus = statusSuccess;
                fetchTransactions(currentStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }

        try {
            // Pull to refresh re-fetches the tab that isMainTab selects.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (isMainTab) fetchTransactions(currentStatus); else fetchDmrHistory(currentStatus);
                }
            });
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts a one-day query for the given status to the transactions URL. The spinner turned on
     * here is turned off in onResponse, or right away in the offline branch, where no request is
     * sent and a warning dialog is shown instead.
     */
    public final void fetchTransactions(final String status) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                swipeRefresh.setRefreshing(true);
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                // From and to carry the same date, so the query covers a single day.
                params.put(AppConstants.keyDateFrom, currentDate);
                params.put(AppConstants.keyDateTo, currentDate);
                params.put(AppConstants.keyMn, "");
                params.put(AppConstants.keyStatus, status);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                // The reply reaches onResponse, because responseListener is this activity.
                HistoryRequestTask.getInstance(getApplicationContext()).execute(responseListener, AppConstants.transactionsUrl, params);
            } else {
                swipeRefresh.setRefreshing(false);
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same parameters and spinner handling as fetchTransactions, but sent through DmrRequestTask
     * to the DMR transactions URL; onClick and the refresh handlers call it when isMainTab is
     * false.
     */
    public final void fetchDmrHistory(final String status) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                swipeRefresh.setRefreshing(true);
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyDateFrom, currentDate);
                params.put(AppConstants.keyDateTo, currentDate);
                params.put(AppConstants.keyMn, "");
                params.put(AppConstants.keyStatus, status);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                DmrRequestTask.getInstance(getApplicationContext()).execute(responseListener, AppConstants.dmrTransactionsUrl, params);
            } else {
                swipeRefresh.setRefreshing(false);
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Builds the DMR list from AppData.transactionList as it stands when onResponse calls this,
     * which happens when isMainTab is false.
     */
    public void populateTransactionList() {
        try {
            StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);
            // An empty list gets the no-records background and hides the search button, so search
            // can only be opened while there are rows.
            if (AppData.transactionList.size() > 0) {
                stickyList.setBackgroundResource(R.color.white);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                stickyList.setBackgroundResource(R.drawable.no_records);
                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }
            // The adapter gets the same date twice, an empty string and currentStatus, which
            // mirrors the parameters of the request.
            transactionAdapter = new DmrHistoryAdapter(context, AppData.transactionList, itemClickListener, currentDate, currentDate, "", currentStatus);
            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                }
            });

            // Each keystroke filters with a lower-cased query in the default locale, so typing
            // "ABC" filters by "abc".
            searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    transactionAdapter.filter(searchField.getText().toString().toLowerCase(Locale.getDefault()));
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // The adapter is wrapped twice: once for the fade-in and once for the sticky decorator.
            // Both wrappers animate over 500 ms.
            animationAdapter = new AlphaInAnimationAdapter(transactionAdapter);
            // The sticky decorator wraps the fade-in adapter, and it is given the list wrapper
            // before setAdapter so it has a list to work against.
            StickyListHeadersAdapterDecorator wrappedAdapter = new StickyListHeadersAdapterDecorator(animationAdapter);
            wrappedAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            wrappedAdapter.getViewAnimator().setInitialDelayMillis(500);
            stickyList.setAdapter(wrappedAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Same build as populateTransactionList, but for the main tab, using AppData.historyList and a
     * HistoryAdapter; onResponse calls it when isMainTab is true.
     */
    public void populateHistoryList() {
        try {
            StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);
            if (AppData.historyList.size() > 0) {
                stickyList.setBackgroundResource(R.color.white);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                stickyList.setBackgroundResource(R.drawable.no_records);
                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }
            historyAdapter = new HistoryAdapter(context, AppData.historyList, itemClickListener, currentDate, currentDate, "", currentStatus);
            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                }
            });

            searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    historyAdapter.filter(searchField.getText().toString().toLowerCase(Locale.getDefault()));
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            animationAdapter = new AlphaInAnimationAdapter(historyAdapter);
            StickyListHeadersAdapterDecorator wrappedAdapter = new StickyListHeadersAdapterDecorator(animationAdapter);
            wrappedAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            wrappedAdapter.getViewAnimator().setInitialDelayMillis(500);
            stickyList.setAdapter(wrappedAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    @Override
    public void onRefresh(HistoryBean historyBean) {
        // A row action asks for a reload of the tab showing, with the current status.
        if (isMainTab) fetchTransactions(currentStatus); else fetchDmrHistory(currentStatus);
    }

    /**
     * Handles every reply from both request tasks. The list to rebuild is chosen by isMainTab at
     * the time of the reply, not by which task sent it.
     */
    @Override
    public void onResponse(String status, String message) {
        try {
            // Stopped before any branch, so the spinner clears on every outcome, including errors
            // and unknown statuses.
            swipeRefresh.setRefreshing(false);
            // On "HISTORY" the shared AppConstants.defaultTrueFlag is set before the list for the
            // current tab is rebuilt.
            if (status.equals("HISTORY")) {
                AppConstants.defaultTrueFlag = true;
                if (isMainTab) {
                    populateHistoryList();
                } else {
                    populateTransactionList();
                }
            } else if (status.equals("ELSE")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                if (isMainTab) {
                    populateHistoryList();
                } else {
                    populateTransactionList();
                }
            } else if (status.equals("ERROR")) {
                new MessageDialog(SPRFActivity.this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search_btn:
                    // The bar can only be opened while the search button is visible, which means
                    // the list had rows.
                    searchBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.search_x:
                    searchBar.setVisibility(View.GONE);
                    // The keyboard is hidden on a best-effort basis; a failure here is swallowed,
                    // so the bar still closes and the text is still cleared.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // Clearing the text fires the search watchers again, now with an empty query.
                    searchField.setText("");
                    break;
                case R.id.main:
                    // Switching tabs darkens the label of the chosen tab, dims the other one and
                    // fetches again with the same status.
                    isMainTab = true;
                    mainTabText.setTextColor(Color.BLACK);
                    dmrTabText.setTextColor(Color.parseColor("#50000000"));
                    fetchTransactions(currentStatus);
                    break;
                case R.id.dmr:
                    // The DMR tab is selected by this click whether or not the separator was shown
                    // in onCreate.
                    isMainTab = false;
                    dmrTabText.setTextColor(Color.BLACK);
                    mainTabText.setTextColor(Color.parseColor("#50000000"));
                    fetchDmrHistory(currentStatus);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Finishes only this activity; the toolbar back arrow comes here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
