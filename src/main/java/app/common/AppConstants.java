/*
 * Holds the app's shared configuration as static fields: server endpoint URLs, request parameter
 * names, status words, colours, display labels, and a few listener, handler and context references
 * that start out null. Most endpoint URLs are built by joining a base string and a path while the
 * class is being initialised, in declaration order. Each derived URL therefore keeps the base
 * value that existed at that moment. Callers read and, for non-final fields, may overwrite these
 * fields directly. Regions group the fields by backend service, and several regions declare their
 * own base URL rather than reusing apiBaseUrl.
 */
package app.common;

import android.content.Context;

import handler.SessionHandler;
import kb.ApiListener;
import listener.ProfileUpdateListener;
import listener.RequestCallback;
import sb.MplanResponseHandler;

/**
 * Abstract and made only of static members, so it is never instantiated and works purely as a
 * holder. Only the URL fields in the rbl, ipay and dmr6 regions are final. Every other field,
 * including every base URL, can be reassigned at runtime by any caller.
 */
public abstract class AppConstants {
    
    /**
     * It has no initializer, so it starts as false, the Java default for a static boolean, until
     * some caller assigns it.
     */
    public static boolean isTestMode;

    /**
     * This is the site root. wsBaseUrl, payUDataUrl, both payU callback URLs, the invoice URLs,
     * the ipay kyc URLs and ekoKycBaseUrl all build on it at initialisation. Changing it later at
     * runtime does not alter those already-built strings.
     */
    public static String siteBaseUrl = "https://www.portal.example";
    /**
     * Most mobile endpoints below take the form apiBaseUrl + "/path". That concatenation runs
     * once, during class initialisation. If apiBaseUrl is reassigned afterwards, every derived URL
     * still points at the old root. The field must stay declared above its users, because Java
     * rejects a simple-name forward reference inside a static field initializer.
     */
    public static String apiBaseUrl = "https://www.portal.example/ws/mobile/v5";
    public static String viewBillUrl = "https://www.portal.example/ws/viewbill";
    /**
     * Panel names are plain display text. The same three titles are repeated later in separate
     * *PanelTitle fields, and each copy can change on its own.
     */
    public static String masterDistributorPanelName = "Master Distributor Panel";
    public static String superDistributorPanelName = "Super Distributor Panel";
    public static String zonalHeadPanelName = "Zonal Head Panel";
    /**
     * Role names differ in case: "user" is lower-case while the others are capitalised, and two of
     * them are abbreviations. A case-sensitive comparison such as String.equals treats "User" and
     * "user" as different, so these must match the other side exactly.
     */
    public static String userRoleName = "user";
    public static String vendorRoleName = "Vendor";
    public static String memberRoleName = "Member";
    public static String dealerRoleName = "Dealer";
    public static String masterDealerRoleName = "MDealer";
    public static String superDealerRoleName = "SDealer";

    /**
     * These are shared listener slots, null until some caller stores an instance. Because the
     * fields are static, any object stored here stays reachable for the life of the process until
     * the field is overwritten or set back to null.
     */
    public static ProfileUpdateListener primaryRequestHandler;
    public static ProfileUpdateListener secondaryRequestHandler;
    public static ProfileUpdateListener tertiaryRequestHandler;
    public static RequestCallback responseListener;
    /**
     * A static Context reference, null until assigned. Whatever Context is stored here stays
     * reachable through this field until it is replaced or cleared, and every reader sees the same
     * instance.
     */
    public static Context appContext;

    /**
     * These are fixed error texts, selected by callers according to the failure they meet. They
     * are plain strings, not resource ids, so they are not translated with the app's string
     * resources.
     */
    public static String httpNotFoundMessage = "The requested resource could not be found but may be available in the future.";
    public static String httpGenericErrorMessage = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    /**
     * The text contains <br/> tags, so it breaks into separate lines only when rendered as HTML.
     * Shown as plain text, the tags appear literally. It also uses typographic apostrophes, not
     * ASCII ones, which matters if it is ever compared with another string.
     */
    public static String maintenanceMessage = "We’ll be back soon!<br/>Sorry for the inconvenience as we’re performing some maintenance at the moment. We’ll be back online shortly!<br/>— Dev Team<br/>";
    public static String defaultErrorMessage = "Something went wrong. Please try again later.";
    public static String gatewayTimeoutMessage = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    public static String internalServerErrorMessage = "Internal Server Error";
    public static String logoutAction = "logout";
    /**
     * This is the two-character text "00". It is distinct from zeroValue and defaultZeroString,
     * which are "0", so a string comparison between them never matches.
     */
    public static String zeroCode = "00";
    public static String pleaseWaitMessage = "please wait...";
    public static String versionPrefix = "Version ";
    public static String versionTagPrefix = "v";
    /**
     * The prefix ends in "id=", so appending an application id gives a full store-page address.
     * marketLinkPrefix ends the same way but uses the market: scheme, which opens only when an
     * installed app handles that scheme.
     */
    public static String playStoreLinkPrefix = "http://play.google.com/store/apps/details?id=";
    /**
     * The query ends with an empty text= parameter, so anything concatenated after the string
     * becomes that parameter's value. The literal TEXT in the phone parameter is sent unchanged
     * unless a caller replaces it first.
     */
    public static String whatsAppShareLink = "https://api.whatsapp.com/send?phone=TEXT&text=";
    /**
     * The version is kept as text. versionPrefix + appVersionName reads "Version 3.4", and
     * versionTagPrefix + appVersionName reads "v3.4".
     */
    public static String appVersionName = "3.4";
    public static String marketLinkPrefix = "market://details?id=";
    public static String pngExtension = ".png";
    public static String versionKey = "version";
    /**
     * These patterns are in the SimpleDateFormat style. MM means month while mm would mean
     * minutes, and dd is day of month. displayDateFormat puts the day first and isoDateFormat puts
     * the year first, so converting between them means parsing with one and formatting with the
     * other.
     */
    public static String displayDateFormat = "dd-MM-yyyy";
    public static String isoDateFormat = "yyyy-MM-dd";
    public static String htmlLineBreak = "<br/>";
    /**
     * This is the four-letter text "null", not the null reference. Comparing against it matches
     * only a string that literally spells null.
     */
    public static String nullString = "null";
    /**
     * Status words are upper-case, so a case-sensitive check against a lower-case or mixed-case
     * status does not match.
     */
    public static String statusSuccess = "SUCCESS";
    public static String statusPending = "PENDING";
    public static String statusRefund = "REFUND";
    public static String statusFailed = "FAILED";
    /**
     * The colours mix two forms. colorWhite, colorPurple, colorAmber and colorDarkGreen use
     * #RRGGBB. colorGreen, colorBlue, colorRed and colorGrey use #AARRGGBB with an ff alpha.
     * Android's Color.parseColor accepts both and treats the six-digit form as fully opaque.
     */
    public static String colorWhite = "#FFFFFF";
    public static String colorGreen = "#ff43ba02";
    public static String colorBlue = "#ff33b5e5";
    public static String colorPurple = "#9C27B0";
    public static String colorAmber = "#f4b400";
    public static String colorRed = "#ffff4444";
    public static String colorGrey = "#FFA9A7A8";
    public static String colorDarkGreen = "#22BB00";

