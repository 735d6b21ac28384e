/*
 * Empty class with no members; device helpers live in DeviceUtil.
 */
package com.sollatro.wukong.util;

public class DeviceInfoUtil {
}
