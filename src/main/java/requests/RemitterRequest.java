/*
 * Posts the history form and, on SUCCESS, clears AppData.remitters and refills the same list with
 * RblHistoryItem objects from the reply's data array. The caller gets "RGH0" on SUCCESS and "RGH1"
 * for every other code, so the exact failure code is lost and only the server's message remains.
 */
package requests;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;
import model.RblHistoryItem;

/** The RBL remitter's transfer history: refills AppData.remitters and answers "RGH0", or "RGH1" with the reason. */
public class RemitterRequest extends PortalRequest {

    private RemitterRequest(Context context) {
        super(context);
    }

    public static RemitterRequest getInstance(Context context) {
        return instance(RemitterRequest.class, context, RemitterRequest::new);
    }

    public void send(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            AppData.remitters.clear();
            // The clear runs first, so a SUCCESS reply with no data throws and leaves the list
            // empty.
            AppData.remitters.addAll(list(json.getJSONArray("data"), RblHistoryItem::new));
        }
        deliver(statusCode.equals("SUCCESS") ? "RGH0" : "RGH1", status);
    }
}
