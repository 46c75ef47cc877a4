/*
 * Posts a plan request through the shared PortalRequest machinery. On a SUCCESS status code it
 * replaces AppData.planList with PlanBeans built from the reply's data array and then answers the
 * listener with "PLAN"; any other code is passed on unchanged with its status.
 */
package http;

import android.content.Context;

import com.weltetro.model.PlanBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Loads a DTH operator's set-top-box plans into AppData.planList and answers "PLAN". */
public class HttpClient extends PortalRequest {

    private HttpClient(Context context) {
        super(context);
    }

    public static HttpClient getInstance(Context context) {
        return instance(HttpClient.class, context, HttpClient::new);
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (!statusCode.equals("SUCCESS")) {
            deliver(statusCode, status);
            return;
        }
        // The list is replaced, not cleared and refilled.
        AppData.planList = list(json.optJSONArray("data"), PlanBean::new);
        deliver("PLAN", status);
    }
}
