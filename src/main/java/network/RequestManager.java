package network;

import android.content.Context;

import com.weltetro.model.BillBean;
import com.weltetro.model.FieldContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.common.AppConstants;
import app.volley.PortalRequest;
import data.AppData;
import listener.ResponseListener;
import session.SessionManager;

/**
 * Sends a form to the portal and passes the server's status code and message back. A view-bill
 * reply with bills instead fills AppData's bill lists and answers ("BILL", "true") when a bill was found,
 * ("BILL", "false") when the bill carries the reason there is none. A charge reply (calculatediscount)
 * is answered "DIS" with the reply itself, whose total the caller reads. A reply's new balance is kept
 * in the session.
 */
public class RequestManager extends PortalRequest {

    /**
     * The URL of the last sendRequest. onReply reads it to recognise a view-bill reply.
     */
    public String url = "";

    private RequestManager(Context context) {
        super(context);
    }

    public static RequestManager getInstance(Context context) {
        return instance(RequestManager.class, context, RequestManager::new);
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        this.url = url;
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // Runs before any branch, so every reply with a balance updates the session, whatever tag
        // it answers.
        if (json.has("balance")) {
            new SessionManager(context).setBalance(json.getString("balance"));
        }
        // Checked before the URL, so any reply with "total" counts as a charge reply, even on the
        // view-bill URL. The whole JSON becomes the message.
        if (json.has("total")) {
            deliver("DIS", json.toString());
            return;
        }
        // Replies from other URLs, and view-bill replies without data, pass the server's code and
        // message through.
        if (!url.equals(AppConstants.viewBillUrl) || !json.has("data")) {
            deliver(statusCode, status);
            return;
        }
        AppData.billList = list(json.optJSONArray("data"), BillBean::new);
        AppData.addInfoList = list(json.optJSONArray("addinfo"), FieldContent::new);
        AppData.amtInfoList = list(json.optJSONArray("amtinfo"), FieldContent::new);
        // BILL is answered even on failure. "false" means the data carries the reason there is no
        // bill.
        deliver("BILL", String.valueOf(statusCode.equals("SUCCESS")));
    }
}
