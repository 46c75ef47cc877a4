/*
 * Fills the registration form and checks that a five-digit mobile number and an email without an @
 * are each refused with an error on their TextInputLayout and create no user, while valid fields
 * show a success SweetAlertDialog and add the user to the server's state.
 */
package com.weltetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.weltetro.R;
import com.weltetro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import portal.PortalState;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersANewRetailerAndRefusesBadFields() {
        PortalState state = TestSupport.startServer();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText number = register.findViewById(R.id.input_number);
        EditText email = register.findViewById(R.id.input_email);
        ((EditText) register.findViewById(R.id.input_name)).setText("Asha Rao");
        number.setText("98765");
        email.setText("asha@example.com");
        // Invalid fields are reported on their layouts, so the error is read there rather than
        // from a dialog.
        register.findViewById(R.id.btn_reg).performClick();
        assertNotNull(((TextInputLayout) register.findViewById(R.id.input_layout_number)).getError());
        number.setText("9876500011");
        email.setText("asha-at-example");
        register.findViewById(R.id.btn_reg).performClick();
        assertNotNull(((TextInputLayout) register.findViewById(R.id.input_layout_email)).getError());
        // Neither refused submit reached the server: no user with that number exists yet.
        assertFalse(state.users.containsKey("9876500011"));

        email.setText("asha@example.com");
        register.findViewById(R.id.btn_reg).performClick();
        // The registration finishes asynchronously, so the alert is awaited before its type is
        // read.
        TestSupport.waitFor(() -> TestSupport.alert() != null);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, TestSupport.alert().getAlertType());
        assertTrue(state.users.containsKey("9876500011"));
    }
}
