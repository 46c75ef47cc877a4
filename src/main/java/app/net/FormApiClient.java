/*
 * Wraps PortalRequest for the change-password form. request only forwards the listener, URL and
 * fields to post, and with no onReply of its own, the reply goes through PortalRequest's handling.
 */
package app.net;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Change-password request: answers its caller with the server's status code. */
public class FormApiClient extends PortalRequest {

    private FormApiClient(Context context) {
        super(context);
    }

    public static FormApiClient getInstance(Context context) {
        return instance(FormApiClient.class, context, FormApiClient::new);
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }
}
