/*
 * Binds money-transfer history records (RblHistoryItem) into rows grouped under sticky headers,
 * and handles each row's refund and share buttons. getView caches a row's views in an ItemHolder
 * and writes the row position onto both buttons, and onClick reads that position back to find the
 * record. A refund either opens RBLRefundActivity with the record's details or, for a claim with
 * no beneficiary code, goes straight to requestRefund. The server's answer to that request arrives
 * in onResponse, which then sends a keep-alive through fetchStatus. filter narrows visibleItems
 * using the full copy kept in allItems and redraws the list.
 */
package solbeno;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetro.R;
import com.weltetro.rbldmr.activity.RBLRefundActivity;

import app.common.AppConstants;
import app.common.NetworkUtils;

import handler.SessionHandler;

import requests.RefundRequest;
import requests.RemitterListRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listener.ProfileUpdateListener;
import listener.ResponseListener;

import model.RblHistoryItem;

import session.SessionManager;

import logging.Logger;

import base.StickyBaseAdapter;
import dialog.MessageDialog;

public class SolbeNoAdapter extends StickyBaseAdapter implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter, View.OnClickListener, ResponseListener {

    /**
     * Short label written to the logger before each exception is recorded.
     */
    public static final String TAG = "c";
    public final Context context;
    /**
     * Non-cancelable wait dialog that requestRefund shows and onResponse dismisses; showProgress
     * and hideProgress check isShowing before acting.
     */
    public ProgressDialog progressDialog;
    /**
     * This is the list handed to the constructor, not a copy, so filter changes the caller's list
     * in place; getCount, getView and onClick all index into it.
     */
    public List visibleItems;
    public SessionManager session;
    public String searchText = "";
    public String filterText = "";
    public LayoutInflater inflater;
    public ProfileUpdateListener primaryCallback, secondaryCallback;
    public ResponseListener callback;
    /**
     * Snapshot of the records taken at construction; filter rebuilds visibleItems only from here,
     * so a filter call drops any record added to visibleItems after construction.
     */
    public List allItems;
    public List backupItems;

