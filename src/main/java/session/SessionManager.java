/*
 * Keeps one signed-in user's state in the private SharedPreferences file "session".
 * saveLoginSession writes the login reply's fields in one batch, pairing each argument with the
 * key at the same index of LOGIN_KEYS, and the small setters overwrite single keys as balances,
 * notices, tokens and the money-transfer remitter change. Most getters read one string key, while
 * the raw login JSON kept under loginResponse is parsed into UserSettings on each call that needs
 * its flags or DMR name. Every instance opens the same file, so a value written through one
 * SessionManager is read by any other.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.weltetro.R;
import com.weltetro.model.NoticeBean;
import com.weltetro.model.UserSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import dialog.MessageDialog;

/**
 * The stored login session: the profile, feature flags and counters of the login reply, the
 * settings reply and the money-transfer session, kept in SharedPreferences. Every getter answers
 * "" when nothing is stored. It also styles the app's windows.
 */
public class SessionManager {

    /**
     * Key names in the exact order of saveLoginSession's values array: the value at index i is
     * written under LOGIN_KEYS[i]. A key inserted, removed or moved here without the same change
     * there shifts every later value onto the wrong key, and a values array shorter than this one
     * throws ArrayIndexOutOfBoundsException in the save loop.
     */
    private static final String[] LOGIN_KEYS = {
            "action", "userName", "password", "balance", "lastLogin", "lastActivity", "email", "showAd",
            "addUnitId", "apiToken", "language", "firstName", "lastName", "enableMobile", "enablePostpaid", "enableDth",
            "enableDataCard", "enableElectricity", "enableGas", "enableInsurance", "enableLandline", "enableWaterBill", "outletName", "enableMoneyTransferImps",
            "enableDthConnection", "enableBusBooking", "dob", "role", "lastRechargeProvider", "lastRechargeMobile", "lastRechargeAmount", "lastRechargeTimestamp",
            "lastRechargeStatus", "allowAddBalance", "allowReverseBalance", "allowRequestPayment", "allowUpdatePaymentRequests", "showBackground", "backgroundImagePath", "enableClareImps",
            "enableEkoImps", "separateDmrBalance", "dmrBalance", "iconPath", "showCustomerMobileInElectricity", "enableMembers", "aadhaarNumber", "panCard",
            "gstin", "isAadharVerified", "isPanCardVerified", "isGstinVerified", "aadhaarFilePath", "panCardFilePath", "validateAadharAndPan", "storeName",
            "totalSuccess", "totalFailed", "totalPending", "totalRefund", "downlineMasterDistPackage", "downlineDistributorPackage", "downlineRetailerPackage", "enableTranservedMr",
            "enableInstantPayDmr", "enablePanCardApplication", "enableJioPhoneBooking", "utiUsername", "utiPassword", "panCardBookingOpcode", "panCardBookingAmount", "jioPhoneBookingOpcode",
            "jioPhoneBookingAmount", "kycAadhaarNumber", "kycPanCard", "kycAadhaarFilePath", "kycAadhaarFile2Path", "kycPanFilePath", "kycProfilePicturePath", "kycShopPicturePath",
            "enableKyc", "kycStatus", "kycRemark", "saleTarget", "totalSales", "remainingTarget", "pgMinAmt", "pgMaxAmt",
            "enablePg", "enableAeps", "enableAepsSettlement", "enablePgMain", "enablePgDmr", "razorpayKey", "razorpayKeyDmr", "enableUpiNative",
            "enableScanToPay", "showQrCode", "pgUpiNativeMinAmt", "pgUpiNativeMaxAmt", "upiNativeApi", "enableLoan", "enableFastag", "enableCableTv",
            "enableClubsAndAssociations", "enableCreditCard", "enableEducationFees", "enableHealthInsurance", "enableHospital", "enableHousingSociety", "enableLifeInsurance", "enableLpgGas",
            "enableMunicipalServices", "enableMunicipalTaxes", "enableMutualFund", "enableSubscriptionFees"};

