package api;

import android.content.Context;

import java.util.Map;

import app.volley.PortalRequest;
import listener.ResponseListener;

/** Starts a payment-service session at the portal and passes the reply's status code back. */
public class PaymentApiClient extends PortalRequest {

    private PaymentApiClient(Context context) {
        super(context);
    }

    /**
     * The constructor is private, so PortalRequest.instance is the only way to get one.
     */
    public static PaymentApiClient getInstance(Context context) {
        return instance(PaymentApiClient.class, context, PaymentApiClient::new);
    }

    /**
     * This class has no onReply, so the reply goes through PortalRequest's handling.
     */
    public void request(ResponseListener listener, String url, Map<String, String> params) {
        post(listener, url, params);
    }
}
