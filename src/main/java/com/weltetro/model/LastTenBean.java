/*
 * Reads one recent transaction's status, amount, number, provider and time from the wrapped JSON
 * as text, giving an empty string for any key the object lacks.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** One of the last ten transactions. */
public class LastTenBean {

    private final JSONObject json;

    public LastTenBean(JSONObject json) {
        this.json = json;
    }

    public String getStatus() {
        return json.optString("status");
    }

    public String getAmt() {
        return json.optString("amt");
    }

    public String getMn() {
        return json.optString("mn");
    }

    public String getProvidername() {
        return json.optString("providername");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }
}
