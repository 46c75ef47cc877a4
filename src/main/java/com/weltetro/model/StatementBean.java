package com.weltetro.model;

import org.json.JSONObject;

/** One entry of a wallet statement: what moved the balance, by how much, and the balance after. */
public class StatementBean {

    private final JSONObject json;

    public StatementBean(JSONObject json) {
        this.json = json;
    }

    public String getSummary() {
        return json.optString("summary");
    }

    /**
     * amount is the change to the balance and balance the figure after it, both as text.
     */
    public String getAmount() {
        return json.optString("amount");
    }

    public String getBalance() {
        return json.optString("balance");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }
}