    /**
     * The same context builds the dialog and the inflater, and onClick later casts it to Activity.
     */
    public SolbeNoAdapter(Context context, List data, ProfileUpdateListener primaryCallback, ProfileUpdateListener secondaryCallback) {
        this.context = context;
        this.visibleItems = data;
        // The refund call reports back through onResponse on this adapter.
        callback = this;
        session = new SessionManager(context);
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        allItems = new ArrayList();
        // Copied before any filtering so the full set survives filter clearing visibleItems.
        allItems.addAll(visibleItems);

        backupItems = new ArrayList();
        backupItems.addAll(visibleItems);
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is the row position that getView sets on every bind; a view without one
            // throws here, and the outer catch only logs it.
            int pos = (int) v.getTag();
            switch (v.getId()) {

                case R.id.refund:
                    // A claim whose beneficiary code is null, the text "null" or empty is refunded
                    // directly by transaction id; any other case opens the refund screen with the
                    // full record.
                    if (((RblHistoryItem) visibleItems.get(pos)).getStatus().equals("CLAIMREFUND")
                            && (((RblHistoryItem) visibleItems.get(pos)).getBeneCode() == null
                            || ((RblHistoryItem) visibleItems.get(pos)).getBeneCode().equals("null")
                            || ((RblHistoryItem) visibleItems.get(pos)).getBeneCode().equals(""))) {

                        requestRefund(((RblHistoryItem) visibleItems.get(pos)).getTransactionId());
                    } else {
                        // This screen is finished after the refund screen starts, and the slide
                        // animation set right after applies to that switch; a context that is not
                        // an Activity makes the casts throw, and the click is only logged.
                        Intent intent = new Intent(context, RBLRefundActivity.class);
                        intent.putExtra(AppConstants.keyTranId, (((RblHistoryItem) visibleItems.get(pos)).getTransactionId()));
                        intent.putExtra(AppConstants.keyOrgAckNo, (((RblHistoryItem) visibleItems.get(pos)).getAckNo()));
                        intent.putExtra(AppConstants.keyBeneCodeAlt, (((RblHistoryItem) visibleItems.get(pos)).getBeneCode()));
                        intent.putExtra(AppConstants.keyAmountAlt, (((RblHistoryItem) visibleItems.get(pos)).getAmount()));
                        intent.putExtra(AppConstants.keyTypeAlt, (((RblHistoryItem) visibleItems.get(pos)).getTransferType()));
                        intent.putExtra(AppConstants.keyAccountNoAlt, (((RblHistoryItem) visibleItems.get(pos)).getAccountNumber()));
                        intent.putExtra(AppConstants.keyBankName, (((RblHistoryItem) visibleItems.get(pos)).getBankName()));
                        intent.putExtra(AppConstants.keyIfscAlt, (((RblHistoryItem) visibleItems.get(pos)).getIfsc()));
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).finish();
                        ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    }

                    break;
                case R.id.share:
                    try {
                        // Builds one labelled line per field; the timestamp goes through
                        // formatDate, which hands back the raw text when it cannot be parsed, so a
                        // bad timestamp does not stop the share.
                        String sharebody = "" + AppConstants.bankNameLabel + ((RblHistoryItem) visibleItems.get(pos)).getBankName() + "\n" +
                                AppConstants.bankAccountNumberLabel + ((RblHistoryItem) visibleItems.get(pos)).getAccountNumber() + "\n" +
                                AppConstants.bankIfscCodeLabel + ((RblHistoryItem) visibleItems.get(pos)).getIfsc() + "\n" +
                                AppConstants.transferTypeLabel + ((RblHistoryItem) visibleItems.get(pos)).getTransferType() + "\n" +
                                AppConstants.statusLabel + ((RblHistoryItem) visibleItems.get(pos)).getStatus() + "\n" +
                                AppConstants.amountLabel + AppConstants.rupeeSymbolPrefix + ((RblHistoryItem) visibleItems.get(pos)).getAmount() + "\n" +
                                AppConstants.transactionIdLabel + ((RblHistoryItem) visibleItems.get(pos)).getTransactionId() + "\n" +
                                AppConstants.timestampLabel + formatDate(((RblHistoryItem) visibleItems.get(pos)).getTimestamp()) + "\n";


                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody);
                        // The chooser lets the user pick the receiving app each time.
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    } catch (Exception e) {
                        // Failures while sharing show a centered toast, unlike other click errors,
                        // which are only logged.
                        Toast toast = Toast.makeText(context, context.getResources().
                                getString(R.string.something_try), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        e.printStackTrace();
                        Logger.getInstance().log(TAG);
                        Logger.getInstance().recordException(e);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    // Keeps only the items whose status, bank, IFSC, account number, transaction id or amount contains the text
    public void filter(String wrd) {
        try {
            // Lower-casing both the search text and each field with the default locale makes the
            // match case-insensitive; a null argument throws before visibleItems is cleared, so
            // the list stays as it was.
            wrd = wrd.toLowerCase(Locale.getDefault());
            visibleItems.clear();
            // Empty text restores every record from allItems.
            if (wrd.length() == 0) {
                visibleItems.addAll(allItems);

            } else {

                // The else-if chain stops at the first field that matches, so each record is added
                // at most once, in allItems order. For example, "500" keeps a record whose amount
                // is "1500" or whose account number contains 500. A record with a null field
                // throws here, which ends the loop with a partial list and no redraw.
                for (RblHistoryItem wp : (List<RblHistoryItem>) allItems) {
                    if (wp.getStatus().toLowerCase(Locale.getDefault())
                            .contains(wrd)) {
                        visibleItems.add(wp);
                    } else if (wp.getBankName().toLowerCase(Locale.getDefault())
                            .contains(wrd)) {
                        visibleItems.add(wp);
                    } else if (wp.getIfsc().toLowerCase(Locale.getDefault())
                            .contains(wrd)) {
                        visibleItems.add(wp);
                    } else if (wp.getAccountNumber().toLowerCase(Locale.getDefault())
                            .contains(wrd)) {
                        visibleItems.add(wp);
                    } else if (wp.getTransactionId().toLowerCase(Locale.getDefault())
                            .contains(wrd)) {
                        visibleItems.add(wp);
                    } else if (wp.getAmount().toLowerCase(Locale.getDefault())
                            .contains(wrd)) {
                        visibleItems.add(wp);
                    }
                }
            }
            // Called once after visibleItems is rebuilt, so the list redraws against the new
            // count.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG + " FILTER");
            Logger.getInstance().recordException(e);
        }
    }


    @Override
    public int getCount() {
        return visibleItems.size();
    }

    // Every 100 rows share one header
    @Override
    public long getHeaderId(int position) {
        // Integer division groups rows in blocks of 100: positions 0 to 99 get header 0, 100 to
        // 199 get header 1, and so on. Headers follow position, not record content, so filtering
        // regroups them.
        return position / 100;
    }

    /**
     * The header layout carries no data, so a freshly inflated view is returned as is and a
     * recycled one is returned untouched.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new HeaderHolder();
            v.setTag(holder);
            return v;
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Views are looked up and listeners attached only when a row is first inflated; a recycled row
     * reuses its ItemHolder and keeps the adapter as its listener.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_solbeno, parent, false);
            holder = new ItemHolder();
            holder.bankText = (TextView) convertView.findViewById(R.id.bank);
            holder.accountNumberText = (TextView) convertView.findViewById(R.id.accountnumber);
            holder.ifscText = (TextView) convertView.findViewById(R.id.ifsc);
            holder.amountText = (TextView) convertView.findViewById(R.id.amt);
            holder.statusText = (TextView) convertView.findViewById(R.id.status);
            holder.transactionIdText = (TextView) convertView.findViewById(R.id.tranid);
            holder.transferTypeText = (TextView) convertView.findViewById(R.id.transfertype);
            holder.timestampText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.refundButton = (TextView) convertView.findViewById(R.id.refund);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.share);

            // The adapter handles both buttons itself; the record each click acts on comes from
            // the button's tag, which is reset on every bind below.
            holder.refundButton.setOnClickListener(this);
            holder.shareButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        try {
            // An empty list binds nothing and returns the row as it was inflated or recycled.
            if (visibleItems.size() > 0 && visibleItems != null) {
                holder.bankText.setText(((RblHistoryItem) visibleItems.get(position)).getBankName());
                holder.accountNumberText.setText(((RblHistoryItem) visibleItems.get(position)).getAccountNumber());
                holder.ifscText.setText(((RblHistoryItem) visibleItems.get(position)).getIfsc());
                holder.transferTypeText.setText(((RblHistoryItem) visibleItems.get(position)).getTransferType());
                holder.amountText.setText(AppConstants.rupeeSymbolPrefix + ((RblHistoryItem) visibleItems.get(position)).getAmount());
                holder.transactionIdText.setText(((RblHistoryItem) visibleItems.get(position)).getTransactionId());


                try {
                    // Each known status gets its own color and any other status falls back to
                    // black, so a recycled row does not keep the previous row's color.
                    if (((RblHistoryItem) visibleItems.get(position)).getStatus().equals("SUCCESS")) {
                        holder.statusText.setTextColor(Color.parseColor("#8BC34A"));
                        holder.statusText.setText(((RblHistoryItem) visibleItems.get(position)).getStatus());
                    } else if (((RblHistoryItem) visibleItems.get(position)).getStatus().equals("PENDING")) {
                        holder.statusText.setTextColor(Color.parseColor("#03A9F4"));
                        holder.statusText.setText(((RblHistoryItem) visibleItems.get(position)).getStatus());
                    } else if (((RblHistoryItem) visibleItems.get(position)).getStatus().equals("FAILED")) {
                        holder.statusText.setTextColor(Color.parseColor("#F44336"));
                        holder.statusText.setText(((RblHistoryItem) visibleItems.get(position)).getStatus());
                    } else {
                        holder.statusText.setTextColor(Color.BLACK);
                        holder.statusText.setText(((RblHistoryItem) visibleItems.get(position)).getStatus());
                    }

                    // INVISIBLE rather than GONE keeps the button's space in the row when it is
                    // hidden.
                    if (((RblHistoryItem) visibleItems.get(position)).getStatus().equals("CLAIMREFUND")) {
                        holder.refundButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.refundButton.setVisibility(View.INVISIBLE);
                    }

                    // Tags are reset on each bind because a recycled row would otherwise point at
                    // the record it showed before.
                    holder.refundButton.setTag(position);
                    holder.shareButton.setTag(position);

                    // The literal text "null" is shown unchanged. Any other value is parsed as
                    // ISO-style local time and shown in 12-hour form, so 14:05 is displayed as
                    // 02:05 PM. It comes last, so a value that does not parse leaves the row's
                    // other views bound.
                    if (!((RblHistoryItem) visibleItems.get(position)).getTimestamp().equals("null")) {
                        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = spf.parse(((RblHistoryItem) visibleItems.get(position)).getTimestamp());
                        spf = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        holder.timestampText.setText(spf.format(date));
                    } else {
                        holder.timestampText.setText(((RblHistoryItem) visibleItems.get(position)).getTimestamp());
                    }

                } catch (Exception e) {
                    // Any failure in the status, refund or timestamp steps lands here and shows
                    // the raw timestamp; the steps after the failing one, including setting the
                    // button tags, are skipped.
                    holder.timestampText.setText(((RblHistoryItem) visibleItems.get(position)).getTimestamp());
                    e.printStackTrace();
                    Logger.getInstance().log(TAG);
                    Logger.getInstance().recordException(e);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
        return convertView;
    }

    /**
     * Sends a refund request for the given transaction id through RefundRequest with this adapter
     * as listener, so the result arrives in onResponse, which hides the wait dialog shown here.
     * When offline it shows a warning and sends nothing.
     */
    public final void requestRefund(String orderId) {
        try {
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                // Session credentials come from SessionManager, and orderId is sent as the
                // original transaction reference.
                Map paramsMap = new HashMap();
                paramsMap.put(AppConstants.keyApiToken, session.getApiToken());
                paramsMap.put("SessionID", session.getSessionId());
                paramsMap.put("RemitterCode", session.getRemitterCode());
                paramsMap.put("OriginalTransactionRefNo", orderId);
                paramsMap.put(AppConstants.keyFormat, AppConstants.keyJson);

                RefundRequest.getInstance(context).sendRequest(callback, AppConstants.rblDmrValidateRefundAcVerifyUrl, paramsMap);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    /**
     * Receives the server's status code and message; only the code VRTAV0 counts as success, and
     * any other code shows the message as a warning.
     */
    @Override
    public void onResponse(String status, String message) {
        try {
            hideProgress();
            if (status.equals("VRTAV0")) {
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(message)
                        .show();
                // On success the shared session handler is told to update when one is registered;
                // a null handler is skipped.
                SessionHandler sessionHandler = AppConstants.sessionHandler;
                if (sessionHandler != null) {
                    sessionHandler.onUpdate(1, "", "");
                }
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }
            // The keep-alive call runs after both success and failure; its answer is not awaited.
            fetchStatus();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
    }

    private void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Sends the keep-alive request with a null listener, so nothing here receives its result. When
     * offline it shows the same network warning as requestRefund, which can appear on top of the
     * result dialog from onResponse.
     */
    private void fetchStatus() {
        try {
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {

                Map paramsMap = new HashMap();
                paramsMap.put(AppConstants.keyApiToken, session.getApiToken());
                paramsMap.put("SessionID", session.getSessionId());
                paramsMap.put(AppConstants.keyFormat, AppConstants.keyJson);

                RemitterListRequest.getInstance(context).send(null, AppConstants.rblDmrKeepAliveUrl, paramsMap);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Turns a yyyy-MM-dd'T'HH:mm:ss string into day-month-year with a 12-hour clock, the same
     * patterns getView uses; text that fails to parse, including the literal "null", is logged and
     * returned unchanged.
     */
    private String formatDate(String dateString) {
        DateFormat newformat = null;
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = spf.parse(dateString);
            newformat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            return newformat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
        }
        return dateString;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Empty tag object for header views, which have nothing to bind.
     */
    public static class HeaderHolder {

    }

    /**
     * Holds a row's child views after the first lookup in getView so later binds skip
     * findViewById; refundButton is typed as a TextView, matching how the refund view is looked
     * up.
     */
    public static class ItemHolder {
        public TextView bankText, accountNumberText, ifscText, amountText, statusText, transactionIdText, transferTypeText, timestampText, refundButton;
        public ImageView shareButton;
    }

}
