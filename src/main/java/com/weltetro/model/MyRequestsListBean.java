/*
 * Reads one of the user's top-up requests from the wrapped JSON at each call: id, amount, payment
 * mode, type, status, time and payment details, all as text.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** One of the user's own wallet top-up requests. */
public class MyRequestsListBean {

    private final JSONObject json;

    public MyRequestsListBean(JSONObject json) {
        this.json = json;
    }

    /**
     * optString turns a numeric id into text, so this is a string even when the reply holds a
     * number.
     */
    public String getPrid() {
        return json.optString("prid");
    }

    public String getAmt() {
        return json.optString("amt");
    }

    public String getPaymentmode() {
        return json.optString("paymentmode");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getStatus() {
        return json.optString("status");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }

    public String getPaymentinfo() {
        return json.optString("paymentinfo");
    }
}
