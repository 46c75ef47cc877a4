package com.weltetro.model;

import org.json.JSONObject;

/** One DMR (money transfer) wallet transaction. */
public class DMRHistoryBean {

    private final JSONObject json;

    public DMRHistoryBean(JSONObject json) {
        this.json = json;
    }

    public String getDeduction() {
        return json.optString("deduction");
    }

    public String getBalance() {
        return json.optString("balance");
    }

    public String getStatus() {
        return json.optString("status");
    }

    public String getSummary() {
        return json.optString("summary");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }

    public String getIsrefundprocessed() {
        return json.optString("isrefundprocessed");
    }

    public String getTranid() {
        return json.optString("tranid");
    }
}
