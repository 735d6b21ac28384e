/*
 * Holds registration input (mobile, pwd, code and cap fields behind getters and setters) plus
 * public third-party login fields with defaults: platform -1 and gender "1".
 */
package com.sollatro.lszs.teacher.data.entity;

import com.quavinex.jjrzj.config.CustomConfig;

import java.io.Serializable;

public class RegisterInfo implements Serializable {

  private String mobile = "";
  private String pwd = "";
  /**
   * Stays -1 until setCapTime is called.
   */
  private int capTime = -1;
  private String cap = "";
  private String code = "";
  /**
   * 第三方登录
   */
  public  int     platform = -1;
  public  String  openid = "";
  public  String  nickname = "";
  public  String  gender = "1";
  public  String  avatar = "";
  public String getCap() {
    return cap;
  }

  public int getCapTime() {
    return capTime;
  }

  public String getCode() {
    return code;
  }

  public String getMobile() {
    return mobile;
  }

  public String getPwd() {
    return pwd;
  }

  public void setCap(String cap) {
    this.cap = cap;
  }

  public void setCapTime(int capTime) {
    // A zero capTime is replaced by a default of 5 when CustomConfig.isDebugEnabled() is true,
    // else 60; any other value, negative ones included, is stored unchanged.
    if (capTime == 0) {
    	this.capTime = CustomConfig.isDebugEnabled() ? 5 : 60;
    } else {
      this.capTime = capTime;
    }
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

}
