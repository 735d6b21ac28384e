package com.sollatro.fang.ui.actvt.room.add;

/**
 * 选项类型
 */
public enum FormItemType {
    /**
     * Each constant needs a case in setTitleAndItemType, or its row shows no widget.
     */
    input,  // 输入框
    display,  // 纯展示
    textarea,  // 文本输入框
    flowtag,   // 流式标签
    toggle,   // 开关
    select,   // 单选
    photo,    // 照片
    display_check,    // 展示多选
    display_select,   // 带下拉框的展示
}
