/*
 * Carries a list of phone numbers as strings on top of BaseBean's contents.
 */
package com.torvaren.homeapp.bean;

import java.util.ArrayList;
import java.util.List;

public class MobileResult extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     *  手机list
     */
    List<String> Moblie = new ArrayList<String>();

    /**
     * The accessors are spelled getMobile and setMobile while the field is spelled Moblie; they
     * read and write that same field.
     */
    public List<String> getMobile() {
        return Moblie;
    }

    public void setMobile(List<String> mobile) {
        this.Moblie = mobile;
    }

}
