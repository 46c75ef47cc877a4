package requests;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Asks the portal to send a forgotten password; replies SUCCESS or FAILED with the server's message. */
public class ForgotRequest extends PortalRequest {

    private ForgotRequest(Context context) {
        super(context);
    }

    public static ForgotRequest getInstance(Context context) {
        return instance(ForgotRequest.class, context, ForgotRequest::new);
    }

    /**
     * No onReply override here, so the server's code and message come from PortalRequest's
     * handling.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }
}
