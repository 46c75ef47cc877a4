package com.weltetro.model;

import org.json.JSONObject;

/** A banner of the home slider. */
public class BannerModel {

    /**
     * Wraps the reply object itself, not a copy, so the getter reads whatever it holds when
     * called.
     */
    private final JSONObject json;

    public BannerModel(JSONObject json) {
        this.json = json;
    }

    public String getBannerurl() {
        // Empty string when the reply has no bannerurl key.
        return json.optString("bannerurl");
    }
}
