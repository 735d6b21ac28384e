/*
 * Callback that receives the value picked in a dialog, such as MainDialog's date or time.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

public interface DatePick<T> {

	void onDatePicked(T date);
}
