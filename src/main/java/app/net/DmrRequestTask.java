/*
 * Posts the caller's form for one page of DMR transactions. A SUCCESS reply replaces
 * AppData.transactionList with its data array, and the array's length picks the tag.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.DMRHistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** One page of the user's DMR transactions into AppData.transactionList: "HISTORY", or "ELSE" when empty. */
public class DmrRequestTask extends PortalRequest {

    private DmrRequestTask(Context context) {
        super(context);
    }

    public static DmrRequestTask getInstance(Context context) {
        return instance(DmrRequestTask.class, context, DmrRequestTask::new);
    }

    public void execute(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        // Any status other than SUCCESS, FAILED included, becomes "ERROR" and leaves the old list
        // in place.
        if (!statuscode.equals("SUCCESS")) {
            deliver("ERROR", status);
            return;
        }
        JSONArray data = json.getJSONArray("data");
        AppData.transactionList = list(data, DMRHistoryBean::new);
        // Example: five entries answer "HISTORY"; an empty array answers "ELSE" and still empties
        // the list.
        deliver(data.length() > 0 ? "HISTORY" : "ELSE", status);
    }
}
