/*
 * Posts the caller's form. When the reply carries a balance, it is stored with the DMR balance in
 * a new SessionManager before the status code and message go to the listener.
 */
package app.net;

import android.content.Context;

import org.json.JSONObject;

import session.SessionManager;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Fetches the wallet balances and keeps them in the session. */
public class BalanceRequest extends PortalRequest {

    private BalanceRequest(Context context) {
        super(context);
    }

    public static BalanceRequest getInstance(Context context) {
        return instance(BalanceRequest.class, context, BalanceRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        SessionManager session = new SessionManager(context);
        // Without a balance key the stored balances stay as they were; dmrbalance is read with
        // optString, so a reply that lacks only it stores an empty string.
        if (json.has("balance")) {
            session.setBalance(json.optString("balance"));
            session.setDmrBalance(json.optString("dmrbalance"));
        }
        deliver(statusCode, status);
    }
}
