/*
 * Shows the support number, WhatsApp text and support e-mail from the session, under a toolbar
 * whose back arrow finishes the activity.
 */
package com.weltetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import app.common.AppConstants;
import session.SessionManager;

/**
 * The support number, WhatsApp number and e-mail address of the settings reply.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // One SessionManager serves both the window styling and the three contact fields below.
        SessionManager session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.contactUsTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // The values are read once in onCreate, so a change in the session shows only when the
        // screen is opened again.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.support_number)).setText(session.getSupportNumber());
        ((TextView) findViewById(R.id.whatsapp_number)).setText(session.getWhatsAppText());
        ((TextView) findViewById(R.id.support_email)).setText(session.getSupportEmail());
    }
}
