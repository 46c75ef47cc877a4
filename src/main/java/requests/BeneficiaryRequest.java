/*
 * Posts the form and, on SUCCESS, clears AppData.beneficiaries and refills the same list with
 * BeneficiaryBean objects from the reply's data array, then answers "BDL0". Refilling in place
 * means anything holding that list sees the new entries. Other codes pass through unchanged and
 * leave the list as it was.
 */
package requests;

import android.content.Context;

import com.weltetro.model.BeneficiaryBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** The RBL remitter's beneficiaries: refills AppData.beneficiaries in place and answers "BDL0". */
public class BeneficiaryRequest extends PortalRequest {

    private BeneficiaryRequest(Context context) {
        super(context);
    }

    public static BeneficiaryRequest getInstance(Context context) {
        return instance(BeneficiaryRequest.class, context, BeneficiaryRequest::new);
    }

    public void send(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (statusCode.equals("SUCCESS")) {
            AppData.beneficiaries.clear();
            // The clear runs before getJSONArray, so a SUCCESS reply with no data throws and
            // leaves the list empty.
            AppData.beneficiaries.addAll(list(json.getJSONArray("data"), BeneficiaryBean::new));
            statusCode = "BDL0";
        }
        deliver(statusCode, status);
    }
}
