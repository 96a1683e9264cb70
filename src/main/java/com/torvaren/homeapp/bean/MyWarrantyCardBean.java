/*
 * Describes one warranty card: brand id, code, effect time, expire time, product category and
 * model, all stored as strings. Each field defaults to an empty string, so an object built with
 * the no-argument constructor returns no null from any getter. The full constructor and the
 * setters store their arguments unchanged and do not check that the times form a valid range.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 保卡实体类
 */
public class MyWarrantyCardBean implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * Empty-string defaults let callers read any field of a new card without a null check.
     */
    private String BrandId="";
    private String Code="";
    private String EffectTime="";
    private String ExpireTime="";
    private String ItsProductCategory="";
    private String Model="";

    public MyWarrantyCardBean() {
    }

    /**
     * Stores each argument as given; a null argument replaces that field's empty-string default
     * with null.
     */
    public MyWarrantyCardBean(String brandId, String code, String effectTime, String expireTime, String itsProductCategory, String model) {
        this.BrandId = brandId;
        this.Code = code;
        this.EffectTime = effectTime;
        this.ExpireTime = expireTime;
        this.ItsProductCategory = itsProductCategory;
        this.Model = model;
    }


    public String getBrandId() {
        return BrandId;
    }

    /**
     * The parameter shadows the field here, so the assignment needs this. to reach the field.
     */
    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getEffectTime() {
        return EffectTime;
    }

    public void setEffectTime(String effectTime) {
        EffectTime = effectTime;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public String getItsProductCategory() {
        return ItsProductCategory;
    }

    public void setItsProductCategory(String itsProductCategory) {
        ItsProductCategory = itsProductCategory;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }
}
