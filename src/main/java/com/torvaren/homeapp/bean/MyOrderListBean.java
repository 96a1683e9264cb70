/*
 * Holds a list of MyOrderBean orders on top of BaseBean2's success flag and failure reason.
 */
package com.torvaren.homeapp.bean;

import java.util.ArrayList;

/**
 * 服务订单集合
 */
public class MyOrderListBean extends BaseBean2 {

    private static final long serialVersionUID = 1L;

    private ArrayList<MyOrderBean> Csos = new ArrayList<MyOrderBean>();

    public MyOrderListBean() {
    }

    public MyOrderListBean(ArrayList<MyOrderBean> csos) {
        this.Csos = csos;
    }

    /**
     * Passes the outcome to BaseBean2 and keeps the empty order list.
     */
    public MyOrderListBean(boolean success, String failureReason) {
        super(success, failureReason);
    }

    public ArrayList<MyOrderBean> getCsos() {
        return Csos;
    }

    public void setCsos(ArrayList<MyOrderBean> csos) {
        Csos = csos;
    }



    /**
     * Static accessor that only returns the constant serialization id.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
