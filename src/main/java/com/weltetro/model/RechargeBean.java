package com.weltetro.model;

import org.json.JSONObject;

/** The result of a recharge or payment: its status, the balance after it and the remark. */
public class RechargeBean {

    private final JSONObject json;

    public RechargeBean(JSONObject json) {
        this.json = json;
    }

    public String getStatus() {
        return json.optString("status");
    }

    /**
     * The balance after the recharge, as text; empty when the reply carries none.
     */
    public String getBalance() {
        return json.optString("balance");
    }

    public String getRemark() {
        return json.optString("remark");
    }
}
