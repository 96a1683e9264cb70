package com.torvaren.homeapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储<br>
 */
public class SharePrefernceHelper {

	/**
	 * Holds the Context from the first make call; later calls reuse it and ignore their own
	 * context.
	 */
	private static SharePrefernceHelper instance;// 单例
	private SharedPreferences sp;// SharedPreferences对象

	private final String SP_NAME = "sharedata";

	/**
	 * 初始化sp
	 * 
	 * @param context
	 */
	private SharePrefernceHelper(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 此类是一个单例模式，需要通过make初始化
	 * 
	 * @param context
	 * @return
	 */
	public static SharePrefernceHelper make(Context context) {
		if (instance == null) {
			instance = new SharePrefernceHelper(context);
		}
		return instance;
	}

	/**
	 * 存储int型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void setSharedIntData(String key, int value) {
		// commit() writes to disk synchronously and blocks the calling thread until done; every
		// setter here does the same.
		sp.edit().putInt(key, value).commit();
	}

	/**
	 * 取得int型数据
	 * 
	 * @param key
	 * @return
	 */
	public int getSharedIntData(String key) {
		// A missing key reads as 0, so an absent value cannot be told from a stored 0. The other
		// getters behave alike with 0L, 0.0f, false and "".
		return sp.getInt(key, 0);
	}

	/**
	 * 存储long型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void setSharedlongData(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	/**
	 * 取得long型数据
	 * 
	 * @param key
	 * @return
	 */
	public long getSharedlongData(String key) {
		return sp.getLong(key, 0L);
	}

	/**
	 * 存储float型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void setSharedFloatData(String key, float value) {
		sp.edit().putFloat(key, value).commit();
	}

	/**
	 * 取得Float型数据
	 * 
	 * @param key
	 * @return
	 */
	public Float getSharedFloatData(String key) {
		// The primitive default is boxed, so this never returns null.
		return sp.getFloat(key, 0.0f);
	}

	/**
	 * 存储boolean型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void setSharedBooleanData(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * 取得boolean型数据
	 * 
	 * @param key
	 * @return
	 */
	public Boolean getSharedBooleanData(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * 存储String型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void setSharedStringData(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 取得String型数据
	 * 
	 * @param key
	 * @return
	 */
	public String getSharedStringData(String key) {
		return sp.getString(key, "");
	}
}
