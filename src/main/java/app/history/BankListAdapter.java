/*
 * Shows company bank accounts in a sticky-header list and narrows them by a search text. Rows are
 * read from items, while fullList is a copy taken at construction; filter() rebuilds items from
 * that copy, so a later, wider search can bring back rows an earlier one removed.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.BankBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.StickyBaseAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** Rows of company bank accounts under one header per 100 rows; filter() narrows them by any shown field. */
public class BankListAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter {

    public final Context context;
    public List<BankBean> items;
    public List<BankBean> fullList;

    public BankListAdapter(Context context, List<BankBean> items) {
        this.context = context;
        this.items = items;
        fullList = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Every 100 positions share one header: positions 0 to 99 give id 0, position 150 gives 1
        // and position 250 gives 2.
        return position / 100;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when no recycled one is handed in; a recycled row has all five
        // fields overwritten for this position's bank.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.list_bank, parent, false);
        BankBean bank = items.get(position);
        ((TextView) view.findViewById(R.id.bankname)).setText(bank.getBankname());
        ((TextView) view.findViewById(R.id.accountname)).setText(bank.getAccountname());
        ((TextView) view.findViewById(R.id.accountnumber)).setText(bank.getAccountnumber());
        ((TextView) view.findViewById(R.id.ifsc)).setText(bank.getIfsc());
        ((TextView) view.findViewById(R.id.branch)).setText(bank.getBranch());
        return view;
    }

    public void filter(String text) {
        // This clears the same list the caller passed in; fullList still holds every bank.
        items.clear();
        for (BankBean bank : fullList) {
            // The five fields are joined with spaces and lowercased, but text is compared as
            // given, so callers pass it lowercased; an empty text matches every bank.
            String all = bank.getBankname() + " " + bank.getAccountname() + " " + bank.getAccountnumber() + " " + bank.getIfsc() + " " + bank.getBranch();
            if (all.toLowerCase(Locale.getDefault()).contains(text)) items.add(bank);
        }
        notifyDataSetChanged();
    }
}
