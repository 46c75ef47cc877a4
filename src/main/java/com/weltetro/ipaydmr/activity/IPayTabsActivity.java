/*
 * Runs a money-transfer screen with three swipeable pages (beneficiary list, transactions, add
 * beneficiary) under a header that shows the sender and their limits. On creation it sends a
 * remitter-history request and a discount request, each chosen by the session's provider name.
 * Replies arrive asynchronously in onResponse: "IPAYH0" rebuilds the pager and re-picks the page,
 * and "DIS" stores a total in the session. Header figures are read from SessionManager strings and
 * are redrawn by onProfileUpdate. The activity publishes itself in
 * AppConstants.ipayResponseHandler from onCreate until onDestroy.
 */
package com.weltetro.ipaydmr.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.weltetro.R;
import com.weltetro.model.RechargeBean;

import app.common.AppConstants;
import app.common.NetworkUtils;

import dialog.MessageDialog;

import ipaycache.BeneficiaryCache;

import ipayfragment.AddBeneficiaryFragment;
import ipayfragment.BeneficiariesFragment;
import ipayfragment.TransactionsFragment;

import ipayrequest.DmrRequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ProfileUpdateListener;
import listener.ResponseListener;

import logging.Logger;

import network.RequestManager;

import org.json.JSONObject;

import session.SessionManager;

/**
 * The activity is its own network and profile callback; those references are kept in
 * responseListener and updateListener so request helpers can report back to it.
 */