    // region mobile api
    public static String balanceUrl = apiBaseUrl + "/getbalance";
    /**
     * Each URL here joins apiBaseUrl, a slash and a path, so loginUrl is the api root followed by
     * "/login". The path case is kept as written (loginOTP, tranSearch, getlasttentxns), and the
     * value reaches the server exactly as spelled.
     */
    public static String loginUrl = apiBaseUrl + "/login";
    public static String verifyTokenUrl = apiBaseUrl + "/verifytoken";
    public static String loginOtpUrl = apiBaseUrl + "/loginOTP";
    public static String forgotPasswordUrl = apiBaseUrl + "/forgot";
    public static String registerUrl = apiBaseUrl + "/register";
    public static String operatorsUrl = apiBaseUrl + "/operators";
    public static String getOperatorUrl = apiBaseUrl + "/getoperator";
    public static String transactionsUrl = apiBaseUrl + "/transactions";
    public static String dmrTransactionsUrl = apiBaseUrl + "/transactionsdmr";
    public static String rechargeUrl = apiBaseUrl + "/recharge";
    public static String transactionSearchUrl = apiBaseUrl + "/tranSearch";
    public static String complaintUrl = apiBaseUrl + "/complaint";
    public static String changePasswordUrl = apiBaseUrl + "/change";
    public static String commissionUrl = apiBaseUrl + "/commission";
    public static String banksUrl = apiBaseUrl + "/banks";
    /**
     * Panel names and titles are interleaved with the URLs. distributorPanelName,
     * retailerPanelName and the *PanelTitle fields are plain text, and none of them is derived
     * from apiBaseUrl.
     */
    public static String distributorPanelName = "Distributor Panel";
    public static String settingsUrl = apiBaseUrl + "/getsettings";
    /**
     * This holds the same text as masterDistributorPanelName. The two are independent fields, so
     * changing one leaves the other as it was.
     */
    public static String masterDistributorPanelTitle = "Master Distributor Panel";
    public static String feedbackUrl = apiBaseUrl + "/feedback";
    /**
     * This matches superDistributorPanelName in text. zonalHeadPanelTitle below pairs with
     * zonalHeadPanelName in the same way.
     */
    public static String superDistributorPanelTitle = "Super Distributor Panel";
    public static String lastTenTransactionsUrl = apiBaseUrl + "/getlasttentxns";
    public static String zonalHeadPanelTitle = "Zonal Head Panel";
    public static String createUserUrl = apiBaseUrl + "/createuser";
    public static String retailerPanelName = "Retailer Panel";
    public static String packagesUrl = apiBaseUrl + "/packages";
    /**
     * This is the same text as distributorPanelName, declared ten lines earlier. It is kept as a
     * separate field.
     */
    public static String distributorPanelTitle = "Distributor Panel";
    public static String paymentModesUrl = apiBaseUrl + "/paymentmodes";
    public static String addBalanceUrl = apiBaseUrl + "/addbalance";
    public static String reverseBalanceUrl = apiBaseUrl + "/reversebalance";
    public static String usersUrl = apiBaseUrl + "/users";
    public static String searchUserUrl = apiBaseUrl + "/searchuser";
    public static String paymentRequestUrl = apiBaseUrl + "/paymentrequest";
    public static String myPaymentRequestsUrl = apiBaseUrl + "/mypaymentrequests";
    public static String paymentRequestDeleteUrl = apiBaseUrl + "/paymentrequestdelete";
    public static String paymentRequestsListUrl = apiBaseUrl + "/paymentrequests";
    public static String updatePaymentRequestStatusUrl = apiBaseUrl + "/updatepaymentrequeststatus";
    /**
     * There are several statement and report variants. The plain path and the *new and *dmr
     * suffixed paths are separate endpoints, so a caller picks one by field rather than by
     * parameter.
     */
    public static String myStatementUrl = apiBaseUrl + "/mystatement";
    public static String myStatementNewUrl = apiBaseUrl + "/mystatementnew";
    public static String updateProfileUrl = apiBaseUrl + "/updateprofile";
    public static String downlineUsersUrl = apiBaseUrl + "/getdownlineusers";
    public static String downlineTransactionsUrl = apiBaseUrl + "/getdownlinetransactions";
    public static String myStatementNewDmrUrl = apiBaseUrl + "/mystatementnewdmr";
    public static String notificationsUrl = apiBaseUrl + "/notifications";
    public static String clearNotificationsUrl = apiBaseUrl + "/clearnotifications";
    public static String todaysReportUrl = apiBaseUrl + "/todaysreport";
    public static String todaysReportDmrUrl = apiBaseUrl + "/todaysreportdmr";
    public static String jioPhoneRequestOtpUrl = apiBaseUrl + "/jiophonerequestotp";
    public static String jioPhoneValidateOtpUrl = apiBaseUrl + "/jiophonevalidateotp";
    public static String panCardBookingUrl = apiBaseUrl + "/pancardbooking";
    public static String sliderImagesUrl = apiBaseUrl + "/getsliderimages";
    public static String profileUrl = apiBaseUrl + "/getprofile";
    public static String updateKycUrl = apiBaseUrl + "/updatekyc";
    public static String getNameByUsernameUrl = apiBaseUrl + "/getnamebyusername";
    public static String addBalanceQrCodeUrl = apiBaseUrl + "/addbalanceqrcode";
    public static String callMeUrl = apiBaseUrl + "/callme";
    public static String offerDataUrl = apiBaseUrl + "/getofferdata";
    public static String logoutUrl = apiBaseUrl + "/logout";
    public static String logoutAllDevicesUrl = apiBaseUrl + "/logoutalldevices";
    /**
     * The payment and QR paths from here through upiOrderStatusUrl are appended to apiBaseUrl
     * exactly as spelled, including their underscores and suffixes.
     */
    public static String initiateEkoAepsUrl = apiBaseUrl + "/initiateekoaeps";
    public static String generateUpiOrderMgUrl = apiBaseUrl + "/generatororderupinative_mg";
    public static String generateDynamicQrUrl = apiBaseUrl + "/generatemyqr_dynamic";
    public static String generateDeepLinkUrl = apiBaseUrl + "/generatedeeplinkdynamic";
    public static String generateIciciQrUrl = apiBaseUrl + "/generatemyqr_icici";
    public static String generateUpiOrderV3Url = apiBaseUrl + "/generatororderupinative_v3";
    public static String upiOrderStatusUrl = apiBaseUrl + "/orderstatusupinative";
    /**
     * dthBaseUrl is written as a full literal rather than derived from siteBaseUrl. Changing
     * siteBaseUrl therefore does not move it, and dthPlansUrl follows only dthBaseUrl.
     */
    public static String dthBaseUrl = "https://www.portal.example/ws/dthcon";
    public static String dthPlansUrl = dthBaseUrl + "/getplans";
    /**
     * This is also a standalone literal. Every dmrSpaisa* field below is dmrSpaisaBaseUrl +
     * "/path", so the base must keep no trailing slash to avoid a doubled one.
     */
    public static String dmrSpaisaBaseUrl = "https://www.portal.example/ws/dmrSPaisa";
    public static String dmrSpaisaBalanceUrl = dmrSpaisaBaseUrl + "/getBalance";
    public static String dmrSpaisaValidateCustomerUrl = dmrSpaisaBaseUrl + "/validateCustomer";
    public static String dmrSpaisaRegisterCustomerUrl = dmrSpaisaBaseUrl + "/registerCustomer";
    public static String dmrSpaisaAddBeneficiaryUrl = dmrSpaisaBaseUrl + "/addBeneficiary";
    public static String dmrSpaisaAddBeneficiaryOtcUrl = dmrSpaisaBaseUrl + "/addBeneficiaryOTC";
    public static String dmrSpaisaAddBeneficiaryOtcResendUrl = dmrSpaisaBaseUrl + "/addBeneficiaryOTCResend";
    public static String dmrSpaisaBeneficiariesUrl = dmrSpaisaBaseUrl + "/getBeneficiaries";
    public static String dmrSpaisaRemitUrl = dmrSpaisaBaseUrl + "/remit";
    public static String dmrSpaisaDeleteBeneficiaryUrl = dmrSpaisaBaseUrl + "/deleteBeneficiary";
    public static String dmrSpaisaReInitializeUrl = dmrSpaisaBaseUrl + "/reInitialize";
    public static String dmrSpaisaBanksUrl = dmrSpaisaBaseUrl + "/getbanks";
    public static String dmrSpaisaTransactionHistoryUrl = dmrSpaisaBaseUrl + "/getTransactionHistory";
    public static String dmrSpaisaValidateBeneficiaryUrl = dmrSpaisaBaseUrl + "/validateBeneficiary";
    /**
     * wsBaseUrl is siteBaseUrl + "/ws". payUDataUrl then adds "/getPayUData", giving two levels of
     * concatenation: site root + "/ws" + "/getPayUData".
     */
    public static String wsBaseUrl = siteBaseUrl + "/ws";
    /**
     * Both callback URLs hang directly off siteBaseUrl, not off wsBaseUrl, and end in .ashx paths.
     */
    public static String payUSuccessCallbackUrl = siteBaseUrl + "/callbackPayUSuccess.ashx";
    public static String payUFailCallbackUrl = siteBaseUrl + "/callbackPayUFail.ashx";
    public static String payUDataUrl = wsBaseUrl + "/getPayUData";
    /**
     * These are request parameter names. Several values repeat under different fields: keyAmount
     * and keyAmountCode are both "amt", and keyAadhaarNumber and keyKycAadhaarNumber are both
     * "aadhaarnumber". Each field is independent, so editing one leaves its twin unchanged.
     */
    public static  String keyTitle = "title";
    public static String keyMessage = "message";
    public static String keyBeneCode = "bencode";
    public static String keyAccountName = "acname";
    public static String keyAccountNumber = "acno";
    public static String keyIfsc = "ifsc";
    public static String keyMobile = "mob";
    public static String keyAgent = "agent";
    /**
     * The text "amt" is also held by keyAmountCode, while keyAmountWord and keyAmountAlt hold
     * "amount". The two spellings are different parameter names.
     */
    public static String keyAmount = "amt";
    public static String keyJson = "json";
    public static String keyUid = "uid";
    public static String keyPassword = "pwd";
    public static String keyIp = "ip";
    public static String keyLocation = "location";
    public static String keyRegId = "regid";
    public static String keyOtp = "otp";
    public static String keyMobileNumber = "mobile";
    public static String keyEmail = "email";
    public static String keyName = "name";
    public static String keyOutletName = "outletname";
    /**
     * The name parts are short keys: fname, mname and lname. keyFirstnameField and
     * keyLastnameField further down use the longer "firstname" and "lastname", a different pair of
     * parameter names.
     */
    public static String keyFirstName = "fname";
    public static String keyMiddleName = "mname";
    public static String keyLastName = "lname";
    public static String keyProfileImage = "profileimage";
    public static String keyDob = "dob";
    public static String keyAadhaarNumber = "aadhaarnumber";
    public static String keyPanCard = "pancard";
    public static String keyGstin = "gstin";
    public static String keyAadhaarCopy = "aadhaarcopy";
    public static String keyPanCopy = "pancopy";
    public static String keyCity = "city";
    public static String keyTaluk = "taluk";
    public static String keyDistrict = "district";
    public static String keyPincode = "pincode";
    /**
     * The KYC key fields from here to keyKycPanCopy hold the same texts as the profile keys above.
     * The front and back aadhaar copy keys, shop image, gst file, bank passbook and passport photo
     * are names found only in this group.
     */
    public static String keyKycAadhaarNumber = "aadhaarnumber";
    public static String keyKycPanCard = "pancard";
    public static String keyKycGstin = "gstin";
    public static String keyAadhaarCopyFront = "aadhaarcopyfront";
    public static String keyAadhaarCopyBack = "aadhaarcopyback";
    public static String keyKycProfileImage = "profileimage";
    public static String keyShopImage = "shopimage";
    public static String keyKycPanCopy = "pancopy";
    public static String keyGstFile = "gstfile";
    public static String keyBankPassbook = "bankpassbook";
    public static String keyPassportPhoto = "passportphoto";
    /**
     * Paging and date-range parameter names follow. Their values are supplied by callers, not by
     * this class.
     */
    public static String keyApiToken = "apiToken";
    public static String keyOffset = "offset";
    public static String keyRows = "rows";
    public static String keyDateFrom = "dt1";
    public static String keyDateTo = "dt2";
    /**
     * Page sizes are kept as strings: "50" here and "10" in defaultPageSize. defaultLimit20 is an
     * int, so mixing the two needs a conversion such as String.valueOf or Integer.parseInt.
     */
    public static String defaultPageSizeLarge = "50";
    public static String zeroValue = "0";
    /**
     * initialIndex, initialPage and zeroInt are all int 0 but separate fields. zeroValue and
     * defaultZeroString hold the text "0" instead.
     */
    public static int initialIndex = 0;
    public static String defaultPageSize = "10";
    public static boolean defaultTrueFlag = true;
    public static boolean defaultFalseFlag = false;
    public static int defaultLimit20 = 20;
    public static int initialPage = 0;
    /**
     * Recharge request parameter names follow. keyOperator is the short "op", and keyCustomerMn
     * ("custmn") is a different name from keyMn ("mn").
     */
    public static String keyMn = "mn";
    public static String keyProviderType = "providertype";
    public static String keyFormat = "format";
    public static String keyOperator = "op";
    public static String keyAmountCode = "amt";
    public static String keyCustomerMn = "custmn";
    /**
     * These are ten numbered generic field names, field1 to field10. Each is a separate constant,
     * so code that loops over them has to reference each field by name.
     */
    public static String keyField1 = "field1";
    public static String keyField2 = "field2";
    public static String keyField3 = "field3";
    public static String keyField4 = "field4";
    public static String keyField5 = "field5";
    public static String keyField6 = "field6";
    public static String keyField7 = "field7";
    public static String keyField8 = "field8";
    public static String keyField9 = "field9";
    public static String keyField10 = "field10";
    public static String keyText = "text";
    public static String keyRequestId = "reqid";
    public static String keyReason = "reason";
    public static String keyOldPassword = "oldpassword";
    public static String keyNewPassword = "newpassword";
    /**
     * The value is in milliseconds: 3000 ms is 3 seconds. Passing it to an API that expects
     * seconds would mean 3000 seconds.
     */
    public static int timeoutMillis = 3000;
    public static String defaultZeroString = "0";
    public static boolean alwaysEnabledFlag = true;
    /**
     * This is the upper-case word "ONE", not the digit. A comparison with "1" or "one" does not
     * match.
     */
    public static String oneValue = "ONE";
    public static String colonSeparator = ":";
    /**
     * Menu titles come next. logoutAllDevicesTitle contains a newline, so it shows on two lines in
     * a multi-line view.
     */
    public static String reportsMenuTitle = "Reports";
    public static String dashboardMenuTitle = "DashBoard";
    public static String rechargeTransactionsMenuTitle = "Recharge Transactions";
    public static String dmrTransactionsMenuTitle = "DMR Transactions";
    public static String downlineTransactionsHistoryTitle = "DownLine Transactions History";
    public static String rechargeCommissionTitle = "Recharge Commission ";
    public static String bankDetailsTitle = "Bank Details";
    public static String paymentRequestTitle = "Payment Request";
    public static String accountFillsTitle = "Account Fills";
    public static String dmrAccountFillsTitle = "DMR Account Fills";
    public static String userPaymentRequestTitle = "User Payment Request";
    public static String viewBillTitle = "View Bill";
    public static String profileTitle = "Profile";
    public static String changePasswordTitle = "Change Password";
    public static String notificationsTitle = "Notifications";
    public static String contactUsTitle = "Contact Us";
    public static String aboutUsTitle = "About Us";
    public static String shareFeedbackTitle = "Share Your Feedback";
    public static String logoutTitle = "Logout";
    public static String logoutAllDevicesTitle = "Logout\nAll Devices";
    public static String spaceString = " ";
    /**
     * These are trace texts shaped like method signatures. They are plain strings, so renaming a
     * method does not update them.
     */
    public static String onCreateTrace = "oncreate()";
    public static String setAnimationLoginTrace = "setAnimationLogin()";
    public static String animationLogin2Trace = "animationLogin2()";
    public static String animationLogin3Trace = "animationLogin3()";
    /**
     * Each message ends with a rupee sign and space after a line break, so an amount appended to
     * it lands on the second line. For example, accountBalanceMessage + "100" reads "Account
     * Balance is", then a line break, then " ₹ 100".
     */
    public static String accountBalanceMessage = "Account Balance is \n ₹ ";
    public static String balanceLabel = "Balance : ₹ ";
    public static String rupeeSymbolPrefix = "₹ ";
    /**
     * The trailing and leading spaces let parts join directly. For example, mainWalletLabel +
     * rupeeSymbolPrefix + "100" + creditSuffix reads "Main ₹ 100 CR".
     */
    public static String mainWalletLabel = "Main ";
    public static String dmrWalletLabel = "DMR ";
    public static String creditSuffix = " CR";
    public static String debitSuffix = " DR";
    /**
     * Both labels begin with a private-use code point, which shows as a glyph only in a font that
     * maps that code point.
     */
    public static String cardBalanceLabel = "\uf0d6 Card Balance ₹ ";
    public static String transferLimitLabel = "\uf283 Transfer Limit Available ₹ ";
    /**
     * This has the same text as beneficiaryValidationWarning below.
     * validateBeneficiaryThreeRupeeMessage differs only in the deducted amount.
     */
    public static String validateBeneficiaryFiveRupeeMessage = "This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String accountBalanceNewlineMessage = "Your Account Balance is \n ₹ ";
    public static String keySession = "session";
    public static String keyNumber = "number";
    public static String keyPin = "pin";
    /**
     * These customer-registration keys are camelCase or lower-case as written. mothersMaidenName
     * keeps its capital letters, so the exact case is part of the parameter name.
     */
    public static String keyFirstnameField = "firstname";
    public static String keyLastnameField = "lastname";
    public static String keyMothersMaidenName = "mothersMaidenName";
    public static String keyStateCode = "statecode";
    public static String keyBirthday = "birthday";
    public static String keyGender = "gender";
    public static String keyAddress = "address";
    /**
     * The beneficiary keys use a ben prefix in camelCase. keyBeneCodeLower ("benecode") and
     * keyBeneCode ("bencode") differ by one letter and are different parameter names.
     */
    public static String keyBenAccountNumber = "benAccountNumber";
    public static String keyBenNick = "benNick";
    public static String keyBenIfsc = "benIFSC";
    public static String keyBenName = "benName";
    public static String keyBenMobile = "benMobile";
    public static String keyOtc = "otc";
    public static String keyOtcRefCode = "otcrefcode";
    public static String keyBeneCodeLower = "benecode";
    public static String keyBeneIfscLower = "beneifsc";
    public static String keyAmountWord = "amount";
    public static String keyTransRefId = "transRefId";
    public static String keyImpsType = "impstype";
    /**
     * impsEnabledFlag, alwaysEnabledFlag, cachedFlagTrue, flagYes and dmtEnabledFlag all start
     * true, and defaultFalseFlag and flagNo start false. All are mutable, so any caller can flip
     * them for every reader.
     */
    public static boolean impsEnabledFlag = true;
    /**
     * The transfer type values are upper-case words (OTC, CUST, IFSC), separate from the
     * lower-case key keyImpsType that names the parameter carrying them.
     */
    public static String otcTransferType = "OTC";
    public static String custTransferType = "CUST";
    public static String ifscTransferType = "IFSC";
    public static String keyRole = "role";
    public static String keyPackageId = "packageid";
    public static String keyUsername = "username";
    public static String addressLabel = "Address";
    public static boolean cachedFlagTrue = true;
    public static boolean flagYes = true;
    public static boolean flagNo = false;
    /**
     * These are payment request parameter names. keyPaymentRequestId is the short "prid", and
     * keyFrom and keyTo are distinct from the dt1 and dt2 date keys.
     */
    public static String keyPaymentModeId = "paymentmodeid";
    public static String keyPaymentInfo = "paymentinfo";
    public static String keyBankId = "bankid";
    public static String keyInput = "input";
    public static String keyType = "type";
    public static String keyPaymentRequestId = "prid";
    public static String keyStatus = "status";
    public static String keyFrom = "from";
    public static String keyTo = "to";
    public static String keyId = "id";
    /**
     * Category labels are exact-case text. utilitiesCategory and utilitiesLabel hold the same word
     * in separate fields, and dthConnectionCategory is upper-case while dthCategory is "DTH".
     */
    public static String utilitiesCategory = "Utilities";
    public static String lpgGasCategory = "LPG Gas";
    public static String electricityCategory = "Electricity";
    public static String landlineCategory = "Landline";
    public static String waterBillCategory = "Water Bill";
    public static String bankingCategory = "Banking";
    public static String postpaidCategory = "Postpaid";
    public static String mutualFundCategory = "Mutual Fund";
    public static String dataCardCategory = "Data Card";
    public static String giftVouchersCategory = "Gift Vouchers";
    public static String fastagCategory = "FASTag";
    public static String broadbandCategory = "Broadband";
    public static String flightCategory = "Flight";
    public static String walletsCategory = "Wallets";
    public static String insurancePaymentApiCategory = "Insurance Payment API";
    public static String healthInsuranceCategory = "Health Insurance";
    public static String busTicketCategory = "Bus Ticket";
    public static String payoutsCategory = "Payouts";
    public static String hospitalCategory = "Hospital";
    public static String antivirusCategory = "Antivirus";
    public static String trafficChallanCategory = "Traffic Challan";
    public static String cmsCategory = "CMS";
    public static String educationFeesCategory = "Education Fees";
    public static String hotelCategory = "Hotel";
    public static String municipalServicesCategory = "Municipal Services";
    public static String cableTvCategory = "Cable TV";
    public static String municipalTaxesCategory = "Municipal Taxes";
    public static String utilitiesLabel = "Utilities";
    public static String creditCardBillCategory = "Credit Card Bill";
    public static String subscriptionFeesCategory = "Subscription Fees";
    public static String loanRepaymentCategory = "Loan Repayment";
    public static String aepsCategory = "AEPS";
    public static String prepaidCategory = "Prepaid";
    public static String metroCategory = "Metro";
    public static String dthCategory = "DTH";
    public static String trainCategory = "Train";
    public static String movieTicketsCategory = "Movie Tickets";
    public static String lifeInsuranceCategory = "Life Insurance";
    public static String housingSocietyCategory = "Housing Society";
    public static String clubsAndAssociationsCategory = "Clubs and Associations";
    public static String gasCategory = "Gas";
    public static String dthConnectionCategory = "DTH CONNECTION";
    public static String rOfferLabel = "R-Offer";
    public static String cashBackLabel = "CashBack";
    public static String jioPhoneLabel = "JioPhone";
    /**
     * The tile labels use \n to split onto two lines. cashBackTile ends with a newline, which
     * leaves an empty second line, and tollfreeNumbersTile and panServiceAgentTile have no break.
     */
    public static String mobileRechargeTile = "Mobile\nRecharge";
    public static String dthRechargeTile = "DTH\nRecharge";
    public static String dataCardRechargeTile = "Data Card\nRecharge";
    public static String postpaidBillPayTile = "Postpaid\nBill Pay";
    public static String landlineBillPayTile = "Landline\nBill Pay";
    public static String broadbandBillPayTile = "Broadband\nBill Pay";
    public static String utilitiesPaymentsTile = "Utilities\nPayments";
    public static String electricityBillPayTile = "Electricity\nBill Pay";
    public static String gasBillPayTile = "Gas\nBill Pay";
    public static String waterBillPayTile = "Water\nBill Pay";
    public static String tollfreeNumbersTile = "Tollfree Numbers";
    public static String panApplicationTile = "PAN\nApplication";
    public static String panServiceAgentTile = "PAN Service Agent (PSA)";
    public static String premiumPaymentsTile = "Premium\nPayments";
    public static String busTicketTile = "Bus\nTicket";
    public static String jioPhoneBookingTile = "Jio Phone\nBooking";
    public static String railwayTicketTile = "Railway\nTicket";
    public static String cashWithdrawalTile = "Cash\nWithdrawal";
    public static String shoppingMallTile = "Shopping\nMall";
    public static String newDthConnectionTile = "New DTH\nConnection";
    public static String cashBackTile = "CashBack\n";
    public static String scanToPayTile = "Scan to\nPay";
    public static String addUsersLabel = "Add Users";
    public static String creditAndDebitLabel = "Credit & Debit";
    public static String creditLabel = "Credit";
    /**
     * List and report titles also use \n line breaks. Non-breaking variants such as
     * distributorListTitle and commissionLabel stay on one line.
     */
    public static String superDistributorListTitle = "Super\nDistributor list";
    public static String masterDistributorListTitle = "Master\nDistributor list";
    public static String distributorListTitle = "Distributor list";
    public static String retailerListTitle = "Retailer list";
    public static String rechargeTransactionsTitle = "Recharge\nTransactions";
    public static String dmrTransactionsTitle = "DMR\nTransactions";
    public static String downlineTransactionsTitle = "DownLine\nTransactions";
    public static String commissionLabel = "Commission";
    public static String bankDetailsLabel = "Bank Details";
    public static String paymentRequestLabel = "Payment Request";
    public static String accountFillsLabel = "Account\nfills";
    public static String dmrAccountFillsLabel = "DMR Account\nfills";
    public static String userPaymentRequestLabel = "User Payment\nRequest";
    public static String logoutLabel = "Logout";
    /**
     * These cache slots are set to null explicitly, which matches the default a static reference
     * would get anyway. They remain null until some caller stores a listener.
     */
    public static ProfileUpdateListener primaryRequestHandlerCache = null;
    public static ProfileUpdateListener secondaryRequestHandlerCache = null;
    /**
     * A single static SessionHandler slot, null until assigned. Every reader shares whichever
     * instance was stored last.
     */
    public static SessionHandler sessionHandler = null;
    public static String beneficiaryValidationWarning = "This will deduct ₹ 5 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * The *Alt keys repeat texts already held above: bencode, acname, ifsc, acno, type and amount.
     * keyOrgAckNo, keyBankName and keyTranId add new names.
     */
    public static String keyBeneCodeAlt = "bencode";
    public static String keyOrgAckNo = "orgackno";
    public static String keyAccountNameAlt = "acname";
    public static String keyBankName = "bank";
    public static String keyIfscAlt = "ifsc";
    public static String keyAccountNoAlt = "acno";
    public static String keyTypeAlt = "type";
    public static String keyAmountAlt = "amount";
    public static String keyTranId = "tranid";
    public static int zeroInt = 0;

