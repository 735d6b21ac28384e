package com.quavinex.jjrzj.data.entity;

/**
 * One bottom tab of the main screen: its key, title and icons (normal and selected).
 */
public class TabData {
    public String key;
    public String title;
    public int res_normal;
    public int res_active;

    public TabData(String key, String title, int res_normal, int res_active) {
        this.key = key;
        this.title = title;
        this.res_normal = res_normal;
        this.res_active = res_active;
    }
}
