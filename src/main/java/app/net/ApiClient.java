package app.net;

import android.content.Context;

import com.weltetro.model.DownLineBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/**
 * Sends a form to the portal (logout, logout from all devices, the downline transactions) and
 * passes the reply's status code back; a reply carrying a data array (the downline transactions)
 * fills AppData.downLines and answers "DOWN", or "ELSE" when it is empty.
 */
public class ApiClient extends PortalRequest {

    private ApiClient(Context context) {
        super(context);
    }

    public static ApiClient getInstance(Context context) {
        return instance(ApiClient.class, context, ApiClient::new);
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        JSONArray data = json.optJSONArray("data");
        // A reply with no data array, such as a logout, passes the server's own status code
        // through.
        if (data == null) {
            deliver(statuscode, status);
            return;
        }
        // Replaced even when the array is empty, so a list from an earlier fetch does not survive.
        AppData.downLines = list(data, DownLineBean::new);
        // The tag depends only on the array's size, not on the status code.
        deliver(data.length() > 0 ? "DOWN" : "ELSE", status);
    }
}
