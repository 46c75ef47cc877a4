package app.net;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Deletes one of the user's pending top-up requests and passes the server's status code back. */
public class CancelRequestTask extends PortalRequest {

    private CancelRequestTask(Context context) {
        super(context);
    }

    public static CancelRequestTask getInstance(Context context) {
        return instance(CancelRequestTask.class, context, CancelRequestTask::new);
    }

    /**
     * This class has no onReply, so the reply goes through PortalRequest's handling.
     */
    public void execute(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }
}
