package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field three of an operator's form. */
public class FieldThreeContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field three's list.
     */
    public FieldThreeContent(JSONObject json) {
        super(json);
    }
}
