package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field eight of an operator's form. */
public class FieldEightContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field eight's list.
     */
    public FieldEightContent(JSONObject json) {
        super(json);
    }
}