public class IPayTabsActivity extends AppCompatActivity implements
        View.OnClickListener, ResponseListener, ProfileUpdateListener {
    public static final String TAG = IPayTabsActivity.class.getSimpleName();
    static {
        // Runs once when the class loads, before any instance inflates layouts, so AppCompat can
        // resolve vector drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SessionManager session;
    public TextView senderNameView,totalLimitView,totalConsumedView,totalRemainingView,validityView;
    public ProgressDialog progressDialog;
    public ResponseListener responseListener;
    public ProfileUpdateListener updateListener;
    public Context context;
    /**
     * Static, so it is shared by every instance of this screen; starting at 0 means the first back
     * press always lands in the snackbar branch.
     */
    public static long lastBackPressTime = 0;
    public CoordinatorLayout coordinatorLayout;
    public String gender = "FEMALE";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Bundle savedState;
    /**
     * Page index 0 is Beneficiaries, in the order setupViewPager adds pages.
     */
    public int selectedTab = 0;
    /**
     * Index 2 is the Add page, shown instead whenever BeneficiaryCache holds no beneficiaries.
     */
    public int defaultTab = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipay_tabs);
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = IPayTabsActivity.this;
        savedState = savedInstanceState;
        responseListener = this;
        updateListener = this;
        // Registered globally so other screens can deliver responses to this activity, until
        // onDestroy clears it.
        AppConstants.ipayResponseHandler = this;
        selectedTab = 0;
        // Supplies the API token, provider name, remitter id and limit strings used by every
        // request and by the header.
        session = new SessionManager(getApplicationContext());

        progressDialog = new ProgressDialog(context);
        // The user cannot cancel it; dismissProgress is the only place it is closed.
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        senderNameView = (TextView) findViewById(R.id.sendername);
        validityView = (TextView) findViewById(R.id.validitysession);
        totalLimitView = (TextView) findViewById(R.id.totallimit);
        totalConsumedView = (TextView) findViewById(R.id.totalconsumed);
        totalRemainingView = (TextView) findViewById(R.id.totalremaining);

        initScreen();
    }

    @Override
    public void onClick(View v) {

    }

    private void dismissProgress() {
        // Guards the dismiss so that replies arriving while the dialog is not showing are
        // harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Assumes the tab layout already holds three tabs created from the adapter; a missing tab
     * makes getTabAt return null and the call throws.
     */
    private void setupTabs() {
        TextView beneficiariesTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        beneficiariesTab.setText(getApplicationContext().getResources().getString(R.string.icon_BenList));
        beneficiariesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bene, 0, 0);
        tabLayout.getTabAt(0).setCustomView(beneficiariesTab);

        TextView transactionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        transactionsTab.setText(getApplicationContext().getResources().getString(R.string.imps_trans));
        transactionsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_benlist, 0, 0);
        tabLayout.getTabAt(1).setCustomView(transactionsTab);

        TextView addTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        addTab.setText(getApplicationContext().getResources().getString(R.string.add_ben));
        addTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_addben, 0, 0);
        tabLayout.getTabAt(2).setCustomView(addTab);
    }

    /**
     * Builds fresh fragment instances on every call; the order they are added fixes indexes 0 to
     * 2, which setupTabs, selectedTab and defaultTab rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new BeneficiariesFragment(), "Beneficiaries");
        adapter.addFragment(new TransactionsFragment(), "Transactions");
        adapter.addFragment(new AddBeneficiaryFragment(), "Add");
        viewPager.setAdapter(adapter);
    }

    private void initScreen() {
        try {
            // Both requests only start here; their replies come later through onResponse, after
            // the pager and header below are already built.
            requestRemitterInfo();
            // The operator code sent with the discount request depends on the provider; for any
            // other provider name no discount request is made.
            if (session.getProviderName().equals(AppConstants.ipayProviderName)) {
                sendRequest("1","504");
            } else if (session.getProviderName().equals(AppConstants.dmr6Name)) {
                sendRequest("1","DMR6ACVERIFY");
            }

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);
            viewPager.setCurrentItem(selectedTab);
            // With an empty cache the user lands on the Add page, otherwise on selectedTab.
            if (BeneficiaryCache.beneficiaries.isEmpty()) {
                viewPager.setCurrentItem(defaultTab);
            }else{
                viewPager.setCurrentItem(selectedTab);
            }

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            // TabLayout recreates its tabs from the adapter, which removes custom views, so
            // setupTabs has to run after this call.
            tabLayout.setupWithViewPager(viewPager);
            setupTabs();

            // Total limit is remaining plus consumed, parsed as whole numbers: "15000" and "10000"
            // give 25000, shown as "25000.0" after the Double conversion. A decimal string such as
            // "100.5" makes parseInt throw, so the header is left unfilled.
            String amount = String.valueOf(Integer.parseInt(session.getRemainingLimit()) + Integer.parseInt(session.getConsumedLimit()));
            senderNameView.setText(session.getSenderName()+" ( "+AppConstants.countryCodePrefix+session.getRemitterId()+" )");
            validityView.setText("Session valid till : "+session.getValidTill());
            totalLimitView.setText(AppConstants.totalLimitLabel+Double.valueOf(amount).toString());
            totalConsumedView.setText(AppConstants.consumedLimitLabel+Double.valueOf(session.getConsumedLimit()).toString());
            totalRemainingView.setText(AppConstants.remainingLimitLabel+Double.valueOf(session.getRemainingLimit()).toString());
        }catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().debug(TAG);
            Logger.getInstance().error(e);
        }
    }

    /**
     * Posts the token, operator code, amount and response format to the discount URL, with this
     * activity as the listener for the reply. initScreen always passes an amount of "1".
     */
    public final void sendRequest(String amount, String operator) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                Map < String, String > mapData = new HashMap< >();
                mapData.put(AppConstants.keyApiToken, session.getApiToken());
                mapData.put(AppConstants.keyOperator, operator);
                mapData.put(AppConstants.keyAmountCode, amount);
                mapData.put(AppConstants.keyFormat, AppConstants.keyJson);
                RequestManager.getInstance(context).sendRequest(responseListener, AppConstants.calculateDiscountUrl, mapData);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        }catch (Exception e){ e.printStackTrace();
            Logger.getInstance().debug(TAG);
            Logger.getInstance().error(e); }
    }

    /**
     * Fetches the remitter's data from a history URL chosen by provider name, passing the
     * session's remitter id; for any other provider nothing is sent and no message is shown.
     */
    public void requestRemitterInfo() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                Map < String, String > mapData = new HashMap < >();
                mapData.put(AppConstants.keyApiToken, session.getApiToken());
                mapData.put("remitter_id", session.getRemitterId());
                mapData.put(AppConstants.keyFormat, AppConstants.keyJson);
                if (session.getProviderName().equals(AppConstants.ipayProviderName)) {
                    DmrRequestHandler.getInstance(context).send(responseListener, AppConstants.ipayHistoryUrl, mapData);
                }else if(session.getProviderName().equals(AppConstants.dmr6Name)) {
                    DmrRequestHandler.getInstance(context).send(responseListener, AppConstants.dmr6HistoryUrl, mapData);
                }
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        }catch (Exception e){ e.printStackTrace();
            Logger.getInstance().debug(TAG);
            Logger.getInstance().error(e); }
    }

    @Override
    public void onResponse(String responseCode, String response) {
        try {
            dismissProgress();
            if (responseCode.equals("IPAYH0")) {
                // Swaps in a new adapter and new fragments, then picks the page again from
                // BeneficiaryCache, using the same rule as initScreen.
                setupViewPager(viewPager);
                if (BeneficiaryCache.beneficiaries.isEmpty()) {
                    viewPager.setCurrentItem(defaultTab);
                }else{
                    viewPager.setCurrentItem(selectedTab);
                }
                // Custom tab views are reapplied because the adapter change rebuilt the tabs.
                setupTabs();

            } else if (responseCode.equals("IPAYH1")) {
                // nothing to do for this code
            }else if (responseCode.equals("RGH1")) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
            }else if (responseCode.equals("DIS")) {
                // The reply must be JSON with a "total" field; a missing field or malformed text
                // throws and is only logged, so the session total stays as it was.
                JSONObject jsonObject = new JSONObject(response);
                String total = jsonObject.getString("total");
                session.setTotal(total);
            }  else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().debug(TAG);
            Logger.getInstance().error(e);
        }
    }

    @Override
    public void onProfileUpdate(SessionManager session,RechargeBean bean,String validTill,String type) {
        try {
            if (session != null) {
                String amount = String.valueOf(Integer.parseInt(session.getRemainingLimit()) + Integer.parseInt(session.getConsumedLimit()));
                senderNameView.setText(session.getSenderName()+" ( "+AppConstants.countryCodePrefix+session.getRemitterId()+" )");
                validityView.setText("Session valid till : "+session.getValidTill());
                totalLimitView.setText(AppConstants.totalLimitLabel+Double.valueOf(amount).toString());
                totalConsumedView.setText(AppConstants.consumedLimitLabel+Double.valueOf(session.getConsumedLimit()).toString());
                totalRemainingView.setText(AppConstants.remainingLimitLabel+Double.valueOf(session.getRemainingLimit()).toString());
            }else {
                String amount = String.valueOf(Integer.parseInt(this.session.getRemainingLimit()) + Integer.parseInt(this.session.getConsumedLimit()));
                senderNameView.setText(this.session.getSenderName()+" ( "+AppConstants.countryCodePrefix+this.session.getRemitterId()+" )");
                validityView.setText("Session valid till : "+this.session.getValidTill());
                totalLimitView.setText(AppConstants.totalLimitLabel+Double.valueOf(amount).toString());
                totalConsumedView.setText(AppConstants.consumedLimitLabel+Double.valueOf(this.session.getConsumedLimit()).toString());
                totalRemainingView.setText(AppConstants.remainingLimitLabel+Double.valueOf(this.session.getRemainingLimit()).toString());
            }
            // For type "VAL" the validTill argument replaces the validity text just taken from the
            // session. A null type throws here after the header has already been updated.
            if(type.equals("VAL")) {
                validityView.setText("Session valid till : " + validTill);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().debug(TAG);
            Logger.getInstance().error(e);
        }
    }

    /**
     * Holds two parallel lists, pages and titles, that stay the same length because addFragment
     * appends to both; index i of each belongs to the same page.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List < Fragment > fragments = new ArrayList< >();

        public int getCount() {
            return fragments.size();
        }

        public final List < String > titles = new ArrayList < >();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be below getCount, otherwise the list lookup throws.
            return titles.get(position);
        }

        public Fragment getItem(int position) {
            // Returns the instance stored at that position; FragmentPagerAdapter asks for it only
            // when the fragment manager does not already hold that page.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. A press at 10000 ms shows the snackbar; a press at
        // 11500 passes because 12000 > 11500; a press at 12500 instead shows the snackbar again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Snackbar.make(coordinatorLayout, getString(R.string.exit), Snackbar.LENGTH_LONG).show();
        }
        // Updated after every press, including the one that exits, so each window is measured from
        // the previous press.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global reference only while it still points to this instance, so a newer
        // instance that registered itself afterwards stays registered.
        if (AppConstants.ipayResponseHandler == this) AppConstants.ipayResponseHandler = null;
    }
}
