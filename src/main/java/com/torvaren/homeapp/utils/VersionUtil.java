/*
 * Reads the version code and version name of an installed package through the PackageManager of
 * the given Context.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {

	/**
	 * 获取当前应用的版本号
	 * @param packageName 包名
	 * @return 版本号
	 */
	public static int getCurrentVersionCode(String packageName, Context context){
		// Stays -1 when no package has this name, since that exception is caught and ignored.
		int versionCode= -1;
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	
		return versionCode;
	}

	/**
	 * 获取当前应用的版本名称
	 * @param packageName 包名
	 * @return 版本名称
	 */
	public static String getCurrentVersionName(String packageName, Context context){
		// Stays empty when no package has this name.
		String versionName= "";

		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(packageName, 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
	
		return versionName;
	}

}
