package app.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Looks a user up by number; on "200" the message is the found user, {"username", "name"} as JSON text. */
public class UserLookupRequestTask extends PortalRequest {

    private UserLookupRequestTask(Context context) {
        super(context);
    }

    public static UserLookupRequestTask getInstance(Context context) {
        return instance(UserLookupRequestTask.class, context, UserLookupRequestTask::new);
    }

    public void execute(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // On "200" the message is the "data" object as JSON text. A missing "data" throws here,
        // and onResponse turns that into the "ERROR" reply.
        deliver(statusCode, statusCode.equals("200") ? json.getJSONObject("data").toString() : status);
    }
}
