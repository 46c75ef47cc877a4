/*
 * Shows the beneficiaries held in BeneficiaryCache and drives each Send or Remove as a chain of
 * requests through DmrRequestHandler. The chosen beneficiary, the amount and the URL in flight are
 * kept in fields (selected, amount, pending) between steps, because each reply reaches onResponse
 * with only a code and a message. On an OTP reply a number prompt opens and its value is posted to
 * a follow-up URL chosen from pending. A SUCCESS reply refreshes the list and shows the message.
 */
package ipayfragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weltetro.R;
import com.weltetro.ipaydmr.activity.IPayTabsActivity;
import com.weltetro.model.BeneficiaryBean;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.common.AppConstants;
import app.common.NetworkUtils;
import dialog.MessageDialog;
import ipaycache.BeneficiaryCache;
import ipayrequest.DmrRequestHandler;
import listener.ResponseListener;
import session.SessionManager;

/**
 * The iPay remitter's beneficiaries. Send asks an amount, has the server issue a transaction OTP and
 * sends the amount by IMPS with it; Remove deletes a beneficiary once its OTP is given.
 */
public class BeneficiariesFragment extends Fragment implements ResponseListener {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public ArrayAdapter<BeneficiaryBean> adapter;
    public BeneficiaryBean selected;
    public String amount = "";
    public String pending = "";
    public AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        session = new SessionManager(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        View rootView = inflater.inflate(R.layout.fragment_ipay_list, container, false);
        // ArrayAdapter works on the given list itself, so it shows BeneficiaryCache.beneficiaries
        // as that list stands at each notifyDataSetChanged; if the cache field is assigned a new
        // list, this adapter keeps the old one.
        adapter = new ArrayAdapter<BeneficiaryBean>(getActivity(), R.layout.list_beneficiary, BeneficiaryCache.beneficiaries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : inflater.inflate(R.layout.list_beneficiary, parent, false);
                BeneficiaryBean b = getItem(position);
                ((TextView) v.findViewById(R.id.name)).setText(b.getName());
                ((TextView) v.findViewById(R.id.accountnumber)).setText(b.getAcno());
                ((TextView) v.findViewById(R.id.bank)).setText(b.getBank() + " (" + b.getIfsc() + ")");
                // Listeners are set on every bind because rows are recycled; setting them only
                // once would leave a reused row pointing at its first beneficiary.
                v.findViewById(R.id.send).setOnClickListener(view -> askAmount(b));
                v.findViewById(R.id.remove).setOnClickListener(view -> {
                    selected = b;
                    // The amount field is still sent, holding whatever the last Send left or an
                    // empty string.
                    request(AppConstants.ipayBeneficiaryRemoveUrl, "");
                });
                return v;
            }
        };
        ((ListView) rootView.findViewById(R.id.list)).setAdapter(adapter);
        return rootView;
    }

    public void askAmount(BeneficiaryBean b) {
        selected = b;
        dialog = ask(getActivity(), getString(R.string.ipay_amount) + " " + b.getName(), text -> {
            amount = text;
            request(AppConstants.ipayGenerateTransactionOtpUrl, "");
        });
    }

    /** Asks for one number (an amount or an OTP) in a dialog; OK hands it on. */
    public static AlertDialog ask(Context context, String title, Consumer<String> then) {
        EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        // The plain number class allows digits only, so amounts are whole numbers and no decimal
        // point can be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog d = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(R.string.ok, (di, which) -> then.accept(input.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null).create();
        d.show();
        return d;
    }

    /** Posts the remitter, the selected beneficiary and the amount, with the OTP once one was issued. */
    public void request(String url, String otp) {
        if (!NetworkUtils.connectivityChecker.isConnected(getActivity())) {
            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            return;
        }
        pending = url;
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put("remitter_id", session.getRemitterId());
        // selected must be set before this call; both askAmount and the Remove button set it
        // first.
        params.put("beneficiary_id", selected.getId());
        params.put(AppConstants.keyAmountCode, amount);
        params.put(AppConstants.keyImpsType, "IMPS");
        params.put(AppConstants.keyOtp, otp);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        DmrRequestHandler.getInstance(getActivity()).send(this, url, params);
    }

    @Override
    public void onResponse(String code, String message) {
        progressDialog.dismiss();
        if (code.equals("OTP")) {
            // Any OTP reply that did not follow a remove request leads to the recharge URL, so
            // after the transaction-OTP step the second prompt's value completes the transfer.
            String next = pending.equals(AppConstants.ipayBeneficiaryRemoveUrl)
                    ? AppConstants.ipayBeneficiaryRemoveValidateUrl : AppConstants.ipayRechargeIpayUrl;
            // The server's message becomes the prompt's title, and request() is called again with
            // the typed OTP.
            dialog = ask(getActivity(), message, otp -> request(next, otp));
        } else if (code.equals("SUCCESS")) {
            // Redraws from the cache list; only a completed transfer also asks the host activity
            // for fresh remitter info.
            adapter.notifyDataSetChanged();
            new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            if (pending.equals(AppConstants.ipayRechargeIpayUrl)) {
                ((IPayTabsActivity) getActivity()).requestRemitterInfo();
            }
        } else {
            new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
