/*
 * Posts the caller's add-money form and answers with the status code unchanged; only the message
 * differs by outcome.
 */
package app.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Asks the portal for an add-money order; on SUCCESS the message is the order id. */
public class OrderRequest extends PortalRequest {

    private OrderRequest(Context context) {
        super(context);
    }

    public static OrderRequest getInstance(Context context) {
        return instance(OrderRequest.class, context, OrderRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // On SUCCESS the message slot carries the reply's orderid, and getString throws
        // JSONException if it is missing; otherwise it carries the server's message.
        deliver(statusCode, statusCode.equals("SUCCESS") ? json.getString("orderid") : status);
    }
}
