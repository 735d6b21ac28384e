package com.sollatro.fang.ui.actvt.room.add;

/**
 * Each constant needs a case in setRightTypeAndText; only word uses the extra text.
 */
public enum ItemRightType {
    none,   // 无
    word,   // 文字
    arrow,  // 箭头
    captcha,    // 验证码
}
