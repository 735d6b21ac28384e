/*
 * Diary status enum with a single constant, NORMAL, and no display name.
 */
package com.sollatro.wukong.api.model.constant;

public enum TransDiaryStatus {
    NORMAL
}
