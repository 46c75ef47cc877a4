/*
 * Posts the form and, on SUCCESS, replaces AppData.userList with UserBean objects built from the
 * reply's data array, then answers "USER". A FAILED reply becomes "NOUSER" and any other code
 * becomes "ERROR"; both keep the old list. UserSearchRequest inherits all of this handling.
 */
package net;

import android.content.Context;

import com.weltetro.model.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Fetches downline users of a role into AppData.userList; replies "USER", or "NOUSER" when the server finds none. */
public class UserListRequest extends PortalRequest {

    /**
     * Protected rather than private so that UserSearchRequest can extend this class.
     */
    protected UserListRequest(Context context) {
        super(context);
    }

    public static UserListRequest getInstance(Context context) {
        return instance(UserListRequest.class, context, UserListRequest::new);
    }

    public void serverRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            AppData.userList = list(json.getJSONArray("data"), UserBean::new);
            deliver("USER", status);
        } else {
            // For example, FAILED gives "NOUSER", while a code such as ERROR or any unknown one
            // gives "ERROR".
            deliver(statusCode.equals("FAILED") ? "NOUSER" : "ERROR", status);
        }
    }
}