    // endregion

    // region rbl dmr
    public static String rblSiteBaseUrl = "https://www.portal.example/";
    /**
     * rblSiteBaseUrl ends with a slash, and the paths have no leading slash but do end with one.
     * So rblDmrLoginUrl is the root + "ws/rbldmr/" + "Login", and adding a leading slash to a path
     * would produce a double slash.
     */
    public static String mobileApiPath = "ws/mobile/v5/";
    public static String rblDmrPath = "ws/rbldmr/";
    /**
     * These fields are final, but their parts are non-final fields. They are therefore not
     * compile-time constants and are computed at class initialisation. Reassigning rblSiteBaseUrl
     * or rblDmrPath afterwards does not change them.
     */
    public static final String rblDmrLoginUrl = rblSiteBaseUrl + rblDmrPath + "Login";
    public static final String rblDmrKeepAliveUrl = rblSiteBaseUrl + rblDmrPath + "KeepAlive";
    public static final String rblDmrQueryRegistrationUrl = rblSiteBaseUrl + rblDmrPath + "QueryRegistration";
    public static final String rblDmrSenderRegistrationUrl = rblSiteBaseUrl + rblDmrPath + "SenderRegistration";
    public static final String rblDmrQueryBeneficiaryListUrl = rblSiteBaseUrl + rblDmrPath + "QueryBeneficiaryList";
    public static final String rblDmrBeneficiaryRegistrationUrl = rblSiteBaseUrl + rblDmrPath + "BeneficiaryRegistration";
    public static final String rblDmrResendBeneficiaryOtpUrl = rblSiteBaseUrl + rblDmrPath + "ReSendBeneficiaryRegistrationOTP";
    public static final String rblDmrValidateBeneficiaryRegistrationUrl = rblSiteBaseUrl + rblDmrPath + "ValidateBeneficiaryRegistration";
    public static final String rblDmrDeactivateBeneficiaryUrl = rblSiteBaseUrl + rblDmrPath + "DeactivateBeneficiary";
    public static final String rblDmrValidateDeactivateBeneficiaryUrl = rblSiteBaseUrl + rblDmrPath + "ValidateDeactivateBeneficiary";
    public static final String rblDmrHistoryUrl = rblSiteBaseUrl + rblDmrPath + "gethistory";
    public static final String rblDmrValidateRefundAcVerifyUrl = rblSiteBaseUrl + rblDmrPath + "ValidateRefundTransactionAcVerify";
    public static final String rblDmrRefundTransactionUrl = rblSiteBaseUrl + rblDmrPath + "RefundTransaction";
    public static final String rblDmrValidateRefundTransactionUrl = rblSiteBaseUrl + rblDmrPath + "ValidateRefundTransaction";
    /**
     * These two use mobileApiPath instead of rblDmrPath, so they resolve under ws/mobile/v5/ on
     * the rbl root and not under ws/rbldmr/.
     */
    public static final String rblRechargeRblUrl = rblSiteBaseUrl + mobileApiPath + "Rechargerbl";
    public static final String rblRechargeUrl = rblSiteBaseUrl + mobileApiPath + "Recharge";
    /**
     * Each label ends in " : ", so a value appended directly follows the colon and a space, for
     * example bankNameLabel + name.
     */
    public static String bankNameLabel = "Bank Name : ";
    public static String bankAccountNumberLabel = "Bank Account Number : ";
    public static String bankIfscCodeLabel = "Bank IFSC Code : ";
    public static String transferTypeLabel = "Transfer Type : ";
    public static String statusLabel = "Status : ";
    public static String amountLabel = "Amount : ";
    public static String transactionIdLabel = "Trans ID : ";
    public static String timestampLabel = "Timestamp : ";

