/*
 * Tests whether an id is one segment of a dot- or comma-separated key path.
 */
package com.torvaren.homeapp.utils;

/**
 * 定位keypath工具类
 * */
public class KeyPathUtil {
	
	public static boolean  isconcatKeypath(String keypath,String productcategoryid)
	{
		boolean isConcatKeypath=false;
		// The first character is skipped, so ".12.34" matches "34" but not "3".
		String newkeypath=keypath.substring(1);
		String commaKeypath=newkeypath.replace(".", ",");
		String[] splitkeypath=commaKeypath.split(",");
		for (int i = 0; i < splitkeypath.length; i++) 
		{
			if (splitkeypath[i].equals(productcategoryid)) 
			{
				isConcatKeypath=true;
			}
		}
		return isConcatKeypath;
	}
}
