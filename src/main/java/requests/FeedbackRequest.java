/*
 * Only posts the form. With no onReply override of its own, the reply is handled entirely by
 * PortalRequest's default handling.
 */
package requests;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Feedback request: answers its caller with the server's status code. */
public class FeedbackRequest extends PortalRequest {

    private FeedbackRequest(Context context) {
        super(context);
    }

    public static FeedbackRequest getInstance(Context context) {
        return instance(FeedbackRequest.class, context, FeedbackRequest::new);
    }

    /**
     * The URL and parameters are posted exactly as the caller gives them.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }
}
