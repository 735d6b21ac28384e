package com.sollatro.wukong.entity;

import java.util.List;

/**
 * One page of a server list: the items and the count over all pages.
 */
public class Page<T> {
    public List<T> content;
    public int totalElements;
}
