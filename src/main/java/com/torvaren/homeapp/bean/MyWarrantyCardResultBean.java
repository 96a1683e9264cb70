/*
 * Holds one MyWarrantyCardBean under the name ServiceContract on top of BaseBean's contents.
 */
package com.torvaren.homeapp.bean;

public class MyWarrantyCardResultBean extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * Has no initialiser, so it stays null until setServiceContract is called.
     */
    private MyWarrantyCardBean ServiceContract;

    public MyWarrantyCardBean getServiceContract() {
        return ServiceContract;
    }

    public void setServiceContract(MyWarrantyCardBean ServiceContract) {
        this.ServiceContract = ServiceContract;
    }


}
