/*
 * Holds one check record and its replies (feedbackList, itself a list of Check objects, empty by
 * default). Its permission flags are stored as ints where 2 means allowed and 1 means not, and the
 * four boolean methods turn them into true or false by testing for 2.
 */
package com.sollatro.lszs.teacher.data.entity;

import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Check extends Base implements Serializable{

  public long id;

  public long checkid = 0;

  public long room_creator;

  public long creator_id;

  public long roomid;

  public String creator_realname;

  public long created;

  public List<String> photo;

  public String memo;

  public long check_creator;

  public RoomUtil.CheckStatus status;

  public RoomUtil.CorrectStatus correctresult;

  public List<Check> feedbackList = new ArrayList<>();

  public String mode = "check";

  public int icancheck = 1;//是否能整理检查，1：不能 2：能

  public int canreply = 1;//是否能追踪，2：能，1：不能

  public int islord = 1;//2：能，1：不能

  /**
   * Uses the same 2/1 encoding and is read through replayIsLord.
   */
  public int replyislord = 1;



  public boolean canCheck() {
    return icancheck == 2;
  }

  public boolean canReply() {
    return canreply == 2;
  }


  public boolean isLord() {
    return islord == 2;
  }

  public boolean replayIsLord() {
    return replyislord == 2;
  }

}
