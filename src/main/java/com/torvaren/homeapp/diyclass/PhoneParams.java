/*
 * Reads device details once into a lazily built singleton: SIM presence, line number, model, SDK
 * and OS release. It also checks on demand whether the SIM is ready.
 */
package com.torvaren.homeapp.diyclass;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.torvaren.homeapp.ProjectApplication;

public class PhoneParams {

    private static PhoneParams instance;

    public String phoneNum;// 手机号码
    public String model;// 手机型号
    public String sdkVersion;// SDK版本
    public String osVersion;// 系统版本

    public boolean hasIccCard;//手机是不是有SIM卡

    private PhoneParams() {
        // Uses the application context, so ProjectApplication.mContext must already be set before
        // the first getInstance() call.
        TelephonyManager tm = ((TelephonyManager) ProjectApplication.mContext.getSystemService(Context.TELEPHONY_SERVICE));

        hasIccCard = tm.hasIccCard();

        // phoneNum stays null when the device reports no SIM card.
        if (hasIccCard) {
            phoneNum = tm.getLine1Number();
        }
        model = android.os.Build.MODEL;
        sdkVersion = android.os.Build.VERSION.SDK;
        osVersion = android.os.Build.VERSION.RELEASE;
    }

    /*判断sim卡是否准备完成*/
    public boolean simValid(Context cx) {
        boolean valid = false;
        try {
            TelephonyManager mgr = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = mgr.getSimState();
            if (TelephonyManager.SIM_STATE_READY == simState) {
                valid = true;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return valid;
    }

    public static PhoneParams getInstance() {
        // Built on the first call and reused after that, so the values reflect the device state at
        // first access.
        if (instance == null) instance = new PhoneParams();
        return instance;
    }
}
