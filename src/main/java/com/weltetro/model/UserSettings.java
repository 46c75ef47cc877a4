/*
 * Reads the user's permissions and money-transfer settings from the wrapped JSON at each call.
 * Permission flags use optBoolean, so an absent flag reads as false; only the DMR name is text.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** The user's permissions and money-transfer settings, read from the stored login reply. */
public class UserSettings {

    private final JSONObject json;

    public UserSettings(JSONObject json) {
        this.json = json;
    }

    public boolean isAllowcreatesdealer() {
        return json.optBoolean("allowcreatesdealer");
    }

    public boolean isAllowcreatemdealer() {
        return json.optBoolean("allowcreatemdealer");
    }

    public boolean isAllowcreatedealer() {
        return json.optBoolean("allowcreatedealer");
    }

    public boolean isAllowcreatevendor() {
        return json.optBoolean("allowcreatevendor");
    }

    /**
     * The KYC rule and the approval state are two separate flags, and a caller needs both to know
     * whether a transfer may proceed.
     */
    public boolean isIpaydmrkycmandatory() {
        return json.optBoolean("ipaydmrkycmandatory");
    }

    public boolean isIsipaykycapproved() {
        return json.optBoolean("isipaykycapproved");
    }

    public String getDmrname() {
        return json.optString("dmrname");
    }

    public boolean isAllowcreatefranchise() {
        return json.optBoolean("allowcreatefranchise");
    }
}
