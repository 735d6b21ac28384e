package com.sollatro.lszs.teacher.helper.umeng;

import java.io.Serializable;

/**
 * What a page shares: title, description, link and icon URL.
 */
public class ShareContent implements Serializable {

    public String shareTitle;
    public String shareDes;
    public String shareUrl;
    public String shareIcon;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
