/*
 * Posts the report form and, on SUCCESS, stores a ReportBean built from the reply's data object in
 * AppData.dmrData, then answers "RPD". Any other code becomes "ERROR" and leaves dmrData
 * unchanged.
 */
package network;

import android.content.Context;

import com.weltetro.model.ReportBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Sent with todaysReportDmrUrl: the DMR wallet's figures into AppData.dmrData; replies "RPD". */
public class MainReportRequest extends PortalRequest {

    private MainReportRequest(Context context) {
        super(context);
    }

    public static MainReportRequest getInstance(Context context) {
        return instance(MainReportRequest.class, context, MainReportRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (!statusCode.equals("SUCCESS")) {
            deliver("ERROR", status);
            return;
        }
        // getJSONObject throws if data is missing or is not an object; then dmrData stays as it
        // was and "RPD" is never delivered.
        AppData.dmrData = new ReportBean(json.getJSONObject("data"));
        deliver("RPD", status);
    }
}
