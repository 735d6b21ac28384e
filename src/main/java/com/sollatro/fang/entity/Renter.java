/*
 * Holds a renter's rent_* personal fields plus a node id and name, parsed from a JSON string by a
 * new Gson on each objectFromData call. Unlike Access, no field has an initializer, so keys
 * missing from the JSON leave strings null and numbers zero.
 */
package com.sollatro.fang.entity;

import com.sollatro.lszs.teacher.data.table.Base;
import com.google.gson.Gson;

import java.io.Serializable;

/*
租户
*/

public class Renter extends Base implements Serializable{

	/**
	 * id is public but has no getter or setter, so callers read the field directly.
	 */
	public long id;

	public String rent_realname;
	public String rent_mobile;
	public String rent_gender;
	/**
	 * Age is stored as a string while rent_birthday is a long; nothing here keeps the two
	 * consistent.
	 */
	public String rent_age;
	public String rent_native;
	public long rent_birthday;
	public String nodeid;
	public String nodename;


	/**
	 * Malformed JSON makes Gson throw rather than return a Renter.
	 */
	public static Renter objectFromData(String str) {

		return new Gson().fromJson(str, Renter.class);
	}

	public String getNodeid() {
		return nodeid;
	}

	public String getNodename() {
		return nodename;
	}

	public String getRent_age() {
		return rent_age;
	}

	public long getRent_birthday() {
		return rent_birthday;
	}

	public String getRent_gender() {
		return rent_gender;
	}

	public String getRent_mobile() {
		return rent_mobile;
	}

	public String getRent_native() {
		return rent_native;
	}

	public String getRent_realname() {
		return rent_realname;
	}

	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}

	public void setNodename(String nodename) {
		this.nodename = nodename;
	}

	public void setRent_age(String rent_age) {
		this.rent_age = rent_age;
	}

	public void setRent_birthday(long rent_birthday) {
		this.rent_birthday = rent_birthday;
	}

	public void setRent_gender(String rent_gender) {
		this.rent_gender = rent_gender;
	}

	public void setRent_mobile(String rent_mobile) {
		this.rent_mobile = rent_mobile;
	}

	public void setRent_native(String rent_native) {
		this.rent_native = rent_native;
	}

	public void setRent_realname(String rent_realname) {
		this.rent_realname = rent_realname;
	}
}
