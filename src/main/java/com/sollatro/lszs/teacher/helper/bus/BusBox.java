package com.sollatro.lszs.teacher.helper.bus;

/**
 * An EventBus subscriber of MainEvents.
 */
public interface BusBox {

    /**
     * 注册到EventBus
     */
    void initBus();

    void onEventMainThread(MainEvent event);
}
