package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field ten of an operator's form. */
public class FieldTenContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field ten's list.
     */
    public FieldTenContent(JSONObject json) {
        super(json);
    }
}
