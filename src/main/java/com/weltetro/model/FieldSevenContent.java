package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field seven of an operator's form. */
public class FieldSevenContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field seven's list.
     */
    public FieldSevenContent(JSONObject json) {
        super(json);
    }
}
