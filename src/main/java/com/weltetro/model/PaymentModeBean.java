package com.weltetro.model;

import org.json.JSONObject;

/** A way of paying the parent for a wallet top-up (cash, NEFT, ...). */
public class PaymentModeBean {

    private final JSONObject json;

    public PaymentModeBean(JSONObject json) {
        this.json = json;
    }

    /**
     * Empty string when the reply lacks the paymentmode key.
     */
    public String getPaymentmode() {
        return json.optString("paymentmode");
    }
}
