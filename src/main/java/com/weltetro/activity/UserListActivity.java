/*
 * Lists users of one role in a sticky-header list with pull-to-refresh, a local text filter and a
 * server-side name search. The role comes from the launching intent (default "Vendor") and picks
 * the toolbar title. fetchUsers and searchUsers send the role with the session's API token, and
 * both requests report back through onResponse on this activity, which is registered as their
 * callback. A "USER" code rebuilds the list from the shared AppData.userList in setupList, and
 * other codes show a toast or a warning dialog. Coming back to the screen through onRestart
 * fetches the list again.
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
import net.UserListRequest;
import net.UserSearchRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import history.UserListAdapter;

import listener.ResponseListener;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import logging.Logger;

import session.SessionManager;

import data.AppData;

import dialog.MessageDialog;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;

public class UserListActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    //DEFINE VARIABLES
    public static final String TAG = UserListActivity.class.getSimpleName();

    static {
        // Lets AppCompat inflate vector drawables from resources; it runs once when the class
        // loads, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Toolbar toolbar;
    public Context context;
    public CoordinatorLayout coordinatorLayout;
    public ProgressDialog progressDialog;

    /**
     * Set to this activity in onCreate; the request singletons deliver their results to it, so it
     * must be assigned before the first fetch.
     */
    public ResponseListener callback;
    public SessionManager sessionManager;

    public EditText userNameField;
    public LinearLayout searchBar;
    public EditText searchField;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sent as the role parameter with every request. onCreate overwrites it with the intent extra
     * when one is present, then compares it with "Vendor", "Dealer" and "MDealer" to choose the
     * toolbar title.
     */
    public String userType = "Vendor";
    public String filter = "";

    public UserListAdapter listAdapter;
    public AlphaInAnimationAdapter animationAdapter;

    /**
     * Guards against showing the dialog twice when a second request starts while one is still
     * pending; needs progressDialog to have been created in onCreate.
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
     * Posts the API token, role and JSON format keys through the UserListRequest singleton and
     * returns at once; the result arrives later in onResponse, which hides the dialog and stops
     * the refresh spinner. With progressToggle false, as on a swipe refresh, no dialog is shown
     * because the spinner already marks the loading.
     */
    public final void fetchUsers(String pageSize, String page, boolean progressToggle) {
        try {
            if (NetworkUtils.Companion.isConnected(getApplicationContext())) {
                if (progressToggle) {
                    progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                    showProgress();
                }
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                params.put(AppConstants.keyRole, userType);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                UserListRequest.getInstance(getApplicationContext()).serverRequest(callback, AppConstants.usersUrl, params);
            } else {
                // Offline, no response will come to clear the pull-to-refresh spinner, so it is
                // stopped here before the warning appears.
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

    /**
     * Searches users of the current role by the given name text through UserSearchRequest; the
     * results come back via onResponse just as a fetch does. Unlike fetchUsers, the offline branch
     * leaves the refresh spinner alone, since a search starts from the search button rather than a
     * pull.
     */
    public final void searchUsers(String input, String page, boolean progressToggle) {
        try {
            if (NetworkUtils.Companion.isConnected(getApplicationContext())) {
                if (progressToggle) {
                    progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                    showProgress();
                }
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                params.put(AppConstants.keyRole, userType);
                params.put(AppConstants.keyInput, input);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                UserSearchRequest.getInstance(getApplicationContext()).serverRequest(callback, AppConstants.searchUserUrl, params);
            } else {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the layout holds text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_user);

        // Styles the window through a short-lived SessionManager bound to the activity; the
        // sessionManager field kept below uses the application context instead.
        new SessionManager(UserListActivity.this).applyWindowStyle(getWindow(), getWindow().getDecorView());

        // Dialogs and toasts later in this class take this activity as their context.
        context = UserListActivity.this;
        callback = this;
        sessionManager = new SessionManager(getApplicationContext());
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swirefersh);

        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);

        toolbar = (Toolbar) findViewById(R.id.toolbar);


        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The two-argument getString returns the fallback when the key is absent, so the
                // default "Vendor" survives extras that lack the role.
                userType = extras.getString(AppConstants.keyRole, userType);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: a caller passing role "Dealer" gets the user_list_S title, and any unmatched
        // role, such as an empty string, falls through to user_list_V.
        if (userType.equals("Vendor")) {
            toolbar.setTitle(getResources().getString(R.string.user_list_D));
        } else if (userType.equals("Dealer")) {
            toolbar.setTitle(getResources().getString(R.string.user_list_S));
        } else if (userType.equals("MDealer")) {
            toolbar.setTitle(getResources().getString(R.string.user_list_MD));
        } else {
            toolbar.setTitle(getResources().getString(R.string.user_list_V));
        }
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

        // Must exist before the fetch just below, which may call showProgress on it; because it is
        // not cancelable, it stays up until onResponse dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Initial load; the dialog is shown whenever the shared AppConstants.defaultTrueFlag is
        // true.
        fetchUsers(AppConstants.defaultPageSizeLarge, AppConstants.zeroValue, AppConstants.defaultTrueFlag);

        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh reloads without the dialog, and onResponse stops the spinner
                    // when the reply arrives.
                    fetchUsers(AppConstants.defaultPageSizeLarge, AppConstants.zeroValue, AppConstants.defaultFalseFlag);
                }
            });
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }

        userNameField = (EditText) findViewById(R.id.user_name);

        findViewById(R.id.search).setOnClickListener(this);
    }

    @Override
    public void onResponse(String resCode, String response) {
        try {
            hideProgress();
            swipeRefreshLayout.setRefreshing(false);

            if (resCode.equals("USER")) {
                setupList();
            } else if (resCode.equals("NOUSER")) {
                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
            } else if (resCode.equals("ELSE")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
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
     * Each time a result arrives, builds a fresh adapter over the current AppData.userList and
     * installs it wrapped for fade-in rows and sticky headers, replacing the previous adapter.
     */
    public void setupList() {
        try {
            StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);
            // Sets the shared static flag, so every later fetch that passes
            // AppConstants.defaultTrueFlag, such as the one in onRestart, shows the progress
            // dialog.
            AppConstants.defaultTrueFlag = true;

            listAdapter = new UserListAdapter(UserListActivity.this, AppData.userList, null);

            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

            searchField = (EditText) findViewById(R.id.search_field);
            // Each edit filters the current adapter locally by the lower-cased text in the device
            // locale; no request is sent.
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    listAdapter.filter(searchField.getText().toString().toLowerCase(Locale.getDefault()));
                }
            });

            // Wrap the list adapter so rows animate in and headers stay sticky
            animationAdapter = new AlphaInAnimationAdapter(listAdapter);
            StickyListHeadersAdapterDecorator stickyAdapter = new StickyListHeadersAdapterDecorator(animationAdapter);
            stickyAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            // Both animators wait 500 ms before rows begin fading in.
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            stickyAdapter.getViewAnimator().setInitialDelayMillis(500);

            // Only the outer decorator is set on the list; it wraps the animation adapter, which
            // in turn wraps listAdapter.
            stickyList.setAdapter(stickyAdapter);

        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search_btn:

                    searchBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.search_x:

                    // Closing the bar hides the keyboard and clears the text, which runs the
                    // filter watcher with an empty string once setupList has attached it.
                    searchBar.setVisibility(View.GONE);

                    try {
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    searchField.setText("");
                    break;
                case R.id.search:

                    try {
                        // The search runs only for a non-blank name, and the field is cleared
                        // afterwards so the next search starts empty. The keyboard is hidden
                        // whether or not validation passed.
                        if (validateUserName()) {
                            // Sends the trimmed text, so "  abc " goes out as "abc"; the page
                            // argument is null.
                            searchUsers(userNameField.getText().toString().trim(), null, true);
                            userNameField.setText("");
                        }

                        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Returns false and shows a warning when the name field is empty or only whitespace; for
     * example, "   " trims to length 0. An exception also yields false, so no search is sent after
     * a failed check.
     */
    public final boolean validateUserName() {
        boolean isValid = true;
        try {
            if (userNameField.getText().toString().trim().length() < 1) {
                isValid = false;
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(context.getResources().getString(R.string.username_name))
                        .show();

            } else {
                isValid = true;
            }
        } catch (Exception e) {
            isValid = false;
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
        return isValid;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            fetchUsers(AppConstants.defaultPageSizeLarge, AppConstants.zeroValue, AppConstants.defaultTrueFlag);
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
