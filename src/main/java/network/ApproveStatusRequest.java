package network;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Sets a downline user's top-up request to accepted after the credit; answers "ACCEPT". */
public class ApproveStatusRequest extends PortalRequest {

    /**
     * Protected so that RejectStatusRequest can reuse the request and the reply handling.
     */
    protected ApproveStatusRequest(Context context) {
        super(context);
    }

    public static ApproveStatusRequest getInstance(Context context) {
        return instance(ApproveStatusRequest.class, context, ApproveStatusRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    /** The tag a successful status update answers. */
    protected String doneTag() {
        return "ACCEPT";
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) {
        // Failure codes pass through exactly as the server sent them.
        deliver(statuscode.equals("SUCCESS") ? doneTag() : statuscode, status);
    }
}
