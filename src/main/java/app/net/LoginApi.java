/*
 * Logs a user in or re-validates a stored token over Volley, then turns the JSON reply into a
 * saved session and a callback result. getInstance builds the shared instance and the static
 * SessionManager. sendRequest records the listener, user name, password and action, then queues an
 * ApiRequest that uses this object as both success and error listener. Volley later calls
 * onResponse, which hands the string to parseResponse, or onErrorResponse, which maps HTTP status
 * codes to message constants. callback, userName, password and action are instance fields shared
 * between a request and its reply, so sendRequest must run before either handler can work.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import app.common.AppConstants;
import data.AppData;
import listener.ResponseListener;
import session.SessionManager;
import logging.Logger;
import app.volley.ApiRequest;
import app.volley.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltetro.model.NoticeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both Volley listeners for its own requests. callback, userName, password and action
 * are single fields, so a second sendRequest made before the first reply arrives replaces the
 * values that the first reply will be parsed and saved with.
 */
public class LoginApi implements Response.Listener, Response.ErrorListener {

    /**
     * Tag for the Log.e calls in this class, which run only when AppConstants.isTestMode is set.
     */
    public static final String TAG = "b0";
    /**
     * Static, and assigned only when getInstance creates the instance. parseResponse and the token
     * branch of sendRequest both dereference it, so getInstance must have been called at least
     * once before either runs.
     */
    public static SessionManager session;
    /**
     * Passed to session.saveLoginSession on both save paths, and used once in the constructor to
     * reach the shared request queue.
     */
    public Context context;
    public RequestQueue requestQueue;
    /**
     * Singleton slot that getInstance fills on its first call and returns on every later call.
     */
    public static LoginApi instance;
    /**
     * Holds the URL plus the parameter key names of the latest request; values are never included.
     * It stays "blank" until the first sendRequest, and it is prefixed to every exception that
     * Logger records from either failure path.
     */
    public String lastRequest = "blank";
    /**
     * Raw List of NoticeBean that parseResponse replaces with a fresh ArrayList on every reply. It
     * reaches AppData and the session only on the two save paths, so a failed parse leaves the
     * earlier published list untouched.
     */
    public List notices;

    /**
     * action starts as "logout" and sendRequest rewrites it on every call. Only the SUCCESS save
     * uses it; the LOGINOTP save always passes the literal "logout". password comes from the
     * request parameters in the credential mode only.
     */
    public String userName, action="logout", password;
    /**
     * Assigned only in the credential branch of sendRequest, where it also decides action; nothing
     * else in this class reads the field.
     */
    public boolean loginFlag = false ;

    /**
     * On the first call this creates both the instance and the static session from the given
     * context. Later calls ignore their context argument and return the same object, so the first
     * caller's context is the one kept.
     */
    public static LoginApi getInstance(Context context){
        if (instance==null){
            instance = new LoginApi(context);
            session = new SessionManager(context);
        }
        return instance;
    }

    /**
     * Set by sendRequest. Every branch of onErrorResponse and parseResponse ends in a call to it,
     * so a reply handled before any sendRequest would find it null.
     */
    public ResponseListener callback;


    /**
     * Gets the request queue from VolleySingleton but leaves the static session alone. An object
     * built directly with this constructor therefore depends on an earlier getInstance call for
     * session.
     */
    public LoginApi(Context context) {
        this.context = context;
        requestQueue = VolleySingleton.getInstance(this.context).getRequestQueue();
    }



