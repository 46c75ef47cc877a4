/*
 * Posts the caller's form for the packages on offer. A SUCCESS reply replaces AppData.packageList
 * and answers "PK"; any other status is passed through with its message, and the old list is kept.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.PackageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Fetches the packages a new downline user can be given into AppData.packageList; replies "PK". */
public class JsonRequest extends PortalRequest {

    private JsonRequest(Context context) {
        super(context);
    }

    public static JsonRequest getInstance(Context context) {
        return instance(JsonRequest.class, context, JsonRequest::new);
    }

    /**
     * Forwards the listener, URL and fields unchanged to PortalRequest.post.
     */
    public void post(ResponseListener listener, String url, Map<String, String> params) {
        super.post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (!statusCode.equals("SUCCESS")) {
            deliver(statusCode, status);
            return;
        }
        // A SUCCESS reply without a data array throws JSONException from getJSONArray before the
        // list changes.
        AppData.packageList = list(json.getJSONArray("data"), PackageBean::new);
        deliver("PK", status);
    }
}
