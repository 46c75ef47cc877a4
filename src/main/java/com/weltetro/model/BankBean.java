/*
 * Wraps one bank-account JSON object and reads each field on demand with optString, so a missing
 * key gives an empty string rather than an exception. Every getter returns a string, including the
 * ismain and isdmr flags.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** A company bank account to pay into; ismain/isdmr tell which wallet it serves. */
public class BankBean {

    private final JSONObject json;

    public BankBean(JSONObject json) {
        this.json = json;
    }

    public String getBankid() {
        return json.optString("bankid");
    }

    public String getBankname() {
        return json.optString("bankname");
    }

    public String getAccountname() {
        return json.optString("accountname");
    }

    public String getAccountnumber() {
        return json.optString("accountnumber");
    }

    public String getIfsc() {
        return json.optString("ifsc");
    }

    public String getBranch() {
        return json.optString("branch");
    }

    public String getIsmain() {
        return json.optString("ismain");
    }

    public String getIsdmr() {
        return json.optString("isdmr");
    }
}