    // endregion

    // region ipay dmr
    public static ProfileUpdateListener ipayHandlerCache = null;
    /**
     * These are ipay listener and handler slots, null until assigned. They are static, so the
     * stored object is shared by all readers.
     */
    public static ProfileUpdateListener ipayResponseHandler = null;
    public static ApiListener ipayListener = null;
    public static String ipayProviderName = "IPAY";
    public static String ipayBaseUrl = "https://www.portal.example/";
    /**
     * This has the same text as mobileApiPath but is a separate field. ipayRechargeUrl,
     * ipayRechargeIpayUrl and both dmr6 recharge URLs are built from this one.
     */
    public static String ipayMobileApiPath = "ws/mobile/v5/";
    public static String ipayDmrPath = "ws/ipaydmrv2/";
    /**
     * As in the rbl region, these final URLs are computed once from non-final parts: the ipay root
     * with a trailing slash, plus ws/ipaydmrv2/, plus the endpoint name.
     */
    public static final String ipayRemitterDetailsUrl = ipayBaseUrl + ipayDmrPath + "remitter_details";
    public static final String ipayRemitterUrl = ipayBaseUrl + ipayDmrPath + "remitter";
    public static final String ipayRemitterValidateUrl = ipayBaseUrl + ipayDmrPath + "remitter_validate";
    public static final String ipayRemitterKycUrl = ipayBaseUrl + ipayDmrPath + "remitter_kyc";
    public static final String ipayGetIfscUrl = ipayBaseUrl + ipayDmrPath + "getifsc";
    public static final String ipayBankDetailsUrl = ipayBaseUrl + ipayDmrPath + "bank_details";
    public static final String ipayHistoryUrl = ipayBaseUrl + ipayDmrPath + "gethistoryipaydmr";
    public static final String ipayBeneficiaryRegisterUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_register";
    public static final String ipayBeneficiaryResendOtpUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_resend_otp";
    public static final String ipayBeneficiaryRegisterValidateUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_register_validate";
    public static final String ipayRechargeUrl = ipayBaseUrl + ipayMobileApiPath + "Recharge";
    public static final String ipayBeneficiaryRemoveUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_remove";
    public static final String ipayBeneficiaryRemoveValidateUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_remove_validate";
    public static final String ipaySendRefundOtpUrl = ipayBaseUrl + ipayDmrPath + "sendrefundotp";
    public static final String ipayVerifyRefundOtpUrl = ipayBaseUrl + ipayDmrPath + "verifyrefundotp";
    public static final String ipayGenerateTransactionOtpUrl = ipayBaseUrl + ipayDmrPath + "generate_transaction_otp";
    public static final String ipayRechargeIpayUrl = ipayBaseUrl + ipayMobileApiPath + "rechargeipay";
    /**
     * The ipay keys hold the same texts as keyAccountName, keyBankName, keyIfsc and
     * keyAccountNumber but are declared separately.
     */
    public static String ipayAccountNameKey = "acname";
    public static String ipayBankKey = "bank";
    public static String ipayIfscKey = "ifsc";
    public static String ipayAccountNoKey = "acno";
    /**
     * The country code prefix ends with a space, so appending a number gives "+91 " followed by
     * the digits.
     */
    public static String countryCodePrefix = "+91 ";
    public static String otpVerificationMessage = "Otp verification...";
    /**
     * Each limit label puts the rupee sign on the line after its heading, so an appended amount
     * shows below the label.
     */
    public static String totalLimitLabel = "Total Limit\n₹ ";
    public static String consumedLimitLabel = "Consumed\n₹ ";
    public static String remainingLimitLabel = "Remaining\n₹ ";
    /**
     * The snake_case keys are different parameter names from keyMobileNumber ("mobile") and
     * keyAadhaarNumberPlain ("aadhaarnumber").
     */
    public static String keyMobileNumberSnake = "mobile_number";
    public static String keyAadhaarNumberSnake = "aadhaar_number";
    public static String keyAadhaarCardSnake = "aadhaar_card";
    public static String keyAccount = "account";
    public static String keyFileName = "filename";
    public static String keyOutletId = "outletid";
    public static String keyReferenceKey = "referenceKey";
    /**
     * This copies keyReferenceKey's value at initialisation, so it is "referenceKey". Reassigning
     * keyReferenceKey later leaves keyReferenceId unchanged.
     */
    public static String keyReferenceId = keyReferenceKey;
    public static String keyCaptureData = "capturedata";
    public static String keyAadhaarNumberPlain = "aadhaarnumber";
    public static ProfileUpdateListener kycHandlerCache = null;
    public static String transferLimitAvailableLabel = "\uf283 Transfer Limit Available";
    /**
     * This differs from validateBeneficiaryFiveRupeeMessage only in the deducted amount, so the
     * caller chooses the variant that matches its flow.
     */
    public static String validateBeneficiaryThreeRupeeMessage = "This will deduct ₹ 3 from your wallet and ₹ 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    // endregion

