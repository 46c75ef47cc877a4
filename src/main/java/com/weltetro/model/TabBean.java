package com.weltetro.model;

/** One tile of a grid: its id, icon, label and the action code it starts. */
public class TabBean {

    private final long id;
    private final int icon;
    private final String name;
    /**
     * Text, not a boolean; callers decide which values count as enabled.
     */
    private final String enable;

    /**
     * All four values are fixed once built.
     */
    public TabBean(long id, int icon, String name, String enable) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.enable = enable;
    }

    public long getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getEnable() {
        return enable;
    }
}
