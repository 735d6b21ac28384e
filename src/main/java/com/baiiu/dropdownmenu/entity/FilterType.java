package com.baiiu.dropdownmenu.entity;

import java.util.List;

/**
 * One entry of a two-level filter list: its label and the labels under it.
 */
public class FilterType {
    public String desc;
    public List<String> child;
}
