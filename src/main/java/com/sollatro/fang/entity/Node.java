/*
 * Holds one node record parsed from JSON by Gson, with a parent link, audit fields and many
 * address fields, plus a plain getter and setter for each of those. With no naming policy set,
 * Gson matches JSON keys to field names by exact spelling. The upper-case names such as PCSDM or
 * JZWMC must therefore keep their case for parsing to fill them. Fields without initializers stay
 * null, or zero for numbers, when a key is absent.
 */
package com.sollatro.fang.entity;

import com.sollatro.lszs.teacher.data.table.Base;
import com.google.gson.Gson;

import java.io.Serializable;

/*
	parentid：父节点 id
	pcsdm: 派出所
	dlh: 大楼号
	xq：楼所在的小区
*/
public class Node extends Base implements Serializable{

	public String parentid;
	public String level;
	public String creator;
	/**
	 * created is read as a long number, whereas updated and deleted below are kept as raw strings
	 * that callers must interpret themselves.
	 */
	public long created;
	public String status;
	public String updated;
	public String deleted;
	/**
	 * Stays 0 when the JSON has no ver key, since an int field defaults to zero.
	 */
	public int ver;
	public String creatememo;
	public String JZWDZ;
	public String X;
	public String Y;
	public String XQ;
	public String JZWMC;
	public String PCSDM;
	public String PCSMC;
	public String DLH;

	public String JCWHID;
	public String JCWHMC;
	public String BZDDDM;//标准地址代码
	public String MPH;//门牌号
	public String XQID;
	public String XQMC;
	public String mp_dl_mode;


	/**
	 * Builds a fresh Gson on each call and maps the string onto a new Node; malformed JSON makes
	 * Gson throw rather than return a partly filled object.
	 */
	public static Node objectFromData(String str) {

		return new Gson().fromJson(str, Node.class);
	}


	public String getBZDDDM() {
		return BZDDDM;
	}


	public long getCreated() {
		return created;
	}

	public String getCreatememo() {
		return creatememo;
	}


	public String getCreator() {
		return creator;
	}


	public String getDLH() {
		return DLH;
	}


	public String getDeleted() {
		return deleted;
	}


	public String getJCWHID() {
		return JCWHID;
	}

	public String getJCWHMC() {
		return JCWHMC;
	}

	public String getJZWDZ() {
		return JZWDZ;
	}


	public String getJZWMC() {
		return JZWMC;
	}


	public String getLevel() {
		return level;
	}


	public String getMPH() {
		return MPH;
	}

	public String getMp_dl_mode() {
		return mp_dl_mode;
	}


	public String getPCSDM() {
		return PCSDM;
	}


	public String getPCSMC() {
		return PCSMC;
	}


	public String getParentid() {
		return parentid;
	}


	public String getStatus() {
		return status;
	}


	public String getUpdated() {
		return updated;
	}


	public int getVer() {
		return ver;
	}


	public String getX() {
		return X;
	}


	public String getXQ() {
		return XQ;
	}


	public String getXQID() {
		return XQID;
	}


	public String getXQMC() {
		return XQMC;
	}


	public String getY() {
		return Y;
	}

	public void setBZDDDM(String BZDDDM) {
		this.BZDDDM = BZDDDM;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setCreatememo(String creatememo) {
		this.creatememo = creatememo;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDLH(String DLH) {
		this.DLH = DLH;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public void setJCWHID(String JCWHID) {
		this.JCWHID = JCWHID;
	}

	public void setJCWHMC(String JCWHMC) {
		this.JCWHMC = JCWHMC;
	}

	public void setJZWDZ(String JZWDZ) {
		this.JZWDZ = JZWDZ;
	}

	public void setJZWMC(String JZWMC) {
		this.JZWMC = JZWMC;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMPH(String MPH) {
		this.MPH = MPH;
	}

	public void setMp_dl_mode(String mp_dl_mode) {
		this.mp_dl_mode = mp_dl_mode;
	}

	public void setPCSDM(String PCSDM) {
		this.PCSDM = PCSDM;
	}

	public void setPCSMC(String PCSMC) {
		this.PCSMC = PCSMC;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	/**
	 * The parameter is lower-case x, so the upper-case field can be assigned without this; setY
	 * below follows the same pattern.
	 */
	public void setX(String x) {
		X = x;
	}

	public void setXQ(String XQ) {
		this.XQ = XQ;
	}

	public void setXQID(String XQID) {
		this.XQID = XQID;
	}

	public void setXQMC(String XQMC) {
		this.XQMC = XQMC;
	}

	public void setY(String y) {
		Y = y;
	}
}
