package com.weltetro.model;

/** A role code and the panel name it is shown under. */
public class RoleTypeBean {

    private final String role, rolename;

    /**
     * Both values are fixed at construction; a null is stored as given.
     */
    public RoleTypeBean(String role, String rolename) {
        this.role = role;
        this.rolename = rolename;
    }

    public String getRole() {
        return role;
    }

    public String getRolename() {
        return rolename;
    }
}
