/*
 * Pairs an int key with a title, like RoleAction but without an icon.
 */
package com.sollatro.fang.entity;

public class RoleTab {
    public int key = 0;
    public String title = "";
    public RoleTab (int key, String title){
        this.key = key;this.title = title;
    }
}
