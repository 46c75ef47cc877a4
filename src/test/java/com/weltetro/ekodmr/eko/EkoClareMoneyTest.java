/*
 * Runs one money-transfer journey on two screens, MoneyActivity and its ClareMoneyActivity
 * subclass, and checks each window title once job returns. job registers a new customer and
 * validates it with the OTP the server recorded, adds a recipient, sends money from the DMR
 * wallet, reads the history and removes the recipient, asserting on the server's PortalState after
 * each step.
 */
package com.weltetro.ekodmr.eko;

import static com.weltetro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.clare.clareactivity.ClareMoneyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import portal.PortalState;
import portal.PortalState.Remittance;
import portal.PortalState.Remitter;
import portal.PortalState.User;

/** Eko and Clare money transfer, each screen started as Android would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EkoClareMoneyTest {

    /**
     * One fixed id serves both tests: job adds the user only if absent and resets its DMR balance
     * to 1000, so either test can run first.
     */
    static final String USER = "9800000090";

    @Test
    public void ekoCustomerRecipientTransferHistoryAndDelete() throws Exception {
        assertEquals("Eko Money Transfer", job(MoneyActivity.class, "EKO").getTitle().toString());
    }

    @Test
    public void clareCustomerRecipientTransferHistoryAndDelete() throws Exception {
        assertEquals("Clare Money Transfer", job(ClareMoneyActivity.class, "CLARE").getTitle().toString());
    }

    /** A new customer is created and verified, gets a recipient, is sent money (not more than the DMR wallet holds), shows it in the history and loses the recipient. */
    static MoneyActivity job(Class<? extends MoneyActivity> type, String provider) throws Exception {
        PortalState st = TestSupport.startServer();
        User u = st.users.containsKey(USER) ? st.users.get(USER) : st.addUser(new JSONObject().put("id", USER).put("password", "pw12345")
                .put("role", "Vendor").put("parent", "9000000004").put("firstname", "Test").put("lastname", "User").put("email", "test@portal.example")
                .put("outletname", "Test Shop"));
        u.dmrbalance = 1000;
        TestSupport.login(USER, "pw12345");
        MoneyActivity a = TestSupport.start(type);
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs 10000000 to 99999998 and the
        // mobile is always ten digits beginning 98.
        String mobile = "98" + (10000000 + new Random().nextInt(89999999));
        a.mobileInput.setText(mobile);
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> a.registerLayout.getVisibility() == View.VISIBLE);
        a.nameInput.setText("Lata Mehta");
        a.pincodeInput.setText("411003");
        a.findViewById(R.id.btn_register).performClick();
        waitFor(() -> a.otpLayout.getVisibility() == View.VISIBLE);
        // The OTP is read from the server's state under remitter: followed by the mobile.
        a.otpInput.setText(st.dmrOtps.get("remitter:" + mobile));
        a.findViewById(R.id.btn_validate).performClick();
        waitFor(() -> a.customerLayout.getVisibility() == View.VISIBLE);
        Remitter r = st.remitters.get(mobile);
        assertTrue(r.validated);
        // A newly validated customer shows a remaining limit of 25000 before any transfer.
        assertEquals("Lata Mehta ( +91 " + mobile + " )\nRemaining limit ₹ 25000", a.customerView.getText().toString());

        a.findViewById(R.id.btn_add_recipient).performClick();
        waitFor(() -> a.banks.getCount() > 0);
        a.recipientNameInput.setText("Mohan Das");
        a.recipientMobileInput.setText("9866666666");
        a.accountInput.setText("123456789012");
        a.ifscInput.setText("utib0000321");
        // The bank is chosen by its id's index in bankIds, which must follow the spinner's order.
        a.bankSpinner.setSelection(a.bankIds.indexOf("UTIB"));
        a.findViewById(R.id.btn_add).performClick();
        waitFor(() -> a.list.getAdapter() == a.recipients && a.recipients.getCount() == 1);
        assertEquals("Axis Bank", r.beneficiaries.get(0).bank);

        int txns = st.dmrTxns.size();
        // 1001 is more than the 1000 in the DMR wallet, so no transfer is recorded; 400 then
        // leaves 1000 - 400 = 600 and adds 400 to the customer's consumed limit.
        send(a, "1001");
        assertEquals(txns, st.dmrTxns.size());
        send(a, "400");
        assertEquals(600, u.dmrbalance, 0);
        assertEquals(400, r.consumed);
        // The new transfer sits at the old list size and records the provider that handled it.
        Remittance t = (Remittance) st.dmrTxns.get(txns);
        assertEquals(provider, t.provider);

        a.findViewById(R.id.btn_history).performClick();
        waitFor(() -> a.list.getAdapter() == a.history);
        assertEquals(1, a.history.getCount());
        assertEquals(t.id, a.history.getItem(0).getTransactionId());

        a.findViewById(R.id.btn_recipients).performClick();
        waitFor(() -> a.list.getAdapter() == a.recipients);
        // A row view is built straight from the adapter, with a throwaway FrameLayout as parent,
        // to press that row's remove button.
        a.recipients.getView(0, null, new FrameLayout(a)).findViewById(R.id.remove).performClick();
        waitFor(() -> a.recipients.getCount() == 0);
        assertTrue(r.beneficiaries.isEmpty());
        return a;
    }

    static void send(MoneyActivity a, String amount) {
        // Opens the amount dialog from row 0, types into its android.R.id.edit field and accepts,
        // returning once the progress dialog is gone whether or not the send was allowed.
        a.recipients.getView(0, null, new FrameLayout(a)).findViewById(R.id.send).performClick();
        ((EditText) a.dialog.findViewById(android.R.id.edit)).setText(amount);
        a.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !a.progressDialog.isShowing());
    }
}
