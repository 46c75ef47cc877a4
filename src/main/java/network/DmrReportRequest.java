/*
 * Posts the report form and, on SUCCESS, stores a ReportBean built from the reply's data object in
 * AppData.mainData, then answers "RPM". Any other code becomes "ERROR" and leaves mainData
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

/** Sent with todaysReportUrl: the main wallet's figures into AppData.mainData; replies "RPM". */
public class DmrReportRequest extends PortalRequest {

    private DmrReportRequest(Context context) {
        super(context);
    }

    public static DmrReportRequest getInstance(Context context) {
        return instance(DmrReportRequest.class, context, DmrReportRequest::new);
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
        // getJSONObject throws if data is missing or is not an object; then mainData stays as it
        // was and "RPM" is never delivered.
        AppData.mainData = new ReportBean(json.getJSONObject("data"));
        deliver("RPM", status);
    }
}
