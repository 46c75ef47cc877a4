/*
 * Shows a toolbar whose back arrow finishes the activity, and a version line made of a prefix
 * followed by the app's version name.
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
 * The app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The window styling comes from the session settings; a new SessionManager is built just
        // for this one call.
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.aboutUsTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // finish() closes only this activity and returns to the screen that started it.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.version)).setText(AppConstants.versionPrefix + AppConstants.appVersionName);
    }
}