    // region eko dmr
    public static String ekoDmrBaseUrl = "https://www.portal.example/ws/ekodmr";
    /**
     * These are appended to ekoDmrBaseUrl with a leading slash, because that base is a full
     * literal without a trailing one.
     */
    public static String ekoGetCustomersUrl = ekoDmrBaseUrl + "/GetCustomers";
    public static String ekoCreateCustomerUrl = ekoDmrBaseUrl + "/CreateCustomer";
    public static String ekoVerificationUrl = ekoDmrBaseUrl + "/Verification";
    public static String ekoAddRecipientUrl = ekoDmrBaseUrl + "/AddReceipent";
    public static String ekoGetRecipientUrl = ekoDmrBaseUrl + "/GetReceipent";
    public static String ekoGetAllRecipientsUrl = ekoDmrBaseUrl + "/GetAllReceipents";
    public static String ekoDeleteRecipientUrl = ekoDmrBaseUrl + "/DeleteReceipent";
    public static String ekoHistoryUrl = ekoDmrBaseUrl + "/gethistory";
    public static String ekoSendMoneyUrl = ekoDmrBaseUrl + "/SendMoney";
    public static String ekoResendRefundOtpUrl = ekoDmrBaseUrl + "/ResendRefundOtp";
    public static String ekoRefundUrl = ekoDmrBaseUrl + "/Refund";
    /**
     * Unlike its neighbours, this is built from apiBaseUrl, so it follows the mobile API root and
     * not ekoDmrBaseUrl.
     */
    public static String ekoRechargeUrl = apiBaseUrl + "/rechargeeko";
    public static String ekoGetBankListUrl = ekoDmrBaseUrl + "/GetBankList";
    public static String ekoGetBankUrl = ekoDmrBaseUrl + "/GetBank";
    /**
     * The eko parameter names are snake_case or short forms. keyEkoBank and keyEkoId repeat texts
     * held by other keys in separate fields.
     */
    public static String keyEkoCustId = "cust_id";
    public static String keyEkoRecipientName = "recipient_name";
    public static String keyEkoRecipientMobile = "recipient_mobile";
    public static String keyEkoRecipientId = "recipient_id";
    public static String keyEkoBankId = "bank_id";
    public static String keyEkoClientRefId = "client_ref_id";
    public static String keyEkoHoldTimeout = "hold_timeout";
    public static String keyEkoState = "state";
    public static String keyEkoAuthType = "auth_type";
    public static String keyEkoAuth = "auth";
    public static String keyEkoChannel = "channel";
    public static String keyEkoTransactionId = "t_id";
    public static String keyEkoBid = "bid";
    public static String keyEkoId = "id";
    public static String keyEkoBank = "bank";
    public static String keyEkoIsImpsScheduled = "is_imps_scheduled";
    public static String emptyString = "";
    public static String keyTid = "tid";
    public static String keyTxn = "txn";

