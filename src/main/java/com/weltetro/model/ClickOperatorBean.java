/*
 * Exposes one operator entry of a server reply by reading the wrapped JSON object on every call,
 * with nothing cached or copied. Text getters return an empty string for a missing key, int
 * getters return 0 and boolean getters return false. Besides the name, code and icon, it carries
 * the rules of the number and amount inputs and ten optional extra form fields, each described by
 * the same five keys.
 */
package com.weltetro.model;

import org.json.JSONObject;

/** An operator of one service type: its name, code and icon, and the settings of its recharge or bill form. */
public class ClickOperatorBean {

    /**
     * The only state; every getter reads it again, so changes made to this object after
     * construction show through.
     */
    private final JSONObject json;

    /**
     * A null object is stored as is, and the first getter call then throws a NullPointerException.
     */
    public ClickOperatorBean(JSONObject json) {
        this.json = json;
    }

    public String getProvidercode() {
        return json.optString("providercode");
    }

    public String getProvidername() {
        return json.optString("providername");
    }

    public String getProvidericon() {
        return json.optString("providericon");
    }

    /**
     * Returned as text, not parsed, unlike enablefetchbill, so a caller compares the raw value.
     */
    public String getIsenabled() {
        return json.optString("isenabled");
    }

    public String getMnlabel() {
        return json.optString("mnlabel");
    }

    public String getMndatatype() {
        return json.optString("mndatatype");
    }

    public String getAmtlabel() {
        return json.optString("amtlabel");
    }

    /**
     * Also text; when it marks a fixed price, the amount comes from getPrice, which is text too.
     */
    public String getIsfixedprice() {
        return json.optString("isfixedprice");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getNote() {
        return json.optString("note");
    }

    /**
     * optInt parses a numeric string such as "10" to 10; an absent or non-numeric value gives 0.
     */
    public int getMnlengthmin() {
        return json.optInt("mnlengthmin");
    }

    public int getMnlengthmax() {
        return json.optInt("mnlengthmax");
    }

    /**
     * Amount limits are whole numbers: a fractional value such as 9.5 is truncated to 9 by optInt.
     */
    public int getMinamt() {
        return json.optInt("minamt");
    }

    public int getMaxamt() {
        return json.optInt("maxamt");
    }

    /**
     * optBoolean also accepts the strings "true" and "false"; anything else or an absent key gives
     * false.
     */
    public boolean isEnablefetchbill() {
        return json.optBoolean("enablefetchbill");
    }

    /**
     * Fields one to ten each use the keys showfieldN, fieldNtype, fieldNlabel, fieldNdatatype and
     * fieldNismandatory with N from 1 to 10.
     */
    public String getShowfield1() {
        return json.optString("showfield1");
    }

    public String getField1type() {
        return json.optString("field1type");
    }

    public String getField1label() {
        return json.optString("field1label");
    }

    public String getField1datatype() {
        return json.optString("field1datatype");
    }

    /**
     * An absent flag reads as false, so a field whose entry lacks it is treated as optional.
     */
    public boolean isField1ismandatory() {
        return json.optBoolean("field1ismandatory");
    }

    public String getShowfield2() {
        return json.optString("showfield2");
    }

    public String getField2type() {
        return json.optString("field2type");
    }

    public String getField2label() {
        return json.optString("field2label");
    }

    public String getField2datatype() {
        return json.optString("field2datatype");
    }

    public boolean isField2ismandatory() {
        return json.optBoolean("field2ismandatory");
    }

    public String getShowfield3() {
        return json.optString("showfield3");
    }

    public String getField3type() {
        return json.optString("field3type");
    }

    public String getField3label() {
        return json.optString("field3label");
    }

    public String getField3datatype() {
        return json.optString("field3datatype");
    }

    public boolean isField3ismandatory() {
        return json.optBoolean("field3ismandatory");
    }

    public String getShowfield4() {
        return json.optString("showfield4");
    }

    public String getField4type() {
        return json.optString("field4type");
    }

    public String getField4label() {
        return json.optString("field4label");
    }

    public String getField4datatype() {
        return json.optString("field4datatype");
    }

    public boolean isField4ismandatory() {
        return json.optBoolean("field4ismandatory");
    }

    public String getShowfield5() {
        return json.optString("showfield5");
    }

    public String getField5type() {
        return json.optString("field5type");
    }

    public String getField5label() {
        return json.optString("field5label");
    }

    public String getField5datatype() {
        return json.optString("field5datatype");
    }

    public boolean isField5ismandatory() {
        return json.optBoolean("field5ismandatory");
    }

    public String getShowfield6() {
        return json.optString("showfield6");
    }

    public String getField6type() {
        return json.optString("field6type");
    }

    public String getField6label() {
        return json.optString("field6label");
    }

    public String getField6datatype() {
        return json.optString("field6datatype");
    }

    public boolean isField6ismandatory() {
        return json.optBoolean("field6ismandatory");
    }

    public String getShowfield7() {
        return json.optString("showfield7");
    }

    public String getField7type() {
        return json.optString("field7type");
    }

    public String getField7label() {
        return json.optString("field7label");
    }

    public String getField7datatype() {
        return json.optString("field7datatype");
    }

    public boolean isField7ismandatory() {
        return json.optBoolean("field7ismandatory");
    }

    public String getShowfield8() {
        return json.optString("showfield8");
    }

    public String getField8type() {
        return json.optString("field8type");
    }

    public String getField8label() {
        return json.optString("field8label");
    }

    public String getField8datatype() {
        return json.optString("field8datatype");
    }

    public boolean isField8ismandatory() {
        return json.optBoolean("field8ismandatory");
    }

    public String getShowfield9() {
        return json.optString("showfield9");
    }

    public String getField9type() {
        return json.optString("field9type");
    }

    public String getField9label() {
        return json.optString("field9label");
    }

    public String getField9datatype() {
        return json.optString("field9datatype");
    }

    public boolean isField9ismandatory() {
        return json.optBoolean("field9ismandatory");
    }

    /**
     * Field ten is the last: no getter here reads a key numbered above 10.
     */
    public String getShowfield10() {
        return json.optString("showfield10");
    }

    public String getField10type() {
        return json.optString("field10type");
    }

    public String getField10label() {
        return json.optString("field10label");
    }

    public String getField10datatype() {
        return json.optString("field10datatype");
    }

    /**
     * Same rule as the other mandatory flags: only a true boolean or the string "true" gives true.
     */
    public boolean isField10ismandatory() {
        return json.optBoolean("field10ismandatory");
    }
}
