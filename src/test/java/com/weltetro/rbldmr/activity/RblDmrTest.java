/*
 * Drives the RBL screens under Robolectric. open() logs in, clears AppData.remitters, builds
 * RBLTabsActivity, logs the remitter in, and waits for the history list and the progress dialog.
 * claim() picks a CLAIMREFUND Remittance of this remitter from the server state, with or without a
 * beneficiary code, and refund() presses Refund on its row in the history tab. The tests cover the
 * server session, search and refresh in both tabs, pulls while offline, both refund paths
 * (RBLRefundActivity with an OTP, or a direct refund), and a refused refund on an expired session.
 */
package com.weltetro.rbldmr.activity;

import static com.weltetro.TestSupport.login;
import static com.weltetro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltetro.R;
import com.weltetro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import app.beneficiary.ui.BeneficiaryFragment;
import app.beneficiary.ui.RemitterFragment;
import app.common.AppConstants;
import data.AppData;
import dialog.MessageDialog;
import model.RblHistoryItem;
import portal.PortalServer;
import portal.PortalState;
import portal.PortalState.Remittance;
import portal.PortalState.Txn;
import portal.PortalState.User;

/** The RBL jobs: the session, the beneficiary and history tabs, and the refunds of failed transfers. */
@RunWith(RobolectricTestRunner.class)
public class RblDmrTest {

    /**
     * The same DMR user as the iPay test; its password is typed in open().
     */
    static final String USER = "9000000090", REMITTER = "9800000002";

