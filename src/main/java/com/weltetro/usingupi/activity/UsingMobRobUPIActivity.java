package com.weltetro.usingupi.activity;

import app.common.AppConstants;

/** Adds money through a UPI app as UsingUPIClareActivity does, with the MobRob UPI order. */
public class UsingMobRobUPIActivity extends UsingUPIClareActivity {

    /**
     * Only the order endpoint differs; the amount bounds and the status endpoint come from
     * UsingUPIClareActivity.
     */
    @Override
    public String orderUrl() {
        return AppConstants.generateDeepLinkUrl;
    }
}
