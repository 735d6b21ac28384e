/*
 * Bundles a real name, an ID card number string and a Node into one serializable value, all set by
 * the only constructor.
 */
package com.sollatro.fang.entity;

import java.io.Serializable;

public class RoomDataPre implements Serializable {
    public String realname = "";
    public String idcardno = "";
    public Node node;

    public RoomDataPre(String realname, String idcardno, Node node) {
        this.realname = realname;
        this.idcardno = idcardno;
        this.node = node;
    }
}
