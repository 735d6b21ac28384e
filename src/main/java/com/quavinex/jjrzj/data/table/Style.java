package com.quavinex.jjrzj.data.table;

import java.io.Serializable;

/**
 * A named option in a tag list.
 */
public class Style implements Serializable {
    public String name;
}
