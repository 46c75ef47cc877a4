/*
 * Wraps one beneficiary's JSON object and reads its id, name, account number, IFSC and bank at
 * each call, returning an empty string for any key the object lacks.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** A remitter's beneficiary (payee account). */
public class BeneficiaryBean {

    private final JSONObject json;

    public BeneficiaryBean(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getAcno() {
        return json.optString("acno");
    }

    public String getIfsc() {
        return json.optString("ifsc");
    }

    public String getBank() {
        return json.optString("bank");
    }
}
