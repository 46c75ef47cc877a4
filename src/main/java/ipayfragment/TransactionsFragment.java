/*
 * Lists the cached transfers in BeneficiaryCache.transactions and lets the user claim a refund on
 * any transfer whose status is CLAIMREFUND. Tapping a row's refund button stores that row in
 * selected and posts the send-refund-OTP request. The reply reaches onResponse: on "OTP" it
 * prompts for the code and posts the verify request for the same transfer, and on "SUCCESS" it
 * shows the message and asks the host activity to fetch the remitter again. Both requests read
 * selected, so the tap must set it before either request is posted.
 */
package ipayfragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weltetro.R;
import com.weltetro.ipaydmr.activity.IPayTabsActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import ipaycache.BeneficiaryCache;
import ipayrequest.DmrRequestHandler;
import listener.ResponseListener;
import model.RblHistoryItem;
import session.SessionManager;

/** The iPay remitter's transfers (IMPS), newest first; a failed one awaiting its refund is refunded with an OTP. */
public class TransactionsFragment extends Fragment implements ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public ArrayAdapter<RblHistoryItem> adapter;
    /**
     * The transfer whose refund button was tapped last; request reads its transaction id, so it
     * must be set before either refund step runs.
     */
    public RblHistoryItem selected;
    /**
     * Holds the OTP prompt that onResponse opens on an "OTP" reply.
     */
    public AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        session = new SessionManager(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss the wait before the reply arrives and
        // dismisses it.
        progressDialog.setCancelable(false);
        View rootView = inflater.inflate(R.layout.fragment_ipay_list, container, false);
        // The adapter wraps the cache list itself, so when DmrRequestHandler clears and refills
        // that list in place, these rows show the new transfers once the adapter is notified.
        adapter = new ArrayAdapter<RblHistoryItem>(getActivity(), R.layout.list_solbeno, BeneficiaryCache.transactions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list offers one, and inflates a new one only when
                // it does not.
                View v = convertView != null ? convertView : inflater.inflate(R.layout.list_solbeno, parent, false);
                RblHistoryItem t = getItem(position);
                bind(v, t);
                View refund = v.findViewById(R.id.refund);
                // Only CLAIMREFUND rows get a usable button; INVISIBLE rather than GONE keeps the
                // row layout the same either way.
                refund.setVisibility(t.getStatus().equals("CLAIMREFUND") ? View.VISIBLE : View.INVISIBLE);
                // Set again on every bind, because a recycled row now shows a different transfer
                // and the old listener would refund the wrong one.
                refund.setOnClickListener(view -> {
                    selected = t;
                    // The empty OTP makes this the first step, which only asks the server to send
                    // the code.
                    request(AppConstants.ipaySendRefundOtpUrl, "");
                });
                return v;
            }
        };
        ((ListView) rootView.findViewById(R.id.list)).setAdapter(adapter);
        return rootView;
    }

    /** Shows a transfer in a list_solbeno row (the Eko and Clare history too). */
    public static void bind(View v, RblHistoryItem t) {
        ((TextView) v.findViewById(R.id.bank)).setText(t.getBankName());
        ((TextView) v.findViewById(R.id.accountnumber)).setText(t.getAccountNumber());
        ((TextView) v.findViewById(R.id.ifsc)).setText(t.getIfsc());
        ((TextView) v.findViewById(R.id.amt)).setText(AppConstants.rupeeSymbolPrefix + t.getAmount());
        ((TextView) v.findViewById(R.id.status)).setText(t.getStatus());
        ((TextView) v.findViewById(R.id.tranid)).setText(t.getTransactionId());
        ((TextView) v.findViewById(R.id.transfertype)).setText(t.getTransferType());
        ((TextView) v.findViewById(R.id.timestamp)).setText(t.getTimestamp().replace('T', ' '));
        v.findViewById(R.id.share).setVisibility(View.GONE);
    }

    public void request(String url, String otp) {
        // When offline it warns and returns before the progress dialog opens, so nothing is left
        // to dismiss.
        if (!NetworkUtils.connectivityChecker.isConnected(getActivity())) {
            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put("remitter_id", session.getRemitterId());
        // Throws if selected is still null, so a row tap must come first.
        params.put(AppConstants.keyTranId, selected.getTransactionId());
        params.put(AppConstants.keyOtp, otp);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        // This fragment is the listener, so the reply comes back through onResponse.
        DmrRequestHandler.getInstance(getActivity()).send(this, url, params);
    }

    @Override
    public void onResponse(String code, String message) {
        // Dismissed first on every reply, whatever the code.
        progressDialog.dismiss();
        if (code.equals("OTP")) {
            // The entered code goes to the verify URL with the same selected transfer, so both
            // steps refer to one transaction id.
            dialog = BeneficiariesFragment.ask(getActivity(), message, otp -> request(AppConstants.ipayVerifyRefundOtpUrl, otp));
        } else if (code.equals("SUCCESS")) {
            new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            ((IPayTabsActivity) getActivity()).requestRemitterInfo();
        } else {
            // Any other code, for example FAILED, only shows the server's message as a warning.
            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
