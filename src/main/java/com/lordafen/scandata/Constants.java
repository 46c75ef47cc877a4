/*
 * Holds two intent action names, a numeric request code and, in INTENTS, three extra keys; every
 * value is assigned once in a static initializer.
 */
package com.lordafen.scandata;

public final class Constants {
    public static final Constants INSTANCE;

    public static String CUSTOM_ACTION_INFO_FINGERPRINT;
    public static String CUSTOM_ACTION_CAPTURE_FINGERPRINT;
    /**
     * These fields are not final, so the static initializer sets them and any code could reassign
     * them later; readers get whatever value was last written.
     */
    public static int CAPTURE_DATA_REQUEST;

    static{
        INSTANCE = new Constants();
        CUSTOM_ACTION_INFO_FINGERPRINT = "in.gov.uidai.rdservice.fp.INFO";
        CUSTOM_ACTION_CAPTURE_FINGERPRINT =
                "in.gov.uidai.rdservice.fp.CAPTURE";
        CAPTURE_DATA_REQUEST = 11204;
    }

    private Constants(){

    }
    /**
     * Extra key names, kept apart from the action names; each one is set when INTENTS is first
     * loaded.
     */
    public static final class INTENTS {
        public static final INTENTS INSTANCE;
        public static String CAPTURE_DATA_STATUS;
        public static String CAPTURE_DATA;
        public static String DEVICE_LIST;

        private INTENTS() {

        }

        static {
            INSTANCE = new INTENTS();
            INTENTS.CAPTURE_DATA_STATUS = "captureDataStatus";
            INTENTS.CAPTURE_DATA = "captureData";
            INTENTS.DEVICE_LIST = "deviceList";
        }
    }
}
