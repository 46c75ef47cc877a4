/*
 * Shows the session user's payment requests in a sticky-header list with pull-to-refresh and a
 * local text filter. fetchRequests sends the API token through the PaymentRequestListRequest
 * singleton, and the reply returns to onResponse on this activity, which rebuilds the list from
 * the shared AppData.paymentRequestList. The activity is also handed to the list adapter as its
 * RequestCallback, so the adapter can ask for a reload through onRefreshRequested. The search
 * button appears only when the list has rows.
 */
package com.weltetro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltetro.R;

import app.common.AppConstants;
import app.common.NetworkUtils;
import net.PaymentRequestListRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.history.RequestsAdapter;

import listener.ResponseListener;
import listener.RequestCallback;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import logging.Logger;

import session.SessionManager;

import data.AppData;

import dialog.MessageDialog;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;

public class UserPaymentRequestActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener, RequestCallback {

    public static final String TAG = UserPaymentRequestActivity.class.getSimpleName();

    static {
        // Enables AppCompat vector drawables from resources once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Toolbar toolbar;
    public Context context;
    public CoordinatorLayout coordinatorLayout;
    public ProgressDialog progressDialog;

    /**
     * Holds this activity; it is passed to RequestsAdapter so that rows can trigger
     * onRefreshRequested.
     */
    public RequestCallback paymentListener;
    public LinearLayout searchBar;
    public EditText searchField;
    public SwipeRefreshLayout swipeRefreshLayout;

    public RequestsAdapter paymentAdapter;
    public AlphaInAnimationAdapter animationAdapter;

    /**
     * Receiver of the request's result, set to this activity before the first fetch.
     */
    public ResponseListener callback;
    public SessionManager sessionManager;

    /**
     * Shows the dialog only if it is not already up; needs progressDialog to have been created in
     * onCreate.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry; the mode is set before super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_requestlist);

        new SessionManager(UserPaymentRequestActivity.this).applyWindowStyle(getWindow(), getWindow().getDecorView());

        context = UserPaymentRequestActivity.this;
        paymentListener = this;
        callback = this;
        sessionManager = new SessionManager(getApplicationContext());
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.user_payment_req));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_x).setOnClickListener(this);

        searchBar = (LinearLayout) findViewById(R.id.search_bar);
        searchField = (EditText) findViewById(R.id.search_field);

        // Created before fetchRequests below so that showProgress has a dialog to show; because it
        // is not cancelable, it stays up until onResponse hides it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // The first load always shows the dialog, unlike the swipe refresh below.
        fetchRequests(true);

        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh passes the shared false flag, so only the spinner marks the
                    // loading; onResponse stops it.
                    fetchRequests(AppConstants.defaultFalseFlag);
                }
            });
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    /**
     * Posts the API token and JSON format and returns at once; the outcome arrives later in
     * onResponse. Offline, it stops the refresh spinner itself, since no response will come to do
     * so, and warns the user.
     */
    public void fetchRequests(boolean progressToggle) {
        try {
            if (NetworkUtils.Companion.isConnected(context)) {
                if (progressToggle) {
                    progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                    showProgress();
                }
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                PaymentRequestListRequest.getInstance(context).serverRequest(callback, AppConstants.paymentRequestsListUrl, params);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String resCode, String response) {
        try {
            hideProgress();
            swipeRefreshLayout.setRefreshing(false);

            if (resCode.equals("REQ")) {
                setupList();
            } else if (resCode.equals("ELSE")) {
                // Rebuilding here too makes the background and search button match the current
                // AppData.paymentRequestList before the message appears.
                setupList();
                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
            } else if (resCode.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over AppData.paymentRequestList and installs it wrapped for fade-in
     * rows and sticky headers.
     */
    public void setupList() {
        try {
            StickyListHeadersListView stickyList = findViewById(R.id.activity_stickylistheaders_listview);
            // A list of size 0 takes the else branch, which shows the no-records background and
            // hides the search button because there is nothing to filter.
            if (AppData.paymentRequestList.size() > 0) {
                stickyList.setBackgroundResource(R.color.gray);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                stickyList.setBackgroundResource(R.drawable.no_records);

                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }

            // Passing the activity as the adapter's RequestCallback links row actions to
            // onRefreshRequested.
            paymentAdapter = new RequestsAdapter(UserPaymentRequestActivity.this, AppData.paymentRequestList, paymentListener);

            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

            searchField = findViewById(R.id.search_field);
            // Each edit filters the adapter locally by the lower-cased text in the device locale.
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    paymentAdapter.filterRequests(searchField.getText().toString().toLowerCase(Locale.getDefault()));

                }
            });

            // Wrap the list adapter so rows animate in and headers stay sticky
            animationAdapter = new AlphaInAnimationAdapter(paymentAdapter);
            StickyListHeadersAdapterDecorator stickyAdapter = new StickyListHeadersAdapterDecorator(animationAdapter);
            stickyAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            // Both animators wait 500 ms before rows begin fading in.
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            stickyAdapter.getViewAnimator().setInitialDelayMillis(500);

            // The list gets the outer decorator, which wraps the animation adapter around
            // paymentAdapter.
            stickyList.setAdapter(stickyAdapter);

        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshRequested(String requestId, String title, String message) {
        fetchRequests(true);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search_btn:
                    searchBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.search_x:
                    // Hides the bar and keyboard, then clears the text, which runs the filter
                    // again with an empty string once setupList has added the watcher.
                    searchBar.setVisibility(View.GONE);
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    // Applies the hidden-keyboard mode again so the keyboard stays closed after
                    // the bar goes away.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    searchField.setText("");

                    break;

            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