    @Override
    public void onResponse(Object response) {
        // The cast sits outside parseResponse's try block, so a reply object that is not a String
        // throws here and never reaches the callback.
        String responseString = (String) response ;
        parseResponse(responseString);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Status codes can be mapped only when the server actually answered. Failures with no
            // network response, such as a timeout after the retry policy is used up, fall through
            // to the default message in the else branch.
            if(error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
                // Each known code gets its own constant; for example, a 503 reply yields ("ERROR",
                // maintenanceMessage), and any unlisted code such as 401 yields the default
                // message.
                if (statusCode == 404) {
                    callback.onResponse("ERROR", AppConstants.httpNotFoundMessage);
                } else if (statusCode == 500) {
                    callback.onResponse("ERROR", AppConstants.httpGenericErrorMessage);
                } else if (statusCode == 503) {
                    callback.onResponse("ERROR", AppConstants.maintenanceMessage);
                } else if (statusCode == 504) {
                    callback.onResponse("ERROR", AppConstants.gatewayTimeoutMessage);
                } else {
                    callback.onResponse("ERROR",AppConstants.defaultErrorMessage);
                }
                // The error text is logged only in test mode and only on this branch, where a
                // network response exists.
                if (AppConstants.isTestMode)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                callback.onResponse("ERROR",AppConstants.defaultErrorMessage);
            }
        } catch (Exception e) {
            // This catch also takes exceptions thrown by the callback itself. In that case
            // callback.onResponse runs a second time, now with the default message.
            e.printStackTrace();
            callback.onResponse("ERROR", AppConstants.defaultErrorMessage);
        }
        // Runs after every branch, including the catch, so each failed request is recorded
        // together with the URL and parameter keys stored in lastRequest.
        Logger.getInstance().recordException(new Exception( lastRequest + " " +error.toString()));

    }



    /**
     * Branches on statuscode: SUCCESS and LOGINOTP read the full profile and may save it, FAILED
     * is passed through, and any other value becomes ERROR. Each getString throws JSONException
     * when its key is missing, which lands in the final catch. There the callback gets ("ERROR",
     * "Something wrong happening!!!") and nothing more is saved.
     */
    public void parseResponse(String response){
        try {

            // A new list on every call keeps notices from an earlier reply out of this one; the
            // loops below append to this list only.
            notices = new ArrayList<NoticeBean>();
            // The literal bodies "null", "" and "[]" are treated as no answer and reported as
            // ("ELSE", "Server not Responding!"). A null response instead throws on equals and is
            // reported through the catch as ERROR.
            if(!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonObject = new JSONObject(response);
                // statuscode chooses the branch, and status is the text handed to the callback on
                // most outcomes. If either key is missing, the whole reply goes to the catch.
                String statusCode = jsonObject.getString("statuscode");
                String status= jsonObject.getString("status");
                // Every getString in this branch must succeed before anything is saved. A single
                // missing key, for example "enablefastag", sends the whole reply to the catch with
                // no session written, apart from the address stored a few lines below.
                if(statusCode.equals("SUCCESS")){
                    String balance = jsonObject.getString("balance");
                    String dmrBalance = jsonObject.getString("dmrbalance");
                    String lastLogin = jsonObject.getString("lastlogin");
                    String lastActivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showAd = jsonObject.getString("showad");
                    String addUnitId = jsonObject.getString("addunitid");
                    String enableMobile = jsonObject.getString("enablemobile");
                    String enableDth = jsonObject.getString("enabledth");
                    String enableDataCard = jsonObject.getString("enabledatacard");
                    String enablePostpaid = jsonObject.getString("enablepostpaid");
                    String enableElectricity = jsonObject.getString("enableelectricity");
                    String enableGas = jsonObject.getString("enablegas");
                    String enableInsurance = jsonObject.getString("enableinsurance");
                    String enableMoneyTransferImps = jsonObject.getString("enablemoneytransferimps");
                    String enableDthConnection = jsonObject.getString("enabledthconnection");
                    String enableBusBooking = jsonObject.getString("enablebusbooking");
                    String enablePanCardApplication = jsonObject.getString("enablepancardapplication");
                    String enableJioPhoneBooking = jsonObject.getString("enablejiophonebooking");
                    String enableLandline = jsonObject.getString("enablelandline");
                    String enableWaterBill = jsonObject.getString("enablewaterbill");
                    String enableLoan = jsonObject.getString("enableloan");
                    String enableFastag = jsonObject.getString("enablefastag");
                    String enableCableTv = jsonObject.getString("enablecabletv");
                    String enableClubsAndAssociations = jsonObject.getString("enableclubsandassociations");
                    String enableCreditCard = jsonObject.getString("enablecreditcard");
                    String enableEducationFees = jsonObject.getString("enableeducationfees");
                    String enableHealthInsurance = jsonObject.getString("enablehealthinsurance");
                    String enableHospital = jsonObject.getString("enablehospital");
                    String enableHousingSociety = jsonObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jsonObject.getString("enablelifeinsurance");
                    String enableLpgGas = jsonObject.getString("enablelpggas");
                    String enableMunicipalServices = jsonObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jsonObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jsonObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jsonObject.getString("enablesubscriptionfees");

                    String firstName = jsonObject.getString("firstname");
                    String lastName = jsonObject.getString("lastname");
                    String outletName = jsonObject.getString("outletname");
                    // address is the only optional top-level key in this branch; a reply without
                    // it stores "".
                    String address = jsonObject.has("address")?jsonObject.getString("address"):"";
                    // This write happens before the remaining reads and before the otpstatus
                    // check. The address therefore reaches the session even when a later key is
                    // missing or when otpstatus blocks the save.
                    session.setAddress(address);
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowAddBalance = jsonObject.getString("allowaddbalance");
                    String allowReverseBalance = jsonObject.getString("allowreversebalance");
                    String allowRequestPayment = jsonObject.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = jsonObject.getString("allowupdatepaymentrequests");
                    // Read here but only tested after every other field; the save below runs only
                    // when it is exactly "false".
                    String otpStatus = jsonObject.getString("otpstatus");

                    // The token is read only on this branch. The LOGINOTP save stores "00" in the
                    // same argument position instead.
                    String apiToken = jsonObject.getString("apiToken");
                    String showBackground = jsonObject.getString("showbackground");
                    String backgroundImagePath = jsonObject.getString("backgroundimagepath");
                    String enableClareImps = jsonObject.getString("enableclareimps");
                    String enableEkoImps = jsonObject.getString("enableekoimps");
                    String separateDmrBalance = jsonObject.getString("separatedmrbalance");
                    String iconPath = jsonObject.getString("iconpath");
                    String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enableMembers = jsonObject.getString("enablemembers");
                    String aadhaarNumber = jsonObject.getString("aadhaarnumber");
                    String panCard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isAadharVerified = jsonObject.getString("isaadharverified");
                    String isPanCardVerified = jsonObject.getString("ispancardverified");
                    String isGstinVerified = jsonObject.getString("isgstinverified");
                    String aadhaarFilePath = jsonObject.getString("aadhaarfilepath");
                    String panCardFilePath = jsonObject.getString("pancardfilepath");
                    String validateAadharAndPan = jsonObject.getString("validateaadharandpan");

                    // Not read from the reply; an empty string is always passed to the save.
                    String storeName = "";
                    String totalSuccess = jsonObject.getString("totalsuccess");
                    String totalFailed = jsonObject.getString("totalfailed");
                    String totalPending = jsonObject.getString("totalpending");
                    String totalRefund = jsonObject.getString("totalrefund");
                    String saleTarget = jsonObject.getString("saletarget");
                    String totalSales = jsonObject.getString("totalsales");
                    String remainingTarget = jsonObject.getString("remainingtarget");
                    String downlineMasterDistPackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = jsonObject.getString("downlineretailerpackage");
                    String enableTranservedMr = jsonObject.getString("enabletranservedmr");
                    String enableInstantPayDmr = jsonObject.getString("enableinstantpaydmr");


                    String utiUsername = jsonObject.getString("utiusername");
                    String utiPassword = jsonObject.getString("utipassword");
                    String panCardBookingOpcode = jsonObject.getString("pancardbookingopcode");
                    String panCardBookingAmount = jsonObject.getString("pancardbookingamount");
                    String jioPhoneBookingOpcode = jsonObject.getString("jiophonebookingopcode");
                    String jioPhoneBookingAmount = jsonObject.getString("jiophonebookingamount");

                    String enablePg = jsonObject.getString("enablepg");
                    String pgMinAmt = jsonObject.getString("pgminamt");
                    String pgMaxAmt = jsonObject.getString("pgmaxamt");
                    String enablePgMain = jsonObject.getString("enablepgmain");
                    String enablePgDmr = jsonObject.getString("enablepgdmr");
                    String razorpayKey = jsonObject.getString("razorpay_key");
                    String razorpayKeyDmr = jsonObject.getString("razorpay_key_dmr");
                    String enableAeps = jsonObject.getString("enableaeps");
                    String enableAepsSettlement = jsonObject.getString("enableaepssettlement");
                    String enableUpiNative = jsonObject.getString("enableupinative");
                    String enableScanToPay = jsonObject.getString("enablescantopay");
                    String showQrCode = jsonObject.getString("showqrcode");
                    String pgUpiNativeMinAmt = jsonObject.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = jsonObject.getString("pgupinativemaxamt");
                    String upiNativeApi = jsonObject.getString("upinativeapi");
                    String enableKyc = jsonObject.getString("enablekyc");
                    String kycStatus = jsonObject.getString("kycstatus");
                    String kycRemark = jsonObject.getString("kycremark");
                    // The seven kyc values default to empty strings, and they stay empty when the
                    // reply has no kyc object.
                    String kycAadhaarNumber = "";
                    String kycPanCard = "";
                    String kycAadhaarFilePath = "";
                    String kycAadhaarFile2Path = "";
                    String kycPanFilePath = "";
                    String kycProfilePicturePath = "";
                    String kycShopPicturePath = "";
                    // getString on a JSON null returns the text "null", so "kyc": null is skipped.
                    // An object passes the test, and all seven of its keys are then required.
                    if(jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")){
                        JSONObject kycJsonObject = jsonObject.getJSONObject("kyc");
                        kycAadhaarNumber = kycJsonObject.getString("aadhaarnumber");
                        kycPanCard = kycJsonObject.getString("pancard");
                        kycAadhaarFilePath = kycJsonObject.getString("aadhaarfilepath");
                        kycAadhaarFile2Path = kycJsonObject.getString("aadhaarfile2path");
                        kycPanFilePath = kycJsonObject.getString("pancardfilepath");
                        kycProfilePicturePath = kycJsonObject.getString("profilepicturepath");
                        kycShopPicturePath = kycJsonObject.getString("shoppicturepath");
                    }

                    // notices is required here, unlike kyc. Each entry must carry message and
                    // type; for example, an array with two entries adds two NoticeBeans in array
                    // order.
                    JSONArray noticesJsonArray = jsonObject.getJSONArray("notices");

                    for(int i=0;i<noticesJsonArray.length();i++){
                        JSONObject noticesJsonObject = noticesJsonArray.getJSONObject(i);
                        NoticeBean noticeBean = new NoticeBean();
                        noticeBean.setMessage(noticesJsonObject.getString("message"));
                        noticeBean.setType(noticesJsonObject.getString("type"));
                        notices.add(noticeBean);
                    }

                    String lastRechargeProvider="";
                    String lastRechargeMobile="";
                    // Defaults used when no last recharge exists: the amount is "0.0" and the
                    // timestamp is the four-letter string "null", not a Java null.
                    String lastRechargeAmount="0.0";
                    String lastRechargeTimestamp="null";
                    String lastRechargeStatus="";

                    // Unlike kyc, this key has no has() check, so a reply without lastrecharge
                    // fails the whole parse. Only a present JSON null is accepted as "no last
                    // recharge".
                    if(!jsonObject.getString("lastrecharge").equals("null")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("lastrecharge");
                        lastRechargeProvider = jsonObject2.getString("providername");
                        lastRechargeMobile = jsonObject2.getString("mn");
                        lastRechargeAmount = jsonObject2.getString("amt");
                        lastRechargeTimestamp = jsonObject2.getString("timestamp");
                        lastRechargeStatus = jsonObject2.getString("status");
                    }
                    // The session is stored right away only when no OTP step is required
                    if (otpStatus.equals("false")) {
                        // saveLoginSession takes well over a hundred positional String arguments,
                        // so the compiler cannot catch two swapped values. Any new field must go
                        // in at exactly the matching parameter position. action here is whatever
                        // sendRequest last set.
                        session.saveLoginSession(context, action, userName, password, balance, lastLogin, lastActivity, email, showAd,
                                addUnitId, apiToken, "hi", firstName, lastName, enableMobile, enablePostpaid, enableDth,
                                enableDataCard, enableElectricity, enableGas, enableInsurance, enableLandline, enableWaterBill, outletName,
                                enableMoneyTransferImps, enableDthConnection, enableBusBooking, dob, role, lastRechargeProvider,
                                lastRechargeMobile, lastRechargeAmount, lastRechargeTimestamp, lastRechargeStatus, allowAddBalance,
                                allowReverseBalance, allowRequestPayment, allowUpdatePaymentRequests, showBackground, backgroundImagePath,
                                enableClareImps, enableEkoImps, separateDmrBalance, dmrBalance, iconPath, showCustomerMobileInElectricity,
                                enableMembers, aadhaarNumber, panCard, gstin, isAadharVerified, isPanCardVerified, isGstinVerified, aadhaarFilePath,
                                panCardFilePath, validateAadharAndPan, storeName, totalSuccess, totalFailed, totalPending, totalRefund,
                                downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, enableTranservedMr,
                                enableInstantPayDmr, enablePanCardApplication, enableJioPhoneBooking, utiUsername, utiPassword, panCardBookingOpcode,
                                panCardBookingAmount, jioPhoneBookingOpcode, jioPhoneBookingAmount, kycAadhaarNumber, kycPanCard, kycAadhaarFilePath,
                                kycAadhaarFile2Path, kycPanFilePath, kycProfilePicturePath, kycShopPicturePath, enableKyc, kycStatus,
                                kycRemark, saleTarget, totalSales, remainingTarget, pgMinAmt, pgMaxAmt, enablePg, enableAeps, enableAepsSettlement, enablePgMain, enablePgDmr,
                                razorpayKey, razorpayKeyDmr, enableUpiNative, enableScanToPay, showQrCode, pgUpiNativeMinAmt, pgUpiNativeMaxAmt,
                                upiNativeApi, enableLoan, enableFastag, enableCableTv, enableClubsAndAssociations, enableCreditCard, enableEducationFees,
                                enableHealthInsurance, enableHospital, enableHousingSociety, enableLifeInsurance, enableLpgGas, enableMunicipalServices,
                                enableMunicipalTaxes, enableMutualFund, enableSubscriptionFees);
                        // Notices are published to AppData and the session only after the profile
                        // save, so readers never see this login's notices without its session.
                        AppData.notices = notices;
                        session.setNotices(notices);
                        // The raw JSON text is stored along with the parsed fields.
                        session.setLoginResponse(response);
                        // Reports ("SUCCESS", status) to the caller.
                        callback.onResponse(statusCode, status);

                    } else {
                        // SUCCESS with otpstatus other than "false", for example "true", saves no
                        // profile and reports ("ERROR", status). The notice list built above is
                        // then left unpublished.
                        callback.onResponse("ERROR", status);
                    }
                }else if(statusCode.equals("LOGINOTP")){
                    // Reads the same fields as the SUCCESS branch except apiToken, and the same
                    // missing-key rule applies. The differences are the otpstatus test and the
                    // fixed values passed to the save.
                    String balance = jsonObject.getString("balance");
                    String dmrBalance = jsonObject.getString("dmrbalance");
                    String lastLogin = jsonObject.getString("lastlogin");
                    String lastActivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showAd = jsonObject.getString("showad");
                    String addUnitId = jsonObject.getString("addunitid");
                    String enableMobile = jsonObject.getString("enablemobile");
                    String enableDth = jsonObject.getString("enabledth");
                    String enableDataCard = jsonObject.getString("enabledatacard");
                    String enablePostpaid = jsonObject.getString("enablepostpaid");
                    String enableElectricity = jsonObject.getString("enableelectricity");
                    String enableGas = jsonObject.getString("enablegas");
                    String enableInsurance = jsonObject.getString("enableinsurance");
                    String enableMoneyTransferImps = jsonObject.getString("enablemoneytransferimps");
                    String enableDthConnection = jsonObject.getString("enabledthconnection");
                    String enableBusBooking = jsonObject.getString("enablebusbooking");
                    String enablePanCardApplication = jsonObject.getString("enablepancardapplication");
                    String enableJioPhoneBooking = jsonObject.getString("enablejiophonebooking");
                    String enableLandline = jsonObject.getString("enablelandline");
                    String enableWaterBill = jsonObject.getString("enablewaterbill");
                    String enableLoan = jsonObject.getString("enableloan");
                    String enableFastag = jsonObject.getString("enablefastag");
                    String enableCableTv = jsonObject.getString("enablecabletv");
                    String enableClubsAndAssociations = jsonObject.getString("enableclubsandassociations");
                    String enableCreditCard = jsonObject.getString("enablecreditcard");
                    String enableEducationFees = jsonObject.getString("enableeducationfees");
                    String enableHealthInsurance = jsonObject.getString("enablehealthinsurance");
                    String enableHospital = jsonObject.getString("enablehospital");
                    String enableHousingSociety = jsonObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jsonObject.getString("enablelifeinsurance");
                    String enableLpgGas = jsonObject.getString("enablelpggas");
                    String enableMunicipalServices = jsonObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jsonObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jsonObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jsonObject.getString("enablesubscriptionfees");

                    String firstName = jsonObject.getString("firstname");
                    String lastName = jsonObject.getString("lastname");
                    String outletName = jsonObject.getString("outletname");
                    // As in the SUCCESS branch, address is optional and is written to the session
                    // before any later read can fail.
                    String address = jsonObject.has("address")?jsonObject.getString("address"):"";
                    session.setAddress(address);

                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowAddBalance = jsonObject.getString("allowaddbalance");
                    String allowReverseBalance = jsonObject.getString("allowreversebalance");
                    String allowRequestPayment = jsonObject.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = jsonObject.getString("allowupdatepaymentrequests");
                    // In this branch the save runs only when the value is exactly "true", the
                    // reverse of the SUCCESS test.
                    String otpStatus = jsonObject.getString("otpstatus");

                    String showBackground = jsonObject.getString("showbackground");
                    String backgroundImagePath = jsonObject.getString("backgroundimagepath");
                    String enableClareImps = jsonObject.getString("enableclareimps");
                    String enableEkoImps = jsonObject.getString("enableekoimps");
                    String separateDmrBalance = jsonObject.getString("separatedmrbalance");
                    String iconPath = jsonObject.getString("iconpath");
                    String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enableMembers = jsonObject.getString("enablemembers");
                    String aadhaarNumber = jsonObject.getString("aadhaarnumber");
                    String panCard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isAadharVerified = jsonObject.getString("isaadharverified");
                    String isPanCardVerified = jsonObject.getString("ispancardverified");
                    String isGstinVerified = jsonObject.getString("isgstinverified");
                    String aadhaarFilePath = jsonObject.getString("aadhaarfilepath");
                    String panCardFilePath = jsonObject.getString("pancardfilepath");
                    String validateAadharAndPan = jsonObject.getString("validateaadharandpan");

                    // Always empty here as well, not read from the reply.
                    String storeName = "";
                    String totalSuccess = jsonObject.getString("totalsuccess");
                    String totalFailed = jsonObject.getString("totalfailed");
                    String totalPending = jsonObject.getString("totalpending");
                    String totalRefund = jsonObject.getString("totalrefund");
                    String saleTarget = jsonObject.getString("saletarget");
                    String totalSales = jsonObject.getString("totalsales");
                    String remainingTarget = jsonObject.getString("remainingtarget");
                    String downlineMasterDistPackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = jsonObject.getString("downlineretailerpackage");
                    String enableTranservedMr = jsonObject.getString("enabletranservedmr");
                    String enableInstantPayDmr = jsonObject.getString("enableinstantpaydmr");


                    String utiUsername = jsonObject.getString("utiusername");
                    String utiPassword = jsonObject.getString("utipassword");
                    String panCardBookingOpcode = jsonObject.getString("pancardbookingopcode");
                    String panCardBookingAmount = jsonObject.getString("pancardbookingamount");
                    String jioPhoneBookingOpcode = jsonObject.getString("jiophonebookingopcode");
                    String jioPhoneBookingAmount = jsonObject.getString("jiophonebookingamount");

                    String enablePg = jsonObject.getString("enablepg");
                    String pgMinAmt = jsonObject.getString("pgminamt");
                    String pgMaxAmt = jsonObject.getString("pgmaxamt");
                    String enablePgMain = jsonObject.getString("enablepgmain");
                    String enablePgDmr = jsonObject.getString("enablepgdmr");
                    String razorpayKey = jsonObject.getString("razorpay_key");
                    String razorpayKeyDmr = jsonObject.getString("razorpay_key_dmr");
                    String enableAeps = jsonObject.getString("enableaeps");
                    String enableAepsSettlement = jsonObject.getString("enableaepssettlement");
                    String enableUpiNative = jsonObject.getString("enableupinative");
                    String enableScanToPay = jsonObject.getString("enablescantopay");
                    String showQrCode = jsonObject.getString("showqrcode");
                    String pgUpiNativeMinAmt = jsonObject.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = jsonObject.getString("pgupinativemaxamt");
                    String upiNativeApi = jsonObject.getString("upinativeapi");
                    String enableKyc = jsonObject.getString("enablekyc");
                    String kycStatus = jsonObject.getString("kycstatus");
                    String kycRemark = jsonObject.getString("kycremark");
                    String kycAadhaarNumber = "";
                    String kycPanCard = "";
                    String kycAadhaarFilePath = "";
                    String kycAadhaarFile2Path = "";
                    String kycPanFilePath = "";
                    String kycProfilePicturePath = "";
                    String kycShopPicturePath = "";
                    // Same rule as the SUCCESS branch: a missing key or a JSON null leaves the kyc
                    // values empty, and a present object must have all seven keys.
                    if(jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")){
                        JSONObject kycJsonObject = jsonObject.getJSONObject("kyc");
                        kycAadhaarNumber = kycJsonObject.getString("aadhaarnumber");
                        kycPanCard = kycJsonObject.getString("pancard");
                        kycAadhaarFilePath = kycJsonObject.getString("aadhaarfilepath");
                        kycAadhaarFile2Path = kycJsonObject.getString("aadhaarfile2path");
                        kycPanFilePath = kycJsonObject.getString("pancardfilepath");
                        kycProfilePicturePath = kycJsonObject.getString("profilepicturepath");
                        kycShopPicturePath = kycJsonObject.getString("shoppicturepath");
                    }

                    // Required here too; a missing notices key sends the reply to the catch before
                    // anything is saved.
                    JSONArray noticesJsonArray = jsonObject.getJSONArray("notices");

                    for(int i=0;i<noticesJsonArray.length();i++){
                        JSONObject noticesJsonObject = noticesJsonArray.getJSONObject(i);
                        NoticeBean noticeBean = new NoticeBean();
                        noticeBean.setMessage(noticesJsonObject.getString("message"));
                        noticeBean.setType(noticesJsonObject.getString("type"));
                        notices.add(noticeBean);
                    }

                    String lastRechargeProvider="";
                    String lastRechargeMobile="";
                    String lastRechargeAmount="0.0";
                    String lastRechargeTimestamp="null";
                    String lastRechargeStatus="";

                    // Required here as well; only a present JSON null keeps the defaults set
                    // above.
                    if(!jsonObject.getString("lastrecharge").equals("null")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("lastrecharge");
                        lastRechargeProvider = jsonObject2.getString("providername");
                        lastRechargeMobile = jsonObject2.getString("mn");
                        lastRechargeAmount = jsonObject2.getString("amt");
                        lastRechargeTimestamp = jsonObject2.getString("timestamp");
                        lastRechargeStatus = jsonObject2.getString("status");
                    }
                    // OTP pending: the session is stored logged out with a placeholder token
                    if (otpStatus.equals("true")) {
                        // The session is saved with the literal action "logout" and token "00"
                        // rather than action and apiToken, so profile data is stored while the
                        // stored action remains "logout".
                        session.saveLoginSession(context, "logout", userName, password, balance, lastLogin, lastActivity, email, showAd,
                                addUnitId, "00", "hi", firstName, lastName, enableMobile, enablePostpaid, enableDth,
                                enableDataCard, enableElectricity, enableGas, enableInsurance, enableLandline, enableWaterBill, outletName,
                                enableMoneyTransferImps, enableDthConnection, enableBusBooking, dob, role, lastRechargeProvider,
                                lastRechargeMobile, lastRechargeAmount, lastRechargeTimestamp, lastRechargeStatus, allowAddBalance,
                                allowReverseBalance, allowRequestPayment, allowUpdatePaymentRequests, showBackground, backgroundImagePath,
                                enableClareImps, enableEkoImps, separateDmrBalance, dmrBalance, iconPath, showCustomerMobileInElectricity,
                                enableMembers, aadhaarNumber, panCard, gstin, isAadharVerified, isPanCardVerified, isGstinVerified, aadhaarFilePath,
                                panCardFilePath, validateAadharAndPan, storeName, totalSuccess, totalFailed, totalPending, totalRefund,
                                downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, enableTranservedMr,
                                enableInstantPayDmr, enablePanCardApplication, enableJioPhoneBooking, utiUsername, utiPassword, panCardBookingOpcode,
                                panCardBookingAmount, jioPhoneBookingOpcode, jioPhoneBookingAmount, kycAadhaarNumber, kycPanCard, kycAadhaarFilePath,
                                kycAadhaarFile2Path, kycPanFilePath, kycProfilePicturePath, kycShopPicturePath, enableKyc, kycStatus,
                                kycRemark, saleTarget, totalSales, remainingTarget, pgMinAmt, pgMaxAmt, enablePg, enableAeps, enableAepsSettlement,
                                enablePgMain, enablePgDmr, razorpayKey, razorpayKeyDmr, enableUpiNative, enableScanToPay, showQrCode, pgUpiNativeMinAmt,
                                pgUpiNativeMaxAmt, upiNativeApi, enableLoan, enableFastag, enableCableTv, enableClubsAndAssociations, enableCreditCard, enableEducationFees,
                                enableHealthInsurance, enableHospital, enableHousingSociety, enableLifeInsurance, enableLpgGas, enableMunicipalServices,
                                enableMunicipalTaxes, enableMutualFund, enableSubscriptionFees);
                        // Published only after the save, in the same order as the SUCCESS branch.
                        AppData.notices = notices;
                        session.setNotices(notices);
                        session.setLoginResponse(response);
                        // The callback receives "LOGINOTP" as its first argument, so the caller
                        // can tell this outcome from SUCCESS.
                        callback.onResponse(statusCode, status);
                    } else {
                        // LOGINOTP with otpstatus other than "true" saves nothing and reports
                        // ("ERROR", status).
                        callback.onResponse("ERROR", status);
                    }
                }
                else if(statusCode.equals("FAILED")){
                    // FAILED is passed through unchanged, with the server's status text.
                    callback.onResponse(statusCode, status);
                }
                else{
                    // Any other statuscode, for example "PENDING", is folded into ("ERROR",
                    // status).
                    callback.onResponse("ERROR", status);
                }
            }
            else{
                    callback.onResponse("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            // Any JSON or runtime failure while parsing ends here. The caller gets a fixed
            // message, and the exception is recorded with lastRequest as a prefix.
            callback.onResponse("ERROR", "Something wrong happening!!!");
            Logger.getInstance().recordException(new Exception( lastRequest + " " + e));

            if(AppConstants.isTestMode)
                Log.e(TAG, e.toString());
        }
        // Only the length is logged, and the null test keeps this line from throwing when the
        // response itself was null.
        if (AppConstants.isTestMode)
            Log.e(TAG, "Response length  :: " + (response == null ? 0 : response.length()));
    }

    /**
     * Runs in one of two modes. When logout is "1", it builds a fresh parameter map from the
     * stored token, IP address and device token and forces action to "login". Otherwise it uses
     * the caller's map and sets action from loginFlag. Both modes store the listener and user name
     * first, because the reply handlers depend on them.
     */
    public void sendRequest(ResponseListener listener, String userName, String logout, boolean loginFlag, String url, Map params){
        callback = listener;
        this.userName=userName;
        if(logout.equals("1")){
            // The params argument is discarded in this mode. password is not touched, so a later
            // SUCCESS save passes whatever an earlier credential request left, or null if there
            // was none.
            params = new HashMap();
            params.put(AppConstants.keyApiToken, session.getApiToken());
            params.put(AppConstants.keyIp, session.getIpAddress());
            params.put(AppConstants.keyRegId, session.getDeviceToken());
            params.put(AppConstants.versionKey, AppConstants.appVersionName);
            params.put(AppConstants.keyFormat,AppConstants.keyJson);
            action="login";
        }else{
            // The caller's map is changed in place, so it must be non-null and mutable.
            params.put(AppConstants.versionKey, AppConstants.appVersionName);
            // Taken from the caller's map before the request goes out. It is null if the map has
            // no password key, and it is later handed to saveLoginSession on either save path.
            password = (String) params.get(AppConstants.keyPassword);
            this.loginFlag = loginFlag;
            // loginFlag true makes the SUCCESS save store "login"; false makes it store "logout".
            if(loginFlag)
                action="login";
            else
                action="logout";
        }

        // This object is both the success and the error listener, which is how the reply reaches
        // onResponse or onErrorResponse.
        Request jsonObjectRequest = new ApiRequest(url,params,this,this);
        if (AppConstants.isTestMode)
            Log.e(TAG, url.toString()+params.keySet().toString());
        // Keys only, never values. A request with keys a and b produces the URL followed by "[a,
        // b]", and the failure paths prefix exactly this to recorded exceptions.
        lastRequest = url.toString()+params.keySet().toString();
        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry. Here the first
        // attempt waits 300000 ms, and the single retry waits 300000 + 300000 = 600000 ms. That is
        // up to about fifteen minutes before onErrorResponse runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        // Queuing returns at once; the result arrives later through onResponse or onErrorResponse,
        // using the fields set above.
        requestQueue.add(jsonObjectRequest);
    }

}
