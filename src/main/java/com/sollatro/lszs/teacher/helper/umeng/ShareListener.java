package com.sollatro.lszs.teacher.helper.umeng;

/**
 * Marks a screen that can share through the Umeng share panel.
 */
public interface ShareListener {
}