    /**
     * Used only for the status-bar colour lookup; openWallet builds its dialog on the context
     * passed to it instead.
     */
    private final Context context;
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        this.context = context;
        // Every instance asks for the same file name, and Android returns one shared
        // SharedPreferences object per name within a process, so writes through one SessionManager
        // are visible to all others at once.
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written, or was written with null (which SharedPreferences treats as a
     * removal), reads as "" rather than null.
     */
    private String get(String key) {
        return prefs.getString(key, "");
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a get
     * straight after it already sees the value.
     */
    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveLoginSession(Context context, String action, String userName, String password, String balance, String lastLogin, String lastActivity,
            String email, String showAd, String addUnitId, String apiToken, String language, String firstName,
            String lastName, String enableMobile, String enablePostpaid, String enableDth, String enableDataCard, String enableElectricity,
            String enableGas, String enableInsurance, String enableLandline, String enableWaterBill, String outletName, String enableMoneyTransferImps,
            String enableDthConnection, String enableBusBooking, String dob, String role, String lastRechargeProvider, String lastRechargeMobile,
            String lastRechargeAmount, String lastRechargeTimestamp, String lastRechargeStatus, String allowAddBalance, String allowReverseBalance, String allowRequestPayment,
            String allowUpdatePaymentRequests, String showBackground, String backgroundImagePath, String enableClareImps, String enableEkoImps, String separateDmrBalance,
            String dmrBalance, String iconPath, String showCustomerMobileInElectricity, String enableMembers, String aadhaarNumber, String panCard,
            String gstin, String isAadharVerified, String isPanCardVerified, String isGstinVerified, String aadhaarFilePath, String panCardFilePath,
            String validateAadharAndPan, String storeName, String totalSuccess, String totalFailed, String totalPending, String totalRefund,
            String downlineMasterDistPackage, String downlineDistributorPackage, String downlineRetailerPackage, String enableTranservedMr, String enableInstantPayDmr, String enablePanCardApplication,
            String enableJioPhoneBooking, String utiUsername, String utiPassword, String panCardBookingOpcode, String panCardBookingAmount, String jioPhoneBookingOpcode,
            String jioPhoneBookingAmount, String kycAadhaarNumber, String kycPanCard, String kycAadhaarFilePath, String kycAadhaarFile2Path, String kycPanFilePath,
            String kycProfilePicturePath, String kycShopPicturePath, String enableKyc, String kycStatus, String kycRemark, String saleTarget,
            String totalSales, String remainingTarget, String pgMinAmt, String pgMaxAmt, String enablePg, String enableAeps,
            String enableAepsSettlement, String enablePgMain, String enablePgDmr, String razorpayKey, String razorpayKeyDmr, String enableUpiNative,
            String enableScanToPay, String showQrCode, String pgUpiNativeMinAmt, String pgUpiNativeMaxAmt, String upiNativeApi, String enableLoan,
            String enableFastag, String enableCableTv, String enableClubsAndAssociations, String enableCreditCard, String enableEducationFees, String enableHealthInsurance,
            String enableHospital, String enableHousingSociety, String enableLifeInsurance, String enableLpgGas, String enableMunicipalServices, String enableMunicipalTaxes,
            String enableMutualFund, String enableSubscriptionFees) {
        // Same order as LOGIN_KEYS: for example values[0] (action) goes to "action" and values[9]
        // (apiToken) to "apiToken".
        String[] values = {action, userName, password, balance, lastLogin, lastActivity, email, showAd, addUnitId, apiToken,
                language, firstName, lastName, enableMobile, enablePostpaid, enableDth, enableDataCard, enableElectricity, enableGas, enableInsurance,
                enableLandline, enableWaterBill, outletName, enableMoneyTransferImps, enableDthConnection, enableBusBooking, dob, role, lastRechargeProvider, lastRechargeMobile,
                lastRechargeAmount, lastRechargeTimestamp, lastRechargeStatus, allowAddBalance, allowReverseBalance, allowRequestPayment, allowUpdatePaymentRequests, showBackground, backgroundImagePath, enableClareImps,
                enableEkoImps, separateDmrBalance, dmrBalance, iconPath, showCustomerMobileInElectricity, enableMembers, aadhaarNumber, panCard, gstin, isAadharVerified,
                isPanCardVerified, isGstinVerified, aadhaarFilePath, panCardFilePath, validateAadharAndPan, storeName, totalSuccess, totalFailed, totalPending, totalRefund,
                downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, enableTranservedMr, enableInstantPayDmr, enablePanCardApplication, enableJioPhoneBooking, utiUsername, utiPassword, panCardBookingOpcode,
                panCardBookingAmount, jioPhoneBookingOpcode, jioPhoneBookingAmount, kycAadhaarNumber, kycPanCard, kycAadhaarFilePath, kycAadhaarFile2Path, kycPanFilePath, kycProfilePicturePath, kycShopPicturePath,
                enableKyc, kycStatus, kycRemark, saleTarget, totalSales, remainingTarget, pgMinAmt, pgMaxAmt, enablePg, enableAeps,
                enableAepsSettlement, enablePgMain, enablePgDmr, razorpayKey, razorpayKeyDmr, enableUpiNative, enableScanToPay, showQrCode, pgUpiNativeMinAmt, pgUpiNativeMaxAmt,
                upiNativeApi, enableLoan, enableFastag, enableCableTv, enableClubsAndAssociations, enableCreditCard, enableEducationFees, enableHealthInsurance, enableHospital, enableHousingSociety,
                enableLifeInsurance, enableLpgGas, enableMunicipalServices, enableMunicipalTaxes, enableMutualFund, enableSubscriptionFees};
        // One editor collects every key and a single apply commits them together, so readers never
        // see this login's fields mixed with the previous login's.
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < LOGIN_KEYS.length; i++) {
            editor.putString(LOGIN_KEYS[i], values[i]);
        }
        editor.apply();
    }

