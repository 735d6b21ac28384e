package com.sollatro.wukong.entity;

/**
 * Where an order detail row is shown: the order page, or above the diary list.
 */
public enum TransOrderDetailType {
    normal,
    diary
}
