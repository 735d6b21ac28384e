package com.sollatro.fang.ui.actvt.room;

/**
 * Gives an enum a label for display. RoomAttachment returns its myname.
 */
public interface DisplayEnum {
     String  getDisplayName();
}
