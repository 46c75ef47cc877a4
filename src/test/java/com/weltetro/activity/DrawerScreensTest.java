/*
 * Tests the drawer's screens one at a time against the portal server as a logged-in user. The
 * screens covered are profile edit, KYC with a picked document, contact and about details,
 * toll-free dialling, feedback, the web page and password change. setUp restarts the server and
 * opens a SessionManager, so tests can read what the screens stored. Tests that change a user
 * create their own through user(), so the seeded users that other tests log in with stay as they
 * were. Results on the server side are read from PortalServer.state(), and replies are awaited
 * with TestSupport.waitFor.
 */
package com.weltetro.activity;

import static com.weltetro.TestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;
import com.weltetro.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.common.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;
import portal.PortalServer;
import portal.PortalState;
import session.SessionManager;

/** The drawer's screens, started with the Intents CustomMain builds, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * Opened on the application context. The tests read it to see the values the screens saved
     * after each reply.
     */
    SessionManager session;

    @Before
    public void setUp() {
        // This also clears the LoginApi and PortalRequest singletons, so no request objects carry
        // over from an earlier test's app.
        TestSupport.startServer();
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** A fresh user of this test's own, so that changes to it touch no seeded user. */
    static PortalState.User user(String id, String password, String kycStatus) throws Exception {
        // An id that already exists is reused rather than added twice. Either way the login below
        // leaves this user's session stored. The remark is the status followed by " remark", which
        // the KYC test checks for.
        PortalState st = PortalServer.state();
        PortalState.User u = st.users.get(id);
        if (u == null) {
            u = st.addUser(new JSONObject().put("id", id).put("password", password).put("role", "Vendor").put("parent", "9000000004")
                    .put("firstname", "Test").put("lastname", "User").put("email", "test@portal.example").put("outletname", "Test Shop")
                    .put("kycstatus", kycStatus).put("kycremark", kycStatus + " remark"));
        }
        TestSupport.login(id, password);
        return u;
    }

    /** The message dialog on screen last (null while only the progress dialog was shown). */
    static SweetAlertDialog dialog() {
        // Returns null when the last dialog is a progress dialog or any other non-SweetAlert
        // dialog, so callers test for null before reading it.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? (SweetAlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void profileShowsTheSessionAndSavesChangesThatTheNextLoginReturns() throws Exception {
        PortalState.User u = user("9100000001", "pw12345", "PENDING");
        MainProfileActivity a = start(MainProfileActivity.class);
        assertEquals("Test", a.firstName.getText().toString());
        assertEquals("Test Shop", a.outletName.getText().toString());

        // A first name of only a space must be refused on the screen. The field shows an error and
        // the server's record keeps "Test".
        a.firstName.setText(" ");
        a.findViewById(R.id.btn_update).performClick();
        assertNotNull(a.firstName.getError());
        assertEquals("Test", u.info.getString("firstname"));

        a.firstName.setText("Ravi");
        a.email.setText("ravi@portal.example");
        a.findViewById(R.id.btn_update).performClick();
        // The wait is on the session, because the new name is stored only once the server's reply
        // arrives.
        TestSupport.waitFor(() -> session.getFirstName().equals("Ravi"));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog().getAlertType());
        assertEquals("ravi@portal.example", u.info.getString("email"));

        // Blanking the stored name and logging in again shows that the saved name comes back from
        // the server's record.
        session.put("firstName", "");
        TestSupport.login(u.id, "pw12345");
        assertEquals("Ravi", session.getFirstName());
        assertEquals("ravi@portal.example", session.getEmail());
    }

    @Test
    public void kycSendsNumbersAndPickedDocumentsAndShowsPending() throws Exception {
        PortalState.User u = user("9100000002", "pw12345", "REJECTED");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KycActivity.class).putExtra(AppConstants.mplanTypeKey, "false");
        KycActivity a = Robolectric.buildActivity(KycActivity.class, intent).setup().get();
        assertEquals("REJECTED", a.status.getText().toString());
        assertEquals("REJECTED remark", a.remark.getText().toString());

        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File file = File.createTempFile("aadhaar", ".jpg");
        Files.write(file.toPath(), image);
        a.findViewById(R.id.pick_aadhaar_front).performClick();
        // The pick button must start a GET_CONTENT request for a result. Feeding back a file Uri
        // stands in for the user choosing that file.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        a.aadhaar.setText("123412341234");
        // The PAN is typed in lower case and is expected on the server in capitals.
        a.pan.setText("abcde1234f");
        a.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> session.getKycStatus().equals("PENDING"));
        assertEquals("PENDING", a.status.getText().toString());
        JSONObject kyc = u.info.getJSONObject("kyc");
        assertEquals("ABCDE1234F", kyc.getString("pancard"));
        // The stored path is the key to the uploaded bytes, which must match the file byte for
        // byte. No shop picture was picked, so its path stays empty.
        assertArrayEquals(image, PortalServer.state().uploads.get(kyc.getString("aadhaarfilepath")));
        assertEquals("", kyc.getString("shoppicturepath"));
    }

    @Test
    public void contactAndAboutShowTheStoredSettingsAndTheVersion() {
        session.put("supportnumber", "9000000100");
        session.put("whatsappnumber", "919000000100");
        session.put("supportemail", "support@portal.example");
        ContactUsActivity c = start(ContactUsActivity.class);
        assertEquals("9000000100", ((TextView) c.findViewById(R.id.support_number)).getText().toString());
        assertEquals("919000000100", ((TextView) c.findViewById(R.id.whatsapp_number)).getText().toString());
        assertEquals("support@portal.example", ((TextView) c.findViewById(R.id.support_email)).getText().toString());

        AboutUsActivity a = start(AboutUsActivity.class);
        assertEquals("Version 3.4", ((TextView) a.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void dthTollfreeNumberOpensTheDialer() {
        DthTollfreeActivity a = start(DthTollfreeActivity.class);
        // The toolbar title must be the toll-free title constant.
        assertEquals(AppConstants.tollfreeNumbersTile, ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        a.findViewById(R.id.tatasky_two).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // A tap starts an ACTION_VIEW with a tel: Uri for that number.
        assertEquals("tel:18601206633", dial.getDataString());
    }

    @Test
    public void feedbackNeedsCategoryAndMessageAndIsStored() throws Exception {
        PortalState.User u = user("9100000003", "pw12345", "PENDING");
        FeedbackActivity a = start(FeedbackActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Counting first lets the refused submissions below be shown to add nothing.
        int before = PortalServer.state().feedback.size();

        a.messageInput.setText("Please add more operators");
        a.findViewById(R.id.btn_submit).performClick();
        // With no category chosen, submitting only shows the select_feed message. Index 1 of the
        // spinner is then stored with the title "Suggestion".
        assertEquals(a.getString(R.string.select_feed), dialog().getContentText());

        a.categorySpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // A message of only spaces is refused, and the feedback count stays the same.
        a.messageInput.setText("  ");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(before, PortalServer.state().feedback.size());

        a.messageInput.setText("Please add more operators");
        a.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> dialog() != null && dialog().getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        // The new entry is appended at index before.
        JSONObject stored = PortalServer.state().feedback.get(before);
        assertEquals(u.id, stored.getString("user"));
        assertEquals("Suggestion", stored.getString("title"));
        assertEquals("Please add more operators", stored.getString("message"));

        // Offline, nothing is sent and the typed message stays.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.messageInput.setText("Please add more banks");
        a.findViewById(R.id.btn_submit).performClick();
        // Once the active network is removed, submitting shows the network_conn message.
        assertEquals(a.getString(R.string.network_conn), dialog().getContentText());
        assertEquals("Please add more banks", a.messageInput.getText().toString());
    }

    @Test
    public void webPageLoadsTheGivenAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(AppConstants.keyEkoBid, "https://www.portal.example/page").putExtra(AppConstants.keyAccountName, "false");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The address passed in the keyEkoBid extra is loaded as given, with JavaScript turned on.
        assertEquals("https://www.portal.example/page", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void changePasswordRefusesBadFormsAndWrongOldAndEndsTheSessionOnSuccess() throws Exception {
        PortalState.User u = user("9100000004", "old1234", "PENDING");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // A separate activity is set as appContext so the test can check that a successful change
        // finishes it as well.
        AppConstants.appContext = main;
        ChangePasswordActivity a = start(ChangePasswordActivity.class);

        a.oldPasswordInput.setText("old1234");
        a.newPasswordInput.setText("new12345");
        a.confirmPasswordInput.setText("new1234x");
        // The button with id recharge submits the form. A mismatched confirmation shows
        // confirmError. A too-short "abc" shows newError. No progress dialog means neither form
        // was sent.
        a.findViewById(R.id.recharge).performClick();
        assertEquals(View.VISIBLE, a.confirmError.getVisibility());
        a.newPasswordInput.setText("abc");
        a.confirmPasswordInput.setText("abc");
        a.findViewById(R.id.recharge).performClick();
        assertEquals(View.VISIBLE, a.newError.getVisibility());
        assertFalse(a.progressDialog.isShowing());

        a.oldPasswordInput.setText("wrong12");
        a.newPasswordInput.setText("new12345");
        a.confirmPasswordInput.setText("new12345");
        a.findViewById(R.id.recharge).performClick();
        TestSupport.waitFor(() -> dialog() != null);
        // With a wrong old password the server's refusal text is shown in the message dialog.
        assertEquals("Old password is incorrect", dialog().getContentText());

        a.oldPasswordInput.setText("old1234");
        a.findViewById(R.id.recharge).performClick();
        // On success the screen finishes, the token becomes "00", LoginActivity is started and
        // appContext is finished. Logging in with the new password proves the server stored it.
        TestSupport.waitFor(a::isFinishing);
        assertEquals("00", session.getApiToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        TestSupport.login(u.id, "new12345");
    }
}
