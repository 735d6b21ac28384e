package com.sollatro.fang.entity;

import java.io.Serializable;

/**
 * Adds no fields or methods, so a SizePair is accepted anywhere a NumPair is, including
 * RoomSearch.setRent.
 */
public class SizePair extends NumPair implements Serializable {
    public SizePair(long min, long max) {
        super(min, max);
    }
}
