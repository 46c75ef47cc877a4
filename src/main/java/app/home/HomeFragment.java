/*
 * Shows the home screen. When its view is created it fills the marquee, status-count and
 * sales-target labels from SessionManager, then starts the banner and last-ten requests. Every
 * request is given this fragment as its ResponseListener, so all replies come back through
 * onResponse. onResponse picks its action from the status string: rebuild the horizontal last-ten
 * list, refresh the counts and chain a summary request, rebuild the banner slider, route to
 * LoginActivity, or show a dialog. Taps on the status cards open SPRFActivity with a status code,
 * and other taps trigger reloads or open a chat link. The inner LastTenAdapter binds each
 * LastTenBean into a card whose status color and spinner depend on its status.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bannerslider.views.BannerSlider;

import com.weltetro.R;
import com.weltetro.activity.LoginActivity;
import com.weltetro.activity.SPRFActivity;
import com.weltetro.model.BannerModel;
import com.weltetro.model.LastTenBean;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.NetworkUtils;
import app.net.BalanceRequest;
import app.net.BannerRequest;
import app.net.LoginApi;
import app.net.SummaryRequest;

import ads.AdManager;
import ads.DeviceIdProvider;
import banners.BannerItem;
import banners.LocalBannerItem;
import banners.RemoteBannerItem;
import listener.ProfileUpdateListener;
import listener.ResponseListener;
import androidx.appcompat.app.AppCompatDelegate;
import dates.DateUtils;
import dialog.MessageDialog;
import events.OnBannerClickListener;
import logging.Logger;
import session.SessionManager;
import data.AppData;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the cards and buttons and as the single receiver for every
 * network reply. Much of its state is therefore set in onCreate and onCreateView and read later in
 * onResponse.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ResponseListener {

    static {
        // Runs once when the class loads and changes AppCompat's process-wide setting, not just
        // this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Written to Logger just before the exception in most catch blocks, so logged exceptions from
     * this class share one tag.
     */
    public static final String LOG_TAG = "a";

    /**
     * Created in onCreate. It is the source of every cached value shown here: the marquee text,
     * counts, targets, mobile number, api token, image path and chat text.
     */
    public SessionManager userSession;
    public AppPreferences preferences;

    public BannerSlider bannerSlider;

    /**
     * Set from AppConstants.primaryRequestHandler in onCreate. It may be null, so onResponse
     * checks it before notifying.
     */
    public ProfileUpdateListener statusListener;
    /**
     * Always this fragment once onCreate has run. Passing the field rather than this means a
     * request sent before onCreate would carry null.
     */
    public ResponseListener responseListener;

    public RecyclerView lastTenRecycler;

    /**
     * Built non-cancelable in onCreate. Every onResponse starts by dismissing it through
     * hideProgress, if it is showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Replaced by a fresh instance on each "LAST" reply instead of being updated in place.
     */
    public LastTenAdapter adapter;

    /**
     * Inflated in onCreateView. loadLastTen and onResponse find the loading indicator through it,
     * so they need the view to exist.
     */
    public View rootView;
    public TextView marqueeView;

    /**
     * The three target labels are filled once in onCreateView. No reply handled here refreshes
     * them.
     */
    public TextView saleTargetView;
    public TextView totalSalesView;
    public TextView remainingTargetView;

    /**
     * The four count labels are filled in onCreateView and filled again from the session on each
     * "SUCCESS" reply.
     */
    public TextView successView;
    public TextView pendingView;
    public TextView refundView;
    public TextView failedView;

    /**
     * Status codes sent as the AppConstants.keyStatus extra when a card is tapped. For example,
     * tapping the failed card sends "1".
     */
    public String successType = "0";
    public String failedType = "1";
    public String pendingType = "2";
    public String refundType = "3";

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though newInstance exists.
     */
    public HomeFragment() {
    }

    /**
     * Dismisses only when the dialog is visible, so repeated replies are harmless. It dereferences
     * progressDialog, so it needs onCreate to have run first.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Sends the user's mobile number with the fixed arguments "1" and true to verifyTokenUrl
     * through LoginApi. The reply is routed to onResponse. When offline it shows a warning dialog
     * instead and sends nothing. Any exception is logged and swallowed, so callers never see a
     * failure.
     */
    private void loadLastTen() {
        try {
            // The inline loading indicator is shown only when a request is actually sent. onResponse
            // hides it again.
            if (NetworkUtils.INSTANCE.isConnected(getActivity())) {
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);

                // Extra parameters for LoginApi. The map stays empty here.
                Map<String, String> params = new HashMap<>();

                LoginApi.getInstance(getActivity()).sendRequest(responseListener,
                        userSession.getMobileNumber(),
                        "1",
                        true,
                        AppConstants.verifyTokenUrl,
                        params);

            } else {
                // The same offline warning is used by every loader in this class. No retry is
                // scheduled.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            // Logging the tag first lets the exception that follows be grouped with this class.
            Logger.getInstance().log(LOG_TAG);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts only the format=json pair to settingsUrl through BalanceRequest. The answer comes back
     * through onResponse like every other request. The offline and exception handling matches
     * loadLastTen.
     */
    private void loadWallet() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(getActivity())) {

                Map<String, String> apiParam = new HashMap<>();
                apiParam.put(AppConstants.keyFormat, AppConstants.keyJson);
                BalanceRequest.getInstance(getActivity()).sendRequest(responseListener, AppConstants.settingsUrl, apiParam);

            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(LOG_TAG);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String status, String response) {
        try {
            hideProgress();
            // Hidden on every reply, even replies to requests that never showed the indicator,
            // such as the banner request.
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            if (status.equals("LAST")) {
                // Wraps AppData.lastTenList directly. The adapter keeps the reference, so later
                // changes to that list show only after a rebind or a new "LAST" reply.
                adapter = new LastTenAdapter(AppData.lastTenList);
                // A new horizontal layout manager is installed each time, replacing the one set in
                // onCreateView.
                LinearLayoutManager linearLayoutManager
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                lastTenRecycler.setLayoutManager(linearLayoutManager);
                lastTenRecycler.setAdapter(adapter);
            } else if (status.equals("SUCCESS")) {

                // Re-renders the session's HTML marquee text. Visibility is left as it is, so a
                // marquee hidden in onCreateView stays hidden.
                marqueeView.setText(Html.fromHtml(userSession.getMarqueeText()));
                marqueeView.setSingleLine(true);
                marqueeView.setSelected(true);

                if (statusListener != null) {
                    // Passes the session with the fixed arguments null, "1" and "2" to whichever
                    // handler was registered in AppConstants.
                    statusListener.onProfileUpdate(userSession, null, "1", "2");
                }

                // The counts are read again from the session, so they show whatever the session
                // holds when this reply arrives.
                successView.setText(userSession.getSuccessCount());
                pendingView.setText(userSession.getPendingCount());
                refundView.setText(userSession.getRefundCount());
                failedView.setText(userSession.getFailedCount());

                // A "SUCCESS" reply chains a second request, whose answer arrives through
                // onResponse in turn.
                loadSummary();
            } else if (status.equals("LOGINOTP")) {
                // "LOGINOTP" and "FAILED" both leave for LoginActivity and finish the host
                // activity. overridePendingTransition is called after finish so the slide
                // animation applies to that exit.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("899")) {
                // Builds the slider from whatever AppData.bannerList holds at this moment.
                setupBanners();
            } else if (status.equals("CALL")) {
                // The only success-styled dialog. Its title is the raw status string itself and
                // its body is the response.
                new MessageDialog(getActivity(), MessageDialog.SUCCESS_TYPE)
                        .setTitleText(status)
                        .setContentText(response)
                        .show();
            } else if (status.equals("FAILED")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("ERROR")) {
                // "ERROR" and every unmatched status show the same warning with the response text
                // as its body.
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            }
        } catch (Exception e) {
            // Unlike the loaders' catch blocks, this one does not log the tag first.
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.card_success:
                    try {
                        // Each card case differs only in the status code it puts in the intent.
                        // Starting through getActivity() lets the slide transition apply to the
                        // host activity.
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.keyStatus, successType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.card_failed:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.keyStatus, failedType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.card_pending:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.keyStatus, pendingType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.card_refund:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.keyStatus, refundType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.refersh:
                    try {
                        // The R.id.refersh button only reloads the last-ten data, without the
                        // wallet request that the fab also sends.
                        loadLastTen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.fab:
                    try {
                        // The fab refreshes the wallet first and then the last-ten list. Both
                        // answers come back separately through onResponse.
                        loadWallet();
                        loadLastTen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.talk_to_us:
                    try {
                        // String.replace swaps every literal "TEXT" in the share link for the
                        // session's chat text before the link is parsed as a URI.
                        String url = AppConstants.whatsAppShareLink.replace("TEXT", userSession.getWhatsAppText());
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        // If no installed app handles the ACTION_VIEW intent, startActivity throws
                        // ActivityNotFoundException, which the catch here absorbs.
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(LOG_TAG);
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        userSession = new SessionManager(getActivity());
        preferences = new AppPreferences(getActivity());
        responseListener = this;
        // Read once per fragment instance. A handler registered in AppConstants later is not
        // picked up until the fragment is created again.
        statusListener = AppConstants.primaryRequestHandler;
        // The dialog is created only here, and hideProgress assumes it exists. onResponse therefore
        // cannot run before onCreate.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // AdManager is a shared singleton. Only the first fragment created in the process
        // initializes it, with a device id provider built from this activity, and later instances
        // skip the call.
        AdManager adManager = AdManager.getInstance();
        if (!adManager.isInitialized()) {
            adManager.init(DeviceIdProvider.create(getActivity()));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().getWindow().setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        rootView = inflater.inflate(R.layout.fragment_homes, container, false);

        marqueeView = (TextView) rootView.findViewById(R.id.marqueetext);

        // Starts at MATCH_PARENT. The posted runnable below later pins the view to its measured
        // size.
        marqueeView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


        // Needs at least two characters. For example, "" or a single "x" hides the marquee
        // entirely.
        if (userSession.getMarqueeText().length() > 1) {
            marqueeView.setText(Html.fromHtml(userSession.getMarqueeText()));
            marqueeView.setSingleLine(true);
            marqueeView.setSelected(true);
        } else {
            marqueeView.setVisibility(View.GONE);
        }

        // The runnable is queued on the UI thread and runs after the current work. It then
        // replaces the layout params with the view's measured width and height in pixels, fixing
        // its size from then on.
        marqueeView.post(new Runnable() {
            @Override
            public void run() {
                marqueeView.setLayoutParams(new RelativeLayout.LayoutParams(marqueeView.getWidth(),
                        marqueeView.getHeight()));
            }
        });

        // Must be assigned before any "899" reply reaches setupBanners, which dereferences it.
        bannerSlider = (BannerSlider) rootView.findViewById(R.id.banner_slider1);

        loadBanners();


        successView = (TextView) rootView.findViewById(R.id.success);
        pendingView = (TextView) rootView.findViewById(R.id.pending);
        refundView = (TextView) rootView.findViewById(R.id.refund);
        failedView = (TextView) rootView.findViewById(R.id.failed);

        successView.setText(userSession.getSuccessCount());
        pendingView.setText(userSession.getPendingCount());
        refundView.setText(userSession.getRefundCount());
        failedView.setText(userSession.getFailedCount());

        saleTargetView = (TextView) rootView.findViewById(R.id.saletarget);
        totalSalesView = (TextView) rootView.findViewById(R.id.totalsales);
        remainingTargetView = (TextView) rootView.findViewById(R.id.remainingtarget);

        saleTargetView.setText(userSession.getSaleTarget());
        totalSalesView.setText(userSession.getTotalSales());
        remainingTargetView.setText(userSession.getRemainingTarget());

        lastTenRecycler = (RecyclerView) rootView.findViewById(R.id.lastten_horizontal_recycler_view);
        // This horizontal manager lets the list lay out before any adapter exists. A "LAST" reply
        // replaces it.
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lastTenRecycler.setLayoutManager(linearLayoutManager);

        //Load Last Transactions
        try {
            loadLastTen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each id registered here matches a case in onClick. An id added to the layout needs both
        // a listener here and a case there.
        rootView.findViewById(R.id.card_success).setOnClickListener(this);
        rootView.findViewById(R.id.card_pending).setOnClickListener(this);
        rootView.findViewById(R.id.card_refund).setOnClickListener(this);
        rootView.findViewById(R.id.card_failed).setOnClickListener(this);
        rootView.findViewById(R.id.refersh).setOnClickListener(this);
        rootView.findViewById(R.id.fab).setOnClickListener(this);
        rootView.findViewById(R.id.talk_to_us).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Posts the session's api token and the format=json pair to sliderImagesUrl through
     * BannerRequest. The offline and exception handling matches the other loaders.
     */
    public void loadBanners() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(getActivity())) {

                Map<String, String> params = new HashMap<>();
                // Banners are fetched by posting the api token to the slider images URL.
                params.put(AppConstants.keyApiToken, userSession.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                BannerRequest.getInstance(getActivity())
                        .sendRequest(responseListener, AppConstants.sliderImagesUrl, params);

            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            Logger.getInstance().log(LOG_TAG);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called from the "SUCCESS" branch of onResponse. It posts the api token and format=json to
     * lastTenTransactionsUrl through SummaryRequest, and its answer is dispatched through
     * onResponse like the rest.
     */
    public final void loadSummary() {
        try {
            if (NetworkUtils.INSTANCE.isConnected(getActivity())) {

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, userSession.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                SummaryRequest.getInstance(getActivity())
                        .sendRequest(responseListener, AppConstants.lastTenTransactionsUrl, params);

            } else {
                new MessageDialog(getActivity(), MessageDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().log(LOG_TAG);
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Turns AppData.bannerList into slider items. An empty list gives a single local logo banner.
     * Otherwise each BannerModel becomes one remote item. The click listener set afterwards has an
     * empty body.
     */
    public final void setupBanners() {
        try {
            List<BannerItem> remoteBanners = new ArrayList<>();
            if (AppData.bannerList.size() <= 0
                    || AppData.bannerList == null) {
                // Keeps the slider from being empty when no banners were received.
                remoteBanners.add(new LocalBannerItem(R.drawable.logo));
            } else {
                for (int i = 0; i < AppData.bannerList.size(); i++) {
                    // Each element is cast to BannerModel, and every literal space in its URL is
                    // encoded. For example, "img/new offer.png" becomes "img/new%20offer.png",
                    // while other characters pass through unchanged.
                    remoteBanners.add(new RemoteBannerItem(
                            ((BannerModel) AppData.bannerList.get(i)).getBannerurl().replaceAll(" ", "%20")));
                }
            }
            bannerSlider.setBanners(remoteBanners);
            bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {

                @Override
                public void onClick(int position) {
                    // Banner clicks are ignored.
                }
            });
        } catch (Exception e) {
            Logger.getInstance().log(LOG_TAG);
            Logger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Declared as an inner class so binding can read the fragment's userSession for the icon image
     * path. It keeps the list it is given by reference and does not copy it.
     */
    public class LastTenAdapter
            extends RecyclerView.Adapter<LastTenAdapter.LastTenViewHolder> {
        public List<LastTenBean> items;

        public LastTenAdapter(List<LastTenBean> pData) {
            items = pData;
        }

        @Override
        public LastTenViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.
                    from(viewGroup.getContext())
                    .inflate(R.layout.hori_view_last, viewGroup, false);

            LastTenViewHolder viewHolder = new LastTenViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(LastTenViewHolder holder, int position) {
            bindItem(holder, position);
        }


        /**
         * Chooses a branch by comparing the status with four AppConstants values. Every branch
         * fills the same fields. They differ only in status color (green success, blue pending,
         * red failed, purple refund, black for anything else) and in showing the progress bar only
         * for pending. Each branch sets the bar's visibility explicitly because holders are
         * reused, and a spinner left from an earlier pending row would otherwise remain.
         */
        public void bindItem(LastTenViewHolder holder, int position) {
            try {
                if (items.size() > 0 && items != null) {

                    if (items.get(position).getStatus().equals(AppConstants.statusSuccess)) {
                        holder.loadingBar.setVisibility(View.GONE);
                        // Double.valueOf reformats the amount, so "50" shows as "50.0". A
                        // non-numeric amount throws into the outer catch, and the row's remaining
                        // fields then keep whatever an earlier binding left in them.
                        holder.amountView.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.mobileView.setText(items.get(position).getMn());
                        holder.statusView.setText(items.get(position).getStatus());
                        holder.statusView.setTextColor(Color.parseColor(AppConstants.colorGreen));
                        holder.providerView.setText(items.get(position).getProvidername());
                        // The icon URL is built as siteBaseUrl + session image path + provider
                        // name + pngExtension. For a provider named "Acme" it ends in "Acme"
                        // followed by the extension constant.
                        String ic = AppConstants.siteBaseUrl + (userSession.getImagePath())
                                + items.get(position).getProvidername()
                                + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, ic, null);
                        try {
                            // A timestamp equal to AppConstants.nullString is shown as it is. Any
                            // other value is parsed and reformatted, and a parse failure falls
                            // back to the raw timestamp text.
                            if (!items.get(position).getTimestamp().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timeView.setText(DateUtils.format(date));
                            } else {
                                holder.timeView.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeView.setText(items.get(position).getTimestamp());
                            Logger.getInstance().logException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.statusPending)) {
                        // The pending branch is the only one that shows the progress bar on the
                        // card.
                        holder.loadingBar.setVisibility(View.VISIBLE);
                        holder.amountView.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.mobileView.setText(items.get(position).getMn());
                        holder.statusView.setText(items.get(position).getStatus());
                        holder.statusView.setTextColor(Color.parseColor(AppConstants.colorBlue));
                        holder.providerView.setText(items.get(position).getProvidername());
                        String ic = AppConstants.siteBaseUrl + (userSession.getImagePath())
                                + items.get(position).getProvidername()
                                + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, ic, null);
                        try {
                            if (!items.get(position).getTimestamp().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timeView.setText(DateUtils.format(date));
                            } else {
                                holder.timeView.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeView.setText(items.get(position).getTimestamp());
                            Logger.getInstance().logException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.statusFailed)) {
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.mobileView.setText(items.get(position).getMn());
                        holder.amountView.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.statusView.setText(items.get(position).getStatus());
                        holder.statusView.setTextColor(Color.parseColor(AppConstants.colorRed));
                        holder.providerView.setText(items.get(position).getProvidername());
                        String ic = AppConstants.siteBaseUrl + (userSession.getImagePath())
                                + items.get(position).getProvidername()
                                + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, ic, null);
                        try {
                            if (!items.get(position).getTimestamp().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timeView.setText(DateUtils.format(date));
                            } else {
                                holder.timeView.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeView.setText(items.get(position).getTimestamp());
                            Logger.getInstance().logException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.statusRefund)) {
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.mobileView.setText(items.get(position).getMn());
                        holder.amountView.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.statusView.setText(items.get(position).getStatus());
                        holder.statusView.setTextColor(Color.parseColor(AppConstants.colorPurple));
                        holder.providerView.setText(items.get(position).getProvidername());
                        String ic = AppConstants.siteBaseUrl + (userSession.getImagePath())
                                + items.get(position).getProvidername()
                                + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, ic, null);
                        try {
                            if (!items.get(position).getTimestamp().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timeView.setText(DateUtils.format(date));
                            } else {
                                holder.timeView.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeView.setText(items.get(position).getTimestamp());
                            Logger.getInstance().logException(e);
                        }
                    } else {
                        // Statuses outside the four known constants are still shown, in black and
                        // with no spinner.
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.amountView.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.mobileView.setText(items.get(position).getMn());
                        holder.statusView.setText(items.get(position).getStatus());
                        holder.statusView.setTextColor(Color.BLACK);
                        holder.providerView.setText(items.get(position).getProvidername());
                        String ic = AppConstants.siteBaseUrl + (userSession.getImagePath())
                                + items.get(position).getProvidername()
                                + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, ic, null);
                        try {
                            if (!items.get(position).getTimestamp().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timeView.setText(DateUtils.format(date));
                            } else {
                                holder.timeView.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeView.setText(items.get(position).getTimestamp());
                            Logger.getInstance().logException(e);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().logException(e);
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up each row's child views once, when the row is inflated, so binding does no
         * findViewById calls.
         */
        public class LastTenViewHolder
                extends RecyclerView.ViewHolder {
            public TextView mobileView;
            public TextView amountView;
            public TextView providerView;
            public TextView statusView;
            public TextView timeView;
            public ImageView providerIcon;
            public ProgressBar loadingBar;

            public LastTenViewHolder(View itemView) {
                super(itemView);

                loadingBar = (ProgressBar) itemView.findViewById(R.id.loading);
                mobileView = (TextView) itemView.findViewById(R.id.mn);
                amountView = (TextView) itemView.findViewById(R.id.amt);
                statusView = (TextView) itemView.findViewById(R.id.status_first);
                providerIcon = (ImageView) itemView.findViewById(R.id.provider_icon);
                providerView = (TextView) itemView.findViewById(R.id.provider);
                timeView = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }
}
