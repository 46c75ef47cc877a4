/*
 * Posts the caller's form for the home banners and answers "899" on SUCCESS, or the server's own
 * status code otherwise.
 */
package app.net;

import android.content.Context;

import com.weltetro.model.BannerModel;

import org.json.JSONException;
import org.json.JSONObject;

import data.AppData;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Fetches the home slider banners into AppData.bannerList; answers "899". */
public class BannerRequest extends PortalRequest {

    private BannerRequest(Context context) {
        super(context);
    }

    public static BannerRequest getInstance(Context context) {
        return instance(BannerRequest.class, context, BannerRequest::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // The list is replaced before the status is checked, so a reply that is not SUCCESS also
        // overwrites the earlier banners.
        AppData.bannerList = list(json.optJSONArray("data"), BannerModel::new);
        deliver(statusCode.equals("SUCCESS") ? "899" : statusCode, status);
    }
}
