/*
 * Lets a view ask for one price, choosing between two amounts by a flag.
 */
package com.sollatro.wukong.api.model;

public interface PriceDisplay {
    public long getPriceDisplay(boolean isChecked);
}
