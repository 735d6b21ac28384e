/*
 * Generic source of one value of type T, read through getValue.
 */
package com.sollatro.wukong.ui.actvt.transport;

public interface NormalFilter<T> {

	T getValue();
}
