/*
 * Holds a min and a max bound and formats them as a rent or area range label, where a negative
 * bound means no limit on that side.
 */
package com.sollatro.fang.entity;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;

import java.io.Serializable;

public class NumPair implements Serializable{
    public long min = 0;
    public long max = 0;

    public NumPair(long min, long max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Chooses by sign: both negative gives 不限, only min negative gives an upper limit, only max
     * negative gives a lower limit. For example, NumPair(-1, 2000) returns the trimmed 2000
     * followed by 元以下, and a bound of zero counts as a real limit.
     */
    public String toRent(){
        if (min < 0 ){
            if (max < 0){
                return "不限";
            } else {
                return FormatHelper.formatMoneyTrimmed(max) + "元以下";
            }
        } else {
            if (max < 0){
                return FormatHelper.formatMoneyTrimmed(min) + "元以上";
            } else {
                return FormatHelper.formatMoneyTrimmed(min) + "-" + FormatHelper.formatMoneyTrimmed(max) + "元";
            }
        }
    }

    /**
     * Same sign rules as toRent, but with ㎡ units and inclusive wording.
     */
    public String toSize(){
        if (min < 0 ){
            if (max < 0){
                return "不限";
            } else {
                return FormatHelper.formatMoneyTrimmed(max) + "㎡及以下";
            }
        } else {
            if (max < 0){
                return FormatHelper.formatMoneyTrimmed(min) + "㎡及以上";
            } else {
                return FormatHelper.formatMoneyTrimmed(min) + "-" + FormatHelper.formatMoneyTrimmed(max) + "㎡";
            }
        }
    }
}
