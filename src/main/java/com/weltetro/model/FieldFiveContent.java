package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field five of an operator's form. */
public class FieldFiveContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field five's list.
     */
    public FieldFiveContent(JSONObject json) {
        super(json);
    }
}
