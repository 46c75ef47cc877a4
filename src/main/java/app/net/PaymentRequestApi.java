/*
 * Posts the caller's form for the user's own top-up requests. A SUCCESS reply replaces
 * AppData.paymentRequests with its data array, and the array's length picks the tag.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.MyRequestsListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Fetches the user's own top-up requests into AppData.paymentRequests: "REQ", or "ELSE" when there are none. */
public class PaymentRequestApi extends PortalRequest {

    private PaymentRequestApi(Context context) {
        super(context);
    }

    public static PaymentRequestApi getInstance(Context context) {
        return instance(PaymentRequestApi.class, context, PaymentRequestApi::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        // Every other status, FAILED included, answers "ERROR" and keeps the previous list.
        if (!statuscode.equals("SUCCESS")) {
            deliver("ERROR", status);
            return;
        }
        JSONArray data = json.getJSONArray("data");
        AppData.paymentRequests = list(data, MyRequestsListBean::new);
        // Example: three entries give "REQ"; an empty array gives "ELSE" and still empties the
        // stored list.
        deliver(data.length() > 0 ? "REQ" : "ELSE", status);
    }
}
