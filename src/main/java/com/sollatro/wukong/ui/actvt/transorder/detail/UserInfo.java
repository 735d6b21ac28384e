/*
 * Declares two string accessors, for avatar and real name, that an implementer supplies.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

public interface UserInfo {

    public String getAvatar();

    public String getRealName();

}
