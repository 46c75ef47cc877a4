/*
 * Exercises the login screen, with a fresh server and LoginActivity built in start before each
 * test. The submit helper fills uid and password, clicks login, and waits until a next activity is
 * started or an alert appears. A good login opens CustomMain and stores the role in
 * SessionManager. A wrong password starts nothing and shows the server's message. An account that
 * needs an OTP opens OTPActivity, which is then built from that Intent and checked with a bad code
 * and the issued one.
 */
package com.weltetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.weltetro.R;
import com.weltetro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void start() {
        TestSupport.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Intent submit(String uid, String password) {
        ((EditText) login.findViewById(R.id.input_uid)).setText(uid);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waiting on either outcome lets one helper serve success and refusal; when only an alert
        // appeared, getNextStartedActivity returns null, which the refusal test asserts.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || TestSupport.alert() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void logsInAndOpensTheMainScreen() {
        assertNotNull(login.findViewById(R.id.register));
        assertNotNull(login.findViewById(R.id.forgot));
        Intent next = submit("9000000005", "vn1234");
        assertEquals(CustomMain.class.getName(), next.getComponent().getClassName());
        assertEquals("Vendor", new SessionManager(RuntimeEnvironment.getApplication()).getRole());
    }

    @Test
    public void refusesAnEmptyFieldAndShowsTheServersRefusal() {
        // With both fields empty the click sets an error on the uid field and raises no dialog at
        // all, so this check happens before any request.
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.input_uid)).getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(submit("9000000005", "wrong"));
        assertEquals("Invalid username or password", TestSupport.alert().getContentText());
    }

    @Test
    public void asksForTheOtpAndChecksIt() {
        Intent otpScreen = submit("9000000007", "otp1234");
        assertEquals(OTPActivity.class.getName(), otpScreen.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpScreen).setup().get();
        EditText code = otp.findViewById(R.id.input_otp);
        code.setText("12");
        otp.findViewById(R.id.btn_verify).performClick();
        TestSupport.waitFor(() -> TestSupport.alert() != null);
        assertEquals("Invalid OTP", TestSupport.alert().getContentText());
        // The code is read from the otps map of the state that startServer returns, keyed by the
        // user id that logged in.
        code.setText(TestSupport.startServer().otps.get("9000000007"));
        otp.findViewById(R.id.btn_verify).performClick();
        TestSupport.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(CustomMain.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }
}
