/*
 * Posts a balance-transfer form and turns a SUCCESS reply into "CRDR". Every other status code
 * passes through unchanged with the server's message, and the reply body is never read.
 */
package network;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Moves balance to (addBalanceUrl) or back from (reverseBalanceUrl) a downline user; replies "CRDR" when done. */
public class AddBalanceRequest extends PortalRequest {

    private AddBalanceRequest(Context context) {
        super(context);
    }

    public static AddBalanceRequest getInstance(Context context) {
        return instance(AddBalanceRequest.class, context, AddBalanceRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        // For example, FAILED reaches the caller as FAILED, and only SUCCESS is renamed.
        deliver(statusCode.equals("SUCCESS") ? "CRDR" : statusCode, status);
    }
}
