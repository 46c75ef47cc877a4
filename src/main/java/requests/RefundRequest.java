package requests;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** The RBL refund of a transfer with no beneficiary (an account check): answers "VRTAV0" once refunded. */
public class RefundRequest extends PortalRequest {

    private RefundRequest(Context context) {
        super(context);
    }

    public static RefundRequest getInstance(Context context) {
        return instance(RefundRequest.class, context, RefundRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        // VRTAV0 marks success. Any other code goes through as the server sent it.
        deliver(statusCode.equals("SUCCESS") ? "VRTAV0" : statusCode, status);
    }
}
