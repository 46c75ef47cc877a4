/*
 * Reads one wallet's totals for a period from the wrapped JSON at each call: user, opening and
 * closing balance, additions, transfers, recharges, refunds, commission and surcharge, all as
 * text.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** One wallet's figures for a date range. */
public class ReportBean {

    private final JSONObject json;

    public ReportBean(JSONObject json) {
        this.json = json;
    }

    public String getUser() {
        return json.optString("user");
    }

    public String getOpeningbal() {
        return json.optString("openingbal");
    }

    /**
     * The key names differ in form: the opening balance is read from openingbal, the closing one
     * from closingbalance.
     */
    public String getClosingbalance() {
        return json.optString("closingbalance");
    }

    public String getAddbalance() {
        return json.optString("addbalance");
    }

    public String getBaltransfer() {
        return json.optString("baltransfer");
    }

    public String getTotalrecharge() {
        return json.optString("totalrecharge");
    }

    public String getAddoldrefund() {
        return json.optString("addoldrefund");
    }

    public String getCommission() {
        return json.optString("commission");
    }

    public String getSurcharge() {
        return json.optString("surcharge");
    }
}