    // endregion

    // region mplan
    public static String siteRootUrl = "https://www.portal.example";
    /**
     * These mplan key names are upper-case with underscores. mplanCircleName repeats
     * mplanCircleKey's text, and mplanOperatorName repeats mplanOperatorKey's.
     */
    public static String mplanUrlKey = "MPLAN_URL";
    public static String mplanCircleKey = "MPLAN_CIRCLE";
    public static String mplanDthOperatorKey = "MPLAN_DTH_OP";
    public static String mplanOperatorKey = "MPLAN_OP";
    /**
     * Handler slots for mplan responses, null until a caller assigns them.
     */
    public static MplanResponseHandler mplanHandlerCache = null;
    public static MplanResponseHandler mplanResponseHandler = null;
    public static String mplanInputNumberKey = "INPUTNUMBER";
    public static String mplanMobileKey = "MOBILE";
    public static String mplanDthKey = "DTH";
    public static String mplanTokenKey = "MPLAN_TOKEN";
    public static String mplanCircleName = "MPLAN_CIRCLE";
    public static String mplanOperatorName = "MPLAN_OP";
    public static String mplanNumberKey = "MPLAN_NO";
    /**
     * The three offer keys are distinct texts: SIMPLE_ROFFER, SIMPLE and ROFFER. Matching on one
     * of them does not match the others.
     */
    public static String mplanSimpleROfferKey = "SIMPLE_ROFFER";
    public static String mplanSimpleKey = "SIMPLE";
    public static String mplanROfferKey = "ROFFER";
    public static String mplanTypeKey = "type";
    public static String mplanOpCodeKey = "OPCODE";
    public static String mplanOpIconKey = "OPICON";
    public static String mplanOpNameKey = "OPNAME";
    /**
     * This is 60 × 60 = 3600 seconds, which is one hour. It is computed in int arithmetic and
     * stored as long, so converting to milliseconds (× 1000 = 3,600,000) has ample room.
     */
    public static long cacheDurationSeconds = 60 * 60;

