package com.sollatro.im.common.utils;

/**
 * Item view types of sample lists; the ordinal is the view type.
 */
public enum SampleViewType {
    SAMPLE1, SAMPLE2
}
