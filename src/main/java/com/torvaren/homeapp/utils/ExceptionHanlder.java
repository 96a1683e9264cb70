/*
 * Maps numeric result codes to fixed Chinese messages handed to ToastUtils.showToastShort. handle
 * covers the account and request codes declared in this class, handleTaskResult covers TaskResult
 * codes, and showMsg passes any text straight through. A code without a case in either switch
 * produces no message.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;

import com.torvaren.homeapp.task.TaskResult;

public class ExceptionHanlder {

	/**
	 * 参数错误
	 */
	public static final int TS_EXCEPTION_PARAMS_ERROR = 400;
	/**
	 * 手机号已经被注册
	 */
	public static final int TS_EXCEPTION_ACCOUNT_REGESTERED = 4001;
	/**
	 * 手机号不符合规定
	 */
	public static final int TS_EXCEPTION_ACCOUNT_FORMAT_ILLEGAL = 4002;
	/**
	 * 密码不符合规范
	 */
	public static final int TS_EXCEPTION_PASSWORD_FORMAT_ILLEGAL = 4003;
	/**
	 * 超过规定时常后的激活次数
	 */
	public static final int TS_EXCEPTION_ACCOUNT_ACTIVATE_TIMEOUT = 4004;
	/**
	 * 验证码请求限制
	 */
	public static final int TS_EXCEPTION_ACCOUNT_AUTHCODE_TIMELIMIT = 4005;
	/**
	 * 验证码错误
	 */
	public static final int TS_EXCEPTION_ACCOUNT_AUTHCODE_ERROR = 4006;
	/**
	 * 输入的手机号或密码错误
	 */
	public static final int TS_EXCEPTION_ACCOUNT_OR_PASSWORD_ERROR = 4011;
	/**
	 * 账户被禁用
	 */
	public static final int TS_EXCEPTION_ACCOUNT_FORBIDDEN = 4012;
	/**
	 * 接口未实现
	 */
	public static final int TS_EXCEPTION_INTERFACE_ERROR = 4101;
	/**
	 * 与之前手机号不一致
	 */
	public static final int TS_EXCEPTION_ACCOUNT_PHONE_DIFFER = 4102;
	
	/**
	 * This code is negative, unlike the other codes here; handle shows the same load-failure text
	 * that handleTaskResult shows for FAILED and IO_ERROR.
	 */
	public static final int TS_EXCEPTION_JSON_DATA_NULL = -100;
	/**
	 * 提示
	 */
	public static final int TS_EXCPETION_NOTICE = 5000;

	
	/**
	 * Several codes share text: 400 and 4101 both give the maintenance message.
	 * TS_EXCPETION_NOTICE has no case, so 5000 falls to default and shows nothing, as does any
	 * unknown code.
	 */
	public static void handle(Context context, int code) {

		// Case order doesn't matter, because each case ends in break, so at most one message is
		// shown per call.
		switch (code) {
		case TS_EXCEPTION_ACCOUNT_REGESTERED:
			ToastUtils.showToastShort(context, "您输入的手机号已被注册，可直接登录");
			break;
		case TS_EXCEPTION_ACCOUNT_FORMAT_ILLEGAL:
			ToastUtils.showToastShort(context, "您输入的手机号不符合规范，请重新输入");
			break;
		case TS_EXCEPTION_ACCOUNT_PHONE_DIFFER:
			ToastUtils.showToastShort(context, "此次请求激活的手机号和之前注册请求的手机号不一致");
			break;
		case TS_EXCEPTION_PARAMS_ERROR:
			ToastUtils.showToastShort(context, "数据维护中，请稍后重试...");
			break;
			
		case TS_EXCEPTION_PASSWORD_FORMAT_ILLEGAL:
			ToastUtils.showToastShort(context, "你输入的密码不符合规范，请重新输入(密码长度6-14位)");
			break;
		case TS_EXCEPTION_ACCOUNT_ACTIVATE_TIMEOUT:
			ToastUtils.showToastShort(context, "距上次注册超过3600秒，无法激活，请重新走注册流程");
			break;   
		case TS_EXCEPTION_ACCOUNT_AUTHCODE_TIMELIMIT:
			ToastUtils.showToastShort(context, "验证码请求过于频繁(两次请求验证码间隔不能小于60秒)");
			break;
		case TS_EXCEPTION_ACCOUNT_AUTHCODE_ERROR:
			ToastUtils.showToastShort(context, "验证码错误，请重新输入!");
			break;     
		case TS_EXCEPTION_ACCOUNT_OR_PASSWORD_ERROR:
			ToastUtils.showToastShort(context, "您输入的手机号或密码错误，请重新输入");
			break;
		case TS_EXCEPTION_ACCOUNT_FORBIDDEN:
			ToastUtils.showToastShort(context, "账户被禁用");
			break;
		case TS_EXCEPTION_INTERFACE_ERROR:
			ToastUtils.showToastShort(context, "数据维护中，请稍后重试...");
			break;
		case TS_EXCEPTION_JSON_DATA_NULL:
			ToastUtils.showToastShort(context, "数据加载失败，请重试...");
			break;
		default:
			break;

		}
	}

	/**
	 * Handles text that has no code here, using the same short toast call as the switches.
	 */
	public static void showMsg(Context context,String msg)
	{
		ToastUtils.showToastShort(context, msg);
	}

	
	
	/**
	 * Maps task result codes to toasts. FAILED and IO_ERROR share a message, as do NET_UNAVILABLE
	 * and TIMEOUT, and any other code shows nothing.
	 */
	public static void handleTaskResult(Context context,int code)
	{
		// The TaskResult values must be compile-time constants to serve as case labels; their
		// numbers are set in TaskResult, not here.
		switch (code) 
		{
		case TaskResult.TASK_RESULT_FAILED:
			ToastUtils.showToastShort(context, "数据加载失败，请重试...");
			break;
			
		case TaskResult.TASK_RESULT_AUTH_ERROR:
			ToastUtils.showToastShort(context, "权限不足");
			break;
			
		case TaskResult.TASK_RESULT_CANCELLED:
			ToastUtils.showToastShort(context, "任务被取消");
			break;


		case TaskResult.TASK_RESULT_IO_ERROR:
			ToastUtils.showToastShort(context, "数据加载失败，请重试...");
			break;

		// NET_UNCONNECT gets its own no-network text, distinct from the timeout message of the
		// next two cases.
		case TaskResult.TASK_RESULT_NET_UNCONNECT:
			ToastUtils.showToastShort(context, "当前网络不可用，请连接网络！");
			break;

		case TaskResult.TASK_RESULT_NET_UNAVILABLE:
			ToastUtils.showToastShort(context, "连接超时！");
			break;

		case TaskResult.TASK_RESULT_TIMEOUT:
			ToastUtils.showToastShort(context, "连接超时！");
			break;

		default:
			break;
		}
	}
}
