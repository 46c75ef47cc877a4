/*
 * Fetches a list of banks from the server and shows it in a sticky-header list that fades rows in
 * and can be filtered by a search field. onCreate builds the views and calls fetchBankList, and
 * each swipe-to-refresh calls it again; the request goes through BankApi with this activity as the
 * ResponseListener. onResponse closes the progress dialog and the refresh spinner, then picks an
 * outcome from the response code. On success it calls refreshList, which rebuilds the adapter
 * chain from the shared AppData.bankList. The search button and close button only show, hide and
 * clear the search bar, whose text drives the adapter's filter.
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltetro.R;

import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import app.common.NetworkUtils;
import data.AppData;
import dialog.MessageDialog;
import app.history.BankListAdapter;
import listener.ResponseListener;
import logging.Logger;
import app.net.BankApi;
import session.SessionManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BankDetailsActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Built non-cancelable in onCreate, so the user cannot dismiss it while a request is running;
     * only onResponse closes it.
     */
    public ProgressDialog progressDialog;
    public Context context;

    public Toolbar toolbar;
    public CoordinatorLayout coordinator;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout searchBar;
    public EditText searchField;

    /**
     * Set to this activity in onCreate and handed to BankApi, so the request's result arrives in
     * onResponse.
     */
    public ResponseListener responseListener;

    public SessionManager sessionManager;

    public BankListAdapter bankAdapter;
    public AnimationAdapter animationAdapter;

    static {
        // Runs once when the class loads, before any instance inflates a layout, so vector
        // drawables from resources work through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Both helpers check isShowing first, so calling either one twice in a row has no extra
     * effect.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * Sends a request only while the device is connected; otherwise no callback will come.
     * Exceptions are logged and not rethrown, so a swipe can simply try again.
     */
    public final void fetchBankList() {
        try {
            if (NetworkUtils.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                BankApi.getInstance(getApplicationContext()).request(responseListener, AppConstants.banksUrl, params);
            } else {
                // Stops the spinner that a swipe may have started, because onResponse is never
                // called when no request goes out.
                swipeRefresh.setRefreshing(false);
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_bank);
        // Window styling uses a SessionManager built on the activity, while the stored
        // sessionManager below is built on the application context.
        new SessionManager(BankDetailsActivity.this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = this;
        responseListener = this;
        sessionManager = new SessionManager(getApplicationContext());
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.bankDetailsTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_x).setOnClickListener(this);
        searchBar = (LinearLayout) findViewById(R.id.search_bar);
        searchField = (EditText) findViewById(R.id.search_field);
        // The dialog must exist before fetchBankList runs just below, since it calls showProgress;
        // swipeRefresh is also needed earlier for the offline branch.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        fetchBankList();
        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchBankList();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }


    /**
     * Handles only the two search controls; any other id falls through the switch unchanged.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search_btn:
                    searchBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.search_x:
                    searchBar.setVisibility(View.GONE);
                    // A failure while hiding the keyboard is ignored so the bar still closes and
                    // the text is still cleared.
                    try {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    } catch (Exception ignored) {}
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // Clearing the text fires the search watcher added in refreshList, which calls
                    // filter with an empty string.
                    searchField.setText("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }


    /**
     * With a non-empty AppData.bankList it sets a white background and shows the search button;
     * with an empty list it shows the no_records image and hides search, since there is nothing to
     * filter.
     */
    public void refreshList() {
        try {
            StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);
            if (AppData.bankList.size() > 0) {
                stickyList.setBackgroundResource(R.color.white);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                stickyList.setBackgroundResource(R.drawable.no_records);
                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }
            bankAdapter = new BankListAdapter(this, AppData.bankList);
            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            searchField.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    // The query is lowercased with the default locale before filtering; for
                    // example, typing "ABC" passes "abc".
                    bankAdapter.filter(searchField.getText().toString().toLowerCase(Locale.getDefault()));
                }
            });
            // Adapters are layered: BankListAdapter supplies the rows, AlphaInAnimationAdapter
            // adds the fade, and the decorator adds sticky-header support bound to this list.
            animationAdapter = new AlphaInAnimationAdapter(bankAdapter);
            StickyListHeadersAdapterDecorator stickyAdapter = new StickyListHeadersAdapterDecorator(animationAdapter);
            stickyAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            // Both animators wait 500 ms before the first animation starts.
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            stickyAdapter.getViewAnimator().setInitialDelayMillis(500);
            stickyList.setAdapter(stickyAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }


    @Override
    public void onResponse(String response, String errormessage) {
        try {
            // The dialog and spinner are cleared before branching, so every outcome leaves neither
            // one running.
            hideProgress();
            swipeRefresh.setRefreshing(false);
            // "BANK" and "ELSE" both rebuild the list, and "ELSE" first shows the server's message
            // as a toast. "ERROR" shows that message in a dialog, and any other code shows the
            // generic server string.
            if (response.equals("BANK")) {
                refreshList();
            } else if (response.equals("ELSE")) {
                Toast.makeText(context, errormessage, Toast.LENGTH_LONG).show();
                refreshList();
            } else if (response.equals("ERROR")) {
                new MessageDialog(BankDetailsActivity.this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(errormessage).show();
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Closes this screen directly; the toolbar's back arrow calls it too.
     */
    @Override
    public void onBackPressed() { this.finish(); }
}
