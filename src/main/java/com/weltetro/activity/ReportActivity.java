/*
 * Shows a balance report for a chosen date range, split into a main account section and an
 * optional DMR section. onCreate fills both date labels with today's date and requests the main
 * report right away. Its reply reaches onResponse as "RPM", which fills the main section from
 * AppData.mainData. When the session's DMR status is "true", it then chains a second request,
 * whose "RPD" reply fills the DMR section from AppData.dmrData. The two date pickers only update
 * the labels and the stored day, month and year; a new report is fetched only when the view button
 * is tapped, reading the dates back from the labels.
 */
package com.weltetro.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltetro.R;

import app.common.AppConstants;
import app.common.NetworkUtils;

import data.AppData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import listener.ResponseListener;

import network.DmrReportRequest;
import network.MainReportRequest;

import session.SessionManager;

/**
 * Every network reply for both sections arrives in this class's onResponse, routed by status
 * string.
 */
public class ReportActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String tag = ReportActivity.class.getSimpleName();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The starting values are replaced in onCreate by today's date; months are zero-based,
     * matching Calendar.MONTH and DatePickerDialog.
     */
    public int fromYear = 2017, fromDay = 1, fromMonth = 1;
    public int toYear = 2017, toDay = 1, toMonth = 1;
    public Toolbar toolbar;
    public Context context;
    public Calendar calendar;
    public SessionManager session;
    public TextView fromDateText, toDateText;
    public TextView mainOpeningBal, mainClosingBal, mainAddBalance, mainBalTransfer;
    public TextView mainTotalRecharge, mainAddOldRefund, mainCommission, mainSurcharge, userText;
    public TextView dmrOpeningBal, dmrClosingBal, dmrAddBalance, dmrBalTransfer;
    public TextView dmrTotalRecharge, dmrAddOldRefund, dmrCommission, dmrSurcharge;
    /**
     * Rebuilt on every tap, so each dialog opens at the last date chosen for its side.
     */
    public DatePickerDialog fromDatePicker, toDatePicker;
    public ProgressDialog progressDialog;
    public ResponseListener responseListener;
    public LinearLayout mainAccount, dmrAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_report);

        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());

        context = this;
        responseListener = this;

        session = new SessionManager(getApplicationContext());

        // Not cancelable; onResponse closes it at the start of every reply.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.reportsMenuTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        calendar = Calendar.getInstance();
        // The from and to fields both start at today, so the first report covers a single day.
        fromDay = calendar.get(Calendar.DATE);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);
        toDay = calendar.get(Calendar.DATE);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);

        fromDateText = (TextView) findViewById(R.id.dt1);
        toDateText = (TextView) findViewById(R.id.dt2);
        userText = (TextView) findViewById(R.id.user);
        mainAccount = (LinearLayout) findViewById(R.id.account_main);
        mainOpeningBal = (TextView) findViewById(R.id.main_openingbal);
        mainClosingBal = (TextView) findViewById(R.id.main_closingbalance);
        mainAddBalance = (TextView) findViewById(R.id.main_addbalance);
        mainBalTransfer = (TextView) findViewById(R.id.main_baltransfer);
        mainTotalRecharge = (TextView) findViewById(R.id.main_totalrecharge);
        mainAddOldRefund = (TextView) findViewById(R.id.main_addoldrefund);
        mainCommission = (TextView) findViewById(R.id.main_commission);
        mainSurcharge = (TextView) findViewById(R.id.main_surcharge);
        dmrAccount = (LinearLayout) findViewById(R.id.account_dmr);
        dmrOpeningBal = (TextView) findViewById(R.id.dmr_openingbal);
        dmrClosingBal = (TextView) findViewById(R.id.dmr_closingbalance);
        dmrAddBalance = (TextView) findViewById(R.id.dmr_addbalance);
        dmrBalTransfer = (TextView) findViewById(R.id.dmr_baltransfer);
        dmrTotalRecharge = (TextView) findViewById(R.id.dmr_totalrecharge);
        dmrAddOldRefund = (TextView) findViewById(R.id.dmr_addoldrefund);
        dmrCommission = (TextView) findViewById(R.id.dmr_commission);
        dmrSurcharge = (TextView) findViewById(R.id.dmr_surcharge);

        // These labels are the only source of the dates sent to the server, so the request
        // parameters use AppConstants.displayDateFormat.
        fromDateText.setText(new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date(System.currentTimeMillis())));
        toDateText.setText(new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date(System.currentTimeMillis())));

        findViewById(R.id.date1).setOnClickListener(this);
        findViewById(R.id.date2).setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);

        // Loads today's main report on open; the DMR report follows from its reply if enabled.
        requestMainReport(fromDateText.getText().toString().trim(), toDateText.getText().toString().trim());
    }

    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void showFromDatePicker() {
        try {
            fromDatePicker = new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // monthOfYear is zero-based, so 1 is added. For example, monthOfYear 2 and
                    // dayOfMonth 5 build "3/5/" followed by the year, which the Date(String)
                    // constructor reads as month/day/year before it is reformatted for display.
                    Date date = new Date(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                    fromDateText.setText(new SimpleDateFormat(AppConstants.displayDateFormat).format(date));
                    // Stored so the next opening of this picker starts at the chosen date; nothing
                    // checks it against the to date.
                    fromYear = year;
                    fromMonth = monthOfYear;
                    fromDay = dayOfMonth;
                }
            }, fromYear, fromMonth, fromDay);
            fromDatePicker.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void showToDatePicker() {
        try {
            toDatePicker = new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Same month correction as in the from picker, applied to the end of the
                    // range.
                    Date date = new Date(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                    toDateText.setText(new SimpleDateFormat(AppConstants.displayDateFormat).format(date));
                    toYear = year;
                    toMonth = monthOfYear;
                    toDay = dayOfMonth;
                }
            }, toYear, toMonth, toDay);
            toDatePicker.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Sends the API token from the session with the date range; offline, it shows a warning and
     * sends nothing.
     */
    public final void requestDmrReport(String from, String to) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyDateFrom, from);
                params.put(AppConstants.keyDateTo, to);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // Its reply is handled as "RPD", which fills the DMR account section; onResponse
                // routes replies by status, not by which method sent them.
                MainReportRequest.getInstance(context).sendRequest(responseListener, AppConstants.todaysReportDmrUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called on open and from the view button; each successful reply can trigger requestDmrReport
     * through onResponse.
     */
    public final void requestMainReport(String from, String to) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyDateFrom, from);
                params.put(AppConstants.keyDateTo, to);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // Its reply is handled as "RPM", which fills the main account section.
                DmrReportRequest.getInstance(context).sendRequest(responseListener, AppConstants.todaysReportUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The section is made visible before the values are set, so a failure while reading
     * AppData.dmrData leaves it showing its previous values.
     */
    public final void showDmrAccount() {
        try {
            dmrAccount.setVisibility(View.VISIBLE);

            dmrOpeningBal.setText(AppData.dmrData.getOpeningbal());
            dmrClosingBal.setText(AppData.dmrData.getClosingbalance());
            dmrAddBalance.setText(AppData.dmrData.getAddbalance());
            dmrBalTransfer.setText(AppData.dmrData.getBaltransfer());
            dmrTotalRecharge.setText(AppData.dmrData.getTotalrecharge());
            dmrAddOldRefund.setText(AppData.dmrData.getAddoldrefund());
            dmrCommission.setText(AppData.dmrData.getCommission());
            dmrSurcharge.setText(AppData.dmrData.getSurcharge());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Also sets the user label, which the DMR section does not have.
     */
    public final void showMainAccount() {
        try {
            mainAccount.setVisibility(View.VISIBLE);

            userText.setText(AppData.mainData.getUser());
            mainOpeningBal.setText(AppData.mainData.getOpeningbal());
            mainClosingBal.setText(AppData.mainData.getClosingbalance());
            mainAddBalance.setText(AppData.mainData.getAddbalance());
            mainBalTransfer.setText(AppData.mainData.getBaltransfer());
            mainTotalRecharge.setText(AppData.mainData.getTotalrecharge());
            mainAddOldRefund.setText(AppData.mainData.getAddoldrefund());
            mainCommission.setText(AppData.mainData.getCommission());
            mainSurcharge.setText(AppData.mainData.getSurcharge());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is closed first, then the status string chooses which section to fill or
     * which warning to show.
     */
    @Override
    public void onResponse(String status, String message) {
        try {
            hideProgress();

            if (status.equals("RPM")) {
                showMainAccount();
                // The DMR status is stored as a string and must equal "true" exactly; a null value
                // throws, and the catch logs it.
                if (session.getDmrStatus().equals("true")) {
                    // Reopens the progress dialog that was just closed, and reuses the dates
                    // currently shown in the labels.
                    requestDmrReport(fromDateText.getText().toString().trim(), toDateText.getText().toString().trim());
                    // The DMR section shows its previous values until the "RPD" reply refreshes
                    // them.
                    dmrAccount.setVisibility(View.VISIBLE);
                } else {
                    // Accounts without DMR never see that section, even if it was filled earlier.
                    dmrAccount.setVisibility(View.GONE);
                }
            } else if (status.equals("RPD")) {
                showDmrAccount();
            } else if (status.equals("ERROR")) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the view button triggers a request; the two date buttons just open their
            // pickers.
            switch (v.getId()) {
                case R.id.date1:
                    showFromDatePicker();
                    break;
                case R.id.date2:
                    showToDatePicker();
                    break;
                case R.id.btn_view:
                    // Always starts with the main report; the DMR report, if any, follows through
                    // the RPM reply.
                    requestMainReport(fromDateText.getText().toString().trim(), toDateText.getText().toString().trim());
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
