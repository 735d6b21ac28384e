package com.sollatro.wukong.api.user.model;

import java.io.Serializable;

/**
 * Short form of a user attached to orders and bids: id, nickname and avatar url.
 */
public class UserMVO implements Serializable {
    public long id;
    public String nickname;
    public String avatar;
}
