/*
 * Shows the beneficiaries held in AppData.beneficiaries in a sticky-header list with a search box
 * and swipe-to-refresh, or a placeholder layout when that list is empty. A swipe calls
 * requestBeneficiaries, which sends the session's credentials through BeneficiaryRequest with this
 * fragment as the callback. onResponse then stops the spinner and either repaints the list or
 * shows a warning dialog. onCreate has to run first, because it sets the session and callback that
 * the request reads. The view fields are set only when the list branch of onCreateView runs.
 */
package app.beneficiary.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltetro.R;

import requests.BeneficiaryRequest;

import app.common.AppConstants;
import app.common.NetworkUtils;
import data.AppData;
import session.SessionManager;
import listener.ResponseListener;
import solbeno.BeneficiaryAdapter;
import logging.Logger;
import dialog.MessageDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BeneficiaryFragment extends Fragment implements ResponseListener {

    /**
     * Logged as a marker just before each exception is recorded.
     */
    public static final String TAG = "c";
    public BeneficiaryAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set to this in onCreate and handed to each request, so replies come back to onResponse.
     */
    public ResponseListener callback;
    public StickyListHeadersListView listView;
    public EditText searchBox;
    public SessionManager session;

    public BeneficiaryFragment() {
    }

    @Override
    public void onResponse(String serviceCode, final String result) {
        try {
            // Null when the placeholder layout was inflated, since only the list branch of
            // onCreateView assigns it.
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            // "BDL0" repaints the existing adapter rather than creating a new one, so the reload
            // has to have refilled AppData.beneficiaries itself.
            if (serviceCode.equals("BDL0")) {
                adapter.notifyDataSetChanged();
            }  else if (serviceCode.equals("ERROR")) {
                // "ERROR" and any other unknown code end in the same warning dialog, with the
                // server's result text as the message.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(result)
                        .show();
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(result)
                        .show();
            }
        } catch (Exception e) {
            // Exceptions here are printed, tagged and recorded but not rethrown.
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the window opens, so the search box does not pull it
        // up by itself.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity());
        callback = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no beneficiaries, tab2_fragment is shown instead and no search, adapter or refresh
        // listener is set up, so a swipe cannot reach requestBeneficiaries.
        if (AppData.beneficiaries.size() > 0) {
            View rootView = inflater.inflate(R.layout.fragment_rblbeneficiarieslist, container, false);
            searchBox = (EditText) rootView.findViewById(R.id.searchtext);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swirefersh);
            refreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
            listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
            // The adapter wraps AppData.beneficiaries itself, so a refill of that list shows up
            // on notifyDataSetChanged.
            adapter = new BeneficiaryAdapter(getActivity(), AppData.beneficiaries, AppConstants.tertiaryRequestHandler, AppConstants.primaryRequestHandlerCache);
            listView.setAdapter(adapter);
            searchBox.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    // Each edit passes the whole text to the adapter, lowercased in the default
                    // locale; typing "RaJ", for example, filters with "raj".
                    adapter.filter(getSearchBox(BeneficiaryFragment.this).getText().toString().toLowerCase(Locale.getDefault()));
                }
            });
            try {
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // The spinner keeps running until onResponse or the offline branch of
                        // requestBeneficiaries stops it.
                        requestBeneficiaries();
                    }
                });
            } catch (Exception e) {
                // If the listener cannot be attached, the spinner is stopped and the list view is
                // still returned.
                refreshLayout.setRefreshing(false);
                e.printStackTrace();
            }
            return rootView;
        } else {
            return inflater.inflate(R.layout.tab2_fragment, container, false);
        }
    }

    public void requestBeneficiaries() {

        try {
            // Offline, nothing is sent: a dialog is shown instead and the spinner is stopped.
            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                // The request carries the API token, the session id, the remitter code and the
                // JSON format flag, none of which are checked for null here.
                Map<String, String> requestParams = new HashMap<>();

                requestParams.put(AppConstants.keyApiToken, session.getApiToken());
                requestParams.put("SessionID", session.getSessionId());
                requestParams.put("RemitterCode", session.getRemitterCode());
                requestParams.put(AppConstants.keyFormat, AppConstants.keyJson);

                // The reply arrives later through callback.onResponse rather than as a return
                // value.
                BeneficiaryRequest.getInstance(getActivity()).send(callback, AppConstants.rblDmrQueryBeneficiaryListUrl, requestParams);
            } else {
                refreshLayout.setRefreshing(false);
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getString(R.string.oops))
                        .setMessage(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(ex);
        }
    }

    /**
     * Returns null when the placeholder layout was used.
     */
    public static EditText getSearchBox(BeneficiaryFragment fragment) {
        return fragment.searchBox;
    }
}
