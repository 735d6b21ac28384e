/*
 * Holds the fields of a transport order being created: pickup and delivery dates, start and end
 * spots with coordinates, cargo, vehicle, contacts, invoice, fee, deposit, and insurance or
 * receipt options. Each instance records its own creation moment in innerCreated. Instances are
 * built blank, by createDefault with fixed literal values, or by createDefault(TransOrderVO),
 * which copies an existing order. clone gives a shallow copy. Two display helpers format the
 * pickup window and the start-to-end route from the stored fields.
 */
package com.sollatro.wukong.api.model;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.api.model.constant.TransOrderContent;
import com.sollatro.wukong.api.model.constant.VehicleSize;
import com.sollatro.wukong.entity.MyConstant;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TransOrderAddVO implements Serializable, Cloneable {

    /**
     * deliveryDate and deliveryEndDate bound the pickup window shown by getDeliveryDateDisplay.
     * deliveryEndDate has no accessor and is set only by direct field access or by the copying
     * factory.
     */
    public Date deliveryDate;
    public Date deliveryEndDate;
    public Date expectDate;
    public Date expireTime;
    /**
     * getSpotDisplay passes both spot strings to AddressManager.formatAddress.
     */
    public String startSpot;
    public String endSpot;
    public MyConstant.PayType paymentType;

    public TransOrderContent content; // 货物内容
    /**
     * weight and cubic start as empty strings rather than null, though the copying factory
     * overwrites them with whatever the source order holds.
     */
    public String weight = "";
    public String cubic = "";
    public VehicleSize vehicleSize;
    public String deliveryContacts;
    public String deliveryMobile;
    public String deliveryAddress;
    public String receiveContacts;
    public String receiveMobile;
    public String receiveAddress;

    /**
     * Coordinates default to 0.0 and are filled only by direct assignment or by the copying
     * factory.
     */
    public double startSpotLat = 0.0;
    public double startSpotLng = 0.0;
    public double endSpotLat = 0.0;
    public double endSpotLng = 0.0;
    public String sn;
    public String memo;
    public boolean invoice;
    public String invoiceTitle;
    /**
     * fee and depositAmount are boxed and stay null on a plain new instance.
     */
    public Integer fee;
    public boolean deposit;
    public Integer depositAmount;

    public boolean vehicleInsurance;
    public boolean paperReceipt;
    public boolean electronicReceipt;
    public boolean cargoInsurance;
    /**
     * Set once in the constructor. clone shares the original's Date object, while both factories
     * get a fresh one.
     */
    public Date innerCreated;

    public TransOrderAddVO() {
        innerCreated = new Date();
    }

    /**
     * Builds an instance with fixed literal contact, address, sn, fee and option values, and with
     * expectDate and expireTime ten days after now. deliveryDate, deliveryEndDate and paymentType
     * stay null, and weight and cubic stay empty.
     */
    public static TransOrderAddVO createDefault() {

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the next month or year, so the 25th of a 30-day month becomes
        // the 5th of the following month at the same time of day.
        calendar.add(Calendar.DATE, 10);

        // The same Date object is assigned to both expectDate and expireTime, so mutating one
        // changes the other.
        Date expDate = calendar.getTime();
        TransOrderAddVO addVo = new TransOrderAddVO();
        addVo.sn = "122222222222222";
        addVo.expectDate = expDate;
        addVo.expireTime = expDate;
        addVo.startSpot = "110100";
        addVo.endSpot = "120100";
        addVo.deliveryContacts = "提货联系人";
        addVo.deliveryMobile = "13000000001";
        addVo.deliveryAddress = "提货地址2";
        addVo.receiveContacts = "收货联系人";
        addVo.receiveMobile = "13000000002";
        addVo.receiveAddress = "收货地址1";
        addVo.vehicleSize = VehicleSize.DM42;
        addVo.content = TransOrderContent.EXPRESS;
        addVo.vehicleSize = null;
        addVo.content = null;
        addVo.memo = "测试备注";
        addVo.invoice = false;
        addVo.invoiceTitle = "发票标题";
        addVo.vehicleInsurance = false;
        addVo.paperReceipt = false;
        addVo.electronicReceipt = false;
        addVo.cargoInsurance = false;
        addVo.fee = 6666;
        addVo.deposit = false;
        addVo.depositAmount = 6666;

        return addVo;

    }

    /**
     * transOrderVO must be non-null, since its fields are read directly. The new sn is an empty
     * string rather than the source's, and innerCreated is set fresh by the constructor. Dates are
     * assigned by reference, so the copy and the source share the same Date objects.
     */
    public static TransOrderAddVO createDefault(TransOrderVO transOrderVO) {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 10);

        calendar.getTime();
        TransOrderAddVO addVO = new TransOrderAddVO();
        addVO.sn = "";
        addVO.deliveryDate = transOrderVO.deliveryDate;
        addVO.deliveryEndDate = transOrderVO.deliveryEndDate;
        addVO.expectDate = transOrderVO.expectDate;
        addVO.expireTime = transOrderVO.expireTime;
        addVO.startSpot = transOrderVO.startSpot;
        addVO.endSpot = transOrderVO.endSpot;
        addVO.paymentType = transOrderVO.paymentType;
        addVO.content = transOrderVO.content;
        addVO.weight = transOrderVO.weight;
        addVO.cubic = transOrderVO.cubic;
        addVO.vehicleSize = transOrderVO.vehicleSize;
        addVO.deliveryContacts = transOrderVO.deliveryContacts;
        addVO.deliveryMobile = transOrderVO.deliveryMobile;
        addVO.deliveryAddress = transOrderVO.deliveryAddress;
        addVO.receiveContacts = transOrderVO.receiveContacts;
        addVO.receiveMobile = transOrderVO.receiveMobile;
        addVO.receiveAddress = transOrderVO.receiveAddress;
        addVO.startSpotLat = transOrderVO.startSpotLat;
        addVO.startSpotLng = transOrderVO.startSpotLng;
        addVO.endSpotLat = transOrderVO.endSpotLat;
        addVO.endSpotLng = transOrderVO.endSpotLng;
        addVO.memo = transOrderVO.memo;
        addVO.invoice = transOrderVO.invoice;
        addVO.invoiceTitle = transOrderVO.invoiceTitle;
        addVO.vehicleInsurance = transOrderVO.vehicleInsurance;
        addVO.cargoInsurance = transOrderVO.cargoInsurance;
        addVO.paperReceipt = transOrderVO.paperReceipt;
        addVO.electronicReceipt = transOrderVO.electronicReceipt;
        addVO.fee = transOrderVO.fee;
        addVO.deposit = transOrderVO.deposit;
        addVO.depositAmount = transOrderVO.depositAmount;

        return addVO;

    }

    /**
     * Because the class implements Cloneable, Object.clone returns a field-by-field shallow copy,
     * so Date fields and other references are shared with the original.
     */
    @Override
    public TransOrderAddVO clone() {
        TransOrderAddVO o = null;
        try {
            o = (TransOrderAddVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            o = this;
        }
        return o;
    }


    public boolean getCargoInsurance() {
        return cargoInsurance;
    }

    public TransOrderContent getContent() {
        return content;
    }

    /**
     * @return 提货地址
     */
    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * @return 提货联系人
     */
    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    /**
     * @return 提货日期
     */
    public Date getDeliveryDate() {

        return deliveryDate;
    }

    /**
     * Builds a label from deliveryDate's month and day, its start time, and deliveryEndDate's
     * time, turning an end of 00:00 into 24:00. For example, a window from 08:00 to midnight shows
     * as 08:00-24:00 after the month-day part. Both dates are read here.
     */
    public String getDeliveryDateDisplay() {
        return FormatHelper.formatDate(deliveryDate, "M月d日") + " "
                + FormatHelper.formatDate(deliveryDate, "HH:mm") + "-"
                + FormatHelper.formatDate(deliveryEndDate, "HH:mm").replace("00:00", "24:00")
                ;
    }

    /**
     * @return 提货人手机号
     */
    public String getDeliveryMobile() {
        return deliveryMobile;
    }



    /**
     * deposit and depositAmount are independent: createDefault sets an amount while deposit is
     * false, so the amount alone does not say whether a deposit applies.
     */
    public boolean getDeposit() {
        return deposit;
    }

    public Integer getDepositAmount() {
        return depositAmount;
    }

    public boolean getElectronicReceipt() {
        return electronicReceipt;
    }

    /**
     * @return 目的地
     */
    public String getEndSpot() {
        return endSpot;
    }

    /**
     * @return 期望送达日期
     */
    public Date getExpectDate() {
        return expectDate;
    }

    /**
     * @return 报价结束时间
     */
    public Date getExpireTime() {
        return expireTime;
    }

    public Integer getFee() {
        return fee;
    }

    public boolean getInvoice() {
        return invoice;
    }

    /**
     * invoiceTitle is kept independently of invoice; createDefault sets a title while invoice is
     * false.
     */
    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getMemo() {
        return memo;
    }

    public boolean getPaperReceipt() {
        return paperReceipt;
    }

    /**
     * @return 收货地址
     */
    public String getReceiveAddress() {
        return receiveAddress;
    }

    /**
     * @return 收货联系人
     */
    public String getReceiveContacts() {
        return receiveContacts;
    }

    /**
     * @return 收货联系电话
     */
    public String getReceiveMobile() {
        return receiveMobile;
    }

    /**
     * 编号
     */
    public String getSn() {
        // Null on a plain new instance. createDefault sets a fixed value, and the copying factory
        // sets an empty string.
        return this.sn;
    }

    public String getSpotDisplay() {
        return AddressManager.formatAddress(startSpot) + "—"
                + AddressManager.formatAddress(endSpot);
    }

    /**
     * @return 发货地
     */
    public String getStartSpot() {
        return startSpot;
    }

    public boolean getVehicleInsurance() {
        return vehicleInsurance;
    }

    /**
     * @return 建议车型
     */
    public VehicleSize getVehicleSize() {
        return vehicleSize;
    }


    public void setCargoInsurance(boolean cargoInsurance) {
        this.cargoInsurance = cargoInsurance;
    }

    public void setContent(TransOrderContent content) {
        this.content = content;
    }

    /**
     * @param deliveryAddress 提货地址
     */
    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * @param deliveryContacts 提货联系人
     */
    public void setDeliveryContacts(String deliveryContacts) {
        this.deliveryContacts = deliveryContacts;
    }

    /**
     * @param deliveryDate 提货日期
     */
    public void setDeliveryDate(Date deliveryDate) {
        // Sets only the start of the pickup window; the end is the public deliveryEndDate field.
        this.deliveryDate = deliveryDate;
    }

    /**
     * @param deliveryMobile 提货联系电话
     */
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

    /**
     * @param endSpot 目的地
     */
    public void setEndSpot(String endSpot) {
        this.endSpot = endSpot;
    }

    /**
     * @param expectDate 期望送达日期
     */
    public void setExpectDate(Date expectDate) {
        this.expectDate = expectDate;
    }

    /**
     * @param expireTime 报价结束时间
     */
    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    /**
     * @see #getInvoiceTitle()
     */
    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setMemo(String memo) {

        this.memo = memo;
    }

    public void setPaperReceipt(boolean paperReceipt) {

        this.paperReceipt = paperReceipt;
    }

    /**
     * @param receiveAddress 收货地址
     */
    public void setReceiveAddress(String receiveAddress) {

        this.receiveAddress = receiveAddress;
    }

    /**
     * @param receiveContacts 收货联系人
     */
    public void setReceiveContacts(String receiveContacts) {

        this.receiveContacts = receiveContacts;
    }

    /**
     * @param receiveMobile 收货联系电话
     */
    public void setReceiveMobile(String receiveMobile) {

        this.receiveMobile = receiveMobile;
    }

    public void setSn(String sn) {

        this.sn = sn;
    }

    /**
     * @param startSpot 发货地
     */
    public void setStartSpot(String startSpot) {

        // The value is read later by getSpotDisplay and is not checked here.
        this.startSpot = startSpot;
    }

    public void setVehicleInsurance(boolean vehicleInsurance) {
        this.vehicleInsurance = vehicleInsurance;
    }

    /**
     * @param vehicleSize 建议车型
     */
    public void setVehicleSize(VehicleSize vehicleSize) {
        // Accepts null, which leaves no vehicle size chosen.
        this.vehicleSize = vehicleSize;
    }


}
