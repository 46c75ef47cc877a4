package com.weltetro.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.weltetro.R;
import com.weltetro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    @Test
    public void showsTheServersAnswerForAnUnknownId() {
        TestSupport.startServer();
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.input_username)).setText("9999999999");
        forgot.findViewById(R.id.btn_forgot).performClick();
        TestSupport.waitFor(() -> TestSupport.alert() != null);
        assertEquals("User not found", TestSupport.alert().getContentText());
    }
}
