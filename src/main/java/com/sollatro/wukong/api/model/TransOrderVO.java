/*
 * Holds one transport order as received from the API, with public fields that Gson fills and
 * getters and setters over the same fields. Two fields carry Gson SerializedName annotations: one
 * renames its JSON key, the other repeats its own name. Besides plain access it turns raw fields
 * into UI text: a delivery time window, a start-to-end route line with an inline arrow icon, and a
 * cargo and vehicle summary. Through PriceDisplay it gives the fee with or without tax, and
 * through UserInfo it shows the supplier's avatar and nickname. Because the fields are public,
 * setters and direct writes change the same state.
 */
package com.sollatro.wukong.api.model;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.sollatro.wukong.api.model.constant.TransOrderStatus;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.api.user.model.UserMVO;
import com.sollatro.wukong.entity.MyConstant;
import com.sollatro.wukong.ui.actvt.transorder.detail.UserInfo;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;
import com.sollatro.wukong.widget.VerticalImageSpan;
import com.google.gson.annotations.SerializedName;
import com.quavinex.jjrzj.ui.DrawApp;
import com.lunge.popspinnerview.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransOrderVO implements PriceDisplay, UserInfo, Serializable {


    /**
     * Both UserInfo methods read from supplier, not carrier, and a missing supplier yields an
     * empty string rather than null.
     */
    @Override
    public String getAvatar() {
        return this.supplier != null ? this.supplier.avatar : "";
    }

    @Override
    public String getRealName() {
        return this.supplier != null ? this.supplier.nickname : "";
    }

    /**
     * Boxed getters over primitive fields, like this one, never return null, since autoboxing
     * always wraps the stored int.
     */
    public Integer getBidTimes() {
        return this.bidTimes;
    }

    public boolean getCargoInsurance() {
        return this.cargoInsurance;
    }

    public List<BidMVO> getCheapBidList() {
        return this.cheapBidList;
    }

    public String getCheapBids() {
        return this.cheapBids;
    }

    public TransOrderContent getContent() {
        return this.content;
    }

    public java.util.Date getCreated() {
        return this.created;
    }

    public Long getCreator() {
        return this.creator;
    }

    public boolean getDeleted() {
        return this.deleted;
    }

    public String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public String getDeliveryContacts() {
        return this.deliveryContacts;
    }

    public java.util.Date getDeliveryDate() {
        return this.deliveryDate;
    }

    public String getDeliveryDateDisplay() {

        // deliveryDate supplies both the day and the start time, while deliveryEndDate supplies
        // only the end time. An end at midnight is rewritten, so a window from 20:00 to the next
        // midnight reads 20:00-24:00 instead of 20:00-00:00.
        return FormatHelper.formatDate(deliveryDate, "M月d日")  //3月28日
                + " " + FormatHelper.formatDate(deliveryDate, "HH:mm") //08:00
                + "-" + FormatHelper.formatDate(deliveryEndDate, "HH:mm").replace("00:00", "24:00"); //13:00
    }

    public String getDeliveryMobile() {
        return this.deliveryMobile;
    }

    public boolean getDeposit() {
        return this.deposit;
    }

    public Integer getDepositAmount() {
        return this.depositAmount;
    }

    public boolean getElectronicReceipt() {
        return this.electronicReceipt;
    }

    public String getEndSpot() {
        return this.endSpot;
    }

    public java.util.Date getExpectDate() {
        return this.expectDate;
    }

    public java.util.Date getExpireTime() {
        return this.expireTime;
    }


    /**
     * Returns the pre-tax fee boxed from the int field. taxFee has no getter of its own and is
     * read through getPriceDisplay.
     */
    public Integer getFee() {
        return this.fee;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getInvoice() {
        return this.invoice;
    }

    public String getInvoiceTitle() {
        return this.invoiceTitle;
    }

    public String getMemo() {
        return this.memo;
    }

    @Override
    public long getPriceDisplay(boolean taxIncluded) {
        // With a taxFee of 10600 and a fee of 10000, true gives 10600 and false gives 10000. The
        // int is widened to long.
        return taxIncluded ? this.taxFee : this.fee;
    }

    public boolean getPaperReceipt() {
        return this.paperReceipt;
    }

    public String getReceiveAddress() {
        return this.receiveAddress;
    }

    public String getReceiveContacts() {
        return this.receiveContacts;
    }

    public String getReceiveMobile() {
        return this.receiveMobile;
    }

    public String getSn() {
        return this.sn;
    }

    /**
     * Both ends go through AddressManager's formatting. The returned text still contains the
     * placeholder word, but on screen the image span draws the arrow in its place.
     */
    public CharSequence getSpotDisplay() {
        // "magic" is a placeholder that gets covered by the route arrow icon
        String string = AddressManager.formatAddress(this.startSpot) + "magic" + AddressManager.formatAddress(this.endSpot);
        SpannableString spannableString = new SpannableString(string);

        Drawable imageDrawable = ResUtils.getDrawable2(R.mipmap.route_arrow, DrawApp.get());
        int iconSize = DensityUtil.dip2px(DrawApp.get(), 14.0F);
        // A new drawable's bounds are empty, so this gives the icon its 14dp square size,
        // converted to pixels for the current density.
        imageDrawable.setBounds(0, 0, iconSize, iconSize);
        VerticalImageSpan span = new VerticalImageSpan(imageDrawable);
        // indexOf finds the first occurrence, and the end offset pos + 5 is the placeholder's
        // length, so both must change together if the placeholder does.
        int pos = string.indexOf("magic");
        spannableString.setSpan(span, pos, pos + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public String getStartSpot() {
        return this.startSpot;
    }

    public TransOrderStatus getStatus() {
        return this.status;
    }

    public Long getSupplierCompany() {
        return this.supplierCompany;
    }

    public Long getSupplierNode() {
        return this.supplierNode;
    }

    /**
     * Parts are added only when present, each after a "/". For example, EXPRESS, weight "3", empty
     * cubic and DM42 give "快递/3吨/ 需4.2米". With content null the result starts with "/", and with
     * nothing set it is empty.
     */
    public String getVehicleDisplay() {
        String string = "";
        if (null != this.content) {
            string += this.content.getDisplayName();
        }
        if (!TextUtils.isEmpty(this.weight)) {
            string += "/" + this.weight + "吨";
        }
        if (!TextUtils.isEmpty(this.cubic)) {
            string += "/" + this.cubic + "方";
        }
        if (null != this.vehicleSize) {
            string += "/ 需" + this.vehicleSize.getDisplayName();
        }
        return string;
    }

    public boolean getVehicleInsurance() {
        return this.vehicleInsurance;
    }

    public VehicleSize getVehicleSize() {
        return this.vehicleSize;
    }

    /**
     * Setters taking Integer or Long, like this one, unbox into primitive fields, so passing null
     * throws NullPointerException.
     */
    public void setBidTimes(Integer bidTimes) {
        this.bidTimes = bidTimes;
    }

    public void setCargoInsurance(boolean cargoInsurance) {
        this.cargoInsurance = cargoInsurance;
    }

    public void setCheapBidList(List<BidMVO> cheapBidList) {
        this.cheapBidList = cheapBidList;
    }

    public void setCheapBids(String cheapBids) {
        this.cheapBids = cheapBids;
    }

    public void setContent(TransOrderContent content) {
        this.content = content;
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryContacts(String deliveryContacts) {
        this.deliveryContacts = deliveryContacts;
    }

    public void setDeliveryDate(java.util.Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public void setDeposit(boolean deposit) {
        this.deposit = deposit;
    }

    public void setDepositAmount(Integer depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setElectronicReceipt(boolean electronicReceipt) {
        this.electronicReceipt = electronicReceipt;
    }

    public void setEndSpot(String endSpot) {
        this.endSpot = endSpot;
    }

    public void setExpectDate(java.util.Date expectDate) {
        this.expectDate = expectDate;
    }

    public void setExpireTime(java.util.Date expireTime) {
        this.expireTime = expireTime;
    }


    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPaperReceipt(boolean paperReceipt) {
        this.paperReceipt = paperReceipt;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveContacts(String receiveContacts) {
        this.receiveContacts = receiveContacts;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStartSpot(String startSpot) {
        this.startSpot = startSpot;
    }

    public void setStatus(TransOrderStatus status) {
        this.status = status;
    }

    public void setSupplierCompany(Long supplierCompany) {
        this.supplierCompany = supplierCompany;
    }

    /**
     * Unlike setSupplierCompany, this stores into a Long field, so null is accepted and kept.
     */
    public void setSupplierNode(Long supplierNode) {
        this.supplierNode = supplierNode;
    }

    public void setVehicleInsurance(boolean vehicleInsurance) {
        this.vehicleInsurance = vehicleInsurance;
    }

    public void setVehicleSize(VehicleSize vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public java.util.Date created;

    public java.util.Date deliveryDate;

    public java.util.Date expectDate;

    public java.util.Date expireTime;


    public boolean cargoInsurance;

    public String cheapBids;

    public List<BidMVO> cheapBidList;

    public boolean deleted;


    public String deliveryMobile;

    public String endSpot;

    public String startSpot;

    public String deliveryContacts;

    /**
     * fee and taxFee hold the pre-tax and tax-included prices, and getPriceDisplay chooses between
     * them.
     */
    public int fee;

    public int taxFee;

    public int premium;

    public int sumInsured;

    public double startSpotLat;

    public double startSpotLng;

    public double endSpotLat;

    public double endSpotLng;

    public long id;

    public String memo;

    public String receiveAddress;

    public String receiveContacts;

    public String receiveMobile;

    public String sn;

    public String deliveryAddress;

    public boolean vehicleInsurance;

    public int bidTimes;

    public Long supplierNode;

    public boolean deposit;

    public int depositAmount;

    public boolean electronicReceipt;

    public boolean invoice;

    public boolean paperReceipt;

    public String invoiceTitle;

    public Long creator;

    /**
     * weight and cubic are strings that start empty, so getVehicleDisplay leaves them out until a
     * value is set. When present they are shown as given, followed by 吨 or 方.
     */
    public String weight = "";

    /**
     * getDeliveryDateDisplay takes only the time of day from this field, so its date part does not
     * appear there.
     */
    public Date deliveryEndDate;

    public MyConstant.PayType paymentType = null;

    public String cubic = "";
    public TransOrderContent content;
    public VehicleSize vehicleSize;

    public UserMVO supplier;

    public UserMVO carrier;

    public TransOrderStatus status;

    /**
     * Starts at 0 rather than null, and getSupplierCompany boxes it, so callers always get a
     * number.
     */
    public long supplierCompany = 0L;

    public String driverName = "";

    public String driverMobile = "";

    public String driverPlate = "";

    /**
     * driverCert and receipts start as empty mutable lists rather than null.
     */
    public List<String> driverCert = new ArrayList<>();

    public String carrierMobile = "";

    public String supplierMobile = "";

    public long contractId = 0L;

    /**
     * The annotation repeats the field name, so the JSON key is handInPrice here as well.
     */
    @SerializedName("handInPrice")
    public long handInPrice = 0L;

    public long predictFee = 0L;

    public List<String> receipts = new ArrayList<>();

    /**
     * The JSON key externalSn maps onto original_sn, so code and server use different names for
     * this value.
     */
    @SerializedName("externalSn")
    public String original_sn = "";

    public boolean checkStatus = false;
}
