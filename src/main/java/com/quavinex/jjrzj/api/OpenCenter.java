package com.quavinex.jjrzj.api;

import com.sollatro.lszs.teacher.data.center.BaseCenterV2;
import com.sollatro.wukong.api.WukongCenter;

/**
 * Calls shared by the app's API centers.
 */
public class OpenCenter extends BaseCenterV2 {

    /**
     * Sets the user's avatar to an uploaded image. The result is posted as -29006 with the tag.
     */
    public static void updateAvatar(String imgUrl, String tag) {
        WukongCenter.editAvatar(imgUrl, tag);
    }
}
