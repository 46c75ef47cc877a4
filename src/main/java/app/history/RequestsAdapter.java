/*
 * Lists pending payment requests and lets the operator accept or reject each one, with the adapter
 * itself acting as button click handler and network response listener. An accept asks for
 * confirmation, remembers the request's prid in pendingPrid and calls sendTransfer; when
 * onResponse later sees "CRDR" it sends status "1" for that prid through sendRequestStatus. A
 * reject asks for confirmation and calls sendRequestUpdate with status "2". Refresh replies go to
 * the RequestCallback, and filterRequests rebuilds items from the fullList copy taken in the
 * constructor.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.model.RequestsListBean;

import base.StickyBaseAdapter;
import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import listener.RequestCallback;
import listener.ResponseListener;
import network.AddBalanceRequest;
import network.ApproveStatusRequest;
import network.RejectStatusRequest;
import session.SessionManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

public class RequestsAdapter extends StickyBaseAdapter implements StickyListHeadersAdapter, View.OnClickListener,ResponseListener {


    public LayoutInflater inflater;

    public final Context context;
    public List items;
    /**
     * fullList is the snapshot filterRequests rebuilds from; items itself is the caller's list and
     * gets cleared on every filter.
     */
    public List fullList;
    public List copyList;

    public ProgressDialog progressDialog;
    public SessionManager session;
    /**
     * Points at this adapter, so every request sent from here reports back to onResponse.
     */
    public ResponseListener listener;
    /**
     * May be null; onResponse checks it before asking for a refresh.
     */
    public RequestCallback resultListener;

    public static final String TAG = "s";

    public int selectedIndex = 0;
    /**
     * Set when an accept is confirmed and read by onResponse on a "CRDR" reply to know which
     * request to mark.
     */
    public String pendingPrid = null;


    /**
     * Builds the session, a non-cancelable progress dialog and the inflater, then copies the
     * initial rows into fullList and copyList before any filter can clear items.
     */
    public RequestsAdapter(Context context, List items, RequestCallback resultListener) {
        this.context = context;
        this.items = items;
        this.listener = this;
        this.resultListener = resultListener;

        session = new SessionManager(context);

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        fullList = new ArrayList();
        fullList.addAll(this.items);
        copyList = new ArrayList();
        copyList.addAll(this.items);
    }

    public static class HeaderHolder {
    }

    // rows are grouped under one header per block of 100 positions
    @Override
    public long getHeaderId(int position) {
        // For example positions 0 to 99 give id 0 and position 250 gives 2; integer division keeps
        // ids ascending as the position grows.
        return (position / 100);
    }

    /**
     * Headers carry no per-block data: each one inflates the same list_header layout, and the
     * empty holder only marks a view as already inflated.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_header, parent, false);
            holder = new HeaderHolder();

            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView usernameView;
        public TextView nameView;
        public TextView paymentModeView;
        public TextView timeView;
        public TextView typeView;
        public TextView amountView;
        public TextView bankView;
        public TextView accountNumberView;
        public TextView acceptButton;
        public TextView rejectButton;
    }

    /**
     * Checks isShowing first so a second request started while one is pending does not show the
     * dialog again.
     */
    private void showProgress(){
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    /**
     * Guarded the same way, so onResponse can call it even when no dialog is up.
     */
    private void dismissProgress(){
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Wires both buttons to this adapter once, at inflation; since rows are recycled, the position
     * is rewritten into each button's tag on every bind so onClick always reads the row currently
     * shown.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_request,
                    parent, false);

            holder = new ViewHolder();
            holder.usernameView = (TextView) view
                    .findViewById(R.id.username);
            holder.nameView = (TextView) view
                    .findViewById(R.id.name);
            holder.amountView = (TextView) view
                    .findViewById(R.id.amt);
            holder.paymentModeView = (TextView) view
                    .findViewById(R.id.mode);
            holder.typeView = (TextView) view
                    .findViewById(R.id.type);
            holder.timeView = (TextView) view
                    .findViewById(R.id.time);
            holder.bankView = (TextView) view
                    .findViewById(R.id.bank);
            holder.accountNumberView = (TextView) view
                    .findViewById(R.id.accountnumber);
            holder.acceptButton = (TextView)view
                    .findViewById(R.id.accept);
            holder.rejectButton = (TextView)view
                    .findViewById(R.id.reject);
            holder.acceptButton.setOnClickListener(this);
            holder.rejectButton.setOnClickListener(this);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            if (items.size() > 0 && items != null) {

                holder.usernameView.setText(((RequestsListBean) items.get(position)).getUsername());
                holder.nameView.setText(((RequestsListBean) items.get(position)).getName());
                holder.paymentModeView.setText(((RequestsListBean) items.get(position)).getPaymentmode());
                // AppConstants.rupeeSymbolPrefix is placed directly before the amount text, with
                // no number formatting or rounding.
                holder.amountView.setText(AppConstants.rupeeSymbolPrefix+((RequestsListBean) items.get(position)).getAmt());
                holder.typeView.setText(((RequestsListBean) items.get(position)).getType());
                holder.bankView.setText(((RequestsListBean) items.get(position)).getBank());
                holder.accountNumberView.setText(((RequestsListBean) items.get(position)).getAccountnumber());
                try {
                    // A timestamp holding the literal text "null" is shown as is; any other value
                    // is parsed as yyyy-MM-dd'T'HH:mm:ss and shown again as day-month-year with a
                    // 12-hour clock and an AM/PM marker.
                    if (!((RequestsListBean) items.get(position)).getTimestamp().equals("null")) {
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(((RequestsListBean) items.get(position)).getTimestamp());
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        holder.timeView.setText(dateFormat.format(date));
                    }else {
                        holder.timeView.setText(((RequestsListBean) items.get(position)).getTimestamp());
                    }
                }catch (Exception e){
                    // When parsing fails the raw timestamp text is shown instead, so a recycled
                    // row never keeps the time of another request.
                    holder.timeView.setText(((RequestsListBean) items.get(position)).getTimestamp());
                    Logger.getInstance().log(TAG);
                    Logger.getInstance().recordException(e);
                    e.printStackTrace();
                }

                holder.acceptButton.setTag(position);
                holder.rejectButton.setTag(position);
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Dispatches on the status string the request classes report. "CRDR" chains a second request
     * marking the request with status "1", using prid "0" when pendingPrid is unset, and shows the
     * result as a success. "ACCEPT" only asks the callback to refresh, while "REJECT" refreshes
     * and also shows a success. "FAILED", "ERROR" and any other status show the result text in a
     * warning dialog.
     */
    @Override
    public void onResponse(String status,String result){
        try {
            // The progress dialog closes first; in the "CRDR" branch sendRequestStatus shows it
            // again at once for the follow-up call.
            dismissProgress();

            if (status.equals("CRDR")) {
                // the balance was credited, so mark the request with status "1"
                if(pendingPrid !=null){
                    sendRequestStatus(pendingPrid,"1");
                }else {
                    sendRequestStatus("0","1");
                }
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(context.getString(R.string.success)).setContentText(result).show();
                return;
            }else if(status.equals("ACCEPT")){
                if(resultListener !=null){
                    resultListener.onRefreshRequested(null,null,null);
                }
                return;
            }else if(status.equals("REJECT")){
                if(resultListener !=null){
                    resultListener.onRefreshRequested(null,null,null);
                }
                new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(context.getString(R.string.success)).setContentText(result).show();
                return;
            }else if (status.equals("FAILED")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(result).show();
                return;
            } else if (status.equals("ERROR")) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(result).show();
                return;
            }
            new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(result).show();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the row position from the tapped button's tag, set in getView, and branches on which
     * button it was; nothing is sent until the confirmation dialog's Yes is pressed, and No only
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        try {
            int position = (Integer) v.getTag();
            int id = v.getId();
            if (id ==  R.id.accept) {

                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.are)).setContentText(context.getResources().getString(R.string.accept_my)).setCancelText(context.getResources().getString(R.string.no)).setConfirmText(context.getResources().getString(R.string.yes)).showCancelButton(true).setCancelClickListener(new MessageDialog.MessageDialogAction() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new MessageDialog.MessageDialogAction() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismissWithAnimation();
                        // The prid is stored before the transfer goes out because the "CRDR" reply
                        // arrives later in onResponse, which has no other way to know which
                        // request was accepted.
                        pendingPrid = ((RequestsListBean) items.get(position)).getPrid();
                        // items is read when Yes is pressed, not when the button was tapped, so
                        // the position refers to whatever the list holds at that moment; the
                        // remark "Accept" travels as the transfer's payment info.
                        sendTransfer(((RequestsListBean) items.get(position)).getUsername(),((RequestsListBean) items.get(position)).getAmt(),"Accept",((RequestsListBean) items.get(position)).getPaymentmodeid());
                    }
                }).show();
                return;
            }else if (id == R.id.reject) {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.are)).setContentText(context.getResources().getString(R.string.reject_my)).setCancelText(context.getResources().getString(R.string.no)).setConfirmText(context.getResources().getString(R.string.yes)).showCancelButton(true).setCancelClickListener(new MessageDialog.MessageDialogAction() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new MessageDialog.MessageDialogAction() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismissWithAnimation();

                        // Rejection skips any balance transfer and sends status "2" for the row's
                        // prid straight away.
                        sendRequestUpdate(((RequestsListBean) items.get(position)).getPrid(),"2");

                    }
                }).show();
                return;
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Credits amt to the requesting user by posting the session's API token, the username as uid,
     * the amount, the payment mode id, the remark as payment info and a JSON format flag to the
     * add-balance URL. Without connectivity it shows a warning and sends nothing, so no reply
     * reaches onResponse.
     */
    public final void sendTransfer(String username, final String amt, final String remark, final String paymentModeId) {
        try {
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyUid, username);
                params.put(AppConstants.keyAmountCode, amt);
                params.put(AppConstants.keyPaymentModeId, paymentModeId);
                params.put(AppConstants.keyPaymentInfo, remark);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                AddBalanceRequest.getInstance(context).sendRequest(listener, AppConstants.addBalanceUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(context.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * Posts the prid and status to the payment-request status URL through RejectStatusRequest; its
     * parameters match sendRequestStatus, and only the request class that handles the reply
     * differs.
     */
    public final void sendRequestUpdate(final String prid, final String status) {
        try {
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyPaymentRequestId, prid);
                params.put(AppConstants.keyStatus, status);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                RejectStatusRequest.getInstance(context).sendRequest(listener, AppConstants.updatePaymentRequestStatusUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(context.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * Same form and URL as sendRequestUpdate but sent through ApproveStatusRequest; onResponse
     * calls it after a "CRDR" reply to record status "1".
     */
    public final void sendRequestStatus(final String prid, final String status) {
        try {
            if (NetworkUtils.ConnectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyPaymentRequestId, prid);
                params.put(AppConstants.keyStatus, status);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                ApproveStatusRequest.getInstance(context).sendRequest(listener, AppConstants.updatePaymentRequestStatusUrl, params);
            } else {
                new MessageDialog(context, MessageDialog.WARNING_TYPE).setTitleText(context.getString(R.string.oops)).setContentText(context.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

        /**
         * Keeps each request whose amount, account number, type, bank, username or name contains
         * the lowercased query; the else-if chain adds a request only once even when several
         * fields match. For example "50" keeps a request of amount "500" and one whose account
         * number contains "50". An empty query restores fullList.
         */
        public void filterRequests(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            // items is cleared before the loop, so if a field is null and the loop throws, items
            // holds only the matches found so far and notifyDataSetChanged is skipped.
            items.clear();
            if (charText.length() == 0) {
                items.addAll(fullList);
            } else {
                for (RequestsListBean vc : (List<RequestsListBean>)fullList) {
                    if (vc.getAmt().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }else if (vc.getAccountnumber().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }else if (vc.getType().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }else if (vc.getBank().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }else if (vc.getUsername().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }else if (vc.getName().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(vc);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
