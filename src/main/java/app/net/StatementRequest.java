/*
 * Posts the caller's statement form, for the main or DMR wallet alike, and replaces
 * AppData.statementList from a SUCCESS reply's data array.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.StatementBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** A wallet statement (main or DMR) into AppData.statementList: "STATEMENT", or "ERROR". */
public class StatementRequest extends PortalRequest {

    private StatementRequest(Context context) {
        super(context);
    }

    public static StatementRequest getInstance(Context context) {
        return instance(StatementRequest.class, context, StatementRequest::new);
    }

    public void execute(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        if (!statuscode.equals("SUCCESS")) {
            // Every other status becomes "ERROR" and keeps the previous statement.
            deliver("ERROR", status);
            return;
        }
        AppData.statementList = list(json.getJSONArray("data"), StatementBean::new);
        // Even an empty data array answers "STATEMENT", so the caller has to check the list itself
        // to tell that nothing came back.
        deliver("STATEMENT", status);
    }
}
