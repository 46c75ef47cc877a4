/*
 * Hosts the RBL money-transfer screen. A login with the typed mobile number leads to a chain of
 * three requests, login, beneficiary list, then history, each started from the previous reply in
 * onResponse, while pending records which request a reply belongs to. After a successful login a
 * self-rescheduling keep-alive request runs every two minutes until onDestroy removes it. The
 * activity also registers itself as the static session handler, so a refund elsewhere can make it
 * reload the history through onUpdate.
 */
package com.weltetro.rbldmr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltetro.R;
import com.weltetro.ipaydmr.activity.IPayTabsActivity;

import java.util.HashMap;
import java.util.Map;

import app.beneficiary.ui.BeneficiaryFragment;
import app.beneficiary.ui.RemitterFragment;
import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import handler.SessionHandler;
import listener.ResponseListener;
import requests.BeneficiaryRequest;
import requests.RemitterListRequest;
import requests.RemitterRequest;
import session.SessionManager;

/**
 * RBL money transfer: opens the RBL session for the remitter's mobile (kept alive while the screen
 * is up), then shows the remitter's beneficiaries and transfer history in two tabs. A refund made
 * from the history reloads it (AppConstants.sessionHandler).
 */
public class RBLTabsActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener, SessionHandler {

    /**
     * 120000 ms, which is two minutes between keep-alive requests.
     */
    public static final long KEEP_ALIVE_MS = 120000;

    public SessionManager session;
    public ProgressDialog progressDialog;
    public EditText mobileInput;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Needed because login and history replies share the code RGH0; only this value tells them
     * apart in onResponse.
     */
    public String pending = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends the keep-alive with no listener, so it never shows a dialog, then schedules itself
     * again; only removeCallbacks stops the loop.
     */
    public final Runnable keepAlive = new Runnable() {
        @Override
        public void run() {
            RemitterListRequest.getInstance(RBLTabsActivity.this).send(null, AppConstants.rblDmrKeepAliveUrl, params());
            handler.postDelayed(this, KEEP_ALIVE_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbl_tabs);
        session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.rbl_title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Static registration lets other screens reach this instance; onDestroy clears it.
        AppConstants.sessionHandler = this;
        mobileInput = findViewById(R.id.input_mobile);
        findViewById(R.id.btn_login).setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        setupViewPager();
        // Back from a refund the session is still open: the lists are reloaded.
        if (!session.getSessionId().isEmpty()) {
            request(AppConstants.rblDmrQueryBeneficiaryListUrl);
            handler.postDelayed(keepAlive, KEEP_ALIVE_MS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(keepAlive);
        // Cleared only if it still points here, so when a newer instance has already registered,
        // this older one's destruction does not unset it.
        if (AppConstants.sessionHandler == this) {
            AppConstants.sessionHandler = null;
        }
        super.onDestroy();
    }

    public void setupViewPager() {
        // The order of addFragment sets the tab order: beneficiaries first, history second.
        IPayTabsActivity.TabPagerAdapter adapter = new IPayTabsActivity.TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new BeneficiaryFragment(), getString(R.string.icon_BenList));
        adapter.addFragment(new RemitterFragment(), getString(R.string.imps_trans));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the login button has this listener, so every click here starts the login chain.
        request(AppConstants.rblDmrLoginUrl);
    }

    /**
     * Built anew on each call, so the session id and remitter code are read as they stand at that
     * moment; before login they may be empty.
     */
    public Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyMobileNumber, mobileInput.getText().toString().trim());
        params.put("SessionID", session.getSessionId());
        params.put("RemitterCode", session.getRemitterCode());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        return params;
    }

    /** Login, then the beneficiaries, then the history: each reply sends the next request. */
    public void request(String url) {
        if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        // Set before sending, so the reply that arrives next is matched against this URL.
        pending = url;
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        if (url.equals(AppConstants.rblDmrLoginUrl)) {
            RemitterListRequest.getInstance(this).send(this, url, params());
        } else if (url.equals(AppConstants.rblDmrQueryBeneficiaryListUrl)) {
            BeneficiaryRequest.getInstance(this).send(this, url, params());
        } else {
            // Every URL other than login and beneficiary list, here the history and its reloads,
            // goes through RemitterRequest.
            RemitterRequest.getInstance(this).send(this, url, params());
        }
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        if (code.equals("RGH0") && pending.equals(AppConstants.rblDmrLoginUrl)) {
            // Removed before posting, so repeated logins, or a login after onCreate already
            // started the loop, leave exactly one keep-alive scheduled.
            handler.removeCallbacks(keepAlive);
            handler.postDelayed(keepAlive, KEEP_ALIVE_MS);
            request(AppConstants.rblDmrQueryBeneficiaryListUrl);
        } else if (code.equals("BDL0")) {
            request(AppConstants.rblDmrHistoryUrl);
        } else if (code.equals("RGH0")) {
            setupViewPager();
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }

    /** A refund changed the history: it is fetched again. */
    @Override
    public void onUpdate(int event, String code, String message) {
        // Ignores event, code and message: any update simply requests the history again.
        request(AppConstants.rblDmrHistoryUrl);
    }
}
