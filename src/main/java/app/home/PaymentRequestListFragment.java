/*
 * Shows the user's payment requests from AppData.paymentRequests in a sticky-header list and
 * reloads them from the server. A request is sent when the view is created, on each
 * swipe-to-refresh, and whenever onRefreshRequested is called, for example by the payment form
 * through the static AppConstants.responseListener after a successful submit. Replies come to
 * onResponse, which stops the refresh indicator. For the list sources it rebuilds the adapter from
 * AppData and switches the background between a gray fill and an empty-state image.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.RequestCallback;
import listener.ResponseListener;
import app.common.AppConstants;
import app.common.NetworkUtils;
import data.AppData;
import dialog.MessageDialog;
import app.history.MyRequestsAdapter;
import logging.Logger;
import app.net.PaymentRequestApi;
import session.SessionManager;

import com.weltetro.R;

import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Serves as the response listener for its own requests and also as the callback handed to each
 * adapter it builds.
 */
public class PaymentRequestListFragment extends Fragment implements ResponseListener, RequestCallback {

    public static final String TAG = "c";
    public Activity activity = null;
    public View rootView;
    public SessionManager session;
    public ResponseListener responseListener;
    public RequestCallback resultListener;
    public SwipeRefreshLayout refreshLayout;
    public StickyListHeadersListView listView;

    public PaymentRequestListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        activity = getActivity();
        session = new SessionManager(getActivity());
        responseListener = this;
        resultListener = this;
        // Only one list can be registered at a time: a later instance replaces this one in the
        // static field, and onDetach clears the field if it still refers to this fragment.
        AppConstants.responseListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_paymentrequest_my, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swirefersh);
        refreshLayout.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
        // The first adapter is built from whatever AppData.paymentRequests already holds, so
        // earlier data shows until the reply arrives.
        MyRequestsAdapter adapter = new MyRequestsAdapter(getActivity(), AppData.paymentRequests, resultListener);
        listView.setAdapter(adapter);
        try {
            loadPaymentRequests();
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPaymentRequests();
                }
            });
        } catch (Exception e) {
            // Stops the refresh indicator if starting the load or wiring the refresh listener
            // threw.
            refreshLayout.setRefreshing(false);
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);

            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (AppConstants.responseListener == this) AppConstants.responseListener = null;
    }

    @Override
    public void onRefreshRequested(String source, String id, String param) {
        loadPaymentRequests();
    }

    @Override
    public void onResponse(String source, String res) {
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // REQ and ELSE are handled the same way. The list view is looked up again, the
            // background shows whether any request exists, and a fresh adapter replaces the old
            // one. An unknown source shows a generic server message instead of the reply text.
            if (source.equals("REQ")) {
                listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
                if (AppData.paymentRequests.size() > 0) {
                    listView.setBackgroundResource(R.color.gray);
                } else {
                    listView.setBackgroundResource(R.drawable.no_records);
                }
                MyRequestsAdapter adapter = new MyRequestsAdapter(activity, AppData.paymentRequests, resultListener);
                listView.setAdapter(adapter);
            } else if (source.equals("ERROR")) {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(res).show();
            } else if (source.equals("ELSE")) {
                listView = (StickyListHeadersListView) rootView.findViewById(R.id.activity_stickylistheaders_listview);
                if (AppData.paymentRequests.size() > 0) {
                    listView.setBackgroundResource(R.color.gray);
                } else {
                    listView.setBackgroundResource(R.drawable.no_records);
                }
                MyRequestsAdapter adapter = new MyRequestsAdapter(activity, AppData.paymentRequests, resultListener);
                listView.setAdapter(adapter);
            } else {
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);

            e.printStackTrace();
        }
    }

    public void loadPaymentRequests() {
        try {
            // When offline, the swipe indicator is stopped here, because no reply will arrive to
            // stop it.
            if (NetworkUtils.connectivityChecker.isConnected(activity)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                // onResponse receives the reply and turns the refresh indicator off.
                PaymentRequestApi.getInstance(activity).sendRequest(responseListener, AppConstants.myPaymentRequestsUrl, params);
            } else {
                refreshLayout.setRefreshing(false);
                new MessageDialog(activity, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);

            e.printStackTrace();
        }
    }
}
