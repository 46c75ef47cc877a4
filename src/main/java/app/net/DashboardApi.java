/*
 * Posts the caller's form for the portal settings and copies six reply keys into a new
 * SessionManager before passing the status code and message on.
 */
package app.net;

import android.content.Context;

import org.json.JSONObject;

import session.SessionManager;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Fetches the portal settings (support contacts, offers) and keeps them in the session. */
public class DashboardApi extends PortalRequest {

    private DashboardApi(Context context) {
        super(context);
    }

    public static DashboardApi getInstance(Context context) {
        return instance(DashboardApi.class, context, DashboardApi::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        SessionManager session = new SessionManager(context);
        // This runs whatever the status is; optString stores an empty string for any key the reply
        // lacks, so a reply without these keys blanks the stored settings.
        for (String key : new String[]{"supportnumber", "supportemail", "whatsappnumber", "offerenabled", "offertitle", "offercontent"}) {
            session.put(key, json.optString(key));
        }
        deliver(statusCode, status);
    }
}
