/*
 * Posts the caller's KYC form. On SUCCESS, kycstatus and kycremark from the reply are saved as
 * kycStatus and kycRemark in a new SessionManager; the status code and message then go to the
 * listener unchanged.
 */
package app.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;
import session.SessionManager;

/** KYC update: on SUCCESS the stored KYC status and remark take the server's. */
public class KycRequest extends PortalRequest {

    private KycRequest(Context context) {
        super(context);
    }

    public static KycRequest getInstance(Context context) {
        return instance(KycRequest.class, context, KycRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            SessionManager session = new SessionManager(context);
            // getString throws JSONException for a missing key; kycStatus is written before
            // kycremark is read, so a reply lacking only the remark still updates the status.
            session.put("kycStatus", json.getString("kycstatus"));
            session.put("kycRemark", json.getString("kycremark"));
        }
        deliver(statusCode, status);
    }
}
