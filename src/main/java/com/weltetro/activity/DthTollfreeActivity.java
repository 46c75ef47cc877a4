/*
 * Shows a screen of twelve tappable views, each tied to one fixed telephone number, and hands the
 * tapped number to a dialer. onCreate inflates the layout, styles the window, sets up the toolbar
 * and registers the activity itself as the click listener for all twelve views, so every tap
 * arrives in the single onClick switch. Each case builds a VIEW intent carrying a tel: URI and
 * starts it through the stored context. If starting the intent fails, the exception is caught and
 * logged and the screen stays open.
 */
package com.weltetro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;

import app.common.AppConstants;

import session.SessionManager;

import logging.Logger;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class DthTollfreeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Label written to the logger when onClick catches an exception.
     */
    public static final String TAG = DthTollfreeActivity.class.getSimpleName();
    public SessionManager session;
    public Toolbar toolbar;
    /**
     * Assigned in onCreate and used by onClick to start the dial intents, so clicks depend on
     * onCreate having run first.
     */
    public Context context;

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources can be loaded through the compat library on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Finishing closes this screen and returns to whatever activity is below it in the back
        // stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the twelve registered ids have cases; any other id matches nothing and the tap
            // does nothing. Every case repeats the same three steps and differs only in the
            // number.
            switch (v.getId()) {
                case R.id.sundirect_one: {
                    // ACTION_VIEW with a tel: URI lets the system open a dialer with the number
                    // filled in, so the user still confirms the call and no call permission is
                    // needed.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18001037575"));
                    // setFlags replaces any existing flags; NEW_TASK lets the dialer start in its
                    // own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // startActivity throws when no installed app handles tel: URIs; the catch
                    // below logs that instead of crashing.
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.sundirect_two: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:08213940757"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                // Same pattern as the case above, with a short code in place of a full number; the
                // dialer receives it unchanged.
                case R.id.airteldth_one: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:12150"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.airteldth_two: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18605006500"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.dishtv_one: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18602583474"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.dishtv_two: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18002583474"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.tatasky_one: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18002086633"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.tatasky_two: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18601206633"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.videocon_one: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18001370444"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.videocon_two: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:09115691156"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.bigtv_one: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18002009001"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
                case R.id.bigtv_two: {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:08030332249"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    break;
                }
            }
        } catch (Exception e) {
            // The tag is logged first, then the exception is recorded, so the recorded failure can
            // be matched to this screen.
            Logger.getInstance().log(TAG);
            Logger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens; this screen has no text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_dthtollfree);
        // Called after setContentView, so the decor view passed in already holds the inflated
        // layout.
        new SessionManager(this).applyWindowStyle(getWindow(), getWindow().getDecorView());
        context = this;
        // Uses the application context, so the session object does not hold a reference to this
        // activity.
        session = new SessionManager(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.tollfreeNumbersTile);
        // setSupportActionBar must run before getSupportActionBar, otherwise the next line gets
        // null and throws.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each id registered here must also have a case in onClick; a view registered without a
        // case would do nothing when tapped.
        findViewById(R.id.airteldth_one).setOnClickListener(this);
        findViewById(R.id.airteldth_two).setOnClickListener(this);
        findViewById(R.id.bigtv_one).setOnClickListener(this);
        findViewById(R.id.bigtv_two).setOnClickListener(this);
        findViewById(R.id.dishtv_one).setOnClickListener(this);
        findViewById(R.id.dishtv_two).setOnClickListener(this);
        findViewById(R.id.videocon_one).setOnClickListener(this);
        findViewById(R.id.videocon_two).setOnClickListener(this);
        findViewById(R.id.sundirect_one).setOnClickListener(this);
        findViewById(R.id.sundirect_two).setOnClickListener(this);
        findViewById(R.id.tatasky_one).setOnClickListener(this);
        findViewById(R.id.tatasky_two).setOnClickListener(this);

    }
}
