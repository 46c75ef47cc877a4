/*
 * Posts the caller's top-up request form and renames only the SUCCESS status.
 */
package app.net;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Sends a wallet top-up request to the user's parent; answers "PAY" when it is recorded. */
public class PaymentSubmitApi extends PortalRequest {

    private PaymentSubmitApi(Context context) {
        super(context);
    }

    public static PaymentSubmitApi getInstance(Context context) {
        return instance(PaymentSubmitApi.class, context, PaymentSubmitApi::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) {
        // SUCCESS becomes "PAY"; FAILED and every other code reach the listener unchanged, so the
        // caller tells them apart by the raw status, with the server's message alongside.
        deliver(statuscode.equals("SUCCESS") ? "PAY" : statuscode, status);
    }
}
