/*
 * Base screen for date-ranged lists. onCreate builds the content and toolbar from the title and
 * layout fields, sets both dates to today and calls load(). The View button and onRefresh call
 * load() again. Subclasses override load() to choose the request and show() to draw from AppData.
 * Every reply reaches onResponse, which calls show() on one of four success tags and otherwise
 * shows a warning.
 */
package com.weltetro.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;
import com.weltetro.model.HistoryBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.AppConstants;
import app.history.HistoryAdapter;
import app.net.HistoryRequestTask;
import data.AppData;
import dialog.MessageDialog;
import listener.HistoryCallback;
import listener.ResponseListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import session.SessionManager;

/**
 * Recharge history (More tab tile 11): the user's transactions between two chosen dates and of a
 * chosen status, through HistoryAdapter. The other transaction and statement screens extend it
 * and change what load() asks for and show() draws.
 */
public class HistoryActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener, HistoryCallback {

    /**
     * Subclasses change title and layout in instance initializers, which run before onCreate reads
     * them.
     */
    public String title = AppConstants.rechargeTransactionsMenuTitle;
    public int layout = R.layout.activity_history;
    public SessionManager session;
    public TextView date1, date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        session = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(v -> finish());
        date1 = findViewById(R.id.date1);
        date2 = findViewById(R.id.date2);
        // Both dates start as today, so the first load covers the current day only.
        String today = new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date());
        date1.setText(today);
        date2.setText(today);
        date1.setOnClickListener(this);
        date2.setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);
        // load() runs here, before any code a subclass places after its super.onCreate call.
        load();
    }

    @Override
    public void onClick(View v) {
        // Only btn_view is treated as a non-date click; any other click reaching here is taken as
        // one of the two date TextViews.
        if (v.getId() == R.id.btn_view) {
            load();
            return;
        }
        TextView date = (TextView) v;
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based, hence m + 1; month index 0 becomes "01". Day and month
        // are padded to two digits and the year to four, day first. The picker opens at today, not
        // at the date already in the field.
        new DatePickerDialog(this, (picker, y, m, d) -> date.setText(String.format(Locale.US, "%02d-%02d-%04d", d, m + 1, y)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The token, the two dates and the format that every list request sends. */
    public Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyDateFrom, date1.getText().toString());
        params.put(AppConstants.keyDateTo, date2.getText().toString());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        return params;
    }

    /** The first page of a transaction list, of the chosen status ("ALL" is sent as none). */
    public Map<String, String> pageParams() {
        Map<String, String> params = params();
        params.put(AppConstants.keyOffset, "0");
        params.put(AppConstants.keyRows, AppConstants.defaultPageSizeLarge);
        // The keyMn entry is always sent empty.
        params.put(AppConstants.keyMn, "");
        params.put(AppConstants.keyStatus, status().equals("ALL") ? "" : status());
        return params;
    }

    public String status() {
        // Returns the selected spinner label as text. It throws if the layout has no status
        // spinner or nothing is selected.
        return ((Spinner) findViewById(R.id.status)).getSelectedItem().toString();
    }

    public void load() {
        HistoryRequestTask.getInstance(this).execute(this, AppConstants.transactionsUrl, pageParams());
    }

    public void show() {
        StickyListHeadersListView list = findViewById(R.id.list);
        list.setAdapter(new HistoryAdapter(this, AppData.historyList, this, date1.getText().toString(), date2.getText().toString(), "", status()));
    }

    @Override
    public void onResponse(String tag, String message) {
        // Any of these four tags counts as success, so this one method serves every subclass; any
        // other tag shows the message instead.
        if (tag.equals("HISTORY") || tag.equals("DOWN") || tag.equals("ELSE") || tag.equals("STATEMENT")) {
            // The shared flag is set on every success, before show() runs.
            AppConstants.defaultTrueFlag = true;
            show();
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }

    @Override
    public void onRefresh(HistoryBean bean) {
        // The bean is ignored; the whole list reloads with the current dates and status.
        load();
    }
}
