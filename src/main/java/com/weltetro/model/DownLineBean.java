/*
 * Reads one downline transaction's fields from the wrapped JSON object at each call: user,
 * provider, number, amounts, status, ids and time, all as text with an empty string for a missing
 * key.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** One recharge transaction of a downline user. */
public class DownLineBean {

    private final JSONObject json;

    public DownLineBean(JSONObject json) {
        this.json = json;
    }

    public String getUname() {
        return json.optString("uname");
    }

    public String getProvidername() {
        return json.optString("providername");
    }

    public String getProvidertype() {
        return json.optString("providertype");
    }

    public String getMn() {
        return json.optString("mn");
    }

    public String getAmt() {
        return json.optString("amt");
    }

    /**
     * Read from its own key, apart from amt, so the amount asked for and the amount charged can
     * differ.
     */
    public String getAmountcharged() {
        return json.optString("amountcharged");
    }

    public String getStatus() {
        return json.optString("status");
    }

    public String getOptranid() {
        return json.optString("optranid");
    }

    /**
     * tranid, optranid and reqid are three separate keys; each getter reads only its own.
     */
    public String getTranid() {
        return json.optString("tranid");
    }

    public String getReqid() {
        return json.optString("reqid");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }
}
