package com.sollatro.wukong.api.transport.model;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.api.user.model.UserMVO;
import com.sollatro.wukong.ui.actvt.transorder.detail.UserInfo;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A truck offer (回程车): route, loading time window, cargo kinds, vehicle and services.
 */
public class TransportVO implements UserInfo, Serializable {
    public Long id;
    public String sn;
    public Long creator;
    public UserMVO user;
    public String carrierMobile;
    public String startSpot;
    public String endSpot;
    public Date startTime;
    public Date startTimeEnd;
    public List<TransOrderContent> content;
    public VehicleSize vehicleSize;
    public boolean invoice;
    public boolean cargoInsurance;
    public boolean vehicleInsurance;
    public boolean paperReceipt;
    public boolean electronicReceipt;

    @Override
    public String getAvatar() {
        return this.user != null ? this.user.avatar : "";
    }

    @Override
    public String getRealName() {
        return this.user != null ? this.user.nickname : "";
    }

    public CharSequence getSpotDisplay() {
        return AddressManager.formatAddress(this.startSpot) + " → " + AddressManager.formatAddress(this.endSpot);
    }

    /**
     * E.g. "3月28日 08:00-12:00"; an end at midnight reads "24:00".
     */
    public String getStartTimeDisplay() {
        return FormatHelper.formatDate(startTime, "M月d日")
                + " " + FormatHelper.formatDate(startTime, "HH:mm")
                + "-" + FormatHelper.formatDate(startTimeEnd, "HH:mm").replace("00:00", "24:00");
    }

    /**
     * E.g. "普货/快递/ 4.2米".
     */
    public String getVehicleDisplay() {
        String string = "";
        if (null != this.content) {
            for (TransOrderContent c : this.content) {
                if (c != null) string += (TextUtils.isEmpty(string) ? "" : "/") + c.getDisplayName();
            }
        }
        if (null != this.vehicleSize) {
            string += "/ " + this.vehicleSize.getDisplayName();
        }
        return string;
    }
}
