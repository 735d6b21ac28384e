/*
 * Holds an int key, a title and an int icon, all set together by the only constructor.
 */
package com.sollatro.fang.entity;

public class RoleAction {
    public int key = 0;
    public String title = "";
    public int icon = 0;
    public RoleAction(int key, String title,int icon){
        this.key = key;this.title = title;this.icon = icon;
    }
}
