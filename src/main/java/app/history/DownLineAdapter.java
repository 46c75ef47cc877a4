/*
 * Shows downline transaction records in a sticky-header list, filters them in place by a search
 * string, loads further pages from the server, and shares one record as plain text. The
 * constructor copies the starting rows into allItems, and filter() rebuilds the displayed list,
 * items, from that copy. When getView binds the last row it calls fetchDownLines, which registers
 * this adapter as the response listener. onResponse then appends AppData.downLines to both lists
 * and sets the static paging flag in AppConstants. Each share button carries its row index as a
 * tag, and onClick reads that index back.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.NetworkUtils;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import listener.HistoryCallback;
import listener.ResponseListener;
import logging.Logger;
import app.net.ApiClient;
import session.SessionManager;
import dialog.MessageDialog;
import data.AppData;
import image.ImageLoader;
import base.StickyBaseAdapter;

import com.weltetro.R;
import com.weltetro.model.DownLineBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The adapter is also the click listener for every share button and the ResponseListener for its
 * own page requests, so state changed in onResponse and onClick lives on this one instance.
 */
public class DownLineAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter,View.OnClickListener,ResponseListener {

    public static final String TAG = DownLineAdapter.class.getSimpleName();

    /**
     * Row views are looked up once when a row is inflated and kept here, so a recycled row skips
     * findViewById. shareButton also holds the bound row's position as its tag.
     */
    public static class ViewHolder {
        public TextView username,provider,mobile,amount,charged,status,opTxnId,txnId,reqId,time;
        public ImageView icon;
        public TextView shareButton;
    }

    /**
     * HeaderHolder has no fields. It only marks a header view as already inflated, because headers
     * show the list_header layout as it is and bind no per-position data.
     */
    public static class HeaderHolder {

    }

    public final Context context;
    /**
     * items backs getCount and getView. The constructor keeps the caller's list reference, so
     * clearing or refilling it in filter() changes that same list object.
     */
    public List items;
    /**
     * allItems is the unfiltered set that filter() searches. onResponse appends each new page to
     * it as well as to items.
     */
    public List allItems;
    public List snapshot;
    public LayoutInflater inflater;
    public HistoryCallback listener;
    public SessionManager session;
    /**
     * Set to this in the constructor and handed to ApiClient, so server replies for page requests
     * come back to onResponse on this adapter.
     */
    public ResponseListener responseListener;
    public ProgressDialog progressDialog;
    public String requestType;
    public String providerType;
    public String userToken;
    public int position=0;

    public DownLineAdapter(Context context, List items,HistoryCallback listener, String requestType, String providerType, String userToken) {
        this.context = context;
        this.items = items;
        this.listener=listener;
        this.responseListener=this;
        this.requestType=requestType;
        this.providerType=providerType;
        this.userToken=userToken;
        session = new SessionManager(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // allItems is a separate list, not an alias. filter() clears items first, and a shared
        // list would empty the search source as well.
        allItems = new ArrayList();
        allItems.addAll(this.items);
        snapshot = new ArrayList();
        snapshot.addAll(this.items);
    }
    
    /**
     * The input is parsed as "yyyy-MM-dd'T'HH:mm:ss" and rewritten day-first on one line with a
     * 12-hour clock and AM/PM marker, and no seconds. DateFormat.parse may ignore text after the
     * seconds. Any exception, such as unparseable or null input, is logged and the input string is
     * returned unchanged.
     */
    private String formatTimestamp(String timestampString) {
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = inputFormat.parse(timestampString);
            DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            return outputFormat.format(date);
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
            return timestampString;
        }

    }

    /**
     * Dismissing only while shown avoids dismissing a dialog that is not on screen. onResponse
     * relies on this to clear the in-flight state that getView checks.
     */
    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The isShowing guard stops a second show() while a page is loading. getView reads the same
     * isShowing state to skip new page requests.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Integer division groups rows into header ids: position 0 and 99 both give 0, and 250 gives
     * 2.
     */
    @Override
    public long getHeaderId(int position) {
        // one header per block of 100 rows
        return position / 100;
    }

