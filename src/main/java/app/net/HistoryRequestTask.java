/*
 * Posts the caller's form for one page of recharge transactions. A SUCCESS reply replaces
 * AppData.historyList with its data array, and the array's length picks the tag.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.HistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** One page of the user's recharge transactions into AppData.historyList: "HISTORY", or "ELSE" when empty. */
public class HistoryRequestTask extends PortalRequest {

    private HistoryRequestTask(Context context) {
        super(context);
    }

    public static HistoryRequestTask getInstance(Context context) {
        return instance(HistoryRequestTask.class, context, HistoryRequestTask::new);
    }

    public void execute(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        // Any status besides SUCCESS, FAILED included, answers "ERROR" and keeps the previous
        // page's list.
        if (!statuscode.equals("SUCCESS")) {
            deliver("ERROR", status);
            return;
        }
        JSONArray data = json.getJSONArray("data");
        AppData.historyList = list(data, HistoryBean::new);
        // Example: ten entries answer "HISTORY"; an empty array answers "ELSE" and leaves
        // historyList empty rather than holding the last page.
        deliver(data.length() > 0 ? "HISTORY" : "ELSE", status);
    }
}
