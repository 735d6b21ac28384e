package com.sollatro.im.common.interf;

/**
 * Marks the sign-in screens (login, register, password recovery).
 */
public interface SignActvt {
}
