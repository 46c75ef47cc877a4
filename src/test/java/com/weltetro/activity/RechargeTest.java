/*
 * Drives the operator, payment, notification and file-field screens through Robolectric, building
 * each screen from the Intent that the previous one fires, so the extras passed between them are
 * exercised too. A server is started before every test and its PortalState is kept in st. Each
 * test logs in its own user id, which gets 5000 on the main wallet when first created, then checks
 * both the screen and the server's records of balance and transactions. Steps run as operators,
 * tap, form input, confirm, then waitForMessage, because each one needs the screen or dialog the
 * step before opened.
 */
package com.weltetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.model.ClickOperatorBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.common.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;
import portal.PortalServer;
import portal.PortalState;
import session.SessionManager;

/** The Recharge tab's jobs, from the Intent its tiles build, as a logged-in user of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Server state from TestSupport.startServer; tests read balances, transactions and
     * notifications from it after each action.
     */
    PortalState st;
    /**
     * Set by login before any assertion reads its balance or transactions.
     */
    PortalState.User user;

    @Before
    public void setUp() throws Exception {
        st = TestSupport.startServer();
    }

    /** A fresh Vendor with 5000 on the main wallet, logged in. */
    void login(String id) throws Exception {
        // An id already in the state is reused as it is, so only a new id starts with the balance
        // of 5000 given below; every test here passes a distinct id.
        user = st.users.get(id);
        if (user == null) {
            user = st.addUser(new JSONObject().put("id", id).put("password", "pw12345").put("role", "Vendor").put("parent", "9000000004")
                    .put("balance", 5000).put("firstname", "Test").put("lastname", "User").put("email", "test@portal.example").put("outletname", "Test Shop"));
        }
        // Logs in through TestSupport with the same password stored for the user.
        TestSupport.login(id, "pw12345");
    }

    /**
     * Opens the operator grid for one service tile, passing the title and category type as Intent
     * extras, and returns only once the grid has an adapter, since the operators are filled in
     * after setup.
     */
    static OperatorsActivity operators(String title, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperatorsActivity.class)
                .putExtra(AppConstants.keyTitle, title).putExtra(AppConstants.mplanTypeKey, type);
        OperatorsActivity a = Robolectric.buildActivity(OperatorsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.grid.getAdapter() != null);
        return a;
    }

    /** Taps the operator in the grid and starts the screen it opens. */
    static <T extends Activity> T tap(OperatorsActivity a, String name, Class<T> screen) {
        // The index in a.operators is used as the grid position, so both must be in the same order
        // and the name must be present, or the loop walks past the last entry.
        int position = 0;
        while (!((ClickOperatorBean) a.operators.get(position)).getProvidername().equals(name)) position++;
        a.grid.performItemClick(null, position, position);
        // The item click only records the Intent through the shadow; the next screen is built from
        // it by hand after checking that it targets the expected class.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Waits until the latest dialog is a SweetAlertDialog, the type that carries results and
     * errors here, and returns it.
     */
    static SweetAlertDialog waitForMessage() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms the payment dialog on screen. */
    static void confirm() {
        // Takes whatever dialog was shown last, so it must run right after the pay button opened
        // the confirmation; android.R.id.button1 is the positive button of a platform AlertDialog
        // layout.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(android.R.id.button1).performClick();
    }

    /** Picks the first option of the form's drop-down field 1 in its search dialog. */
    static void pickFirstOption(DyanmicActivity form) {
        form.findViewById(R.id.showfield1_dropdown_search).performClick();
        // The options list lives in the newly opened search dialog, not in the form, so it is
        // looked up on the latest dialog.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.banklist);
        options.performItemClick(null, 0, 0);
    }

    /**
     * Returns the first transaction the server lists for the user; each test that calls it has
     * made exactly one charge, so that entry is the charge under test.
     */
    PortalState.Txn lastTxn() {
        return st.txnsOf(user.id).get(0);
    }

    @Test
    public void operatorsOfAServiceAreSearchedAndOpenTheirForm() throws Exception {
        login("9300000001");
        OperatorsActivity a = operators(AppConstants.electricityBillPayTile, AppConstants.electricityCategory);
        // Two electricity operators are listed; the lowercase query then narrows them to one whose
        // name is in capitals, so matching ignores case and takes part of the name.
        assertEquals(2, a.grid.getAdapter().getCount());
        a.search.setText("msed");
        assertEquals(1, a.grid.getAdapter().getCount());
        DyanmicActivity form = tap(a, "MSEDCL Maharashtra", DyanmicActivity.class);
        // The form receives the operator's code as selectedId and the category as serviceName, and
        // shows the full operator name in input_op.
        assertEquals("MSEDCL", form.selectedId);
        assertEquals(AppConstants.electricityCategory, form.serviceName);
        assertEquals("MSEDCL Maharashtra", ((android.widget.TextView) form.findViewById(R.id.input_op)).getText().toString());

        // A DTH connection operator opens DTHCActivity rather than the generic form; tap asserts
        // the target class.
        tap(operators(AppConstants.newDthConnectionTile, AppConstants.dthConnectionCategory), "Dish TV Connection", DTHCActivity.class);
    }

    @Test
    public void aRechargeIsPaidFromTheBalance() throws Exception {
        login("9300000002");
        DyanmicActivity form = tap(operators(AppConstants.mobileRechargeTile, AppConstants.prepaidCategory), "Airtel", DyanmicActivity.class);
        form.numberInput.setText("9876543210");
        form.amountInput.setText("249");
        // The recharge button opens a confirmation, which confirm then accepts.
        form.findViewById(R.id.recharge).performClick();
        confirm();
        SweetAlertDialog result = waitForMessage();

        assertEquals("SUCCESS", result.getTitleText());
        // 5000 - 249 = 4751: the server balance drops by the amount, and SessionManager holds it
        // formatted with two decimals.
        assertEquals(4751, user.balance, 0.001);
        assertEquals("4751.00", new SessionManager(form).getBalance());
        PortalState.Txn t = lastTxn();
        // The transaction records the operator code, not its display name.
        assertEquals("AT", t.opcode);
        assertEquals("9876543210", t.number);
        assertEquals(249, t.amount, 0.001);
        // The amount field is emptied after a successful payment.
        assertEquals("", form.amountInput.getText().toString());
    }

    @Test
    public void aBillIsFetchedThenPaidAndAnUnknownNumberGetsTheReason() throws Exception {
        login("9300000003");
        DyanmicActivity form = tap(operators(AppConstants.electricityBillPayTile, AppConstants.electricityCategory), "BESCOM Bangalore", DyanmicActivity.class);
        // For a bill-payment operator the view-bill button is shown and the pay button stays
        // hidden until a bill is fetched.
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_bill).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.recharge).getVisibility());
        form.numberInput.setText("1234567890");
        form.customerNumberInput.setText("9000011111");
        // Field 1 here is a drop-down, filled by picking the first option in its search dialog.
        pickFirstOption(form);
        assertEquals("Jayanagar", form.field1DropdownInput.getText().toString());

        form.findViewById(R.id.view_bill).performClick();
        // After the fetch the bill's amount and customer name fill the form and the pay button
        // appears; paying it leaves 5000 - 1450 = 3550.
        TestSupport.waitFor(() -> form.findViewById(R.id.recharge).getVisibility() == View.VISIBLE);
        assertEquals("1450.00", form.amountInput.getText().toString());
        assertEquals("Ravi Kumar", form.billCustomerName.getText().toString());
        form.findViewById(R.id.recharge).performClick();
        confirm();
        assertEquals("SUCCESS", waitForMessage().getTitleText());
        assertEquals(3550, user.balance, 0.001);
        assertEquals("BESCOM", lastTxn().opcode);

        // The number and field 1 are entered again for a second fetch of the same number, and this
        // time the server's reason comes back as the message dialog's content text instead of a
        // bill.
        form.numberInput.setText("1234567890");
        pickFirstOption(form);
        form.findViewById(R.id.view_bill).performClick();
        assertEquals("No bill due for 1234567890 with BESCOM Bangalore", waitForMessage().getContentText());
    }

    @Test
    public void aDthConnectionIsBookedFromAPlan() throws Exception {
        login("9300000004");
        DTHCActivity a = tap(operators(AppConstants.newDthConnectionTile, AppConstants.dthConnectionCategory), "Tata Play Connection", DTHCActivity.class);
        Spinner boxes = a.boxSpinner;
        // Box plans load after setup, so the spinner's adapter is awaited, and the plan is found
        // by its label rather than a fixed position.
        TestSupport.waitFor(() -> boxes.getAdapter() != null);
        int position = 0;
        while (!boxes.getAdapter().getItem(position).equals("SD box with 1 month Hindi Lite")) position++;
        boxes.setSelection(position);
        // Choosing the plan fills the amount without a further click; 1199 is then charged,
        // leaving 5000 - 1199 = 3801.
        TestSupport.waitFor(() -> a.amountInput.getText().toString().equals("1199"));
        a.nameInput.setText("Asha Rao");
        a.mobileInput.setText("9811100022");
        a.pinInput.setText("560011");
        a.addressInput.setText("4 Hill Road");
        a.findViewById(R.id.proceed_btn).performClick();
        confirm();

        assertEquals("SUCCESS", waitForMessage().getTitleText());
        assertEquals(3801, user.balance, 0.001);
        assertEquals("TSC", lastTxn().opcode);
        // The booking is recorded against the contact mobile typed into the form.
        assertEquals("9811100022", lastTxn().number);
        // After success the form hides the name section and clears the amount.
        assertEquals(View.GONE, a.nameLayout.getVisibility());
        assertEquals("", a.amountInput.getText().toString());
    }

    @Test
    public void notificationsAreReadAndCleared() throws Exception {
        login("9300000005");
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestSupport.waitFor(() -> a.list.getAdapter() != null);
        // Two notifications are listed for the new user; clear empties the list, shows the empty
        // view and empties the server's list for that user.
        assertEquals(2, a.list.getAdapter().getCount());
        a.findViewById(R.id.clear).performClick();
        TestSupport.waitFor(() -> a.list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, a.empty.getVisibility());
        assertTrue(st.notifications.get(user.id).isEmpty());
    }

    @Test
    public void theFormChecksTheOperatorsNumberLengthMandatoryFieldAndAmountBounds() throws Exception {
        login("9300000006");
        DyanmicActivity form = tap(operators(AppConstants.electricityBillPayTile, AppConstants.electricityCategory), "MSEDCL Maharashtra", DyanmicActivity.class);
        form.customerNumberInput.setText("9000011111");
        form.amountInput.setText("500");
        form.numberInput.setText("1234567890");
        // A 10-digit number is refused with the inline error under the number field, before any
        // dialog.
        form.findViewById(R.id.recharge).performClick();
        assertEquals(View.VISIBLE, form.numberError.getVisibility());
        assertEquals("invalid Consumer Number", form.numberError.getText().toString());

        // With 12 digits the number passes, and the empty mandatory text field 1 is reported in a
        // SweetAlertDialog instead.
        form.numberInput.setText("123456789012");
        form.findViewById(R.id.recharge).performClick();
        assertEquals("invalid Billing Unit", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        form.field1TextboxInput.setText("4711");
        // 50 is refused as out of bounds and "." as not a number, both with the inline amount
        // error.
        form.amountInput.setText("50");
        form.findViewById(R.id.recharge).performClick();
        assertEquals("invalid Amount", form.amountError.getText().toString());
        assertEquals(View.VISIBLE, form.amountError.getVisibility());
        // The latest dialog is still a SweetAlertDialog, so no payment confirmation opened, and
        // the balance stays 5000.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        form.amountInput.setText(".");
        form.findViewById(R.id.recharge).performClick();
        assertEquals(View.VISIBLE, form.amountError.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(5000, user.balance, 0.001);

        // A fixed-price operator arrives with its amount filled in and the field disabled.
        DyanmicActivity coupon = tap(operators(AppConstants.utilitiesPaymentsTile, AppConstants.utilitiesCategory), "PAN Coupon", DyanmicActivity.class);
        assertEquals("107", coupon.amountInput.getText().toString());
        assertFalse(coupon.amountInput.isEnabled());
    }

    @Test
    public void aDocumentPickedForAFileFieldIsReadFromTheContentItNames() throws Exception {
        login("9400000021");
        // The extra operator is added while holding the state's lock; its field 1 has type file
        // and is mandatory.
        synchronized (st) {
            st.seed.getJSONArray("operators").put(new JSONObject().put("providercode", "POLDOC").put("providername", "Policy Desk")
                    .put("type", "Policy Documents").put("isenabled", "true").put("mnlabel", "Policy Number").put("mnlengthmin", 6)
                    .put("mnlengthmax", 12).put("mndatatype", "NUMERIC").put("amtlabel", "Premium").put("minamt", 1).put("maxamt", 100000)
                    .put("isfixedprice", "false").put("note", "").put("showfield1", "true").put("field1type", "file")
                    .put("field1label", "Policy Copy").put("field1ismandatory", true));
        }
        DyanmicActivity form = tap(operators("Policy Documents", "Policy Documents"), "Policy Desk", DyanmicActivity.class);
        byte[] pdf = "%PDF-1.4 policy 4711".getBytes(StandardCharsets.US_ASCII);
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/4711");
        // The shadow content resolver returns these bytes for the URI, so the form reads the
        // document without a real provider.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(pdf));
        form.findViewById(R.id.showfield1_file_search).performClick();
        // The file button starts ACTION_GET_CONTENT for a result; receiveResult hands back the URI
        // as if a document had been chosen.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // The form keeps the document as Base64 without line breaks as the value of field 1.
        assertEquals(Base64.encodeToString(pdf, Base64.NO_WRAP), form.getFirstValue());
    }
}
