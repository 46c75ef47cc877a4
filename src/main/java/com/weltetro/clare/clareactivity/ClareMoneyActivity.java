package com.weltetro.clare.clareactivity;

import com.weltetro.R;
import com.weltetro.ekodmr.eko.MoneyActivity;

import app.common.AppConstants;

/**
 * Clare money transfer (login flag enableclareimps): the Eko screen's steps through the dmrSPaisa
 * URLs and keys: customer lookup (getBalance), create (registerCustomer) and verify with the OTC
 * (validateCustomer), banks, beneficiaries, remit and history.
 */
public class ClareMoneyActivity extends MoneyActivity {

    /**
     * The constructor runs before onCreate, so the base class's onCreate and request() already see
     * these URLs, keys and title.
     */
    public ClareMoneyActivity() {
        lookupUrl = AppConstants.dmrSpaisaBalanceUrl;
        createUrl = AppConstants.dmrSpaisaRegisterCustomerUrl;
        verifyUrl = AppConstants.dmrSpaisaValidateCustomerUrl;
        banksUrl = AppConstants.dmrSpaisaBanksUrl;
        recipientsUrl = AppConstants.dmrSpaisaBeneficiariesUrl;
        addUrl = AppConstants.dmrSpaisaAddBeneficiaryUrl;
        deleteUrl = AppConstants.dmrSpaisaDeleteBeneficiaryUrl;
        sendUrl = AppConstants.dmrSpaisaRemitUrl;
        historyUrl = AppConstants.dmrSpaisaTransactionHistoryUrl;
        // Position i names the i-th value that MoneyActivity.request() builds, so the order must
        // follow it: customer, name, pin, OTC, and so on, 12 entries in all.
        keys = new String[]{AppConstants.keyNumber, AppConstants.keyFirstnameField, AppConstants.keyPin, AppConstants.keyOtc,
                AppConstants.keyBenName, AppConstants.keyBenMobile, AppConstants.keyBenAccountNumber, AppConstants.keyBenIfsc,
                AppConstants.keyBankId, AppConstants.keyBeneCodeLower, AppConstants.keyAmountWord, AppConstants.keyImpsType};
        title = R.string.clare_title;
    }
}
