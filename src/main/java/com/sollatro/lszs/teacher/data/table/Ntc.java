package com.sollatro.lszs.teacher.data.table;

/**
 * 通知
 */
public class Ntc extends Base {
}
