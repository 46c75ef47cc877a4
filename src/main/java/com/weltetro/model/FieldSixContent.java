package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field six of an operator's form. */
public class FieldSixContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field six's list.
     */
    public FieldSixContent(JSONObject json) {
        super(json);
    }
}
