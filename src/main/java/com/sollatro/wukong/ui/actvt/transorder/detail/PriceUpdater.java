/*
 * Declares a single accessor through which an implementer reports a price as a long.
 */
package com.sollatro.wukong.ui.actvt.transorder.detail;

public interface PriceUpdater {

    public long getPrice();

}
