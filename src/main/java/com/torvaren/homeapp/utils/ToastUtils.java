/*
 * Shows a long or short toast from either a literal string or a string resource id, and resolves
 * the id through the context's resources.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast管理类
 * 
 * 
 */
public class ToastUtils {
	public static void showToastLong(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	public static void showToastLong(Context ctx, int resId) {
		Toast.makeText(ctx, ctx.getResources().getText(resId), Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToastShort(Context ctx, int resId) {
		Toast.makeText(ctx, ctx.getResources().getText(resId), Toast.LENGTH_SHORT).show();
	}
}
