package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field one of an operator's form. */
public class FieldOneContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field one's list.
     */
    public FieldOneContent(JSONObject json) {
        super(json);
    }
}
