/*
 * Holds a notice's message and type as plain mutable fields, both null until their setters run.
 */
package com.weltetro.model;

/** A notice of the login reply. */
public class NoticeBean {

    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