    /**
     * Only a view is returned, with no data set on it. The holder tag just lets a recycled header
     * skip inflation.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.list_header, parent,
                    false);
            holder = new HeaderHolder();
            convertView.setTag(holder);
        }
        else holder = (HeaderHolder) convertView.getTag();

        return convertView;
    }

    /**
     * A bean is kept when the search text is a substring of its username, status, amount charged,
     * transaction id, operator transaction id, request id or mobile number, checked in that order.
     * For example, "suc" keeps a row with status "SUCCESS". The continue after each add means a
     * bean that matches several fields is added only once. A null field throws, and the catch logs
     * it, so items keeps only the rows added before that bean.
     */
    public void filter(String charText) {
        try {
            // Lowercasing both the query and each field with the same default locale keeps the
            // match case-insensitive.
            charText = charText.toLowerCase(Locale.getDefault());
            items.clear();
            // An empty query restores every row from allItems, including pages appended since
            // construction.
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (Object bean : allItems) {
                    if (((DownLineBean) bean).getUname().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                    if (((DownLineBean) bean).getStatus().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                    if (((DownLineBean) bean).getAmountcharged().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                    if (((DownLineBean) bean).getTranid().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                    if (((DownLineBean) bean).getOptranid().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                    if (((DownLineBean) bean).getReqid().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                    if (((DownLineBean) bean).getMn().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(bean);
                        continue;
                    }
                }
            }
            // The list view is told to redraw only after items has been fully rebuilt.
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * The parameter names do not match the keys they fill: requestType is sent as the date-from
     * value, providerType as date-to, and userToken as the username. The api token itself comes
     * from the session. The reply arrives through onResponse.
     */
    public final void fetchDownLines(String OFFSET, String ROWS, String requestType, String providerType, String userToken) {

        try {
            // When there is no connection a warning dialog appears, no request is sent, and the
            // progress dialog is not shown.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage("Please wait loading...");
                // The loading dialog sits at the bottom of the window, so the rows already shown
                // stay visible while the next page loads.
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
                showProgress();

                Map<String, String> params = new HashMap<>();
                // The api token is read from the session on each call, not stored on the adapter.
                params.put(AppConstants.keyApiToken,session.getApiToken());
                params.put(AppConstants.keyOffset,OFFSET);
                params.put(AppConstants.keyRows,ROWS);
                params.put(AppConstants.keyDateFrom,requestType);
                params.put(AppConstants.keyDateTo,providerType);
                params.put(AppConstants.keyUsername,userToken);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                // The request goes out with responseListener, which is this adapter, so its result
                // returns through onResponse.
                ApiClient.getInstance(context).request(responseListener, AppConstants.downlineTransactionsUrl, params);
            } else (new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops))
                    .setContentText(context.getString(R.string.network_conn))).show();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {
            view= inflater.inflate(R.layout.list_down, parent, false);
            // initialize the view holder
            holder = new ViewHolder();
            holder.username = (TextView) view.findViewById(R.id.list_username);
            holder.provider = (TextView) view.findViewById(R.id.list_provider);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.mobile = (TextView) view.findViewById(R.id.list_mn);
            holder.charged = (TextView) view.findViewById(R.id.list_charged);
            holder.opTxnId = (TextView) view.findViewById(R.id.list_optrans);
            holder.txnId = (TextView) view.findViewById(R.id.list_transid);
            holder.reqId = (TextView) view.findViewById(R.id.list_reqid);
            holder.time = (TextView) view.findViewById(R.id.list_time);
            holder.status = (TextView) view.findViewById(R.id.list_status);
            holder.amount = (TextView) view.findViewById(R.id.list_amt);
            holder.shareButton = (TextView) view.findViewById(R.id.share);
            // The click listener is attached only when a row is inflated. Recycled rows keep it,
            // and the row they show is identified through the tag set below.
            holder.shareButton.setOnClickListener(this);

            // store the holder with the view.
            view.setTag(holder);
        } else {
            // recycle the already inflated view
            holder = (ViewHolder) view.getTag();
        }
        try {
            if (items.size() > 0) {
                if (items != null) {
                            // The tag is reset on every bind because a recycled view would
                            // otherwise still hold the index of the row it showed before.
                            holder.shareButton.setTag(position);
                            holder.username.setText(((DownLineBean) items.get(position)).getUname());
                            holder.provider.setText(((DownLineBean) items.get(position)).getProvidername() + " ( " + ((DownLineBean) items.get(position)).getProvidertype() + " ) ");
                            holder.mobile.setText(((DownLineBean) items.get(position)).getMn());
                            // Double.valueOf reformats the amount string, so "10" is shown as
                            // "10.0". A non-numeric amount throws into the outer catch, leaving
                            // the rest of this row with whatever the recycled view held.
                            holder.charged.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(((DownLineBean) items.get(position)).getAmountcharged()).toString());
                            holder.status.setText(((DownLineBean) items.get(position)).getStatus());
                            // Empty ids hide their line with GONE, and non-empty ones set VISIBLE
                            // again, since a recycled view may have been hidden for an earlier
                            // row.
                            if (((DownLineBean) items.get(position)).getOptranid().length() > 0) {
                                holder.opTxnId.setVisibility(View.VISIBLE);
                                holder.opTxnId.setText(((DownLineBean) items.get(position)).getOptranid() + " ( OP Txn. ID )");
                            } else holder.opTxnId.setVisibility(View.GONE);
                            if (((DownLineBean) items.get(position)).getTranid().length() > 0) {
                                holder.txnId.setVisibility(View.VISIBLE);
                                holder.txnId.setText(((DownLineBean) items.get(position)).getTranid() + " ( Txn. ID )");
                            } else holder.txnId.setVisibility(View.GONE);
                            if (((DownLineBean) items.get(position)).getReqid().length() > 0) {
                                holder.reqId.setVisibility(View.VISIBLE);
                                holder.reqId.setText(((DownLineBean) items.get(position)).getReqid() + " ( Req. ID )");
                            } else holder.reqId.setVisibility(View.GONE);
                            holder.amount.setText(AppConstants.rupeeSymbolPrefix + Double.valueOf(((DownLineBean) items.get(position)).getAmt()).toString());

                            try {
                                // The icon URL is siteBaseUrl, then the session image path, then
                                // the provider name, then the png extension.
                                ImageLoader.load(holder.icon, AppConstants.siteBaseUrl + session.getImagePath() + ((DownLineBean) items.get(position)).getProvidername() + AppConstants.pngExtension,null);
                                // The literal text "null" and the empty string are shown as they
                                // are instead of being parsed. The display form puts the date and
                                // time on two lines with a 12-hour clock and its AM/PM marker.
                                if (!(((DownLineBean) items.get(position)).getTimestamp().equals("null")) && !(((DownLineBean) items.get(position)).getTimestamp().equals("")))
                                {
                                    // Unlike formatTimestamp, this display form keeps seconds and
                                    // splits the date and time onto two lines.
                                    String dateStr = ((DownLineBean) items.get(position)).getTimestamp();
                                    SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    Date dateObj = curFormater.parse(dateStr);
                                    SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy\nhh:mm:ss aa");
                                    String newDateStr = postFormater.format(dateObj);
                                    holder.time.setText(newDateStr);
                                }
                                else
                                {
                                    holder.time.setText(((DownLineBean) items.get(position)).getTimestamp());
                                }
                            } catch (Exception e) {
                                // If the icon load or the date parse fails, the raw timestamp text
                                // is shown instead.
                                holder.time.setText(((DownLineBean) items.get(position)).getTimestamp());
                                Logger.getInstance().log(TAG);
                                Logger.getInstance().recordException(e);
                                e.printStackTrace();
                            }

                        }


            }
            // load the next page once the last row is shown
            if (position == getCount() - 1) {
                // The offset is the current row count, so with 50 rows loaded the next request
                // asks from offset "50". getCount is items.size(), so after filter() the offset
                // counts only the visible rows.
                String OFFSET = Integer.toString(getCount());
                String ROWS = AppConstants.defaultPageSizeLarge;
                // The flag is static on AppConstants and shared with every other user of it.
                // onResponse sets it false on "ELSE" and true on "DOWN", which stops or resumes
                // paging here.
                if (AppConstants.defaultTrueFlag) {
                    // Paging starts only once at least 50 rows are loaded, so a first result
                    // shorter than that never triggers a fetch; while a page is on its way (its
                    // progress dialog shows), binding the last row again asks for nothing.
                    if (getCount() >= 50 && !progressDialog.isShowing()) {
                        fetchDownLines(OFFSET, ROWS, requestType, providerType, userToken);
                    }
                }
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResponse(String type, String result) {
        try {
            // Hiding the dialog first clears the isShowing state, which lets getView request
            // another page once the last row is bound again.
            hideProgress();
            if (type.equals("DOWN")) {
                // New rows come from AppData.downLines and not from the result string. Rows are
                // appended to items and allItems, so a later filter() keeps the paged-in rows.
                if (AppData.downLines.size() >= AppConstants.initialIndex) {
                    items.addAll(AppData.downLines);
                    allItems.addAll(AppData.downLines);
                    // Setting the flag true allows getView to request the next page when the new
                    // last row is bound.
                    AppConstants.defaultTrueFlag = true;
                    notifyDataSetChanged();
                }
            } else if (type.equals("ELSE")) {
                // An "ELSE" reply adds no rows and shows no dialog. It only turns the shared flag
                // off, so binding the last row stops loading more pages.
                AppConstants.defaultTrueFlag = false;
            } else if (type.equals("ERROR")) {
                (new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops))
                        .setContentText(result)).show();
            } else (new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops))
                    .setContentText(context.getString(R.string.server))).show();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }


    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onClick(View view) {
        try {
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.share:
                   try {
                        // Amounts here are the raw field strings with the rupee prefix, unlike
                        // getView, which passes them through Double.valueOf.
                        String message = "";
                        message += "Name ( ID ) : " + ((DownLineBean) items.get(position)).getUname() + "\n";
                        message += "Provider ( Type ) : " + ((DownLineBean) items.get(position)).getProvidername() + " ( " + ((DownLineBean) items.get(position)).getProvidertype() + " ) " + "\n";
                        message += "Number : " + ((DownLineBean) items.get(position)).getMn() + "\n";
                        message += "Status : " + ((DownLineBean) items.get(position)).getStatus() + "\n";
                        message += "Amount : " + AppConstants.rupeeSymbolPrefix + ((DownLineBean) items.get(position)).getAmt() + "\n";
                        message += "Amount Charged : " + AppConstants.rupeeSymbolPrefix + ((DownLineBean) items.get(position)).getAmountcharged() + "\n";
                        message += "OP Txn ID : " + ((DownLineBean) items.get(position)).getOptranid() + "\n";
                        message += "Txn ID : " + ((DownLineBean) items.get(position)).getTranid() + "\n";
                        message += "Req ID : " + ((DownLineBean) items.get(position)).getReqid() + "\n";
                        // The timestamp uses formatTimestamp's single-line form, and falls back to
                        // the raw text if it cannot be parsed.
                        message += "Timestamp : " + formatTimestamp(((DownLineBean) items.get(position)).getTimestamp()) + "\n";

                        Intent shareMessage = new Intent(Intent.ACTION_SEND);
                        shareMessage.setType("text/plain");
                        shareMessage.putExtra(Intent.EXTRA_TEXT, message);
                        // The chooser lets the user pick which app receives the plain-text
                        // message.
                        context.startActivity(Intent.createChooser(shareMessage,"Share via"));

                    } catch (Exception e) {
                        // A failure while building or sending the share shows a centred short
                        // toast, and this inner catch does not report to Logger.
                        e.printStackTrace();
                        Toast toast= Toast.makeText(context,context.getResources().getString(R.string.something_try), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    break;
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }    }


}
