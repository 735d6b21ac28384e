package com.sollatro.lszs.teacher.data.table;

/**
 * 登录用户
 */
public class User extends UserBase {
}
