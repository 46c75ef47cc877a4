/*
 * Reads a downline user's username, name, main balance and DMR balance from the wrapped JSON as
 * text, giving an empty string for any key the object lacks.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** A downline user. */
public class UserBean {

    private final JSONObject json;

    public UserBean(JSONObject json) {
        this.json = json;
    }

    public String getUsername() {
        return json.optString("username");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getBalance() {
        return json.optString("balance");
    }

    public String getDmrbalance() {
        return json.optString("dmrbalance");
    }
}
