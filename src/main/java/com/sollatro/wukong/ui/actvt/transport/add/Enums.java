/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

public class Enums {
}
