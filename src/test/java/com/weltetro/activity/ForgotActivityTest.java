/*
 * Drives the password-recovery screen under Robolectric against the server TestSupport starts. It
 * types a user id, presses the button and reads the SweetAlertDialog that TestSupport.reply
 * returns. A seeded id gives a success alert with the password_send text, and an unknown id gives
 * the server's own message.
 */
package com.weltetro.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.weltetro.R;
import com.weltetro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    private static SweetAlertDialog ask(ForgotActivity forgot, String uid) {
        ((EditText) forgot.findViewById(R.id.input_username)).setText(uid);
        // Both calls in the test reuse one activity, so the second reply read is the alert raised
        // by the second click.
        forgot.findViewById(R.id.btn_forgot).performClick();
        return TestSupport.reply();
    }

    @Test
    public void sendsAKnownUsersPasswordAndShowsTheServersAnswerForAnUnknownId() {
        TestSupport.startServer();
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        SweetAlertDialog sent = ask(forgot, "9000000005");
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, sent.getAlertType());
        assertEquals(forgot.getString(R.string.password_send), sent.getContentText());
        assertEquals("User not found", ask(forgot, "9999999999").getContentText());
    }
}
