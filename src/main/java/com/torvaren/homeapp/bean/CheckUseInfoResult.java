/*
 * Success flag and failure reason holder that is neither Serializable nor derived from BaseBean.
 * isSuccess returns false until set.
 */
package com.torvaren.homeapp.bean;

/**
 * 接口返回统一
 */
public class CheckUseInfoResult {
    boolean Success;
    String FailureReason;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getFailureReason() {
        return FailureReason;
    }

    public void setFailureReason(String failureReason) {
        FailureReason = failureReason;
    }

}
