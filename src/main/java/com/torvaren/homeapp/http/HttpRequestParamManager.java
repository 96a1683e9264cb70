package com.torvaren.homeapp.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered parameter list with unique keys. params and paramKeys are parallel lists: index i of
 * each is the same entry, so every change must touch both together.
 */
public class HttpRequestParamManager {

	// 请求参数
	private List<HttpRequestParam> params;
	
	// key集合
	private List<String> paramKeys;
	
	public HttpRequestParamManager() {
		params = new ArrayList<HttpRequestParam>();
		paramKeys = new ArrayList<String>();
	}
	
	/**
	 * 添加参数
	 * @param key key
	 * @param value value
	 */
	public void add(String key, String value) {
		HttpRequestParam httpRequestParam = new HttpRequestParam();
		httpRequestParam.setKey(key);
		httpRequestParam.setValue(value);
		
		// An existing key is replaced in place and keeps its position. For example, add("a","1"),
		// add("b","2"), add("a","3") leaves a=3 at index 0 and b at index 1.
		int location = getLocation(key);
		if (location == -1) {
			params.add(httpRequestParam);
			paramKeys.add(key);
		} else {
			params.set(location, httpRequestParam);
		}
	}
	
	/**
	 * 添加参数
	 * @param key key
	 * @param value 参数文字内容值
	 * @param fileType 文件类型
	 * @param fileContent 参数文件内容
	 */
	public void add(String key, String value, String fileType, byte[] fileContent) {
		HttpRequestParam httpRequestParam = new HttpRequestParam();
		httpRequestParam.setKey(key);
		httpRequestParam.setValue(value);
		httpRequestParam.setFileType(fileType);
		httpRequestParam.setFileByte(fileContent);
		
		int location = getLocation(key);
		if (location == -1) {
			params.add(httpRequestParam);
			paramKeys.add(key);
		} else {
			params.set(location, httpRequestParam);
		}
	}
	
	/**
	 * 添加参数
	 * @param key key
	 * @param value 参数文字内容值
	 * @param fileType 文件类型
	 * @param filePath 参数文件绝对路径
	 */
	public void add(String key, String value, String fileType, String filePath) {
		HttpRequestParam httpRequestParam = new HttpRequestParam();
		httpRequestParam.setKey(key);
		httpRequestParam.setValue(value);
		httpRequestParam.setFileType(fileType);
		httpRequestParam.setFilePath(filePath);
		
		int location = getLocation(key);
		if (location == -1) {
			params.add(httpRequestParam);
			paramKeys.add(key);
		} else {
			params.set(location, httpRequestParam);
		}
	}
	
	/**
	 * 添加参数
	 * @param httpRequestParam
	 */
	public void add(HttpRequestParam httpRequestParam) {
		// Copies key, value, file type, bytes and file path.
		add(httpRequestParam.getKey(), httpRequestParam.getValue(), 
				httpRequestParam.getFileType(), httpRequestParam.getFileByte());
		params.get(getLocation(httpRequestParam.getKey())).setFilePath(httpRequestParam.getFilePath());
	}
	
	/**
	 * 添加一个参数集合
	 * @param httpRequestParamManager 请求参数集合
	 */
	public void addAll(HttpRequestParamManager httpRequestParamManager) {
		// Entries merge by key, so keys already present take the other set's values but keep their
		// own positions.
		int size = httpRequestParamManager.size();
		for (int i = 0; i < size; i++) {
			add(httpRequestParamManager.getParam(i));
		}
	}
	
	/**
	 * 移除指定位置参数
	 * @param location 参数位置
	 * @return true表示移除成功; false表示移除失败, 如参数位置越界
	 */
	public boolean remove(int location) {
		boolean isRemove = false;
		// Any out-of-range index returns false, including -1 from getLocation. This makes
		// remove(String) with an unknown key a no-op.
		if (location >= 0 && location < size()) {
			isRemove = true;
			params.remove(location);
			paramKeys.remove(location);
		}
		return isRemove;
	}
	
	/**
	 * 移除指定的参数
	 * @param key 需要移除参数的key
	 * @return true表示移除成功; false表示移除失败, 如参数没有该数据
	 */
	public boolean remove(String key) {
		int location = getLocation(key);
		
		return remove(location);
	}
	
	/**
	 * 获取指定位置的参数
	 * @param location 参数位置
	 * @return 不存在返回null, 否则返回该参数
	 */
	public HttpRequestParam getParam(int location) {
		return (location >= 0 && location < paramKeys.size()) ? params.get(location) : null;
	}
	
	/**
	 * 获取指定的参数
	 * @param key 参数key
	 * @return 不存在返回null, 否则返回该参数
	 */
	public HttpRequestParam getParam(String key) {
		int location = getLocation(key);
		
		return getParam(location);
	}
	
	/**
	 * 获取指定的参数的位置
	 * @param key 参数key
	 * @return 不存在返回-1, 否则返回该参数的位置
	 */
	public int getLocation(String key) {
		int location = -1;
		
		int size = paramKeys.size();
		for (int i = 0; i < size; i++) {
			// Stored keys must be non-null, since equals is called on them. The first match wins;
			// add keeps keys unique anyway.
			if (paramKeys.get(i).equals(key)) {
				location = i;
				break;
			}
		}	
		
		return location;
	}
	
	/**
	 * 获取参数的key
	 * @param location 参数位置
	 * @return 不存在返回空字符串, 否则返回该参数的key
	 */
	public String getKey(int location) {
		// An out-of-range position gives an empty string, not null.
		return (location >= 0 && location < size()) ? paramKeys.get(location) : "";
	}
	
	/**
	 * 判断是否携带文件
	 * @return true携带文件, false不携带文件
	 */
	public boolean hasFile() {
		boolean hasFile = false;
		int size = paramKeys.size();
		for (int i = 0; i < size; i++) {
			// An entry counts as a file whenever its file type is non-null, whether or not bytes
			// or a path were set.
			if (params.get(i).getFileType() != null) {
				hasFile = true;
				break;
			}
		}
		
		return hasFile;
	}
	
	/**
	 * 判断携带文件的数量
	 * @return 携带文件的数量
	 */
	public int getFilesNum() {
		int filesNum = 0;
		int size = paramKeys.size();
		for (int i = 0; i < size; i++) {
			if (params.get(i).getFileType() != null) {
				filesNum++;
			}
		}
		
		return filesNum;
	}
	
	/**
	 * 获取参数数量
	 * @return 参数数量
	 */
	public int size() {
		return paramKeys.size();
	}
	
	/**
	 * 清空参数
	 */
	public void clear() {
		params.clear();
		paramKeys.clear();
	}
	
}
