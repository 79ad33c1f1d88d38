/*
 * Serializable model of one purchased course contract for a customer, holding the product, coach,
 * seller, store, dates, remaining sessions and amount. Besides plain accessors it derives display
 * strings: date ranges, remaining days, currency prices, and placeholder text when a related
 * object or value is missing. CustomerCourseSelectAdapter reads getCourseName, getAllPrice,
 * getAvalidTime and getRemindsNum for its rows, and getId for selection keys.
 */
package com.norreto.employee.modules.customer.bean;

import android.text.TextUtils;

import com.jalneto.commonlib.utils.DateUtil;
import com.norreto.employee.modules.schedule.bean.CoachBean;

import java.io.Serializable;
import java.text.NumberFormat;

public class CourseDataBean implements Serializable {
    public String id;
    private CourseBean product;
    private CoachBean coach;
    private SellerBean seller;
    //数量
    private int quantity;
    /**
     * Dates are epoch milliseconds, formatted by the same helper that formats
     * System.currentTimeMillis() in getRemaindDays. getBuyTime and getOutDate treat 0 as unset.
     */
    private long effectiveDate;
    private long expiredDate;
    private long createDate;
    private String status;
    private String remark;
    private double amount;
    /**
     * Remaining session count, shown by getRemindsNum.
     */
    private int reminds;
    private StoreBean store;
    /**
     * Public and also exposed through getReserve and setReserve, so either route changes the same
     * value.
     */
    public boolean reserve;
    public String productType;

    //合同有效期
    public String getContractValidTime() {
        // The contract range runs from the purchase date to expiry. It starts from createDate,
        // unlike getAvalidTime, which starts from effectiveDate.
        String startDate = DateUtil.getShowDatetime(getCreateDate(), "yyyy-MM-dd");
        String endDate = DateUtil.getShowDatetime(getExpiredDate(), "yyyy-MM-dd");
        return startDate + "~" + endDate;
    }

    //剩余天数
    public int getRemaindDays() {
        String expiredDate = DateUtil.getShowDatetime(getExpiredDate());
        String today = DateUtil.getShowDatetime(System.currentTimeMillis());
        // The date-only difference in milliseconds is divided by 86,400,000, and one is added so
        // the end day counts. A difference of exactly one day gives 2, and zero gives 1. The next
        // line clamps negative results to 0.
        long days = DateUtil.timeDifferent(expiredDate, today, "yyyy-MM-dd") / (1000 * 60 * 60 * 24)+1;
        return (int) Math.max(days,0);
    }
    public String getSalesName(){
        if(getSeller()!=null){
            return getSeller().name;
        }else{
            return "-";
        }
    }

    public String getRemarks() {
        // A null or empty remark shows "(空)".
        return !TextUtils.isEmpty(getRemark()) ? getRemark() : "(空)";
    }

    public String getCoachName() {
        // Falls back to "(未指定)" when there is no coach or the coach name is empty.
        return getCoach() != null && !TextUtils.isEmpty(getCoach().name)?getCoach().name:"(未指定)";
    }

    public String getBuyTime() {
        return getCreateDate() != 0 ? DateUtil.getShowDatetime(getCreateDate(), "yyyy-MM-dd HH:mm") : "-";
    }

    public String getCoachId() {
        return getCoach() != null ? getCoach().id : "";
    }


    public String getStoreId() {
        // Unlike the coach accessors, this has no null check, so store must be set.
        return store.id;
    }


    public String getCourseName() {
        return getProduct() != null ? getProduct().name : "";
    }

    public String getAvalidTime() {
        String startDate = DateUtil.getShowDatetime(effectiveDate, "yyyy-MM-dd");
        String endDate = DateUtil.getShowDatetime(expiredDate, "yyyy-MM-dd");
        return startDate + "~" + endDate;
    }

    public String getOutDate() {
        return expiredDate != 0 ? DateUtil.getShowDatetime(expiredDate, "yyyy-MM-dd") : "";
    }

    public String getCourseId() {
        // getCourseId, getAllPrice and getPrice read product without a check. getCourseName and
        // getProductName instead return "" or "--" when product is null.
        return "" + getProduct().id;
    }

    public String getAllPrice() {
        // Uses the device's default locale for the currency symbol and fraction digits. getAmount
        // also caps the fraction digits at 2.
        NumberFormat currency = NumberFormat.getCurrencyInstance();
        return currency.format(getProduct().price);
    }
    public String getAmount() {
        NumberFormat currency = NumberFormat.getCurrencyInstance();
        currency.setMaximumFractionDigits(2);
        return currency.format(amount);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemindsNum() {
        // Yields "剩余3节" for reminds = 3, for example.
        return "剩余" + reminds + "节";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReminds() {
        return reminds;
    }


    public void setReminds(int reminds) {
        this.reminds = reminds;
    }

    public CourseBean getProduct() {
        return product;
    }
    public String getProductName() {
        if (product!=null && !TextUtils.isEmpty(product.name)) {
            return product.name ;
        }
        return "--";
    }
    public void setProduct(CourseBean product) {
        this.product = product;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }


    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    public int getQuantity() {
        return quantity;
    }
    public String getPrice() {
        return "" + getProduct().price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public boolean getReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
