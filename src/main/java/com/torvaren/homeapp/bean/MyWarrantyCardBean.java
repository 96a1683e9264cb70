package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 保卡实体类
 */
public class MyWarrantyCardBean implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * All fields default to "", so an unset card gives empty strings instead of null.
     */
    private String BrandId="";
    private String Code="";
    /**
     * Effect and expire times are plain strings. Nothing here parses them or checks their order.
     */
    private String EffectTime="";
    private String ExpireTime="";
    private String ItsProductCategory="";
    private String Model="";

    public MyWarrantyCardBean() {
    }

    /**
     * Six String parameters in a row can be swapped without a compile error, so pass them in field
     * order.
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
     * The parameter shadows the field, so the assignment goes through this.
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
