/*
 * Posts the form and, on a SUCCESS reply, replaces AppData.paymentRequestList with a new list
 * built from the reply's data array. The caller then gets "REQ" if the array has entries, or
 * "ELSE" if it is empty. Any other status code reaches the caller as "ERROR" with the server's
 * message and leaves the previous list as it was.
 */
package net;

import android.content.Context;

import com.weltetro.model.RequestsListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Fetches the top-up requests that downline users sent to this user into AppData.paymentRequestList: "REQ", or "ELSE" when there are none. */
public class PaymentRequestListRequest extends PortalRequest {

    private PaymentRequestListRequest(Context context) {
        super(context);
    }

    public static PaymentRequestListRequest getInstance(Context context) {
        return instance(PaymentRequestListRequest.class, context, PaymentRequestListRequest::new);
    }

    public void serverRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        if (!statuscode.equals("SUCCESS")) {
            deliver("ERROR", status);
            return;
        }
        // getJSONArray throws JSONException if a SUCCESS reply has no data array; onReply lets
        // that exception propagate.
        JSONArray data = json.getJSONArray("data");
        AppData.paymentRequestList = list(data, RequestsListBean::new);
        // The tag depends only on the array's length: 3 entries give "REQ", 0 give "ELSE".
        deliver(data.length() > 0 ? "REQ" : "ELSE", status);
    }
}
