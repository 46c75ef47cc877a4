/*
 * Reads one incoming top-up request from the wrapped JSON at each call: id, sender's username and
 * name, amount, payment mode, type, bank, account and time, all as text.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** A wallet top-up request that a downline user sent to this user. */
public class RequestsListBean {

    private final JSONObject json;

    public RequestsListBean(JSONObject json) {
        this.json = json;
    }

    public String getPrid() {
        return json.optString("prid");
    }

    public String getUsername() {
        return json.optString("username");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getAmt() {
        return json.optString("amt");
    }

    public String getPaymentmode() {
        return json.optString("paymentmode");
    }

    /**
     * A separate key from paymentmode, so both the display text and its id are available, each as
     * text.
     */
    public String getPaymentmodeid() {
        return json.optString("paymentmodeid");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getBank() {
        return json.optString("bank");
    }

    public String getAccountnumber() {
        return json.optString("accountnumber");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }
}
