package com.weltetro.model;

import org.json.JSONObject;

/** An option of drop-down field nine of an operator's form. */
public class FieldNineContent extends FieldContent {

    /**
     * Adds nothing to FieldContent; the type alone marks field nine's list.
     */
    public FieldNineContent(JSONObject json) {
        super(json);
    }
}
