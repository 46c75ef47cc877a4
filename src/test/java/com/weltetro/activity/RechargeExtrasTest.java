/*
 * Tests the Recharge tab's extra screens: scan and pay, QR scanning, the user's own QR code, PAN
 * application, phone booking, and adding money by gateway and UPI. setUp starts the server and
 * keeps its PortalState in st, and user creates Vendors under dealer 9000000004 so balance changes
 * touch only those users. The QR tests chain helpers: ownCode renders a user's code to a PNG file,
 * and scan feeds that file to QrCodeActivity as a picked image. scan returns the scanner's shadow
 * so its result can be passed on to the screen that asked for a scan. Balances are checked in both
 * the server state and the SessionManager string.
 */
package com.weltetro.activity;

import static com.weltetro.TestSupport.reply;
import static com.weltetro.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.qrcodescanner.QrCodeActivity;
import com.weltetro.usingupi.activity.UsingMobRobUPIActivity;
import com.weltetro.usingupi.activity.UsingUPIClareActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.common.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;
import gateway.PaymentGateway;
import portal.PortalServer;
import portal.PortalState;
import session.SessionManager;

/** The Recharge tab's extras, each started with the Intent its tile builds, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class RechargeExtrasTest {

    PortalState st;

    @Before
    public void setUp() {
        st = TestSupport.startServer();
    }

    /** A user of this test's own under the seeded dealer, so that its balance moves touch no seeded user. */
    PortalState.User user(String id, double balance, String... info) throws Exception {
        // An existing id is returned as is, so the balance and info apply only when the user is
        // first created.
        PortalState.User u = st.users.get(id);
        if (u == null) {
            // The last name is the id from index 6 on; for a ten-digit id such as 9200000002 that
            // is 0002, which makes the name Test 0002.
            JSONObject o = new JSONObject().put("id", id).put("password", "pw1234").put("role", "Vendor").put("parent", "9000000004")
                    .put("balance", balance).put("firstname", "Test").put("lastname", id.substring(6))
                    .put("email", "test@portal.example").put("outletname", "Test Shop");
            // info is read as alternating key and value, so it needs an even length.
            for (int i = 0; i < info.length; i += 2) o.put(info[i], info[i + 1]);
            u = st.addUser(o);
        }
        return u;
    }

    /** The balance the main screen shows, as stored in the session. */
    static String balance() {
        return new SessionManager(RuntimeEnvironment.getApplication()).getBalance();
    }

    /** The user's own code as QRCodeActivity shows it, saved as a PNG file for the scanner stand-in. */
    static Uri ownCode(String id) throws Exception {
        // Logging in as the user makes QRCodeActivity show that user's code. It only works for
        // users made by user, whose password is pw1234.
        TestSupport.login(id, "pw1234");
        QRCodeActivity screen = start(QRCodeActivity.class);
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) screen.qrImage.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Hands the image to the scanner stand-in as the picked image; gives its result. */
    static ShadowActivity scan(Uri image) {
        QrCodeActivity scanner = start(QrCodeActivity.class);
        // The scanner starts an image pick for result; answering it with the image makes it decode
        // and finish, as isFinishing confirms.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(scanner.isFinishing());
        return shadowOf(scanner);
    }

    @Test
    public void scanAndPayLooksTheNumberUpAndMovesTheAmountToThatUser() throws Exception {
        PortalState.User payer = user("9200000001", 1000), payee = user("9200000002", 100);
        TestSupport.login(payer.id, "pw1234");
        ScanPayActivity scan = start(ScanPayActivity.class);
        // The lookup runs on text change with no button. The user's own number raises the
        // "something" toast at once, and an unknown number raises the server's reply.
        scan.numberInput.setText(payer.id);
        assertEquals(scan.getString(R.string.something), ShadowToast.getTextOfLatestToast());
        scan.numberInput.setText("9200000009");
        assertEquals("No user found with the number 9200000009", reply().getContentText());
        scan.numberInput.setText(payee.id);
        // The payee's number opens QRScannerActivity once the lookup returns.
        TestSupport.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), next.getComponent().getClassName());

        QRScannerActivity pay = start(next, QRScannerActivity.class);
        pay.findViewById(R.id.btn_pay).performClick();
        // An empty amount sets a field error without a request.
        assertNotNull(pay.amountInput.getError());
        // 1000.01 exceeds the payer's balance of 1000 by one paisa and is refused. The 250 payment
        // then leaves the payer at 750, shown in the session as 750.00, and raises the payee from
        // 100 to 350.
        pay.amountInput.setText("1000.01");
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("Insufficient balance", reply().getContentText());
        pay.amountInput.setText("250");
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, reply().getAlertType());
        assertEquals(750, payer.balance, 0.001);
        assertEquals("750.00", balance());
        assertEquals(350, payee.balance, 0.001);
    }

    @Test
    public void scanningAsksForTheCameraThenReadsTheCodeAndLooksItsUserUp() throws Exception {
        PortalState.User payer = user("9200000003", 500), payee = user("9200000004", 0);
        // The payee's code is rendered first and the payer's last, so the session ends up logged
        // in as the payer who scans.
        Uri code = ownCode(payee.id), own = ownCode(payer.id);
        ScanPayActivity scan = start(ScanPayActivity.class);
        scan.findViewById(R.id.QRCODE_IMG).performClick();
        // Without the camera permission, the tap starts nothing and shows an explanation dialog;
        // its positive button makes the camera request once the looper is drained.
        assertNull(shadowOf(scan).getNextStartedActivityForResult());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);

        // After the grant, the tap opens the scanner for result with request code 101, and the
        // scanner's result is passed back on that request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.findViewById(R.id.QRCODE_IMG).performClick();
        ShadowActivity.IntentForResult open = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(101, open.requestCode);
        ShadowActivity scanner = scan(code);
        shadowOf(scan).receiveResult(open.intent, scanner.getResultCode(), scanner.getResultIntent());
        // The scanner's own intent stays on the started list, so wait for the pay screen's.
        TestSupport.waitFor(() -> shadowOf(scan).peekNextStartedActivity().hasExtra(AppConstants.mplanOpCodeKey));
        // The extra holds the looked-up user as JSON, with the name built as in user, for example
        // Test 0004.
        JSONObject found = new JSONObject(shadowOf(scan).getNextStartedActivity().getStringExtra(AppConstants.mplanOpCodeKey));
        assertEquals(payee.id, found.getString("username"));
        assertEquals("Test " + payee.id.substring(6), found.getString("name"));
        // Passing back the payer's own code makes the screen refuse the payment.
        shadowOf(scan).receiveResult(open.intent, Activity.RESULT_OK, scan(own).getResultIntent());
        assertEquals("You can't pay your own number", reply().getContentText());

        // This drawable holds no readable code, so the scanner returns RESULT_CANCELED, and
        // passing that back shows the qc_code_error text in a popup.
        ShadowActivity unreadable = scan(Uri.fromFile(new File("src/main/res/drawable/camera.png")));
        assertEquals(Activity.RESULT_CANCELED, unreadable.getResultCode());
        shadowOf(scan).receiveResult(open.intent, unreadable.getResultCode(), unreadable.getResultIntent());
        TextView popup = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(scan.getString(R.string.qc_code_error), popup.getText().toString());
    }

    @Test
    public void myQrCodeHoldsTheUsersOwnNumberForTheScanner() throws Exception {
        PortalState.User u = user("9200000005", 0);
        ShadowActivity scanner = scan(ownCode(u.id));
        assertEquals(Activity.RESULT_OK, scanner.getResultCode());
        // The code's content is exactly the JSON object holding the username and nothing else.
        assertEquals(new JSONObject().put("username", u.id).toString(), scanner.getResultIntent().getStringExtra(QrCodeActivity.RESULT_EXTRA));
    }

    @Test
    public void panApplicationIsBookedAtTheLoginsOperatorAndPrice() throws Exception {
        // These info keys enable PAN booking and set its operator code and price; 107 is taken
        // from 1000, leaving 893.
        PortalState.User u = user("9200000006", 1000, "enablepancardapplication", "true", "pancardbookingopcode", "PANUTI", "pancardbookingamount", "107");
        TestSupport.login(u.id, "pw1234");
        PancardActivity pan = start(PancardActivity.class);
        pan.nameInput.setText("Ravi Kumar");
        pan.mobileInput.setText("9811111111");
        pan.emailInput.setText("ravi@example.com");
        pan.findViewById(R.id.btn_book).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, reply().getAlertType());
        assertEquals(893, u.balance, 0.001);
        assertEquals("893.00", balance());
        // The user's first transaction records the booking's operator code and the applicant's
        // mobile number.
        PortalState.Txn t = st.txnsOf(u.id).get(0);
        assertEquals("PANUTI", t.opcode);
        assertEquals("9811111111", t.number);
        assertEquals("Ravi Kumar", st.panApplications.get(st.panApplications.size() - 1).getString("name"));
    }

    @Test
    public void jioPhoneBookingNeedsTheOtpSentToTheCustomer() throws Exception {
        // The booking price of 1500 is taken from 2000, leaving 500 once the right OTP is given.
        PortalState.User u = user("9200000007", 2000, "enablejiophonebooking", "true", "jiophonebookingopcode", "JIOPB", "jiophonebookingamount", "1500");
        TestSupport.login(u.id, "pw1234");
        JioBookingActivity jio = start(JioBookingActivity.class);
        jio.mobileInput.setText("9822222222");
        jio.findViewById(R.id.btn_request_otp).performClick();
        // Waiting for both the stored OTP and a hidden progress dialog means the OTP request has
        // finished.
        TestSupport.waitFor(() -> st.bookingOtps.containsKey("9822222222") && !jio.progressDialog.isShowing());
        String otp = st.bookingOtps.get("9822222222");
        // This picks a code that surely differs from the issued one: 000001 when the issued code
        // is 000000, else 000000. The wrong code leaves the balance at 2000.
        jio.otpInput.setText(otp.equals("000000") ? "000001" : "000000");
        jio.findViewById(R.id.btn_book).performClick();
        assertEquals("Invalid OTP", reply().getContentText());
        assertEquals(2000, u.balance, 0.001);
        jio.otpInput.setText(otp);
        jio.findViewById(R.id.btn_book).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, reply().getAlertType());
        assertEquals(500, u.balance, 0.001);
        assertEquals("500.00", balance());
        assertEquals("JIOPB", st.txnsOf(u.id).get(0).opcode);
    }

    @Test
    public void addMoneyLeavesTheBalanceWhenThePaymentIsNotCompleted() throws Exception {
        PortalState.User u = user("9200000008", 300, "pgminamt", "100", "pgmaxamt", "5000");
        TestSupport.login(u.id, "pw1234");
        LoadMoneyActivity load = start(LoadMoneyActivity.class);
        // 99 is below the pgminamt of 100, so the field gets an error. 500 is within range but is
        // not marked paid, so the balance stays at 300.
        load.amountInput.setText("99");
        load.findViewById(R.id.btn_add_money).performClick();
        assertNotNull(load.amountInput.getError());
        load.amountInput.setText("500");
        load.findViewById(R.id.btn_add_money).performClick();
        assertEquals("Payment not completed, your balance is unchanged", reply().getContentText());
        assertEquals(300, u.balance, 0.001);
    }

    @Test
    public void addMoneyThroughUpiCreditsTheBalanceOncePaid() throws Exception {
        PortalState.User u = user("9200000010", 300, "pgupinativeminamt", "10", "pgupinativemaxamt", "2000");
        TestSupport.login(u.id, "pw1234");
        // The paid flag is reset in finally, so later tests again see unpaid payments even if an
        // assertion here fails.
        PaymentGateway.setPaid(true);
        try {
            // Both UPI screens are LoadMoneyActivity subclasses. Each credits 200, which is within
            // the 10 to 2000 limits, taking 300 to 700.
            for (Class<? extends LoadMoneyActivity> type : java.util.List.of(UsingUPIClareActivity.class, UsingMobRobUPIActivity.class)) {
                LoadMoneyActivity upi = start(type);
                upi.amountInput.setText("200");
                upi.findViewById(R.id.btn_add_money).performClick();
                assertEquals(SweetAlertDialog.SUCCESS_TYPE, reply().getAlertType());
            }
        } finally {
            PaymentGateway.setPaid(false);
        }
        assertEquals(700, u.balance, 0.001);
    }
}
