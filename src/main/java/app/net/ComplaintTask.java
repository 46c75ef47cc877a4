/*
 * Posts the caller's complaint form for one transaction and turns the reply into one of two tags
 * for the caller.
 */
package app.net;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** A complaint (refund request) on one transaction: "COMP" when the portal took it, else "ERROR". */
public class ComplaintTask extends PortalRequest {

    private ComplaintTask(Context context) {
        super(context);
    }

    public static ComplaintTask getInstance(Context context) {
        return instance(ComplaintTask.class, context, ComplaintTask::new);
    }

    public void execute(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) {
        // Only SUCCESS becomes "COMP"; FAILED and every other status become "ERROR", and the
        // server's message is kept.
        deliver(statuscode.equals("SUCCESS") ? "COMP" : "ERROR", status);
    }
}
