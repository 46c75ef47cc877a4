/*
 * Lists a remitter's beneficiaries under one sticky header, narrowed by a search string. items is
 * the caller's list, held by reference, and shown is rebuilt from it on every
 * notifyDataSetChanged, so refilling items and notifying reapplies the current search.
 */
package solbeno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.BeneficiaryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.StickyBaseAdapter;
import listener.ProfileUpdateListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The RBL remitter's beneficiaries, searchable by name, account, IFSC or bank. The given list is the
 * source (refilled by the beneficiary request); each redraw shows its rows that match the search.
 */
public class BeneficiaryAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter {

    public final Context context;
    public final List<BeneficiaryBean> items;
    public final List<BeneficiaryBean> shown = new ArrayList<>();
    public String searchText = "";

    @SuppressWarnings("unchecked")
    public BeneficiaryAdapter(Context context, List data, ProfileUpdateListener primaryCallback, ProfileUpdateListener secondaryCallback) {
        this.context = context;
        this.items = data;
        // Runs after items is set because the filter pass iterates items; the empty search matches
        // every row, as contains("") is always true.
        filter("");
    }

    public void filter(String text) {
        // Lowercased with the same default locale as the rows, so matching ignores case.
        searchText = text.toLowerCase(Locale.getDefault());
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        shown.clear();
        for (BeneficiaryBean b : items) {
            // Fields are joined with spaces into one lowercased line, so "sbin" finds a row by
            // IFSC and a query can span adjacent fields; a null field joins as the text "null".
            String row = (b.getName() + " " + b.getAcno() + " " + b.getIfsc() + " " + b.getBank()).toLowerCase(Locale.getDefault());
            if (row.contains(searchText)) {
                shown.add(b);
            }
        }
        // Called last so the list redraws from the rebuilt shown list; getCount and getView read
        // only shown.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; every text is set again below, so nothing from its
        // previous row remains.
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_beneficiary, parent, false);
        BeneficiaryBean b = shown.get(position);
        ((TextView) v.findViewById(R.id.name)).setText(b.getName());
        ((TextView) v.findViewById(R.id.accountnumber)).setText(b.getAcno());
        ((TextView) v.findViewById(R.id.bank)).setText(b.getBank() + " (" + b.getIfsc() + ")");
        // Both action buttons are hidden on every row, recycled or new.
        v.findViewById(R.id.send).setVisibility(View.GONE);
        v.findViewById(R.id.remove).setVisibility(View.GONE);
        return v;
    }

    @Override
    public long getHeaderId(int position) {
        // Every row shares header 0, so the list shows a single header.
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
    }
}
