package app.net;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Sends a form to the portal (logout, logout from all devices) and passes the reply's status code back. */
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
}
