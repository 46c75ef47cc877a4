/*
 * Drives the iPay money-transfer screens under Robolectric and checks each result twice: in the UI
 * and in the server state returned by PortalServer.state(), whose objects the tests read directly.
 * OTPs are read from that state's dmrOtps map instead of a phone. money() logs in and starts
 * MoneyIPayActivity. tabs() searches a remitter, and opened() takes the IPayTabsActivity start
 * that the search or validation asked for, builds it, and waits until its history has loaded.
 * Tests then reach fragments with page(), find rows with row(), and answer the fragments'
 * AlertDialogs with answer(), passing the previous dialog when several follow one another.
 */
package com.weltetro.ipaydmr.activity;

import static com.weltetro.TestSupport.login;
import static com.weltetro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.ipaykyc.KYCIPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.function.Supplier;

import app.common.AppConstants;
import ipaycache.BeneficiaryCache;
import ipayfragment.AddBeneficiaryFragment;
import ipayfragment.BeneficiariesFragment;
import ipayfragment.TransactionsFragment;
import ipayrequest.DmrRequestHandler;
import portal.PortalServer;
import portal.PortalState;
import portal.PortalState.Remitter;
import portal.PortalState.Txn;
import portal.PortalState.User;
import session.SessionManager;

/** The iPay money-transfer jobs, from the DMR tile's screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IPayDmrTest {

    /**
     * The tests expect REMITTER to already exist for this user with beneficiaries B1 and B2 and a
     * transfer in CLAIMREFUND state.
     */
    static final String USER = "9000000090", PASSWORD = "dm1234", REMITTER = "9800000001";

    /** Logs in as the DMR user and opens MoneyIPayActivity as tile 54 does. */
    static MoneyIPayActivity money() {
        login(USER, PASSWORD);
        // The iPay provider name is stored in the session before the activity is built, so the
        // setting is already there when the activity is created.
        new SessionManager(RuntimeEnvironment.getApplication()).setDmrProvider(AppConstants.ipayProviderName);
        return TestSupport.start(MoneyIPayActivity.class);
    }

    /** Looks the remitter up and opens the tabs it leads to, once their history arrived. */
    static IPayTabsActivity tabs(String remitter) {
        MoneyIPayActivity money = money();
        // Typing the number and clicking search starts the lookup; opened() then waits for the
        // start of the tabs activity that the lookup leads to.
        money.mobileInput.setText(remitter);
        money.findViewById(R.id.btn_search).performClick();
        return opened(money);
    }

    static IPayTabsActivity opened(MoneyIPayActivity money) {
        // peekNextStartedActivity leaves the start queued while polling, so getNextStartedActivity
        // on the next line can take that same intent off the queue.
        waitFor(() -> shadowOf(money).peekNextStartedActivity() != null);
        Intent intent = shadowOf(money).getNextStartedActivity();
        assertEquals(IPayTabsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start request, so the tabs activity is built here from the
        // recorded intent.
        IPayTabsActivity tabs = Robolectric.buildActivity(IPayTabsActivity.class, intent).setup().get();
        // Waiting until the handler's reply holds "transactions" means the history page has data
        // before any test reads it.
        waitFor(() -> DmrRequestHandler.getInstance(tabs).reply.has("transactions"));
        return tabs;
    }

    static <T extends Fragment> T page(IPayTabsActivity tabs, int index, Class<T> type) {
        return TestSupport.page(tabs, tabs.viewPager, index, type);
    }

    /** Waits for the next dialog the fragment asks with, types the value and presses OK. */
    static AlertDialog answer(Supplier<AlertDialog> dialog, AlertDialog before, Supplier<String> value) {
        // A fragment field can still hold the dialog that was just answered, so the next one must
        // differ from before and be showing; pass null for the first dialog.
        waitFor(() -> dialog.get() != null && dialog.get() != before && dialog.get().isShowing());
        AlertDialog d = dialog.get();
        ((EditText) d.findViewById(android.R.id.edit)).setText(value.get());
        // Pressing OK submits the typed value; the dialog is returned so a later call can pass it
        // as before.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return d;
    }

    /**
     * Returns the first index in 0..count-1 that matches, and fails the test when none does, which
     * includes count 0.
     */
    static int row(int count, java.util.function.IntPredicate match) {
        for (int i = 0; i < count; i++) if (match.test(i)) return i;
        throw new AssertionError("no such row");
    }

    @Test
    public void kycSentAndApprovedOpensTheTransferFlow() throws Exception {
        login(USER, PASSWORD);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Preconditions: for this user KYC is mandatory and not yet approved.
        assertTrue(session.getUserSettings().isIpaydmrkycmandatory());
        assertFalse(session.getUserSettings().isIsipaykycapproved());
        KYCIPayActivity kyc = Robolectric.buildActivity(KYCIPayActivity.class, new Intent()).setup().get();
        kyc.mobileInput.setText(REMITTER);
        // A 4-digit Aadhaar number must be refused: after the progress dialog closes, the activity
        // is still open.
        kyc.aadhaarInput.setText("1234");
        kyc.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !kyc.progressDialog.isShowing());
        assertFalse(kyc.isFinishing());
        // A 12-digit number is accepted. The activity finishes, starts MoneyIPayActivity, and the
        // approval shows both in the session settings and in the server's user info.
        kyc.aadhaarInput.setText("123412341234");
        kyc.findViewById(R.id.btn_submit).performClick();
        waitFor(kyc::isFinishing);
        assertEquals(MoneyIPayActivity.class.getName(), shadowOf(kyc).getNextStartedActivity().getComponent().getClassName());
        assertTrue(session.getUserSettings().isIsipaykycapproved());
        assertTrue(PortalServer.state().users.get(USER).info.getBoolean("isipaykycapproved"));
    }

    @Test
    public void unknownRemitterIsRegisteredWithItsOtpAndTheTabsShowIt() {
        // 10000000 + nextInt(89999999) lies between 10000000 and 99999998, so the result is always
        // eight digits and the mobile is always ten digits. For example, 0 gives "9710000000". The
        // random part makes a number the server does not already know very likely.
        String mobile = "97" + (10000000 + new Random().nextInt(89999999));
        MoneyIPayActivity money = money();
        money.mobileInput.setText(mobile);
        money.findViewById(R.id.btn_search).performClick();
        waitFor(() -> money.registerLayout.getVisibility() == View.VISIBLE);
        money.nameInput.setText("Kavita Joshi");
        money.pincodeInput.setText("411002");
        money.findViewById(R.id.btn_register).performClick();
        waitFor(() -> money.otpLayout.getVisibility() == View.VISIBLE);
        // The server keeps the registration OTP under "remitter:" followed by the mobile number.
        money.otpInput.setText(PortalServer.state().dmrOtps.get("remitter:" + mobile));
        money.findViewById(R.id.btn_validate).performClick();
        IPayTabsActivity tabs = opened(money);

        assertTrue(PortalServer.state().remitters.get(mobile).validated);
        assertEquals("Kavita Joshi ( +91 " + mobile + " )", ((TextView) tabs.findViewById(R.id.sendername)).getText().toString());
        // A new remitter has consumed nothing, so its remaining limit equals its total limit of
        // 25000.
        assertEquals("Total Limit\n₹ 25000.0", ((TextView) tabs.findViewById(R.id.totallimit)).getText().toString());
        assertEquals("Remaining\n₹ 25000.0", ((TextView) tabs.findViewById(R.id.totalremaining)).getText().toString());
        assertTrue(((TextView) tabs.findViewById(R.id.validitysession)).getText().toString().startsWith("Session valid till : "));
        // The pager opens on index 2, the page that the add test reaches as
        // AddBeneficiaryFragment.
        assertEquals(2, tabs.viewPager.getCurrentItem());
    }

    @Test
    public void beneficiaryIsRemovedWithItsOtp() {
        IPayTabsActivity tabs = tabs(REMITTER);
        BeneficiariesFragment list = page(tabs, 0, BeneficiariesFragment.class);
        int before = list.adapter.getCount();
        int pos = row(before, i -> list.adapter.getItem(i).getId().equals("B2"));
        // getView with a null convertView inflates a new row, and its remove button opens the OTP
        // dialog in list.dialog.
        list.adapter.getView(pos, null, new FrameLayout(tabs)).findViewById(R.id.remove).performClick();
        // No dialog was shown before this one, so before is null; the removal OTP is stored under
        // "remove:B2".
        answer(() -> list.dialog, null, () -> PortalServer.state().dmrOtps.get("remove:B2"));
        waitFor(() -> list.adapter.getCount() == before - 1);
        assertTrue(PortalServer.state().remitters.get(REMITTER).beneficiaries.stream().noneMatch(b -> b.id.equals("B2")));
    }

    @Test
    public void beneficiaryIsAddedWithItsOtpAndAWrongOneFails() {
        IPayTabsActivity tabs = tabs(REMITTER);
        AddBeneficiaryFragment add = page(tabs, 2, AddBeneficiaryFragment.class);
        String account = "1122" + (10000000 + new Random().nextInt(89999999));
        add.nameInput.setText("Kiran Rao");
        add.accountInput.setText(account);
        add.mobileInput.setText("9855555555");
        add.ifscInput.setText("UTIB0000321");
        // Entering the IFSC fills in the bank name, and registration waits until it reads "Axis
        // Bank".
        waitFor(() -> add.bankView.getText().toString().equals("Axis Bank"));
        add.getView().findViewById(R.id.btn_register).performClick();
        waitFor(() -> add.otpLayout.getVisibility() == View.VISIBLE);
        Remitter r = PortalServer.state().remitters.get(REMITTER);
        // The new beneficiary is the last one in the remitter's list on the server, and its id is
        // the key to its OTP.
        String id = r.beneficiaries.get(r.beneficiaries.size() - 1).id;
        String otp = PortalServer.state().dmrOtps.get("beneficiary:" + id);

        // A wrong OTP that never equals the real one: the number plus one, wrapped to six digits.
        // For example, "999999" gives "000000" and "012345" gives "012346".
        add.otpInput.setText(String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000));
        add.getView().findViewById(R.id.btn_validate).performClick();
        waitFor(() -> !add.progressDialog.isShowing());
        // After the rejected OTP, the beneficiary stays unvalidated on the server.
        assertFalse(r.beneficiaries.get(r.beneficiaries.size() - 1).validated);

        add.otpInput.setText(otp);
        add.getView().findViewById(R.id.btn_validate).performClick();
        waitFor(() -> BeneficiaryCache.beneficiaries.stream().anyMatch(b -> b.getAcno().equals(account)));
        assertEquals("Axis Bank", r.beneficiary(id).bank);
        // The list page must show exactly the validated beneficiaries from the server.
        waitFor(() -> page(tabs, 0, BeneficiariesFragment.class).adapter.getCount() == r.beneficiaries.stream().filter(b -> b.validated).count());
    }

    @Test
    public void moneySentWithinTheLimitLeavesTheDmrWalletAndShowsInTransactions() {
        IPayTabsActivity tabs = tabs(REMITTER);
        PortalState st = PortalServer.state();
        User u = st.users.get(USER);
        Remitter r = st.remitters.get(REMITTER);
        double balance = u.dmrbalance;
        int consumed = r.consumed;
        BeneficiariesFragment list = page(tabs, 0, BeneficiariesFragment.class);
        int pos = row(list.adapter.getCount(), i -> list.adapter.getItem(i).getId().equals("B1"));

        list.adapter.getView(pos, null, new FrameLayout(tabs)).findViewById(R.id.send).performClick();
        // The amount is one rupee above the remaining limit. For example, limit 25000 and consumed
        // 3000 give 22001.
        AlertDialog amount = answer(() -> list.dialog, null, () -> "" + (r.limit - consumed + 1));
        waitFor(() -> !list.progressDialog.isShowing());
        // The transfer is refused: list.dialog is still the amount dialog, and no transfer OTP was
        // issued for that amount.
        assertTrue(list.dialog == amount && !st.dmrOtps.containsKey("transfer:B1:" + (r.limit - consumed + 1)));

        list.adapter.getView(pos, null, new FrameLayout(tabs)).findViewById(R.id.send).performClick();
        // Passing the previous dialog makes answer() wait for a new amount dialog; the dialog
        // after that one asks for the OTP.
        amount = answer(() -> list.dialog, amount, () -> "500");
        answer(() -> list.dialog, amount, () -> st.dmrOtps.get("transfer:B1:500"));
        // The wallet must drop by exactly 500; the doubles are compared for exact equality.
        waitFor(() -> u.dmrbalance == balance - 500);
        assertEquals(consumed + 500, r.consumed);
        // The newest server transaction is the last in dmrTxns, while the cache checked next lists
        // the newest first, at index 0.
        Txn t = st.dmrTxns.get(st.dmrTxns.size() - 1);
        waitFor(() -> !BeneficiaryCache.transactions.isEmpty() && BeneficiaryCache.transactions.get(0).getTransactionId().equals(t.id));
        TransactionsFragment history = page(tabs, 1, TransactionsFragment.class);
        assertEquals(t.id, history.adapter.getItem(0).getTransactionId());
        assertEquals("SUCCESS", history.adapter.getItem(0).getStatus());
        // Consumed is shown as a double. For example, 3000 + 500 is shown as "Consumed\n₹ 3500.0".
        waitFor(() -> ((TextView) tabs.findViewById(R.id.totalconsumed)).getText().toString().equals("Consumed\n₹ " + (double) (consumed + 500)));
    }

    @Test
    public void failedTransferIsRefundedWithItsOtp() {
        IPayTabsActivity tabs = tabs(REMITTER);
        PortalState st = PortalServer.state();
        User u = st.users.get(USER);
        double balance = u.dmrbalance;
        TransactionsFragment history = page(tabs, 1, TransactionsFragment.class);
        // Takes the first history row in CLAIMREFUND state; its Refund button must be visible.
        int pos = row(history.adapter.getCount(), i -> history.adapter.getItem(i).getStatus().equals("CLAIMREFUND"));
        String id = history.adapter.getItem(pos).getTransactionId();
        View rowView = history.adapter.getView(pos, null, new FrameLayout(tabs));
        assertEquals(View.VISIBLE, rowView.findViewById(R.id.refund).getVisibility());
        rowView.findViewById(R.id.refund).performClick();
        // The refund OTP is stored under "refund:" followed by the transaction id.
        answer(() -> history.dialog, null, () -> st.dmrOtps.get("refund:" + id));
        // The test expects the seeded claimable transfer to be 2000, which goes back to the DMR
        // wallet.
        waitFor(() -> u.dmrbalance == balance + 2000);
        waitFor(() -> BeneficiaryCache.transactions.stream().anyMatch(t -> t.getTransactionId().equals(id) && t.getStatus().equals("REFUND")));
    }
}
