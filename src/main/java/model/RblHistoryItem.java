/*
 * Wraps one transfer's JSON object and reads each field from it by key when asked. optString
 * returns an empty string for a missing key, so no getter throws or returns null.
 */
package model;

import org.json.JSONObject;

/** A money transfer (DMR) of a remitter, as the history replies list it. */
public class RblHistoryItem {

    /**
     * The given object is stored by reference, and each getter reads it again on every call.
     */
    private final JSONObject json;

    public RblHistoryItem(JSONObject json) {
        this.json = json;
    }

    public String getStatus() {
        return json.optString("status");
    }

    public String getBeneCode() {
        return json.optString("bencode");
    }

    /**
     * This id is what TransactionsFragment sends with both refund requests.
     */
    public String getTransactionId() {
        return json.optString("tranid");
    }

    public String getAckNo() {
        return json.optString("ackno");
    }

    public String getAmount() {
        return json.optString("amount");
    }

    public String getTransferType() {
        return json.optString("type");
    }

    public String getAccountNumber() {
        return json.optString("acno");
    }

    public String getBankName() {
        return json.optString("bank");
    }

    public String getIfsc() {
        return json.optString("ifsc");
    }

    /**
     * TransactionsFragment.bind replaces each 'T' with a space before showing it.
     */
    public String getTimestamp() {
        return json.optString("timestamp");
    }
}
