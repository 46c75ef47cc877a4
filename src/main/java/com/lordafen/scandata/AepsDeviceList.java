package com.lordafen.scandata;

/**
 * A biometric (fingerprint) device that the user can choose for AEPS capture.
 */
public final class AepsDeviceList {
    /**
     * Set once; the class is final and has no setter.
     */
    private final String name;

    public AepsDeviceList(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
