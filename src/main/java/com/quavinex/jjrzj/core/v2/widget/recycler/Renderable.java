package com.quavinex.jjrzj.core.v2.widget.recycler;

/**
 * render interface.
 * <p>
 */
public interface Renderable<T> {
    /**
     * Implementers display the given data item.
     */
    void render(T data);
}
