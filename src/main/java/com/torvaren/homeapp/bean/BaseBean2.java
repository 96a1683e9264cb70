/*
 * Standalone status holder with the same fields and accessors as BaseBean, though it does not
 * extend BaseBean. It also adds a constructor that sets both fields at once.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class BaseBean2 implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean Success;
    private String FailureReason;

    /**
     * The no-argument constructor leaves Success false and FailureReason null.
     */
    public BaseBean2()
    {

    }

    public BaseBean2(boolean success, String failureReason)
    {
        Success = success;
        FailureReason = failureReason;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getFailureReasion() {
        return FailureReason;
    }

    public void setFailureReasion(String failureReasion) {
        FailureReason = failureReasion;
    }
}
