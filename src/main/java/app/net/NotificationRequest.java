/*
 * Posts the caller's form to load or clear notifications. On SUCCESS the data array becomes
 * AppData.notificationList, with each entry reduced to a NoticeBean holding only its message. The
 * status code and message reach the listener in every case.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.NoticeBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Loads or clears the user's notifications: AppData.notificationList holds what the reply lists. */
public class NotificationRequest extends PortalRequest {

    private NotificationRequest(Context context) {
        super(context);
    }

    public static NotificationRequest getInstance(Context context) {
        return instance(NotificationRequest.class, context, NotificationRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            // optJSONArray gives null when the reply has no data array, and a message missing from
            // an entry becomes an empty string.
            AppData.notificationList = list(json.optJSONArray("data"), o -> {
                NoticeBean notice = new NoticeBean();
                notice.setMessage(o.optString("message"));
                return notice;
            });
        }
        deliver(statusCode, status);
    }
}
