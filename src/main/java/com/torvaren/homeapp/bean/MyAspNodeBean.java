/*
 * Describes a service site: an address object plus code, id, name, phone number and working hours,
 * all as strings. Each field is initialised to an empty address or an empty string, so an object
 * built with the no-argument constructor never returns null from a getter.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 站点信息实体类
 */
public class MyAspNodeBean implements Serializable {

    /**
     * Every field starts non-null, so a freshly built object can be read without null checks.
     */
    private MyAdressBean Adress=new MyAdressBean();
    private String Code="";
    private String Id="";
    private String Name="";
    private String ServicePhoneNumber="";
    private String WorkingTime="";


    /**
     * Keeps the non-null defaults from the field initialisers.
     */
    public MyAspNodeBean() {
    }


    /**
     * Stores each argument exactly as given, so passing null here replaces the non-null defaults
     * with null.
     */
    public MyAspNodeBean(MyAdressBean adress, String code, String id, String name, String servicePhoneNumber, String workingTime) {
        this.Adress = adress;
        this.Code = code;
        this.Id = id;
        this.Name = name;
        this.ServicePhoneNumber = servicePhoneNumber;
        this.WorkingTime = workingTime;
    }


    public MyAdressBean getAdress() {
        return Adress;
    }

    public void setAdress(MyAdressBean adress) {
        Adress = adress;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getServicePhoneNumber() {
        return ServicePhoneNumber;
    }

    public void setServicePhoneNumber(String servicePhoneNumber) {
        ServicePhoneNumber = servicePhoneNumber;
    }

    public String getWorkingTime() {
        return WorkingTime;
    }

    public void setWorkingTime(String workingTime) {
        WorkingTime = workingTime;
    }
}
