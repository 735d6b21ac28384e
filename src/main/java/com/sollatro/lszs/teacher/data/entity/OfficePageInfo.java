/*
 * Carries six dashboard counters stored as long and defaulting to 0. Setters take raw long values
 * while each getter returns the counter rendered as a String by StringParser.format, so the get
 * and set types differ for every property.
 */
package com.sollatro.lszs.teacher.data.entity;

import com.sollatro.lszs.teacher.helper.parser.StringParser;

import java.io.Serializable;

public class OfficePageInfo implements Serializable {

    /**
     * The fields are public, so code that reads them directly gets the raw long, not the formatted
     * string a getter returns.
     */
    public long todaylessons= 0;

    public long todaysignup = 0;

    public long todayincome = 0;

    public long todayexpense = 0;

    public long monthsignup = 0;

    public void setMonthincome(long monthincome) {
        this.monthincome = monthincome;
    }
    public void setMonthsignup(long monthsignup) {
        this.monthsignup = monthsignup;
    }
    public long monthincome = 0;

    public String getMonthincome() {
        return StringParser.format(monthincome);
    }

    public String getMonthsignup() {
        return StringParser.format(monthsignup);
    }

    public String getTodayexpense() {
        return StringParser.format(todayexpense);
    }

    public String getTodayincome() {
        return StringParser.format(todayincome);
    }

    public String getTodaylessons() {
        return StringParser.format(todaylessons);
    }

    public String getTodaysignup() {
        return StringParser.format(todaysignup);
    }

    public void setTodayexpense(long todayexpense) {
        this.todayexpense = todayexpense;
    }

    public void setTodayincome(long todayincome) {
        this.todayincome = todayincome;
    }

    public void setTodaylessons(long todaylessons) {
        this.todaylessons = todaylessons;
    }

    public void setTodaysignup(long todaysignup) {
        this.todaysignup = todaysignup;
    }




}
