package com.quavinex.jjrzj.ui.actvt.user;

/**
 * Click callback of a list item or setting row, handing over the clicked item.
 */
public interface ItemClick<T> {
    void onItemClick(T item);
}