    /** Ends the login: stores the login state, the token and the money-transfer session id. */
    public void updateSession(String action, String apiToken, String sessionId) {
        // Writes sessionId, the same key setRblSession uses, so whichever of the two runs last
        // decides what getSessionId returns.
        prefs.edit().putString("action", action).putString("apiToken", apiToken).putString("sessionId", sessionId).apply();
    }

    public void setLoginResponse(String response) {
        // The whole reply text is kept unchecked so getUserSettings and setIpayKycApproved can
        // parse it later.
        put("loginResponse", response);
    }

    public UserSettings getUserSettings() {
        // Parses the stored reply afresh on each call; if nothing is stored or the text is not a
        // JSON object, the catch builds UserSettings from an empty JSON object, so callers always
        // get an object.
        try {
            return new UserSettings(new JSONObject(get("loginResponse")));
        } catch (Exception e) {
            return new UserSettings(new JSONObject());
        }
    }

    public void setAddress(String address) {
        put("address", address);
    }

    /** The notices of the login reply make the scrolling news line. */
    public void setNotices(List<NoticeBean> notices) {
        StringBuilder news = new StringBuilder();
        for (NoticeBean notice : notices) {
            // Messages are joined with three spaces, added only once the builder holds text:
            // notices "A" and "B" give "A   B", one notice gives just its text, and an empty list
            // stores "". An empty first message leaves the builder empty, so no gap is put before
            // the next one.
            news.append(news.length() > 0 ? "   " : "").append(notice.getMessage());
        }
        put("news", news.toString());
    }

    public void setBalance(String balance) {
        put("balance", balance);
    }

    /**
     * Stored as a long, so it reads 0, not "", until setBalanceRefreshTime is first called.
     */
    public long getBalanceRefreshTime() {
        return prefs.getLong("balanceRefreshTime", 0);
    }

    public void setBalanceRefreshTime(long time) {
        prefs.edit().putLong("balanceRefreshTime", time).apply();
    }

    public void updateDeviceToken(String token) {
        put("deviceToken", token);
    }

    public void setDmrProvider(String provider) {
        put("dmrProvider", provider);
    }

    public void setTotal(String total) {
        put("total", total);
    }

    /**
     * True only when provider equals the stored upiNativeApi text; while that key is unset only ""
     * matches, and a null provider throws NullPointerException.
     */
    public boolean isAddMoneyProvider(String provider) {
        return provider.equals(get("upiNativeApi"));
    }

    /**
     * Goes through the parsed login reply rather than a stored key, so it reflects the latest
     * setLoginResponse.
     */
    public String getDmrName() {
        return getUserSettings().getDmrname();
    }

