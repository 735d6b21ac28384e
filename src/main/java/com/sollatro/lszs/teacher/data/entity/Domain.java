package com.sollatro.lszs.teacher.data.entity;

import java.io.Serializable;

/**
 * The organisation a user belongs to.
 */
public class Domain implements Serializable {

  public String name;
  public String mobile;
  public String addressdetail;
}
