package app.net;

import android.content.Context;

import com.weltetro.model.RechargeBean;

import org.json.JSONObject;

import java.util.Map;

import app.volley.PortalRequest;
import listener.RechargeListener;

/**
 * Sends a recharge or bill payment. A reply that carries the transaction answers ("RECHARGE", message,
 * its RechargeBean); any other reply or a failed exchange answers ("ERROR", message).
 */
public class PaymentService extends PortalRequest {

    public RechargeListener rechargeListener;

    private PaymentService(Context context) {
        super(context);
    }

    public static PaymentService getInstance(Context context) {
        return instance(PaymentService.class, context, PaymentService::new);
    }

    public void request(RechargeListener listener, String url, Map<String, String> params) {
        // Replaces any listener set by an earlier call on this object.
        rechargeListener = listener;
        // No ResponseListener is passed; every answer reaches rechargeListener through the deliver
        // override.
        post(null, url, params);
    }

    @Override
    protected void onReply(JSONObject json, String statusCode, String status) {
        // Only the presence of data decides the outcome; the status code is not checked.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            rechargeListener.onRechargeResponse("RECHARGE", status, new RechargeBean(data));
        } else {
            deliver("ERROR", status);
        }
    }

    @Override
    protected void deliver(String tag, String message) {
        // On this path the bean is always null.
        rechargeListener.onRechargeResponse(tag, message, null);
    }
}
