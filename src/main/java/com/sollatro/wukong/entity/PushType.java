package com.sollatro.wukong.entity;

/**
 * Kinds of push messages, matched by name against the "type" of the payload.
 */
public enum PushType {
    UPDATE,
    BID_CHOSEN,
    BID_UNDERWAY,
    TRANS_ORDER_SIGN_EXPIRE,
    BID_DEFEATED,
    TRANS_ORDER_RETURN_RECEIPT,
    DEPOSIT_DEFREEZE,
    WITHDRAW_ACCEPT,
    WITHDRAW_DECLINE
}
