/*
 * Reads one set-top-box plan's id, box name and description, pack description and amount from the
 * wrapped JSON as text; an absent key gives an empty string.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** A set-top-box plan of a DTH operator for a new connection. */
public class PlanBean {

    private final JSONObject json;

    public PlanBean(JSONObject json) {
        this.json = json;
    }

    public String getPlanId() {
        return json.optString("planid");
    }

    public String getBoxName() {
        return json.optString("boxname");
    }

    public String getBoxDescription() {
        return json.optString("boxdescription");
    }

    public String getPackDescription() {
        return json.optString("packdescription");
    }

    public String getAmount() {
        return json.optString("amount");
    }
}
