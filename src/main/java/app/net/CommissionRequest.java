/*
 * Posts the caller's form for the commission rates. On SUCCESS the data array replaces
 * AppData.commissionList and the caller gets "COMM"; any other status is passed on unchanged with
 * its message.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.CommissionBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Fetches the user's commission rates into AppData.commissionList; replies "COMM". */
public class CommissionRequest extends PortalRequest {

    private CommissionRequest(Context context) {
        super(context);
    }

    public static CommissionRequest getInstance(Context context) {
        return instance(CommissionRequest.class, context, CommissionRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // Returning early leaves the previous commission list in place.
        if (!statusCode.equals("SUCCESS")) {
            deliver(statusCode, status);
            return;
        }
        // getJSONArray throws JSONException when a SUCCESS reply has no data array.
        AppData.commissionList = list(json.getJSONArray("data"), CommissionBean::new);
        deliver("COMM", status);
    }
}
