/*
 * Reads the operator name and the commission rate from the wrapped JSON as text, giving an empty
 * string for an absent key.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** The user's commission rate on one operator. */
public class CommissionBean {

    private final JSONObject json;

    public CommissionBean(JSONObject json) {
        this.json = json;
    }

    public String getOpname() {
        return json.optString("opname");
    }

    public String getCommission() {
        return json.optString("commission");
    }
}
