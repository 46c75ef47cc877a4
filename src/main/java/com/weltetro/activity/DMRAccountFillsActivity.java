package com.weltetro.activity;

import app.common.AppConstants;

/** DMR account fills (More tab tile 17): the statement of the separate DMR wallet. */
public class DMRAccountFillsActivity extends AccountFillsActivity {

    {
        // Runs after AccountFillsActivity's initializer, so these values replace its title and
        // URL.
        title = AppConstants.dmrAccountFillsTitle;
        url = AppConstants.myStatementNewDmrUrl;
    }
}
