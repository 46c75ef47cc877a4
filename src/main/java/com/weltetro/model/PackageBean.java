package com.weltetro.model;

import org.json.JSONObject;

/** A package (tariff) a new downline user can be given. */
public class PackageBean {

    private final JSONObject json;

    public PackageBean(JSONObject json) {
        this.json = json;
    }

    /**
     * Id and name are both strings, empty when the key is absent.
     */
    public String getId() {
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }
}
