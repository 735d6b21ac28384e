package com.sollatro.lszs.teacher.data.entity;

import android.net.Uri;

/**
 * A saved image and its size in pixels.
 */
public class ImageDetail {

  public Uri uri;
  public int width;
  public int height;
}
