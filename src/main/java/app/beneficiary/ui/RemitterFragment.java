/*
 * Shows the remitters held in AppData.remitters in a sticky-header list with a search filter, or
 * tab3_fragment when that list is empty. Building the list view also calls loadRemitters, which
 * sends a keep-alive request, and a swipe calls requestRemitters, which sends a history request
 * that includes the remitter code. Both requests use this fragment as the callback, so every reply
 * lands in onResponse. There the spinner is stopped, and the service code decides whether the
 * adapter is rebuilt, a toast is shown or a warning dialog appears. onCreate must run before
 * either request, since it sets the session and callback.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltetro.R;

import requests.RemitterListRequest;
import requests.RemitterRequest;

import app.common.AppConstants;
import app.common.NetworkUtils;
import data.AppData;
import session.SessionManager;
import listener.ResponseListener;
import solbeno.SolbeNoAdapter;
import logging.Logger;
import dialog.MessageDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RemitterFragment extends Fragment implements ResponseListener {

    /**
     * Logged as a marker just before each exception is recorded.
     */
    public static final String TAG = "d";
    public SolbeNoAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set to this in onCreate; both request types report back through it.
     */
    public ResponseListener callback;
    public StickyListHeadersListView listView;
    public EditText searchBox;
    public SessionManager session;

    public RemitterFragment() {
    }

    /**
     * Runs each time the list view is created, not on swipe; when offline it only shows a dialog
     * and does not touch the spinner, unlike requestRemitters.
     */
    private void loadRemitters() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                Map<String, String> requestParams = new HashMap<>();
                // Sends only the API token, the session id and the JSON format flag, with no
                // remitter code.
                requestParams.put(AppConstants.keyApiToken, session.getApiToken());
                requestParams.put("SessionID", session.getSessionId());

                requestParams.put(AppConstants.keyFormat, AppConstants.keyJson);

                // The reply comes back later through callback.onResponse, on the same path as the
                // history request.
                RemitterListRequest.getInstance(getActivity()).send(callback, AppConstants.rblDmrKeepAliveUrl, requestParams);
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitle(getActivity().getString(R.string.oops))
                        .setMessage(getActivity().getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            // Failures are logged and recorded, not rethrown, so view creation carries on.
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    @Override
    public void onResponse(String serviceCode, final String result) {
        try {
            // Null when tab3_fragment was inflated, since only the list branch of onCreateView
            // assigns it.
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            // "RGH0" builds a new adapter over AppData.remitters and sets it on the list,
            // instead of repainting the old one.
            if (serviceCode.equals("RGH0")) {
                adapter = new SolbeNoAdapter(getActivity(), AppData.remitters, AppConstants.tertiaryRequestHandler, AppConstants.primaryRequestHandlerCache);
                listView.setAdapter(adapter);
            } else if (serviceCode.equals("RGH1")) {
                // "RGH1" gives a long toast with the result text instead of a dialog.
                Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
            } else if (serviceCode.equals("ERROR")) {
                // "ERROR" and any unknown code both show the result text in a warning dialog.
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
            e.printStackTrace();
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the window opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionManager(getActivity());
        callback = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no remitters, no views, adapter or listeners are set up and loadRemitters is never
        // called.
        if (AppData.remitters.size() > 0) {
            View rootView = inflater.inflate(R.layout.fragment_rblbeneficiarieslist, container, false);
            searchBox = (EditText) rootView.findViewById(R.id.searchtext);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swirefersh);
            refreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
            listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
            adapter = new SolbeNoAdapter(getActivity(), AppData.remitters, AppConstants.tertiaryRequestHandler, AppConstants.primaryRequestHandlerCache);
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
                    // The adapter field is read on each edit, so after an "RGH0" rebuild the new
                    // adapter is filtered; the text is lowercased in the default locale, so "AmIt"
                    // filters with "amit".
                    adapter.filter(getSearchBox(RemitterFragment.this).getText().toString().toLowerCase(Locale.getDefault()));
                }
            });
            try {
                // Starts a keep-alive request as soon as the list is built, before the refresh
                // listener is attached.
                loadRemitters();
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // The spinner runs until onResponse or the offline branch of
                        // requestRemitters stops it.
                        requestRemitters();
                    }
                });
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                e.printStackTrace();
            }
            return rootView;
        } else {
            return inflater.inflate(R.layout.tab3_fragment, container, false);
        }
    }

    public void requestRemitters() {

        try {
            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                Map<String, String> requestParams = new HashMap<>();
                // Unlike loadRemitters, this request also carries the remitter code.
                requestParams.put(AppConstants.keyApiToken, session.getApiToken());
                requestParams.put("SessionID", session.getSessionId());
                requestParams.put("RemitterCode", session.getRemitterCode());
                requestParams.put(AppConstants.keyFormat, AppConstants.keyJson);

                RemitterRequest.getInstance(getActivity()).send(callback, AppConstants.rblDmrHistoryUrl, requestParams);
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
     * Returns null when tab3_fragment was used.
     */
    public static EditText getSearchBox(RemitterFragment fragment) {
        return fragment.searchBox;
    }
}
