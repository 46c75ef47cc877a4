package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field two of an operator's form. */
public class FieldTwoContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field two's list.
     */
    public FieldTwoContent(JSONObject json) {
        super(json);
    }
}
