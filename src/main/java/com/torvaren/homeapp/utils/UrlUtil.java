/*
 * Turns the request parameters held in an HttpRequestParamManager into strings for HTTP calls, and
 * works on URL strings. parameters2String percent-encodes each key and value and joins them as
 * key=value pairs separated by &. parametersTojson writes the same pairs as a flat JSON object.
 * constructUrl appends such a query to a URL, formatRequestURL normalizes a URL's scheme, host and
 * port, and getParameter reads one value back out of an &-joined string. Each of the three image
 * URL builders appends its UTF-8 query directly to a Urls constant, with no separator added.
 */
package com.torvaren.homeapp.utils;

import android.net.Uri;

import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequestParam;
import com.torvaren.homeapp.http.HttpRequestParamManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * url处理工具类
 *
 */
public class UrlUtil {

	/**
	 * Charset names for URLEncoder in the two-argument parameters2String; the one-argument
	 * overload passes UTF-8.
	 */
	public static final String CHARSET_GBK = "GBK";
	public static final String CHARSET_UTF8 = "UTF-8";

	/**将参数转换成字符串
	 * @param requestParams 参数
	 * @return 参数字符串
	 */
	public static String parameters2String(HttpRequestParamManager requestParams){
		return parameters2String(requestParams, CHARSET_UTF8);
	}



	/**将参数转换成JSON字符串
	 * @param requestParams 参数
	 * @return 参数字符串
	 */
	public static String parametersTojson(HttpRequestParamManager requestParams){
		// Builds a flat JSON object in which every value is a quoted, escaped string. A null value
		// becomes "", and null or empty params give "".
		StringBuilder sb=null;
		if(requestParams !=null){
			try {
				int size= requestParams.size();

				if( size >0){
					sb=new StringBuilder();
					sb.append("{");

					for(int i=0; i<size; i++){
						HttpRequestParam param= requestParams.getParam(i);

						String key= param.getKey();

						String value= param.getValue();

						MyDebug.i("RequestParam key: ", key);
						MyDebug.i("RequestParam value: ", value+"");

						if(value== null){
							value= "";
						}

						sb.append("\""+key+"\"").append(":").append(JSONObject.quote(value)).append(",");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		if(sb == null){
			return "";
		}

		try {
			// Every pair ends with a comma, so the last comma is the trailing one; cutting there
			// and adding } turns {"a":"1", into {"a":"1"}.
			int position= sb.toString().lastIndexOf(",");
			return sb.toString().substring(0,position)+"}";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";

	}

	/**
	 * url编解码。
	 *
	 * @param url
	 * @return
	 *
	 */
	public static String urlEncodeDing(String url) {
		String imageurl = Uri.encode(url).replace("%3A", ":").replace("%2F", "/");
		return imageurl;
	}

	/**
	 * url编解码。
	 *
	 * @param url
	 * @return
	 *
	 */
	public static String urlEncoder(String url) {
		// Gives the same result as urlEncodeDing: replaceAll reads its pattern as a regex, but
		// these patterns hold no regex special characters.
		String imageurl = Uri.encode(url).replaceAll("%3A", ":").replaceAll("%2F", "/");
		return imageurl;
	}

	/**将参数转换成字符串
	 * @param requestParams 参数
	 * @return 参数字符串
	 */
	public static String parameters2String(HttpRequestParamManager requestParams, String charsetName){
		try{
			StringBuilder sb=null;

			if(requestParams!=null){
				int size= requestParams.size();

				if(size> 0){
					sb=new StringBuilder();

					for(int i=0; i<size; i++){
						HttpRequestParam param= requestParams.getParam(i);

						String key= param.getKey();

						String value= param.getValue();

						MyDebug.i("RequestParam key: ", key);
						MyDebug.i("RequestParam value: ", value+"");

						if(value== null){
							value= "";
						}
						// URLEncoder writes spaces as +, so the pairs (a, "x y") and (b, null)
						// give a=x+y&b= once the trailing & is cut below.
						sb.append(URLEncoder.encode(key, charsetName)).append("=").append(URLEncoder.encode(value, charsetName)).append("&");
					}
				}
			}
			
			if(sb !=null){
				int position= sb.toString().lastIndexOf("&");	//去掉结尾的连接符
				return sb.toString().substring(0,position);			
			}

		}catch (UnsupportedEncodingException e) {
			// An unknown charset name lands here and the method returns an empty string.
			e.printStackTrace();
		}

		return "";

	}

	/** 给URL添加参数
	 * @param url URL
	 * @param parameterString 参数
	 * @return 添加完参数的URL
	 */
	public static String constructUrl(String url, String parameterString){
		if(parameterString!=null && !parameterString.equals("")){
			if(url.indexOf("?")!=-1){
				url=url+"&";
			}else{
				url=url+"?";
			}

			url=url+parameterString;
		}

		return url;
	}

	/** 过滤URL
	 * @param url 地址
	 * @return 过滤后的内容
	 */
	public static String formatRequestURL(String url) {
		int index1 = url.indexOf("?");
		if (-1 != index1) {
			url = url.substring(0, index1);
		}

		int protocolIndex = url.indexOf("/", 8);
		if (-1 == protocolIndex) { // no path after the host
			protocolIndex = url.length();
		}
		// Only the scheme, host and port are lowercased; the path keeps its case.
		String host = url.substring(0, protocolIndex).toLowerCase();

		int portIndex = host.indexOf(":", 8);
		if (-1 != portIndex) {
			// 把默认的端口进行过滤
			if (host.startsWith("http://") && host.endsWith(":80")) {
				host = host.substring(0, portIndex);
			}
			else if (host.startsWith("https://") && host.endsWith(":443")) {
				host = host.substring(0, portIndex);
			}
		}
		url = host + url.substring(protocolIndex);
		return url;
	}

	/** 从url参数中获取特定参数
	 * @param url url
	 * @param name 参数name
	 * @return 对应name的值
	 */
	public static String getParameter(String url, String name) {
		String value = null;
		// Segments are matched by the prefix name=, the first match wins and is trimmed, and null
		// means no match; with a=1&b= 2 and name b the result is 2.
		String[] params = url.split("&");
		for (String param : params) {
			if (param.startsWith(name + '=')) {
				value = param.substring(name.length() + 1).trim();
				break;
			}
		}
		return value;
	}

	/**
	 * 获取 发票 图片Url
	 *
	 * @param CustomerProductId
	 * @return
     */
	public static String  getUploarldImageUrl(String CustomerProductId){
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerProductId",CustomerProductId);
		String url=  Urls.GetInvoiceImageInfo + UrlUtil.parameters2String(requestParamManager);
		return url;
	}

	/**
	 * 获取文章图片Url
	 *
	 * @param ArticleId
	 * @return
	 */
	public static String  getArticleImageUrl(String ArticleId){
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("ArticleId",ArticleId);
		String url=  Urls.GetArticleImageById + UrlUtil.parameters2String(requestParamManager);
		return url;
	}

	/**
	 * 获取工程师头像Url
	 * @param EngineerId
	 * @return
	 */
	public static String  getEngineerPhotoUrl(String EngineerId){
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("id",EngineerId);
		String url=  Urls.GetEngineerPhotoUrl + UrlUtil.parameters2String(requestParamManager);
		return url;
	}
}
