package com.weltetro.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltetro.R;
import com.weltetro.model.StatementBean;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.net.StatementRequest;
import data.AppData;

/**
 * Account fills (More tab tile 16): the main wallet's statement between two chosen dates, each
 * row an entry that moved the balance (a load, a transfer, a recharge) with the balance after.
 */
public class AccountFillsActivity extends HistoryActivity {

    /**
     * Public and non-final, so DMRAccountFillsActivity can swap in its own statement URL from an
     * initializer.
     */
    public String url = AppConstants.myStatementNewUrl;

    {
        // Instance initializers run before onCreate, so HistoryActivity.onCreate already sees this
        // title and layout.
        title = AppConstants.accountFillsTitle;
        layout = R.layout.activity_statement;
    }

    @Override
    public void load() {
        // Sends only the token, dates and format; no status or paging.
        StatementRequest.getInstance(this).execute(this, url, params());
    }

    @Override
    public void show() {
        List<String> rows = new ArrayList<>();
        for (StatementBean bean : AppData.statementList) {
            // Three lines per row: time, summary, then amount and the balance after it.
            rows.add(bean.getTimestamp() + "\n" + bean.getSummary() + "\n" + AppConstants.rupeeSymbolPrefix + bean.getAmount()
                    + "    " + getString(R.string.balance_after) + " " + AppConstants.rupeeSymbolPrefix + bean.getBalance());
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
