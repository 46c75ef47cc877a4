package app.net;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Posts the new downline user's form; replies SUCCESS or FAILED with the server's message. */
public class FormRequest extends PortalRequest {

    private FormRequest(Context context) {
        super(context);
    }

    public static FormRequest getInstance(Context context) {
        return instance(FormRequest.class, context, FormRequest::new);
    }

    /**
     * Only forwards to PortalRequest.post; this class has no reply handling of its own.
     */
    public void post(ResponseListener listener, String url, Map<String, String> params) {
        super.post(listener, url, params);
    }
}
