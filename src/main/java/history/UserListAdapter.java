/*
 * Shows downline users in a sticky-header list. items is the caller's own list and fullList is a
 * copy taken at construction; filter() rebuilds items from that copy, so every filter starts from
 * the original set and the caller's list changes with it.
 */
package history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.AppConstants;
import base.StickyBaseAdapter;
import listener.RequestCallback;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** Rows of downline users (id, name, balances) under one header per 100 rows; filter() narrows them by id or name. */
public class UserListAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter {

    public final Context context;
    public List<UserBean> items;
    public List<UserBean> fullList;

    public UserListAdapter(Context context, List<UserBean> items, RequestCallback callback) {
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
        // Integer division groups rows by hundreds: positions 0 to 99 share header 0 and 100 to
        // 199 share header 1, so row 250 falls under header 2.
        return position / 100;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Header views are reused as they are; nothing is bound to them per group.
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.list_user, parent, false);
        UserBean user = items.get(position);
        ((TextView) view.findViewById(R.id.username)).setText(user.getUsername());
        ((TextView) view.findViewById(R.id.name)).setText(user.getName());
        ((TextView) view.findViewById(R.id.balance)).setText(AppConstants.rupeeSymbolPrefix + user.getBalance());
        ((TextView) view.findViewById(R.id.dmrbalance)).setText(AppConstants.rupeeSymbolPrefix + user.getDmrbalance());
        return view;
    }

    public void filter(String text) {
        items.clear();
        for (UserBean user : fullList) {
            // The username is matched as given while the name is lower-cased first, so the text is
            // compared against the name in lower case; an empty text keeps every user.
            if (user.getUsername().contains(text) || user.getName().toLowerCase(Locale.getDefault()).contains(text)) items.add(user);
        }
        notifyDataSetChanged();
    }
}
