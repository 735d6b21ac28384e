/*
 * Describes a photo that is either a remote URL or a local path, and picks the string to show for
 * it.
 */
package com.sollatro.fang.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

public class Photo implements Serializable {
    public boolean isUrl = false;
    public Uri uri = null;
    public String path = "";
    public String url = "";

    public Photo(){
    }

    public Photo(String url){
        this.url = url;
        this.isUrl = true;
    }

    /**
     * For URL photos, only a non-empty url starting with http passes, which also admits https;
     * anything else gives an empty string, and local photos return path as is.
     */
    public String getDiaplayUrl(){
        if (isUrl) {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")){
                return url;
            } else {
                return "";
            }
        } else {
            return path;
        }
    }
}
