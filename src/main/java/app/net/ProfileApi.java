package app.net;

import android.content.Context;

import org.json.JSONObject;

import session.SessionManager;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Fetches the profile and keeps it in the session. */
public class ProfileApi extends PortalRequest {

    private ProfileApi(Context context) {
        super(context);
    }

    public static ProfileApi getInstance(Context context) {
        return instance(ProfileApi.class, context, ProfileApi::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        if (statusCode.equals("SUCCESS")) {
            SessionManager session = new SessionManager(context);
            session.put("firstName", json.optString("firstname"));
            session.put("lastName", json.optString("lastname"));
            session.put("email", json.optString("email"));
        }
        deliver(statusCode, status);
    }
}
