/*
 * Wraps one MyWorkorderDetialBean on top of what BaseBean2 carries; the detail starts as an empty
 * instance rather than null.
 */
package com.torvaren.homeapp.bean;

public class MyCsoDetailResultBean extends BaseBean2 {
    private MyWorkorderDetialBean CsoDetail=new MyWorkorderDetialBean();

    public  MyCsoDetailResultBean() {
    }

    public  MyCsoDetailResultBean(MyWorkorderDetialBean csoDetail) {
        this.CsoDetail = csoDetail;
    }

    public MyWorkorderDetialBean getCsoDetail() {
        return CsoDetail;
    }

    public void setCsoDetail(MyWorkorderDetialBean csoDetail) {
        CsoDetail = csoDetail;
    }

    /**
     * Passes the outcome to BaseBean2 and leaves CsoDetail at its empty default instance.
     */
    public  MyCsoDetailResultBean( boolean success, String failureReason) {
        super( success, failureReason);
    }
}
