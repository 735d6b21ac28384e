package com.sollatro.lszs.teacher.data.entity;

/**
 * Login helper data kept between sessions: the last mobile used.
 */
public class AssistInfo {

  public String mobile = "";

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }
}
