package requests;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;
import session.SessionManager;

/**
 * The RBL session: login (whose reply's SessionID and RemitterCode are stored) and keep-alive.
 * A live session answers "RGH0", so the history tab just redraws; a refused one "RGH1" with the reason.
 */
public class RemitterListRequest extends PortalRequest {

    private RemitterListRequest(Context context) {
        super(context);
    }

    public static RemitterListRequest getInstance(Context context) {
        return instance(RemitterListRequest.class, context, RemitterListRequest::new);
    }

    public void send(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        // Stored whenever the reply has a SessionID, even when the status is not SUCCESS. A
        // missing RemitterCode is stored as "".
        if (json.has("SessionID")) {
            new SessionManager(context).setRblSession(json.optString("SessionID"), json.optString("RemitterCode"));
        }
        // Every non-SUCCESS code becomes RGH1, and the server's message gives the reason.
        deliver(statusCode.equals("SUCCESS") ? "RGH0" : "RGH1", status);
    }
}
