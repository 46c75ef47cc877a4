package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field four of an operator's form. */
public class FieldFourContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field four's list.
     */
    public FieldFourContent(JSONObject json) {
        super(json);
    }
}