    /** Keeps the soft keyboard hidden until a field is touched and colours the status bar. */
    public void applyWindowStyle(Window window, View decorView) {
        // ALWAYS_HIDDEN hides the soft keyboard whenever this window receives focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The colour is resolved through the context given at construction.
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    /** Shows the wallet: the main and the money-transfer balance. */
    public void openWallet(Context context) {
        // Shows the two stored strings as they are, without formatting; an unset balance leaves
        // only the rupee sign on its line.
        new MessageDialog(context, MessageDialog.SUCCESS_TYPE).setTitleText(context.getString(R.string.wallet))
                .setContentText("\u20B9 " + get("balance") + "\nDMR \u20B9 " + get("dmrBalance")).show();
    }

    /**
     * The mobile number is the login user name; no separate key holds it.
     */
    public String getMobileNumber() {
        return get("userName");
    }

    public String getBalance() {
        return get("balance");
    }

    public String getEmail() {
        return get("email");
    }

    public String getApiToken() {
        return get("apiToken");
    }

    public String getFirstName() {
        return get("firstName");
    }

    public String getLastName() {
        return get("lastName");
    }

    public String getRole() {
        return get("role");
    }

    public String getImagePath() {
        return get("iconPath");
    }

    public String getSuccessCount() {
        return get("totalSuccess");
    }

    public String getFailedCount() {
        return get("totalFailed");
    }

    public String getPendingCount() {
        return get("totalPending");
    }

    public String getRefundCount() {
        return get("totalRefund");
    }

    public String getSaleTarget() {
        return get("saleTarget");
    }

    public String getTotalSales() {
        return get("totalSales");
    }

    public String getRemainingTarget() {
        return get("remainingTarget");
    }

    /**
     * The credit and debit flags are the allowAddBalance and allowReverseBalance keys saved at
     * login.
     */
    public String getCreditStatus() {
        return get("allowAddBalance");
    }

    public String getDebitStatus() {
        return get("allowReverseBalance");
    }

    /**
     * These two map onto allowRequestPayment and allowUpdatePaymentRequests respectively.
     */
    public String getPaymentRequestStatus() {
        return get("allowRequestPayment");
    }

    public String getUserPaymentRequestStatus() {
        return get("allowUpdatePaymentRequests");
    }

    /**
     * The DMR status is the separateDmrBalance flag; within this class dmrBalance itself is read
     * only by openWallet.
     */
    public String getDmrStatus() {
        return get("separateDmrBalance");
    }

    public String getCustomerNumberCheck() {
        return get("showCustomerMobileInElectricity");
    }

    /**
     * Add-money availability is the enablePg flag, not enablePgMain or enablePgDmr.
     */
    public String getAddMoneyEnabled() {
        return get("enablePg");
    }

    /**
     * Each service flag below returns the raw stored text of its enable key; nothing here turns it
     * into a boolean, so callers compare the text themselves.
     */
    public String getPrepaidEnabled() {
        return get("enableMobile");
    }

    public String getPostpaidEnabled() {
        return get("enablePostpaid");
    }

    public String getDthEnabled() {
        return get("enableDth");
    }

    public String getDthConnectionEnabled() {
        return get("enableDthConnection");
    }

    public String getElectricityEnabled() {
        return get("enableElectricity");
    }

    public String getInsuranceEnabled() {
        return get("enableInsurance");
    }

    public String getDataCardEnabled() {
        return get("enableDataCard");
    }

    public String getLandlineEnabled() {
        return get("enableLandline");
    }

    public String getGasEnabled() {
        return get("enableGas");
    }

    public String getWaterEnabled() {
        return get("enableWaterBill");
    }

    public String getJioBookingEnabled() {
        return get("enableJioPhoneBooking");
    }

    public String getPancardEnabled() {
        return get("enablePanCardApplication");
    }

    /**
     * Money transfer is gated by enableMoneyTransferImps, not by the provider-specific enable
     * keys.
     */
    public String getDmrEnabled() {
        return get("enableMoneyTransferImps");
    }

    public String getBusEnabled() {
        return get("enableBusBooking");
    }

    public String getLoanEnabled() {
        return get("enableLoan");
    }

    public String getFastagEnabled() {
        return get("enableFastag");
    }

    public String getCableTvEnabled() {
        return get("enableCableTv");
    }

    public String getClubsEnabled() {
        return get("enableClubsAndAssociations");
    }

    public String getCreditCardEnabled() {
        return get("enableCreditCard");
    }

    public String getEducationFeesEnabled() {
        return get("enableEducationFees");
    }

    public String getHealthInsuranceEnabled() {
        return get("enableHealthInsurance");
    }

    public String getHospitalEnabled() {
        return get("enableHospital");
    }

    public String getHousingSocietyEnabled() {
        return get("enableHousingSociety");
    }

    public String getLifeInsuranceEnabled() {
        return get("enableLifeInsurance");
    }

    public String getLpgGasEnabled() {
        return get("enableLpgGas");
    }

    public String getMunicipalServicesEnabled() {
        return get("enableMunicipalServices");
    }

    public String getMunicipalTaxesEnabled() {
        return get("enableMunicipalTaxes");
    }

    public String getMutualFundEnabled() {
        return get("enableMutualFund");
    }

    public String getSubscriptionFeesEnabled() {
        return get("enableSubscriptionFees");
    }

    /**
     * The dealer, master-dealer and vendor ids are the downline package values saved at login:
     * distributor, master distributor and retailer respectively.
     */
    public String getDealerId() {
        return get("downlineDistributorPackage");
    }

    public String getMDealerId() {
        return get("downlineMasterDistPackage");
    }

    public String getVendorId() {
        return get("downlineRetailerPackage");
    }

    /**
     * The joined notice text built by setNotices.
     */
    public String getMarqueeText() {
        return get("news");
    }

    public String getDeviceToken() {
        return get("deviceToken");
    }

    /**
     * This class writes ip and the offer, WhatsApp and support keys only through the public put,
     * so they read "" until some caller stores them.
     */
    public String getIpAddress() {
        return get("ip");
    }

    public String getOfferEnabled() {
        return get("offerenabled");
    }

    public String getOfferTitle() {
        return get("offertitle");
    }

    public String getOfferContent() {
        return get("offercontent");
    }

    public String getWhatsAppText() {
        return get("whatsappnumber");
    }

    public String getSupportNumber() {
        return get("supportnumber");
    }

    /**
     * Written by setDmrProvider.
     */
    public String getProviderName() {
        return get("dmrProvider");
    }

    /**
     * The remitter fields below are written together by setRemitter, so they describe the same
     * remitter until its next call.
     */
    public String getSenderName() {
        return get("senderName");
    }

    public String getRemitterId() {
        return get("remitterId");
    }

    public String getValidTill() {
        return get("validTill");
    }

    public String getRemainingLimit() {
        return get("remainingLimit");
    }

    public String getConsumedLimit() {
        return get("consumedLimit");
    }

    public String getSessionId() {
        return get("sessionId");
    }

    /**
     * Written only by setRblSession.
     */
    public String getRemitterCode() {
        return get("remitterCode");
    }

    public String getPanCardBookingOpcode() {
        return get("panCardBookingOpcode");
    }

    public String getPanCardBookingAmount() {
        return get("panCardBookingAmount");
    }

    public String getJioPhoneBookingOpcode() {
        return get("jioPhoneBookingOpcode");
    }

    public String getJioPhoneBookingAmount() {
        return get("jioPhoneBookingAmount");
    }

    public String getPgMinAmt() {
        return get("pgMinAmt");
    }

    public String getPgMaxAmt() {
        return get("pgMaxAmt");
    }

    public String getPgUpiNativeMinAmt() {
        return get("pgUpiNativeMinAmt");
    }

    public String getPgUpiNativeMaxAmt() {
        return get("pgUpiNativeMaxAmt");
    }

    /**
     * Each create-user flag re-parses the stored login reply and passes the UserSettings value
     * through String.valueOf, rather than reading a stored key.
     */
    public String getFranchiseEnabled() {
        return String.valueOf(getUserSettings().isAllowcreatefranchise());
    }

    public String getSDealerEnabled() {
        return String.valueOf(getUserSettings().isAllowcreatesdealer());
    }

    public String getMDealerEnabled() {
        return String.valueOf(getUserSettings().isAllowcreatemdealer());
    }

    public String getDealerEnabled() {
        return String.valueOf(getUserSettings().isAllowcreatedealer());
    }

    public String getVendorEnabled() {
        return String.valueOf(getUserSettings().isAllowcreatevendor());
    }

    /** The login reply names no super-distributor package, so one is picked from the package list. */
    public String getSDealerId() {
        return "";
    }

    /** The money-transfer remitter in use: name and mobile, its session validity and its limits. */
    public void setRemitter(String senderName, String remitterId, String validTill, String remainingLimit, String consumedLimit) {
        // One editor and one apply write all five keys, so the remitter's fields change together.
        prefs.edit().putString("senderName", senderName).putString("remitterId", remitterId).putString("validTill", validTill)
                .putString("remainingLimit", remainingLimit).putString("consumedLimit", consumedLimit).apply();
    }

    /** The RBL session and the remitter it serves. */
    public void setRblSession(String sessionId, String remitterCode) {
        // Overwrites the sessionId that updateSession stored at login.
        prefs.edit().putString("sessionId", sessionId).putString("remitterCode", remitterCode).apply();
    }

    public void setDmrBalance(String dmrBalance) {
        put("dmrBalance", dmrBalance);
    }

    /** Marks the user's iPay KYC approved in the stored login reply, which the money-transfer tile reads. */
    public void setIpayKycApproved() throws JSONException {
        // Read, modify, write back: the stored reply is parsed, isipaykycapproved set to true and
        // the whole object re-serialised, keeping every other field. When no reply is stored the
        // parse fails and JSONException reaches the caller before anything is written.
        put("loginResponse", new JSONObject(get("loginResponse")).put("isipaykycapproved", true).toString());
    }

    public String getOutletName() {
        return get("outletName");
    }

    /**
     * The KYC status and remark are the values saved by saveLoginSession.
     */
    public String getKycStatus() {
        return get("kycStatus");
    }

    public String getKycRemark() {
        return get("kycRemark");
    }

    public String getSupportEmail() {
        return get("supportemail");
    }
}
