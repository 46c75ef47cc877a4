/*
 * Posts the caller's form for the company banks. A SUCCESS reply fills AppData.bankList, saves
 * each bank's id under its name for AppPreferences.getBankCode, and answers "BANK". A FAILED
 * status answers "ELSE" and any other status "ERROR", with the server's message either way.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.BankBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.AppPreferences;
import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;

/**
 * Fetches the company banks into AppData.bankList and keeps each bank's id by name in
 * AppPreferences; replies "BANK", or "ELSE" with the server's message.
 */
public class BankApi extends PortalRequest {

    private BankApi(Context context) {
        super(context);
    }

    public static BankApi getInstance(Context context) {
        return instance(BankApi.class, context, BankApi::new);
    }

    public void request(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        if (!statusCode.equals("SUCCESS")) {
            deliver(statusCode.equals("FAILED") ? "ELSE" : "ERROR", status);
            return;
        }
        AppData.bankList = list(json.getJSONArray("data"), BankBean::new);
        // Keyed by bank name, so two banks with the same name keep only the later one's id; the
        // save also replaces every code stored before.
        Map<String, String> codes = new HashMap<>();
        for (BankBean bank : AppData.bankList) {
            codes.put(bank.getBankname(), bank.getBankid());
        }
        AppPreferences.saveBankCodes(context, codes);
        deliver("BANK", status);
    }
}
