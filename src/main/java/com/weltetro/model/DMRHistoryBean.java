package com.weltetro.model;

import org.json.JSONObject;

/** One DMR (money transfer) wallet transaction. */
public class DMRHistoryBean extends HistoryBean {

    /**
     * Reads the same keys as HistoryBean and adds no getters.
     */
    public DMRHistoryBean(JSONObject json) {
        super(json);
    }
}