    // endregion

    // region dmt
    public static String keyAuthToken = "authtoken";
    /**
     * keyApiKey is the bare name "key". keyAuthToken and keyApiToken are different parameter
     * names.
     */
    public static String keyApiKey = "key";
    public static String talk2UsKey = "TALK2US";
    /**
     * These are dmt listener slots, null until assigned and shared by all readers.
     */
    public static ProfileUpdateListener dmtHandlerCache = null;
    public static ApiListener dmtListener = null;
    public static String dmtBaseUrl = "https://www.portal.example/ws/dmt";
    /**
     * Each dmt endpoint is dmtBaseUrl + "/path". dmtBalanceUrl keeps its capital B.
     */
    public static String dmtBeneficiariesUrl = dmtBaseUrl + "/getbeneficiaries";
    public static String dmtAddBeneficiaryUrl = dmtBaseUrl + "/addbeneficiary";
    public static String dmtVerifyBankAccountUrl = dmtBaseUrl + "/verifybankaccount";
    public static String dmtVerifyUpiUrl = dmtBaseUrl + "/verifyupi";
    public static String dmtBalanceUrl = dmtBaseUrl + "/getBalance";
    public static String dmtTransactionsUrl = dmtBaseUrl + "/gettransactions";
    public static String dmtDeleteBeneficiaryUrl = dmtBaseUrl + "/deletebeneficiary";
    public static String dmtInitiateImpsUrl = dmtBaseUrl + "/initiateimps";
    /**
     * The dmt parameter names follow. keyUpiHandle and keyLatLong appear only here, and the
     * account keys repeat texts held elsewhere.
     */
    public static String keyTransferer = "transferer";
    public static String keyDmtBid = "bid";
    public static String keyBeneMobile = "benemobile";
    public static String keyDmtAccountName = "acname";
    public static String keyDmtAccountNo = "acno";
    public static String keyDmtIfsc = "ifsc";
    public static String keyUpiHandle = "upihandle";
    public static String keyLatLong = "latlong";
    public static String keyIdProofType = "idprooftype";
    public static String keyIdProofNumber = "idproofnumber";
    public static boolean dmtEnabledFlag = true;
    public static String keyAccountNoLower = "accountno";
    public static String keyBeneId = "beneid";

    // endregion

