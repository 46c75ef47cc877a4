package app.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;
import session.SessionManager;

/** Profile update: on SUCCESS the stored profile takes the fields the server now holds. */
public class ProfileUpdateRequest extends PortalRequest {

    private ProfileUpdateRequest(Context context) {
        super(context);
    }

    public static ProfileUpdateRequest getInstance(Context context) {
        return instance(ProfileUpdateRequest.class, context, ProfileUpdateRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            SessionManager session = new SessionManager(context);
            session.put("firstName", json.getString("firstname"));
            session.put("lastName", json.getString("lastname"));
            session.put("email", json.getString("email"));
            session.put("outletName", json.getString("outletname"));
        }
        deliver(statusCode, status);
    }
}
