package com.weltetro.usingupi.activity;

import com.weltetro.activity.LoadMoneyActivity;

import app.common.AppConstants;

/** Adds money through a UPI app: the UPI bounds of the session, the v3 UPI order and its status. */
public class UsingUPIClareActivity extends LoadMoneyActivity {

    /**
     * Both bounds are the strings the session holds for native UPI, as LoadMoneyActivity receives
     * them.
     */
    @Override
    public String minAmount() {
        return session.getPgUpiNativeMinAmt();
    }

    @Override
    public String maxAmount() {
        return session.getPgUpiNativeMaxAmt();
    }

    @Override
    public String orderUrl() {
        return AppConstants.generateUpiOrderV3Url;
    }

    /**
     * The same status endpoint is used whether or not the payment went through.
     */
    @Override
    public String statusUrl(boolean paid) {
        return AppConstants.upiOrderStatusUrl;
    }
}
