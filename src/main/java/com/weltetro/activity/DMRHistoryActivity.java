/*
 * Lists DMR transactions. load() posts HistoryActivity's first-page parameters to the DMR
 * transactions URL. show() runs when a success tag comes back and hands AppData.transactionList to
 * DmrHistoryAdapter.
 */
package com.weltetro.activity;

import app.common.AppConstants;
import app.history.DmrHistoryAdapter;
import app.net.DmrRequestTask;
import com.weltetro.R;
import data.AppData;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** DMR history (More tab tile 12): the DMR transactions of the chosen dates and status, through DmrHistoryAdapter. */
public class DMRHistoryActivity extends HistoryActivity {

    {
        title = AppConstants.dmrTransactionsMenuTitle;
    }

    @Override
    public void load() {
        DmrRequestTask.getInstance(this).execute(this, AppConstants.dmrTransactionsUrl, pageParams());
    }

    @Override
    public void show() {
        StickyListHeadersListView list = findViewById(R.id.list);
        // The adapter gets the date texts as they are shown and the status label as chosen, "ALL"
        // included.
        list.setAdapter(new DmrHistoryAdapter(this, AppData.transactionList, this, date1.getText().toString(), date2.getText().toString(), "", status()));
    }
}
