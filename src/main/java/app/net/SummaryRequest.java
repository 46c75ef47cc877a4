/*
 * Fetches the last ten transactions. sendRequest posts the form through PortalRequest, whose reply
 * handling calls onReply; onReply stores the beans in AppData and answers the listener.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.LastTenBean;

import org.json.JSONException;
import org.json.JSONObject;

import data.AppData;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Fetches the last ten transactions into AppData.lastTenList; answers "LAST". */
public class SummaryRequest extends PortalRequest {

    private SummaryRequest(Context context) {
        super(context);
    }

    /**
     * Returns the one instance stored in PortalRequest.instances. The constructor runs only on the
     * first call.
     */
    public static SummaryRequest getInstance(Context context) {
        return instance(SummaryRequest.class, context, SummaryRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // Replaced on every reply that parses, failed ones included; a missing "data" array leaves
        // an empty list.
        AppData.lastTenList = list(json.optJSONArray("data"), LastTenBean::new);
        deliver(statusCode.equals("SUCCESS") ? "LAST" : statusCode, status);
    }
}
