/*
 * Checks the transaction screens for existing users against what the server's PortalState holds:
 * paged lists by status, complaints and refunds, date-bounded history, transfer history, downline
 * transactions and account fills. Expected counts come from the same state through today, so they
 * follow whatever transactions exist for the current date. Rows are found through row, which sees
 * only children laid out on screen, so tests scroll or idle the main looper before looking them
 * up.
 */
package com.weltetro.activity;

import static com.weltetro.TestSupport.login;
import static com.weltetro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.weltetro.R;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.AppConstants;
import app.history.DownLineAdapter;
import portal.PortalServer;
import portal.PortalState;
import portal.PortalState.Txn;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    /** The visible row whose view {@code id} shows {@code text}, or null. */
    static View row(StickyListHeadersListView list, int id, String text) {
        // Only the children laid out in the wrapped ListView are searched, so a row off screen
        // gives null even when the adapter holds it.
        ListView l = list.getWrappedList();
        for (int i = 0; i < l.getChildCount(); i++) {
            TextView t = l.getChildAt(i).findViewById(id);
            // Matches by containment, so text may be only part of the view's text.
            if (t != null && t.getText().toString().contains(text)) return l.getChildAt(i);
        }
        return null;
    }

    static String label(View row) {
        // The request_refund view's text is the action label, such as Complain or Complained.
        return ((TextView) row.findViewById(R.id.request_refund)).getText().toString();
    }

    static List<Txn> today(List<Txn> all, String user, String status) {
        // Keeps the user's transactions dated today by the test's clock; a null status keeps every
        // status.
        return all.stream().filter(t -> t.user.equals(user) && t.time.toLocalDate().equals(LocalDate.now())
                && (status == null || t.status.equals(status))).collect(Collectors.toList());
    }

    static void confirm() {
        // Presses the latest SweetAlertDialog's confirm button, then runs the main looper's
        // pending work so whatever the confirmation posts is done before the caller continues.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysSuccessLoadsPageByPageAndSearchKeepsThePagedRows() {
        login("9000000008", "hs1234");
        // Taken before the screen opens, as the total the paging has to reach.
        int all = today(PortalServer.state().txns, "9000000008", "SUCCESS").size();
        SPRFActivity a = Robolectric.buildActivity(SPRFActivity.class,
                new Intent().putExtra(AppConstants.keyStatus, "0")).setup().get();
        waitFor(() -> a.historyAdapter != null);
        StickyListHeadersListView list = a.findViewById(R.id.activity_stickylistheaders_listview);
        // The first page holds 50 rows; selecting row 49, its last, makes the list fetch further
        // pages until all of today's successes are shown.
        assertEquals(50, a.historyAdapter.getCount());
        list.setSelection(49);
        waitFor(() -> a.historyAdapter.getCount() == all);

        a.findViewById(R.id.search_btn).performClick();
        // The search for -100.00 keeps exactly the rows with amount 100, which are displayed with
        // a minus sign; search_x then brings back every paged row, not just the first page.
        a.searchField.setText("-100.00");
        long hundreds = today(PortalServer.state().txns, "9000000008", "SUCCESS").stream().filter(t -> t.amount == 100).count();
        assertEquals(hundreds, a.historyAdapter.getCount());
        a.findViewById(R.id.search_x).performClick();
        assertEquals(all, a.historyAdapter.getCount());

        // Scrolls back to the top and idles the looper so child 0 is the first row before its
        // share button is pressed.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getWrappedList().getChildAt(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Share starts a chooser whose wrapped Intent carries the text; the assertion prints that
        // text if it fails.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("User ID : 9000000008") && text.contains("Transaction Status : SUCCESS"));
    }

    @Test
    public void complaintNeedsAReasonAndRefundOnTheDmrTabReloadsThatTab() {
        login("9000000005", "vn1234");
        SPRFActivity a = Robolectric.buildActivity(SPRFActivity.class,
                new Intent().putExtra(AppConstants.keyStatus, "2")).setup().get();
        StickyListHeadersListView list = a.findViewById(R.id.activity_stickylistheaders_listview);
        // The row is awaited since the list fills asynchronously; its label Complain is the action
        // offered.
        waitFor(() -> row(list, R.id.summary, "1234567890") != null);
        View pending = row(list, R.id.summary, "1234567890");
        assertEquals("Complain", label(pending));
        pending.findViewById(R.id.request_refund).performClick();
        confirm();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Submitting with no reason is refused with a toast showing err_msg_reason.
        reason.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.err_msg_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.input_reason)).setText("Recharge not received");
        reason.findViewById(R.id.btn_submit).performClick();
        // After the reason is sent the label turns to Complained, and the server keeps the reason
        // on that transaction.
        waitFor(() -> row(list, R.id.summary, "1234567890") != null && label(row(list, R.id.summary, "1234567890")).equals("Complained"));
        Txn tataPlay = PortalServer.state().txns.stream().filter(t -> t.number.equals("1234567890")).findFirst().get();
        assertEquals("Recharge not received", tataPlay.complaint);

        // The dmr button switches to the transfer list; a request there, once confirmed, reloads
        // that same tab, where the transfer's label also becomes Complained.
        a.findViewById(R.id.dmr).performClick();
        waitFor(() -> row(list, R.id.summary, "00040123456") != null);
        row(list, R.id.summary, "00040123456").findViewById(R.id.request_refund).performClick();
        confirm();
        waitFor(() -> row(list, R.id.summary, "00040123456") != null && label(row(list, R.id.summary, "00040123456")).equals("Complained"));
    }

    @Test
    public void historyListsTheChosenStatusBetweenTheChosenDates() {
        login("9000000005", "vn1234");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        StickyListHeadersListView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Before any filter is applied the list shows all the user's transactions for today.
        assertEquals(today(PortalServer.state().txns, "9000000005", null).size(), list.getAdapter().getCount());

        ((Spinner) a.findViewById(R.id.status)).setSelection(2);
        // btn_view applies spinner position 2, and the count must then match today's FAILED
        // transactions.
        a.findViewById(R.id.btn_view).performClick();
        int failed = today(PortalServer.state().txns, "9000000005", "FAILED").size();
        waitFor(() -> list.getAdapter().getCount() == failed);
        assertNotNull(row(list, R.id.trans_status, "FAILED"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        a.findViewById(R.id.date2).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so March, 3 from getMonthValue, is passed as 2;
        // with the end date at yesterday the range excludes today and the list must empty.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the picked date is applied before btn_view reads it.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_view).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void dmrHistoryListsTheTransfers() {
        login("9000000005", "vn1234");
        DMRHistoryActivity a = Robolectric.buildActivity(DMRHistoryActivity.class).setup().get();
        StickyListHeadersListView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Idles again so the rows are laid out before row searches them.
        shadowOf(Looper.getMainLooper()).idle();
        List<Txn> transfers = today(PortalServer.state().dmrTxns, "9000000005", null);
        assertEquals(transfers.size(), list.getAdapter().getCount());
        // The last transfer in the server's list must be visible, its summary being name, type in
        // parentheses, then number.
        Txn newest = transfers.get(transfers.size() - 1);
        assertNotNull(row(list, R.id.summary, newest.opname + " (" + newest.optype + ") " + newest.number));
    }

    @Test
    public void downlineTransactionsOfAllUsersOrOne() {
        login("9000000004", "dl1234");
        PortalState st = PortalServer.state();
        DownActivity a = Robolectric.buildActivity(DownActivity.class).setup().get();
        StickyListHeadersListView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Today's transactions of every user for whom isDownline holds against 9000000004, which
        // is what the screen lists before a user is entered.
        long below = st.txns.stream().filter(t -> st.isDownline(st.users.get(t.user), "9000000004")
                && t.time.toLocalDate().equals(LocalDate.now())).count();
        assertEquals(below, list.getAdapter().getCount());

        ((EditText) a.findViewById(R.id.user)).setText("9000000005");
        // Entering one user id and pressing view narrows the list to that user's transactions for
        // today.
        a.findViewById(R.id.btn_view).performClick();
        waitFor(() -> list.getAdapter().getCount() == today(st.txns, "9000000005", null).size());
        View first = list.getWrappedList().getChildAt(0);
        // The time text ends in a 12-hour clock with seconds and AM or PM; (?s) lets .* cross any
        // line breaks before it.
        assertTrue(((TextView) first.findViewById(R.id.list_time)).getText().toString().matches("(?s).*\\d\\d:\\d\\d:\\d\\d (AM|PM)"));
        first.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The shared text names the listed user in its Name ( ID ) line.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Name ( ID ) : 9000000005"));
    }

    @Test
    public void downlineAsksForEachPageOnce() throws Exception {
        PortalState st = PortalServer.state();
        synchronized (st) {
            // A new dealer under 9000000003 and a vendor under it with 1000, charged 60 times 10
            // to 9811000000 through 9811000059, give the dealer 60 downline rows: a page of 50 and
            // 10 more.
            st.addUser(new JSONObject().put("id", "9400000001").put("password", "pw12345").put("role", "Dealer").put("parent", "9000000003")
                    .put("firstname", "Dev").put("lastname", "Naik").put("email", "dev@portal.example").put("outletname", "Naik Telecom"));
            PortalState.User vendor = st.addUser(new JSONObject().put("id", "9400000002").put("password", "pw12345").put("role", "Vendor")
                    .put("parent", "9400000001").put("balance", 1000));
            for (int i = 0; i < 60; i++) st.charge(vendor, "AT", "Airtel", "Prepaid", String.valueOf(9811000000L + i), 10);
        }
        login("9400000001", "pw12345");
        DownActivity a = Robolectric.buildActivity(DownActivity.class).setup().get();
        StickyListHeadersListView rows = a.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
        DownLineAdapter adapter = (DownLineAdapter) rows.getAdapter();
        assertEquals(50, adapter.getCount());
        // The last row bound twice before its page has come.
        adapter.getView(49, null, rows.getWrappedList());
        adapter.getView(49, null, rows.getWrappedList());
        // Waits for the second page to arrive and its progress dialog to close.
        waitFor(() -> adapter.getCount() >= 60 && !adapter.progressDialog.isShowing());
        // Keeps calling an always-true waitFor for 500 ms more, giving a repeated request for the
        // page time to return before the count must still be exactly 60.
        long settle = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < settle) waitFor(() -> true);
        assertEquals(60, adapter.getCount());
    }

    @Test
    public void accountFillsShowEachEntryWithTheBalanceAfter() {
        login("9000000005", "vn1234");
        PortalState st = PortalServer.state();
        PortalState.User vendor = st.users.get("9000000005");
        synchronized (st) {
            // A 1000 transfer into the vendor's main wallet, made under the state's lock before
            // the fills screen opens.
            st.transfer(st.users.get("9000000004"), vendor, 1000, "main");
        }
        AccountFillsActivity a = Robolectric.buildActivity(AccountFillsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        String first = list.getAdapter().getItem(0).toString();
        // The first entry is that transfer and ends with the vendor's current balance as formatted
        // by PortalState.money, the balance after it.
        assertTrue(first, first.contains("Balance received from 9000000004") && first.endsWith(PortalState.money(vendor.balance)));

        DMRAccountFillsActivity d = Robolectric.buildActivity(DMRAccountFillsActivity.class).setup().get();
        ListView dmr = d.findViewById(R.id.list);
        waitFor(() -> dmr.getAdapter() != null);
        // The last DMR fill is a transfer to a bank account shown with -500.00.
        String transfer = dmr.getAdapter().getItem(dmr.getAdapter().getCount() - 1).toString();
        assertTrue(transfer, transfer.contains("State Bank of India (IMPS) 30012345678") && transfer.contains("-500.00"));
    }
}
