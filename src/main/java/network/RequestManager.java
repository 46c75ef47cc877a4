package network;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Sends a form to the portal and passes the server's status code and message back. */
public class RequestManager extends PortalRequest {

    private RequestManager(Context context) {
        super(context);
    }

    public static RequestManager getInstance(Context context) {
        return instance(RequestManager.class, context, RequestManager::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }
}
