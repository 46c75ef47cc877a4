package com.weltetro.model;

import org.json.JSONObject;

/** One option of an operator's drop-down field (id = the operator's provider code), or a name/value row of a bill. */
public class FieldContent {

    private final JSONObject json;

    public FieldContent(JSONObject json) {
        this.json = json;
    }

    /**
     * Option rows fill id and name, bill rows name and value; the remaining getter gives an empty
     * string.
     */
    public String getId() {
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getValue() {
        return json.optString("value");
    }
}
