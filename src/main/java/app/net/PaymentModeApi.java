/*
 * Posts the caller's form for the payment modes. A SUCCESS reply replaces AppData.paymentModes and
 * the stored name-to-id map and then answers "MODE"; any other status answers "ERROR" and changes
 * neither.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.PaymentModeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.AppPreferences;
import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/** Fetches the payment modes into AppData.paymentModes and stores their ids by name; answers "MODE". */
public class PaymentModeApi extends PortalRequest {

    private PaymentModeApi(Context context) {
        super(context);
    }

    public static PaymentModeApi getInstance(Context context) {
        return instance(PaymentModeApi.class, context, PaymentModeApi::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statuscode, String status) throws JSONException {
        if (!statuscode.equals("SUCCESS")) {
            deliver("ERROR", status);
            return;
        }
        JSONArray data = json.getJSONArray("data");
        AppData.paymentModes = list(data, PaymentModeBean::new);
        Map<String, String> ids = new HashMap<>();
        // Ids are read from the raw JSON, with paymentmode as key and paymentmodeid as value, not
        // from the beans. getString throws JSONException for an entry lacking either key, before
        // anything is saved, and a repeated name keeps the later id.
        for (int i = 0; i < data.length(); i++) {
            ids.put(data.getJSONObject(i).getString("paymentmode"), data.getJSONObject(i).getString("paymentmodeid"));
        }
        AppPreferences.savePaymentIds(context, ids);
        deliver("MODE", status);
    }
}