    // region settlement and dmr6
    public static String settlementLabel = "Settlement";
    /**
     * The settlement endpoints hang off apiBaseUrl like the other mobile API paths.
     */
    public static String addSettlementAccountUrl = apiBaseUrl + "/addsettlementaccount";
    public static String getSettlementAccountsUrl = apiBaseUrl + "/getsettlementaccounts";
    public static String doSettlementUrl = apiBaseUrl + "/dosettlement";
    public static String deleteSettlementAccountUrl = apiBaseUrl + "/deletesettlementaccount";
    public static String dmr6Name = "DMR6";
    public static String dmr6BaseUrl = "https://www.portal.example/";
    public static String dmr6Path = "ws/dmr6/";
    /**
     * The dmr6 URLs follow the ipay pattern: the root with a trailing slash, plus ws/dmr6/, plus
     * the endpoint name. They are final but computed once from non-final parts.
     */
    public static final String dmr6RemitterDetailsUrl = dmr6BaseUrl + dmr6Path + "remitter_details";
    public static final String dmr6RemitterUrl = dmr6BaseUrl + dmr6Path + "remitter";
    public static final String dmr6RemitterValidateUrl = dmr6BaseUrl + dmr6Path + "remitter_validate";
    public static final String dmr6BankDetailsUrl = dmr6BaseUrl + dmr6Path + "bank_details";
    public static final String dmr6GetIfscUrl = dmr6BaseUrl + dmr6Path + "getifsc";
    /**
     * The history path has the same name as ipayHistoryUrl's, but it sits under ws/dmr6/, so it is
     * a different address.
     */
    public static final String dmr6HistoryUrl = dmr6BaseUrl + dmr6Path + "gethistoryipaydmr";
    public static final String dmr6BeneficiaryRegisterUrl = dmr6BaseUrl + dmr6Path + "beneficiary_register";
    public static final String dmr6BeneficiaryResendOtpUrl = dmr6BaseUrl + dmr6Path + "beneficiary_resend_otp";
    public static final String dmr6BeneficiaryRegisterValidateUrl = dmr6BaseUrl + dmr6Path + "beneficiary_register_validate";
    public static final String dmr6BeneficiaryRemoveUrl = dmr6BaseUrl + dmr6Path + "beneficiary_remove";
    public static final String dmr6BeneficiaryRemoveValidateUrl = dmr6BaseUrl + dmr6Path + "beneficiary_remove_validate";
    public static final String dmr6SendRefundOtpUrl = dmr6BaseUrl + dmr6Path + "sendrefundotp";
    public static final String dmr6VerifyRefundOtpUrl = dmr6BaseUrl + dmr6Path + "verifyrefundotp";
    public static final String dmr6RemitterTransferLimitUrl = dmr6BaseUrl + dmr6Path + "getremitterrransferlimit";
    public static final String dmr6GenerateTransactionOtpUrl = dmr6BaseUrl + dmr6Path + "generate_transaction_otp";
    /**
     * The two dmr6 recharge URLs reuse ipayMobileApiPath from the ipay region, which is declared
     * above, so they resolve under ws/mobile/v5/.
     */
    public static final String dmr6RechargeUrl = dmr6BaseUrl + ipayMobileApiPath + "Recharge";
    public static final String dmr6RechargeIpayUrl = dmr6BaseUrl + ipayMobileApiPath + "rechargeipay";

    // endregion

    // region invoices and ipay kyc v2
    public static String calculateDiscountUrl = apiBaseUrl + "/calculatediscount";
    public static String keyBankCode = "bank_code";
    public static String keyTxnId = "txnid";
    public static String keyTranIdAlt = "tranid";
    public static String keyUniqueRefId = "uniqueRefId";
    /**
     * The suffix starts with "?", so it adds a query only to a URL that has none yet. Appending it
     * to a URL that already has a query would put a second "?" into the address.
     */
    public static String pdfQuerySuffix = "?type=pdf";
    /**
     * Both invoice URLs end in a slash, so a path segment can be appended directly and then
     * pdfQuerySuffix after it.
     */
    public static String aepsInvoiceUrl = siteBaseUrl + "/Public/InvoiceAEPS/";
    public static String invoiceUrl = siteBaseUrl + "/Public/Invoice/";
    /**
     * The ipay kyc URLs are built from siteBaseUrl with full paths, not from ipayBaseUrl.
     */
    public static String ipayKycInitiateUrl = siteBaseUrl + "/ws/ipaykycv2/initiate";
    public static String ipayKycValidateUrl = siteBaseUrl + "/ws/ipaykycv2/validate";
    /**
     * keyOtpReferenceId ("otpReferenceID") and keyOtpReference ("otpreference") differ in case and
     * length, so they are different parameter names.
     */
    public static String keyOtpReferenceId = "otpReferenceID";
    public static String keyHash = "hash";
    public static String keyBankAccountNo = "bankAccountNo";
    public static String keyBankIfsc = "bankIfsc";
    public static String keyOtpReference = "otpreference";
    public static String keyVoterIdNumber = "voteridnumber";
    public static String keyAcNumber = "acnumber";
    public static String keyIfscLower = "ifsc";

    // endregion

    // region kyc
    public static String kycMobileSendOtpUrl = apiBaseUrl + "/kycverifymobilenumbersendotp";
    /**
     * Mobile, email and aadhaar each have a sendotp path and a verifyotp path. PAN, GST, bank
     * account and voter id have a single path each.
     */
    public static String kycMobileVerifyOtpUrl = apiBaseUrl + "/kycverifymobilenumberverifyotp";
    public static String kycEmailSendOtpUrl = apiBaseUrl + "/kycverifyemailsendotp";
    public static String kycEmailVerifyOtpUrl = apiBaseUrl + "/kycverifyemailverifyotp";
    public static String kycAadhaarSendOtpUrl = apiBaseUrl + "/kycverifyaadhaarsendotp";
    public static String kycAadhaarVerifyOtpUrl = apiBaseUrl + "/kycverifyaadhaarverifyotp";
    public static String kycPanUrl = apiBaseUrl + "/kycverifypan";
    public static String kycGstUrl = apiBaseUrl + "/kycverifygst";
    public static String kycBankAccountUrl = apiBaseUrl + "/kycverifybankac";
    public static String kycVoterIdUrl = apiBaseUrl + "/kycverifyvoterid";

    // endregion

    // region settings
    public static String pgSettingsUrl = apiBaseUrl + "/getpgsettings";
    /**
     * The three settings endpoints sit under apiBaseUrl beside settingsUrl. They are separate
     * paths rather than one path with a parameter.
     */
    public static String aepsXliteSettingsUrl = apiBaseUrl + "/getsettingsaepsxlite";
    public static String aepsSettingsUrl = apiBaseUrl + "/getsettingsaeps";

    // endregion

    // region kyc operations
    public static String kycCheckingMessage = "Please wait KYC Checking..";

    // endregion

    // region eko kyc
    public static  String ekoKycBaseUrl = siteBaseUrl + "/ws/ekokyc";
    /**
     * These are ekoKycBaseUrl + "/RequestOTP" and + "/VerifyUser". The base is siteBaseUrl +
     * "/ws/ekokyc", so it is fixed at initialisation like the others.
     */
    public static String ekoKycRequestOtpUrl = ekoKycBaseUrl + "/RequestOTP";
    public static String ekoKycVerifyUserUrl = ekoKycBaseUrl + "/VerifyUser";

    // endregion
}
