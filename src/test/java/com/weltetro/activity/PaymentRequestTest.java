/*
 * Covers wallet top-up requests from both sides. Vendor 9000000005 files and deletes requests in
 * PaymentRequestActivity, and its parent 9000000004 accepts or rejects them in
 * UserPaymentRequestActivity. Each test clears st.payRequests so list counts start at zero, and
 * pending seeds requests straight into the server state. Confirmation dialogs go through confirm,
 * which presses the confirm button only on a showing alert with exactly the expected text.
 */
package com.weltetro.activity;

import static com.weltetro.TestSupport.login;
import static com.weltetro.TestSupport.start;
import static com.weltetro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.weltetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import app.common.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;
import portal.PortalServer;
import portal.PortalState;
import portal.PortalState.PayRequest;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Wallet top-up requests: tile 18 (PaymentRequestActivity) and tile 19 (UserPaymentRequestActivity), as MoreFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {

    /** Waits for an alert with this text and presses its confirm button. */
    private static void confirm(String text) {
        // Requiring isShowing and the exact text keeps an older alert that is still recorded as
        // latest from being pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static String alertText() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /** A pending request of the Vendor to its parent, as the server keeps it. */
    private static PayRequest pending(PortalState st, double amount) {
        PayRequest r = new PayRequest();
        // Post-increment uses the current counter as the id and then advances it, so two calls
        // give consecutive ids such as "7" and "8", and info becomes "UTR 7".
        r.id = String.valueOf(st.nextPrid++);
        r.user = "9000000005";
        r.parent = "9000000004";
        r.modeid = "2";
        r.bankid = "1";
        r.type = "main";
        r.info = "UTR " + r.id;
        r.slip = "";
        r.amount = amount;
        r.time = LocalDateTime.now();
        st.payRequests.add(r);
        return r;
    }

    @Test
    public void vendorAsksItsParentForATopUpWithASlip() {
        login("9000000005", "vn1234");
        PortalState st = PortalServer.state();
        st.payRequests.clear();
        AppConstants.cachedFlagTrue = AppConstants.flagYes = true;   // as in a fresh process: fetch modes and banks
        PaymentRequestActivity a = start(PaymentRequestActivity.class);
        Spinner modes = a.findViewById(R.id.select_paymentmode), banks = a.findViewById(R.id.select_bank);
        // The spinners fill asynchronously, so the test waits for four modes and three banks;
        // picking index 2 in each is stored as modeid and bankid "2".
        waitFor(() -> modes.getCount() == 4 && banks.getCount() == 3);
        modes.setSelection(2);
        banks.setSelection(2);
        ((EditText) a.findViewById(R.id.input_amount)).setText("750");
        ((EditText) a.findViewById(R.id.input_info)).setText("NEFT ref 4411");
        // The slip button starts an activity for result. The test answers it with an
        // android.resource URI of a bundled drawable and sends the request only once slip_img is
        // visible, after which the stored slip is non-empty.
        a.findViewById(R.id.btn_slip).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("android.resource://com.weltetro/" + R.drawable.no_records)));
        waitFor(() -> a.findViewById(R.id.slip_img).isShown());
        a.findViewById(R.id.btn_payment_request).performClick();
        // The amount appears with two decimals, so 750 reads as 750.00.
        assertEquals("Payment request of 750.00 sent to 9000000004", alertText());
        PayRequest r = st.payRequests.get(0);
        assertEquals("9000000004", r.parent);
        assertEquals("2", r.modeid);
        assertEquals("2", r.bankid);
        assertTrue(!r.slip.isEmpty());
        StickyListHeadersListView list = a.findViewById(R.id.activity_stickylistheaders_listview);
        // After sending, the list reloads and shows the one new request.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void vendorDeletesAPendingRequest() {
        login("9000000005", "vn1234");
        PortalState st = PortalServer.state();
        st.payRequests.clear();
        pending(st, 300);
        pending(st, 400);
        PaymentRequestActivity a = start(PaymentRequestActivity.class);
        StickyListHeadersListView list = a.findViewById(R.id.activity_stickylistheaders_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is the 400 request, which is shown above the earlier 300 one; the assertions below
        // confirm this, since 300 is the request that survives.
        list.getAdapter().getView(0, null, list.getWrappedList()).findViewById(R.id.delete).performClick();
        confirm(a.getString(R.string.delete_my));
        assertEquals("Payment request deleted", alertText());
        assertEquals(1, st.payRequests.size());
        assertEquals(300, st.payRequests.get(0).amount, 0.001);
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void parentAcceptsOneRequestAndRejectsAnother() {
        login("9000000004", "dl1234");
        PortalState st = PortalServer.state();
        st.payRequests.clear();
        // The rejected request is added first and the accepted one second; because row 0 shows the
        // later request, the first click accepts the 500 one.
        PayRequest rejected = pending(st, 200), accepted = pending(st, 500);
        PortalState.User vendor = st.users.get("9000000005");
        double before = vendor.balance;
        UserPaymentRequestActivity a = start(UserPaymentRequestActivity.class);
        StickyListHeadersListView list = a.findViewById(R.id.activity_stickylistheaders_listview);
        waitFor(() -> a.paymentAdapter != null && a.paymentAdapter.getCount() == 2);
        a.paymentAdapter.getView(0, null, list.getWrappedList()).findViewById(R.id.accept).performClick();
        confirm(a.getString(R.string.accept_my));
        waitFor(() -> a.paymentAdapter.getCount() == 1);
        // Accepting sets status "1" and credits the vendor's main balance with the full amount.
        assertEquals("1", accepted.status);
        assertEquals(before + 500, vendor.balance, 0.001);

        // After the accept, only the 200 request is left, in row 0.
        a.paymentAdapter.getView(0, null, list.getWrappedList()).findViewById(R.id.reject).performClick();
        confirm(a.getString(R.string.reject_my));
        waitFor(() -> a.paymentAdapter.getCount() == 0);
        assertEquals("2", rejected.status);
        // Rejecting sets status "2" and moves no money, so the balance stays at before plus 500.
        assertEquals(before + 500, vendor.balance, 0.001);
    }
}
