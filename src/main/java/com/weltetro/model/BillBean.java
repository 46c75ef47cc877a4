/*
 * Reads a fetched bill's fields from the wrapped JSON object at each call; every getter returns
 * text, and a key the reply lacks comes back as an empty string rather than null.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** A bill fetched for an operator and a customer number, or the message why none was found. */
public class BillBean {

    private final JSONObject json;

    public BillBean(JSONObject json) {
        this.json = json;
    }

    public String getCustomername() {
        return json.optString("customername");
    }

    public String getBillnumber() {
        return json.optString("billnumber");
    }

    /**
     * Amounts stay text here: neither this getter nor getMaxBillAmount parses a number, so a
     * caller must parse them itself.
     */
    public String getBillAmount() {
        return json.optString("billamount");
    }

    public String getBilldate() {
        return json.optString("billdate");
    }

    public String getBillperiod() {
        return json.optString("billperiod");
    }

    public String getDueDate() {
        return json.optString("duedate");
    }

    public String getMaxBillAmount() {
        return json.optString("maxbillamount");
    }

    public String getAcceptPartPay() {
        return json.optString("acceptpartpay");
    }

    public String getStatusMessage() {
        return json.optString("statusmessage");
    }
}
