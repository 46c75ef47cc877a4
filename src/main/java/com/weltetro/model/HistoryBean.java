/*
 * Reads a transaction's deduction, balance, status, summary, time, refund flag and id from the
 * wrapped JSON at each call; DMRHistoryBean extends it unchanged.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** One recharge transaction of the history lists. */
public class HistoryBean {

    private final JSONObject json;

    /**
     * Wraps a fresh empty object, so every getter then returns an empty string instead of
     * throwing.
     */
    public HistoryBean() {
        this(new JSONObject());
    }

    public HistoryBean(JSONObject json) {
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

    /**
     * Returned as text rather than a boolean, so a caller compares the raw value.
     */
    public String getIsrefundprocessed() {
        return json.optString("isrefundprocessed");
    }

    public String getTranid() {
        return json.optString("tranid");
    }
}
