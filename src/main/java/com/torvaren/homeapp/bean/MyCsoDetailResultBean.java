package com.torvaren.homeapp.bean;

public class MyCsoDetailResultBean extends BaseBean2 {
    /**
     * Starts as an empty detail object, so getCsoDetail is non-null after the default or failure
     * constructor.
     */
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
     * Sets only success and reason on the base class. CsoDetail keeps its empty default.
     */
    public  MyCsoDetailResultBean( boolean success, String failureReason) {
        super( success, failureReason);
    }
}
