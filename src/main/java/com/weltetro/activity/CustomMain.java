/*
 * Hosts the main screen: a navigation drawer, a three-tab bottom bar and a toolbar around one
 * fragment container, plus shortcut buttons for sharing, calling support and opening the wallet.
 * onCreate binds the views, stores this activity in static AppConstants fields, and sends profile,
 * dashboard and banner requests, plus a wallet-balance request when one is due. Each request first
 * checks connectivity and otherwise shows a warning dialog. Replies come back through the
 * ResponseListener and ProfileUpdateListener callbacks, which close the progress dialog and
 * refresh the drawer header. Bottom-tab and drawer selections share three flags that stop the tab
 * already on screen from being loaded again, and back presses exit only on a second press within
 * two seconds.
 */
package com.weltetro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.weltetro.R;
import com.weltetro.model.RechargeBean;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import app.home.HomeFragment;
import app.home.MoreFragment;
import app.home.RechargeFragment;
import app.net.BalanceRequest;
import app.net.BannerRequest;
import app.net.DashboardApi;
import app.net.ProfileApi;

import session.SessionManager;
import ads.AdManager;
import ads.DeviceIdProvider;

import java.util.HashMap;
import java.util.Map;

import listener.ProfileUpdateListener;
import listener.ResponseListener;

import logging.Logger;
import dialog.MessageDialog;

/**
 * Acts as its own drawer listener, response listener and profile listener, so drawer taps, request
 * replies and header updates all arrive at this same instance.
 */
public class CustomMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ResponseListener, ProfileUpdateListener {

    /**
     * When true, back presses skip the open-drawer check and go straight to the two-second
     * double-press rule.
     */
    public boolean closingFlag = false;

    public static final String TAG = CustomMain.class.getSimpleName();
    /**
     * Static, so every instance shares it and it keeps its value while the process lives; it
     * starts at 0, so the first back press always falls outside the two-second window.
     */
    public static long lastBackPressTime = 0;
    public Toolbar toolbar;
    public Context context;
    public SessionManager session;
    public AppPreferences localStorage;
    public NavigationView navigationView;
    public View headerView;
    public TextView nameView, emailView;
    public ProgressDialog progressDialog;
    /**
     * Both listener fields hold this activity; only messageListener is passed on, to the profile
     * and banner requests.
     */
    public ResponseListener messageListener;
    public ProfileUpdateListener profileListener;
    public BottomNavigationView bottomNavigation;
    public Bundle savedState = null;
    /**
     * Each flag is true while its tab may be loaded. Selecting a tab clears its own flag and sets
     * the other two, so at most one flag is false at a time and tapping the tab already shown does
     * not replace its fragment.
     */
    public boolean isHomeEnabled = true;
    public boolean isRechargeEnabled = true;
    public boolean isMoreEnabled = true;

