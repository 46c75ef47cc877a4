/*
 * Tests the More tab's screens as different seeded users. Each test logs in through
 * TestSupport.login, starts a screen with an Intent that may carry a role extra, drives its
 * widgets, and then checks both the screen and the server's PortalState. The screens covered are
 * user creation with role and package spinners, credit and debit, downline listing and search,
 * bank filtering, commission rates and the daily report. Several tests change balances and add
 * users, so money checks compare against values read before the action.
 */
package com.weltetro.activity;

import static com.weltetro.TestSupport.login;
import static com.weltetro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.model.UserBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import cn.pedant.SweetAlert.SweetAlertDialog;
import portal.PortalServer;
import portal.PortalState;

/** The More tab's screens, each started with the Intent MoreFragment builds, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /**
     * The role extra is put only when role is non-null; the user-list test passes Vendor or Dealer
     * here to choose which downline is listed.
     */
    private static <T extends android.app.Activity> T start(Class<T> screen, String role) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (role != null) intent.putExtra(AppConstants.keyRole, role);
        return TestSupport.start(intent, screen);
    }

    private static String alertText() {
        // This returns whichever SweetAlertDialog is latest, even one left from an earlier step,
        // which is why the credit test calls ShadowDialog.reset before its second check.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the new user's form, with the n-th applicant's pincode, address and Aadhaar, and adds the user. */
    private static void add(CreateUsersActivity a, String number, String name, int n) {
        type(a, R.id.input_number, number);
        type(a, R.id.input_first, name);
        type(a, R.id.input_email, name.split(" ")[0].toLowerCase() + "@example.com");
        // With n = 1 this gives pincode 411001 and, below, Aadhaar 234567890123, so each n yields
        // distinct applicant details.
        type(a, R.id.input_pincode, "41100" + n);
        type(a, R.id.input_address, n + " Station Road");
        type(a, R.id.input_district, "Pune");
        type(a, R.id.input_aadhaar, "23456789012" + (2 + n));
        a.findViewById(R.id.btn_add).performClick();
    }

    private static List<String> ids(UserListActivity a) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's items field directly, so the result reflects any filter the search
        // field has applied.
        for (UserBean u : a.listAdapter.items) ids.add(u.getUsername());
        return ids;
    }

    @Test
    public void franchiseAddsAVendorWhoCanLogIn() throws Exception {
        login("9000000001", "fr1234");
        CreateUsersActivity a = start(CreateUsersActivity.class, null);
        Spinner role = a.findViewById(R.id.role), packages = a.findViewById(R.id.packages);
        // Five roles are offered; picking index 4 loads the packages later, so the test waits for
        // all three before choosing index 2, which the server then stores as packageid 12 for a
        // Vendor.
        assertEquals(5, role.getCount());
        role.setSelection(4);
        waitFor(() -> packages.getCount() == 3);
        packages.setSelection(2);
        add(a, "9111100001", "Ravi Kumar", 1);
        assertTrue(alertText().contains("9111100001 created"));
        PortalState.User user = PortalServer.state().users.get("9111100001");
        assertEquals("Vendor", user.role);
        assertEquals("9000000001", user.parent);
        assertEquals("12", user.info.getString("packageid"));
        // The generated password is taken from the server state, and a successful login proves the
        // new account works.
        login("9111100001", user.password);

        login("9000000001", "fr1234");
        // A fresh screen and a new spinner reference are needed because a now points to a new
        // activity. The same number with a different name and package must be refused as a
        // duplicate.
        a = start(CreateUsersActivity.class, null);
        ((Spinner) a.findViewById(R.id.role)).setSelection(4);
        Spinner packages2 = a.findViewById(R.id.packages);
        waitFor(() -> packages2.getCount() == 3);
        packages2.setSelection(1);
        add(a, "9111100001", "Someone Else", 2);
        assertEquals("Mobile number already registered", alertText());
    }

    @Test
    public void aRoleThatNeedsAPackageDoesNotTakeTheSessionPackageOfTheRolePickedBefore() throws Exception {
        PortalState st = PortalServer.state();
        // The user is added while holding the state's monitor, which keeps the insertion atomic
        // for any code synchronizing on st.
        synchronized (st) {
            st.addUser(new JSONObject().put("id", "9400000011").put("password", "pw12345").put("role", "Franchise").put("firstname", "Zoya")
                    .put("lastname", "Khan").put("email", "zoya@portal.example").put("outletname", "Khan Zonal").put("downlineretailerpackage", "12"));
        }
        login("9400000011", "pw12345");
        CreateUsersActivity a = start(CreateUsersActivity.class, null);
        Spinner role = a.findViewById(R.id.role), packages = a.findViewById(R.id.packages);
        // After role 4 is picked and the looper is drained, hide_view is gone, so that role shows
        // no package choice.
        role.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.hide_view).getVisibility());
        // Switching to role 3 loads three packages. Submitting without picking one must raise
        // select_package and create nothing, which shows that the session package used for role 4
        // is not reused.
        role.setSelection(3);
        waitFor(() -> packages.getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        add(a, "9400000012", "Deepa Rao", 3);
        assertEquals(a.getString(R.string.select_package), alertText());
        assertFalse(st.users.containsKey("9400000012"));
    }

    @Test
    public void creditAndDebitMoveMoneyAndRefuseMoreThanThePayerHolds() {
        login("9000000002", "sd1234");
        PortalState.User payer = PortalServer.state().users.get("9000000002"), child = PortalServer.state().users.get("9000000003");
        double payerBefore = payer.balance, childBefore = child.balance;
        CreditAndDebitActivity a = start(CreditAndDebitActivity.class, null);
        type(a, R.id.input_uid, "9000000003");
        type(a, R.id.input_amount, "500");
        a.findViewById(R.id.btn_credit).performClick();
        assertTrue(alertText().contains("credited"));
        assertEquals(payerBefore - 500, payer.balance, 0.001);
        assertEquals(childBefore + 500, child.balance, 0.001);

        ShadowDialog.reset();
        // The amount is one more than the whole part of the child's balance; for example, a
        // balance of 1500.75 types 1501, so the debit must be refused and leave the balance
        // unchanged.
        type(a, R.id.input_amount, String.valueOf((long) child.balance + 1));
        a.findViewById(R.id.btn_debit).performClick();
        assertEquals("Insufficient balance", alertText());
        assertEquals(childBefore + 500, child.balance, 0.001);
    }

    @Test
    public void userListShowsTheDownlineOfARoleFiltersAndSearches() {
        login("9000000001", "fr1234");
        UserListActivity a = start(UserListActivity.class, "Vendor");
        waitFor(() -> a.listAdapter != null);
        assertTrue(ids(a).containsAll(List.of("9000000005", "9000000007")));
        assertTrue(!ids(a).contains("9000000004"));
        // The first search is local: search_btn opens the field, and typing "omkar" narrows the
        // list to the single matching vendor.
        a.findViewById(R.id.search_btn).performClick();
        type(a, R.id.search_field, "omkar");
        assertEquals(List.of("9000000007"), ids(a));

        UserListActivity b = start(UserListActivity.class, "Dealer");
        waitFor(() -> b.listAdapter != null);
        // The Dealer list searches through user_name and the search button. The wait covers a
        // later reply, after which the field is cleared. An unknown name only raises a "No user
        // found" toast.
        type(b, R.id.user_name, "deepak");
        b.findViewById(R.id.search).performClick();
        waitFor(() -> ids(b).equals(List.of("9000000004")) && ((TextView) b.findViewById(R.id.user_name)).length() == 0);
        type(b, R.id.user_name, "nobody");
        b.findViewById(R.id.search).performClick();
        waitFor(() -> "No user found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bankDetailsListsTheCompanyBanksAndFilters() {
        login("9000000005", "vn1234");
        BankDetailsActivity a = start(BankDetailsActivity.class, null);
        waitFor(() -> a.bankAdapter != null);
        assertEquals(3, a.bankAdapter.getCount());
        // AppPreferences now maps bank names to codes, so the list load also stored those codes.
        assertEquals("2", new AppPreferences(a).getBankCode(a, "HDFC Bank"));
        // The filter ignores case: "hdfc" keeps only the HDFC Bank row.
        type(a, R.id.search_field, "hdfc");
        assertEquals(1, a.bankAdapter.getCount());
        assertEquals("HDFC Bank", a.bankAdapter.items.get(0).getBankname());
    }

    @Test
    public void commissionShowsTheRoleRatePerOperator() {
        login("9000000005", "vn1234");
        CommActivity a = start(CommActivity.class, null);
        ListView list = a.findViewById(R.id.comm_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // Each row joins the operator name, three spaces and the rate with two decimals and a
        // percent sign.
        assertEquals("Airtel   2.50 %", list.getAdapter().getItem(0));
    }

    @Test
    public void reportShowsTodaysFiguresOfBothWallets() {
        login("9000000005", "vn1234");
        PortalState st = PortalServer.state();
        double recharged = 0;
        // The expected recharge total sums every transaction of this vendor, and the expected DMR
        // spend sums only its DMR transactions whose status counts as debited.
        for (PortalState.Txn t : st.txnsOf("9000000005")) recharged += t.amount;
        double sent = 0;
        for (PortalState.Txn t : st.dmrTxns) if (t.user.equals("9000000005") && PortalState.debited(t.status)) sent += t.amount;
        ReportActivity a = start(ReportActivity.class, null);
        // The report is taken as complete once the DMR closing figure has text.
        waitFor(() -> a.dmrClosingBal.length() > 0);
        assertEquals(PortalState.money(recharged), a.mainTotalRecharge.getText().toString());
        assertEquals(PortalState.money(st.users.get("9000000005").balance), a.mainClosingBal.getText().toString());
        assertEquals(PortalState.money(st.users.get("9000000005").dmrbalance), a.dmrClosingBal.getText().toString());
        // The opening DMR balance is the closing one plus today's debits; for example, a closing
        // of 1000 with 250 sent gives 1250.
        assertEquals(PortalState.money(st.users.get("9000000005").dmrbalance + sent), a.dmrOpeningBal.getText().toString());
        assertEquals(View.VISIBLE, a.dmrAccount.getVisibility());
    }
}
