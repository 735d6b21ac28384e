package com.quavinex.jjrzj.ui.actvt.web;

import java.io.Serializable;

/**
 * What WebActvt shows, passed under the extra "web_config".
 */
public class WebConfig implements Serializable {
    public String title;
    public String url;
    public boolean showShare;
}
