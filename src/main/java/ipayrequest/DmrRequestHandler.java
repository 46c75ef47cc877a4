package ipayrequest;

import android.content.Context;

import com.weltetro.model.BeneficiaryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.common.AppConstants;
import app.volley.PortalRequest;
import ipaycache.BeneficiaryCache;
import listener.ResponseListener;
import model.RblHistoryItem;
import session.SessionManager;

/**
 * The money-transfer requests of iPay, Eko and Clare. A reply's remitter goes to the session (and the remitter header),
 * its beneficiaries and transfers to BeneficiaryCache; a reply with transfers is the history,
 * answered as "IPAYH0". Other replies pass the server's code on (SUCCESS, OTP, NOTFOUND, FAILED).
 */
public class DmrRequestHandler extends PortalRequest {

    /** The last reply, for the values a screen reads from it (the bank of an IFSC, the bank list). */
    public JSONObject reply = new JSONObject();

    private DmrRequestHandler(Context context) {
        super(context);
    }

    public static DmrRequestHandler getInstance(Context context) {
        return instance(DmrRequestHandler.class, context, DmrRequestHandler::new);
    }

    public void send(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        // Kept before any parsing, so reply holds this JSON even if a later step throws.
        reply = json;
        SessionManager session = new SessionManager(context);
        if (json.has("dmrbalance")) {
            session.setDmrBalance(json.getString("dmrbalance"));
        }
        // A missing key leaves the cache unchanged. An empty array empties it.
        JSONArray array = json.optJSONArray("beneficiaries");
        if (array != null) {
            BeneficiaryCache.beneficiaries.clear();
            BeneficiaryCache.beneficiaries.addAll(list(array, BeneficiaryBean::new));
        }
        array = json.optJSONArray("transactions");
        if (array != null) {
            // Cleared and refilled in place, because TransactionsFragment's adapter holds this
            // same list object.
            BeneficiaryCache.transactions.clear();
            BeneficiaryCache.transactions.addAll(list(array, RblHistoryItem::new));
            // Any reply that carries transfers answers IPAYH0, whatever status the server sent.
            statusCode = "IPAYH0";
        }
        JSONObject remitter = json.optJSONObject("remitter");
        if (remitter != null) {
            // getString throws JSONException if any of these five fields is missing, so deliver is
            // never reached.
            session.setRemitter(remitter.getString("name"), remitter.getString("mobile"), remitter.getString("validtill"),
                    remitter.getString("remaininglimit"), remitter.getString("consumedlimit"));
            if (AppConstants.ipayResponseHandler != null) {
                // No session or bean is passed. The listener refreshes from the session written
                // just above.
                AppConstants.ipayResponseHandler.onProfileUpdate(null, null, "", "");
            }
        }
        deliver(statusCode, status);
    }
}