    static {
        // Turns on AppCompat's compat loading of vector drawable resources; being static, it runs
        // once at class load, before any onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and the layout, so the keyboard stays hidden when the screen
        // first appears even if a field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_main);
        savedState = savedInstanceState;
        // Styling targets this activity's window, so this SessionManager is built on the activity,
        // while the session field below is built on the application context.
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = this;
        // These static fields keep pointing at this instance until other code assigns them again.
        AppConstants.appContext = CustomMain.this;
        messageListener = this;
        profileListener = this;
        AppConstants.primaryRequestHandler = this;
        session = new SessionManager(getApplicationContext());
        localStorage = new AppPreferences(getApplicationContext());
        // Not cancelable, so once shown it stays until dismissProgress runs, which happens in
        // onResponse.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
        setSupportActionBar(toolbar);
        // Everything below shares one catch. An exception at any step is logged and every later
        // step is skipped, so an early failure leaves the drawer, tabs or buttons unbound; keep
        // this in mind when reordering.
        try {
            // The stored device token is sent again only when one exists; an empty token skips the
            // update.
            if (!session.getDeviceToken().isEmpty()) {
                session.updateDeviceToken(session.getDeviceToken());
            }
            // Profile and dashboard requests go out before the views are bound; only the profile
            // request passes this activity as its listener.
            fetchProfile();
            fetchDashboard();
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // Clearing before inflating stops the drawer from holding its items twice if the
            // layout already declares a menu.
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.drawer_navigation);
            // The header layout is the first header view, and its name, email and edit views are
            // looked up inside it rather than in the activity.
            headerView = navigationView.getHeaderView(0);
            nameView = headerView.findViewById(R.id.name);
            nameView.setText(session.getFirstName() + " " + session.getLastName());
            emailView = headerView.findViewById(R.id.email);
            emailView.setText(session.getEmail());
            // Opens the profile screen with a slide animation and closes the drawer, which is
            // looked up again here instead of reusing the local from onCreate.
            headerView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainProfileActivity.class);
                    startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
            });

            bottomNavigation = findViewById(R.id.bottom_navigation);
            // Returning true marks the tapped tab as selected. When the tab's flag is already
            // false the case breaks and false is returned, so nothing is replaced.
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            if (isHomeEnabled) {
                                Fragment fragment = HomeFragment.newInstance();
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.rootLayout, fragment);
                                transaction.commit();
                                isHomeEnabled = false;
                                isRechargeEnabled = true;
                                isMoreEnabled = true;
                                toolbar.setTitle("Home");
                                return true;
                            }
                            break;
                        case R.id.navigation_setting:
                            // For example, after Recharge is chosen the flags are home=true,
                            // recharge=false and more=true, so tapping Recharge again falls
                            // through to false while Home or More still loads.
                            if (isRechargeEnabled) {
                                Fragment fragment = RechargeFragment.newInstance();
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.rootLayout, fragment);
                                transaction.commit();
                                isRechargeEnabled = false;
                                isHomeEnabled = true;
                                isMoreEnabled = true;
                                toolbar.setTitle("Recharge");
                                return true;
                            }
                            break;
                        case R.id.navigation_sms:
                            if (isMoreEnabled) {
                                Fragment fragment = MoreFragment.newInstance();
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.rootLayout, fragment);
                                transaction.commit();
                                isMoreEnabled = false;
                                isHomeEnabled = true;
                                isRechargeEnabled = true;
                                toolbar.setTitle("More");
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });

            // Loads the first screen directly, without going through the tab listener and without
            // changing the flags.
            Fragment fragment = HomeFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rootLayout, fragment);
            transaction.commit();

            fetchBanners();

            // Compares with the exact string "true", so any other value, including a different
            // letter case, skips the dialog.
            if (session.getOfferEnabled().equals("true")) {
                showOffersDialog();
            }

            // Runtime notification permission exists only from API 33 (TIRAMISU); on older
            // versions the check is skipped. The 100 is the request code that identifies this
            // request in the result callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
            }

            findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share-link template holds the literal placeholder TEXT, which is
                    // replaced with the share text stored in the session.
                    String url = AppConstants.whatsAppShareLink.replace("TEXT", session.getWhatsAppText());
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            });

            findViewById(R.id.callme).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = session.getSupportNumber();
                    // Numbers shorter than 10 characters are rejected. A 9-character value shows
                    // the warning dialog; a value of 10 or more characters gets +91 placed in
                    // front and goes to the dialer through a tel: URI.
                    if (phone.length() >= 10) {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse("tel:+91" + phone));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(callIntent);
                    } else {
                        new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.oops)).setContentText("Mobile Number Not Valid!").show();
                    }
                }
            });

            findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    session.openWallet(context);
                }
            });

            // refresh the wallet balance at most once every five hours
            if (System.currentTimeMillis() > session.getBalanceRefreshTime()) {
                // 18,000,000 ms is 5 × 3,600,000 ms. The next deadline is stored before the
                // request is sent, so a failed request still waits for the full window.
                session.setBalanceRefreshTime(System.currentTimeMillis() + 18000000L);
                fetchWalletBalance();
            } else if (session.getBalance().isEmpty()) {
                // Inside the window, a request is still made when no balance has been cached yet.
                fetchWalletBalance();
            }

        } catch (Exception e) {
            // Failures are logged with the class tag and recorded, not rethrown, so the activity
            // stays open with whatever setup finished.
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only while the dialog is showing, so calling this when no request is pending does
     * nothing.
     */
    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends only the format parameter and passes a null listener, so this activity's onResponse is
     * not given the reply.
     */
    private void fetchDashboard() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                DashboardApi.getInstance(context).sendRequest(null, AppConstants.settingsUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void showOffersDialog() {
        try {
            final Dialog dialog = new Dialog(context);
            // The window feature has to be requested before setContentView, as Android does not
            // allow it once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the offers layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.offers);
            TextView title = dialog.findViewById(R.id.title);
            title.setText(session.getOfferTitle());
            WebView content = dialog.findViewById(R.id.content);
            String summary = session.getOfferContent();
            // The stored offer HTML is the page body with the given MIME type and encoding; given
            // with a base URL it is not read as a data URL, so "%" and "#" stay as they are.
            content.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
            dialog.show();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the API token and format with a null listener, so the reply is not routed to this
     * activity's onResponse.
     */
    public final void fetchWalletBalance() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                BalanceRequest.getInstance(context).sendRequest(null, AppConstants.balanceUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context for both the connectivity check and the request, and passes
     * this activity as the listener, so the reply reaches onResponse.
     */
    public void fetchProfile() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(getApplicationContext())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                ProfileApi.getInstance(getApplicationContext()).sendRequest(messageListener, AppConstants.profileUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity with the activity but builds the request with the application context;
     * the reply is routed to onResponse through messageListener.
     */
    public final void fetchBanners() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                BannerRequest.getInstance(getApplicationContext()).sendRequest(messageListener, AppConstants.sliderImagesUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    toolbar.setTitle(getResources().getString(R.string.icon_home));
                    Fragment fragmentHome = HomeFragment.newInstance();
                    FragmentTransaction transactionHome = getSupportFragmentManager().beginTransaction();
                    transactionHome.replace(R.id.rootLayout, fragmentHome);
                    transactionHome.commit();
                    // Sets the flags the same way the Home tab does and checks the bottom bar's
                    // home item, so both menus agree on which screen is shown.
                    isHomeEnabled = false;
                    isRechargeEnabled = true;
                    isMoreEnabled = true;
                    bottomNavigation.getMenu().findItem(R.id.navigation_home).setChecked(true);
                    break;
                case R.id.nav_profile:
                    Intent mainProfile = new Intent(context, MainProfileActivity.class);
                    startActivity(mainProfile);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.nav_kyc:
                    Intent kyc = new Intent(context, KycActivity.class);
                    // The extra is passed as the string "false", not a boolean, so the receiving
                    // screen must read it as a string.
                    kyc.putExtra(AppConstants.mplanTypeKey, "false");
                    ((Activity) context).startActivity(kyc);
                    ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
                case R.id.nav_change_password:
                    Intent changePassword = new Intent(context, ChangePasswordActivity.class);
                    startActivity(changePassword);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.nav_contact_us:
                    Intent contact = new Intent(context, ContactUsActivity.class);
                    startActivity(contact);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.nav_dth_tollfree:
                    Intent dthTollfree = new Intent(context, DthTollfreeActivity.class);
                    startActivity(dthTollfree);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.nav_about_us:
                    Intent about = new Intent(context, AboutUsActivity.class);
                    startActivity(about);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.nav_share_feedback:
                    Intent feedback = new Intent(context, FeedbackActivity.class);
                    startActivity(feedback);
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.nav_logout:
                    // Records the logout in the session, then finishes this activity; the drawer
                    // is still closed afterwards by the shared code below the switch.
                    session.updateSession(AppConstants.logoutAction, AppConstants.zeroCode, AppConstants.zeroCode);
                    ((Activity) context).finish();
                    break;
            }
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
            // Returning false on failure means the tapped drawer item is not shown as selected.
            return false;
        }
    }

    @Override
    public void onResponse(String title, String message) {
        try {
            dismissProgress();
            if (title.equals("CALL")) {
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(title).setContentText(message).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onProfileUpdate(SessionManager profile, RechargeBean rec, String event, String request) {
        try {
            if (profile != null) {
                if (headerView != null) {
                    nameView = headerView.findViewById(R.id.name);
                    nameView.setText(profile.getFirstName() + " " + session.getLastName());
                    emailView = headerView.findViewById(R.id.email);
                    emailView.setText(profile.getEmail());
                } else {
                    nameView.setText(profile.getFirstName() + " " + session.getLastName());
                    emailView.setText(profile.getEmail());
                }
            } else {
                if (headerView != null) {
                    nameView = headerView.findViewById(R.id.name);
                    nameView.setText(session.getFirstName() + " " + session.getLastName());
                    emailView = headerView.findViewById(R.id.email);
                    emailView.setText(session.getEmail());
                } else {
                    nameView.setText(session.getFirstName() + " " + session.getLastName());
                    emailView.setText(session.getEmail());
                }
            }
            // The ad manager is started on the first profile update that gets this far and skipped
            // on later ones, using a device id built from this activity.
            if (!AdManager.getInstance().isInitialized()) {
                AdManager.getInstance().init(DeviceIdProvider.create(this));
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (!closingFlag) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // Example: a press at t=10,000 shows the toast and stores 10,000; a press at
                    // 11,500 passes, because 12,000 > 11,500, and exits; a press at 12,500 would
                    // show the toast again.
                    if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                        super.onBackPressed();
                    } else {
                        Toast.makeText(context, getString(R.string.exit), Toast.LENGTH_LONG).show();
                    }
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                // Same double-press rule as above, but without checking the drawer, so an open
                // drawer stays open while the toast shows.
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    super.onBackPressed();
                } else {
                    Toast.makeText(context, getString(R.string.exit), Toast.LENGTH_LONG).show();
                }
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