    /** Logs in, opens the RBL screen and its session for the remitter, and waits for both lists. */
    static RBLTabsActivity open() {
        login(USER, "dm1234");
        // The list is cleared first, so the wait below is only satisfied by the history this login
        // loads.
        AppData.remitters.clear();
        RBLTabsActivity a = Robolectric.buildActivity(RBLTabsActivity.class, new Intent()).setup().get();
        a.mobileInput.setText(REMITTER);
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> !AppData.remitters.isEmpty() && !a.progressDialog.isShowing());
        return a;
    }

    static <T extends Fragment> T page(RBLTabsActivity a, int index, Class<T> type) {
        return TestSupport.page(a, a.viewPager, index, type);
    }

    /** Presses Refund on the history row of this transfer. */
    static void refund(RBLTabsActivity a, Remittance t) {
        RemitterFragment history = page(a, 1, RemitterFragment.class);
        for (int i = 0; i < history.adapter.getCount(); i++) {
            // Row i of the adapter is matched through AppData.remitters.get(i), which assumes the
            // adapter shows that list in the same order.
            if (((RblHistoryItem) AppData.remitters.get(i)).getTransactionId().equals(t.id)) {
                View row = history.adapter.getView(i, null, new FrameLayout(a));
                assertEquals(View.VISIBLE, row.findViewById(R.id.refund).getVisibility());
                row.findViewById(R.id.refund).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + t.id);
    }

    static Remittance claim(boolean withBeneficiary) {
        for (Txn x : PortalServer.state().dmrTxns) {
            // With withBeneficiary true, only transfers with a non-empty bencode match; with
            // false, only those with an empty one. The first match in dmrTxns order is returned.
            if (x instanceof Remittance t && t.remitter.equals(REMITTER) && t.status.equals("CLAIMREFUND") && t.bencode.isEmpty() != withBeneficiary) return t;
        }
        throw new AssertionError("no transfer to refund");
    }

    @Test
    public void sessionOpensTheBeneficiaryAndHistoryTabsWithSearchAndRefresh() {
        RBLTabsActivity a = open();
        PortalState st = PortalServer.state();
        // The session id held by the activity must map, on the server, to this remitter.
        assertTrue(st.rblSessions.get(a.session.getSessionId()).remitter.equals(REMITTER));
        BeneficiaryFragment benes = page(a, 0, BeneficiaryFragment.class);
        assertEquals(2, benes.adapter.getCount());
        // Filtering happens without a wait: "MEENA" leaves one of the two beneficiaries.
        benes.searchBox.setText("MEENA");
        assertEquals(1, benes.adapter.getCount());
        benes.refreshLayout.setRefreshing(true);
        benes.requestBeneficiaries();
        waitFor(() -> !benes.refreshLayout.isRefreshing());
        // After a reload the search text still applies, so the count stays 1.
        assertEquals(1, benes.adapter.getCount());
        RemitterFragment history = page(a, 1, RemitterFragment.class);
        // The history shows one row per Remittance of this remitter on the server.
        assertEquals(st.dmrTxns.stream().filter(t -> t instanceof Remittance && ((Remittance) t).remitter.equals(REMITTER)).count(), history.adapter.getCount());
        history.refreshLayout.setRefreshing(true);
        history.requestRemitters();
        waitFor(() -> !history.refreshLayout.isRefreshing());
        assertTrue(history.listView.getAdapter() != null && history.adapter.getCount() == AppData.remitters.size());

        // Offline, a pull shows the dialog and stops the spinner.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, both spinners are set running before each tab's request.
        for (SwipeRefreshLayout spinner : new SwipeRefreshLayout[]{benes.refreshLayout, history.refreshLayout}) {
            spinner.setRefreshing(true);
        }
        benes.requestBeneficiaries();
        history.requestRemitters();
        // Both spinners must be stopped right after the calls, with no wait, so the offline path
        // stops them on the spot.
        assertFalse(benes.refreshLayout.isRefreshing() || history.refreshLayout.isRefreshing());
    }

    @Test
    public void failedTransferIsRefundedWithItsOtpToTheDmrWallet() {
        RBLTabsActivity a = open();
        Remittance t = claim(true);
        User u = PortalServer.state().users.get(USER);
        double balance = u.dmrbalance;
        refund(a, t);
        // A transfer with a beneficiary code is not refunded here. The tabs activity hands its id
        // and bencode to another activity and finishes.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(t.id, intent.getStringExtra(AppConstants.keyTranId));
        assertEquals(t.bencode, intent.getStringExtra(AppConstants.keyBeneCodeAlt));
        assertTrue(a.isFinishing());

        // That activity is built from the recorded intent; Send OTP reveals the OTP field, and the
        // OTP is stored under "refund:" followed by the id.
        RBLRefundActivity r = Robolectric.buildActivity(RBLRefundActivity.class, intent).setup().get();
        r.findViewById(R.id.btn_send_otp).performClick();
        waitFor(() -> r.otpLayout.getVisibility() == View.VISIBLE);
        r.otpInput.setText(PortalServer.state().dmrOtps.get("refund:" + t.id));
        r.findViewById(R.id.btn_validate).performClick();
        waitFor(() -> t.status.equals("REFUND"));
        // The whole amount of the transfer returns to the DMR wallet; 0.001 absorbs floating-point
        // error.
        assertEquals(balance + t.amount, u.dmrbalance, 0.001);
    }

    @Test
    public void accountCheckWithoutBeneficiaryIsRefundedDirectlyAndTheHistoryReloads() {
        RBLTabsActivity a = open();
        Remittance t = claim(false);
        User u = PortalServer.state().users.get(USER);
        double balance = u.dmrbalance;
        refund(a, t);
        // Without a beneficiary, the refund completes from the history tab itself.
        waitFor(() -> t.status.equals("REFUND"));
        assertEquals(balance + t.amount, u.dmrbalance, 0.001);
        waitFor(() -> AppData.remitters.stream().anyMatch(h -> h.getTransactionId().equals(t.id) && h.getStatus().equals("REFUND")));
        // No other activity was started, unlike the path with a beneficiary code.
        assertTrue(shadowOf(a).peekNextStartedActivity() == null);
    }

    @Test
    public void refundRefusedOnAnExpiredSessionIsShownOnceWithoutAKeepAliveLoop() throws InterruptedException {
        RBLTabsActivity a = open();
        Remittance t = claim(false);
        // The server session is set to have expired one second ago, so the refund request is
        // refused.
        PortalServer.state().rblSessions.get(a.session.getSessionId()).expires = LocalDateTime.now().minusSeconds(1);
        refund(a, t);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MessageDialog));
        // 25 rounds of idling the main looper and sleeping 20 ms give about half a second for a
        // repeated request to show a second dialog.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one MessageDialog was shown, and the transfer stays claimable.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog).count());
        assertEquals("CLAIMREFUND", t.status);
    }
}
