/*
 * Posts the caller's profile form, for a fetch or an update alike. On SUCCESS four reply fields
 * are written to a new SessionManager, and then the status code and message go to the listener
 * unchanged.
 */
package app.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Fetches or updates the profile; on SUCCESS the session takes the fields the server now holds. */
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
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            SessionManager session = new SessionManager(context);
            // Reply keys are lowercase and session keys are camelCase. getString throws
            // JSONException at the first missing key, so fields written before it stay updated and
            // the rest keep their old values.
            session.put("firstName", json.getString("firstname"));
            session.put("lastName", json.getString("lastname"));
            session.put("email", json.getString("email"));
            session.put("outletName", json.getString("outletname"));
        }
        deliver(statusCode, status);
    }
}
