/*
 * One send method posts the API token to a given URL. It is used both to load the list on start
 * and to clear it from the button, and both replies come to the same onResponse. On SUCCESS the
 * list is rebuilt from the shared AppData.notificationList, and the empty view shows when that
 * holds no entries. No progress dialog is used here.
 */
package com.weltetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weltetro.R;
import com.weltetro.model.NoticeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConstants;
import app.net.NotificationRequest;
import data.AppData;
import dialog.MessageDialog;
import listener.ResponseListener;
import session.SessionManager;

/** The user's notifications, and a button that clears them. */
public class NotificationsActivity extends AppCompatActivity implements ResponseListener {

    public ListView list;
    public View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.notifications);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        list = findViewById(R.id.list);
        empty = findViewById(R.id.no_records);
        // Clearing reuses the same reply path, so after a successful clear the list is redrawn
        // from AppData.
        findViewById(R.id.clear).setOnClickListener(v -> send(AppConstants.clearNotificationsUrl));
        send(AppConstants.notificationsUrl);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void send(String url) {
        Map<String, String> params = new HashMap<>();
        // A new SessionManager is made on each call just to read the token.
        params.put(AppConstants.keyApiToken, new SessionManager(this).getApiToken());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        NotificationRequest.getInstance(this).sendRequest(this, url, params);
    }

    @Override
    public void onResponse(String status, String message) {
        if (status.equals("SUCCESS")) {
            List<String> messages = new ArrayList<>();
            for (NoticeBean notice : AppData.notificationList) {
                messages.add(notice.getMessage());
            }
            // Only each notice's message text is shown, one per row, in a plain list layout.
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
            // The empty view and the list swap visibility on every successful reply, so an emptied
            // list shows the no-records view.
            empty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            new MessageDialog(this, MessageDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
