/*
 * Describes one service order row: its id, code, brand id, category name, status, a questionnaire
 * flag, creation time, a device id, a service contract item id and a nested MyWarrantyCardBean.
 * Every string field starts as an empty string and the warranty card starts as a fresh empty
 * instance, so an object built with the no-argument constructor returns no null from any getter.
 * The full constructor and the setters store their arguments unchanged, which can bring nulls back
 * in. No method validates, parses or converts a value.
 */
package com.torvaren.homeapp.bean;

/**
 * 服务订单实体类
 */
public class MyOrderBean {

    /**
     * Empty-string defaults mean an unset field reads as "" rather than null.
     */
    private String CsoId="";
    private String CsoCode="";
    private String BrandId="";
    private String ItsProductCategoryName="";
    private String CsoStatus="";
    /**
     * Defaults to false, so an order reports no questionnaire unless it is set.
     */
    private boolean QuestionarerAble=false;
    private String CreateTime="";
    private String CusotmerDeviceId="";
    private String ServiceContactItemId="";
    /**
     * A fresh empty warranty card by default, so getWarrantyCard on a new order never returns
     * null.
     */
    private MyWarrantyCardBean WarrantyCard = new MyWarrantyCardBean();

    /**
     * Keeps all the field defaults above.
     */
    public MyOrderBean( ) {
    }

    /**
     * Copies each argument straight into its field; a null argument overrides the non-null default
     * for that field.
     */
    public MyOrderBean(String csoId, String csoCode, String brandId, String itsProductCategoryName, String csoStatus, boolean questionarerAble, String createTime, String cusotmerDeviceId, String serviceContactItemId, MyWarrantyCardBean warrantyCard) {
        this.CsoId = csoId;
        this.CsoCode = csoCode;
        this.BrandId = brandId;
        this.ItsProductCategoryName = itsProductCategoryName;
        this.CsoStatus = csoStatus;
        this.QuestionarerAble = questionarerAble;
        this.CreateTime = createTime;
        this.CusotmerDeviceId = cusotmerDeviceId;
        this.ServiceContactItemId = serviceContactItemId;
        this.WarrantyCard = warrantyCard;
    }

    public String getCsoId() {
        return CsoId;
    }

    public void setCsoId(String csoId) {
        CsoId = csoId;
    }

    public String getCsoCode() {
        return CsoCode;
    }

    public void setCsoCode(String csoCode) {
        CsoCode = csoCode;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getItsProductCategoryName() {
        return ItsProductCategoryName;
    }

    public void setItsProductCategoryName(String itsProductCategoryName) {
        ItsProductCategoryName = itsProductCategoryName;
    }

    public String getCsoStatus() {
        return CsoStatus;
    }

    public void setCsoStatus(String csoStatus) {
        CsoStatus = csoStatus;
    }

    /**
     * Boolean getter uses the is- prefix, matching the field name QuestionarerAble.
     */
    public boolean isQuestionarerAble() {
        return QuestionarerAble;
    }

    public void setQuestionarerAble(boolean questionarerAble) {
        QuestionarerAble = questionarerAble;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCusotmerDeviceId() {
        return CusotmerDeviceId;
    }

    public void setCusotmerDeviceId(String cusotmerDeviceId) {
        CusotmerDeviceId = cusotmerDeviceId;
    }

    public String getServiceContactItemId() {
        return ServiceContactItemId;
    }

    public void setServiceContactItemId(String serviceContactItemId) {
        ServiceContactItemId = serviceContactItemId;
    }

    /**
     * Returns the nested card itself, so changes made through it alter this order.
     */
    public MyWarrantyCardBean getWarrantyCard() {
        return WarrantyCard;
    }

    public void setWarrantyCard(MyWarrantyCardBean warrantyCard) {
        WarrantyCard = warrantyCard;
    }
}
