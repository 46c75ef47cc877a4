/*
 * Lists downline users' transactions. onCreate swaps the status spinner for a user field. load()
 * posts the base date parameters plus offset, page size and that user, and show() passes
 * AppData.downLines to DownLineAdapter.
 */
package com.weltetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import app.common.AppConstants;
import app.history.DownLineAdapter;
import app.net.ApiClient;
import com.weltetro.R;
import data.AppData;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Downline transactions (More tab tile 13): the downline users' recharges of the chosen dates,
 * of one user or (user field empty) of all, through DownLineAdapter.
 */
public class DownActivity extends HistoryActivity {

    {
        title = AppConstants.downlineTransactionsHistoryTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which has already called load(). So the first request
        // goes out before these views change, and it sends the user field's initial text.
        findViewById(R.id.status).setVisibility(View.GONE);
        findViewById(R.id.user).setVisibility(View.VISIBLE);
    }

    public String user() {
        return ((EditText) findViewById(R.id.user)).getText().toString().trim();
    }

    @Override
    public void load() {
        // params() builds a fresh map on each call, so these added keys never reach other
        // requests.
        Map<String, String> params = params();
        params.put(AppConstants.keyOffset, "0");
        params.put(AppConstants.keyRows, AppConstants.defaultPageSizeLarge);
        // An empty user field is sent as an empty username.
        params.put(AppConstants.keyUsername, user());
        ApiClient.getInstance(this).request(this, AppConstants.downlineTransactionsUrl, params);
    }

    @Override
    public void show() {
        StickyListHeadersListView list = findViewById(R.id.list);
        list.setAdapter(new DownLineAdapter(this, AppData.downLines, this, date1.getText().toString(), date2.getText().toString(), user()));
    }
}
