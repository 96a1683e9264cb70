/*
 * Gets an auth result over HTTP in two requests. getTSAuthBean first reads a timestamp from the
 * server and hashes key, secret and that timestamp with TSMD5Util.getMD5. It then sends key,
 * signature and timestamp as query parameters and parses the one-line JSON reply into a
 * TSAuthBean. Both requests use the same optional proxy from getNetProxy and the same timeouts. IO
 * and JSON failures surface as TSAuthException.
 */
package com.torvaren.homeapp.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvaren.homeapp.diyclass.WaderDebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴权信息提供类
 *
 */
public class TSAuthGetter {
	
	/**
	 * Timeouts in milliseconds for both HttpURLConnection requests: 10 s to connect, 30 s to read.
	 */
	private final int CONNECT_TIMEOUT = 10000;
	private final int READ_TIMEOUT = 30000;
	
	/**
	 * A null context skips the proxy lookup and connects directly. The server time must come first
	 * because it is part of the hashed string: key "k", secret "s" and time "123" hash "ks123",
	 * and timestamp=123 is sent alongside.
	 */
	public TSAuthBean getTSAuthBean(Context context,String key,String secret) throws TSAuthException  {
		Proxy proxy = null;
		if(context != null)
			proxy = getNetProxy(context);
		String api="https://auth.example/";
		String timestamp = getServerTime(proxy);
		String signature = TSMD5Util.getMD5(key + secret + timestamp);
		api += "?key=" + key + "&signature=" + signature + "&timestamp=" + timestamp;
		
		return tsAuthRequest(api,proxy);
	}
	/**
	 * 获取服务器时间
	 */
	private String getServerTime(Proxy proxy) throws TSAuthException {
		HttpURLConnection conn = null;
		try {
			URL url = new URL("https://auth.example/time.php");
			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
	  		InputStream in = conn.getInputStream();
	  		BufferedReader br = new BufferedReader(new InputStreamReader(in));
			// Only the first line of the body is taken as the time. An empty body gives null,
			// which the caller's string concatenation turns into the text "null".
			String time = br.readLine();
			br.close();
			return time;
		} catch (IOException e) {
			// Connect and socket timeouts both map to TS_AUTH_EXCEPTION_CONNECT_TIMEOUT. Any other
			// IOException, a malformed URL included, maps to TS_AUTH_EXCEPTION_IO_ERROR.
			if(e instanceof ConnectTimeoutException ){
				WaderDebug.e("exception--->", "ConnectTimeoutException");
				throw new TSAuthException(e, TSAuthException.TS_AUTH_EXCEPTION_CONNECT_TIMEOUT);
			}else if(e instanceof SocketTimeoutException){
				WaderDebug.e("exception--->", "SocketTimeoutException");
				throw new TSAuthException(e, TSAuthException.TS_AUTH_EXCEPTION_CONNECT_TIMEOUT);
			}
			throw new TSAuthException(e, TSAuthException.TS_AUTH_EXCEPTION_IO_ERROR);
		} finally {
			// closes the stream, read or not, with the connection
			if (conn != null)
				conn.disconnect();
		}
	}
	
	
	/**
	 * 提交鉴权请求
	 */
	private TSAuthBean tsAuthRequest(String api,Proxy proxy) throws TSAuthException {
		TSAuthBean authBean = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(api);
			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			InputStream is = conn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String jsonStr = reader.readLine();
			reader.close();
			authBean = parseJsonToObject(jsonStr);
		} catch (IOException e) {
			// Here only ConnectTimeoutException gets the timeout code; every other IOException is
			// reported as TS_AUTH_EXCEPTION_IO_ERROR.
			if(e instanceof ConnectTimeoutException ){
				throw new TSAuthException(e, TSAuthException.TS_AUTH_EXCEPTION_CONNECT_TIMEOUT);				
			}
			throw new TSAuthException(e, TSAuthException.TS_AUTH_EXCEPTION_IO_ERROR);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return authBean;
	}
	
	/**
	 * Malformed JSON is rethrown through the cause-only constructor, so that exception's code
	 * stays TS_AUTH_EXCEPTION_UNKOWN_ERROR.
	 */
	private TSAuthBean parseJsonToObject(String jsonContent) throws TSAuthException {
		TSAuthBean authBean = new TSAuthBean();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonContent);
		} catch (JSONException e) {
			throw new TSAuthException(e);
		}

		// Missing keys read as 0 or an empty string. Data is filled only when code is 200 and
		// "data" is an object: {"code":200,"data":{"token":"t"}} gives token "t" and empty secret,
		// once and timestamp. {"code":403} leaves data unset.
		int code = jsonObject.optInt("code");
		String msg = jsonObject.optString("msg");
		authBean.setCode(code);
		authBean.setMsg(msg);
		if (code == 200) {
			JSONObject signObject = jsonObject.optJSONObject("data");
			if (signObject != null) {
				TSSignatureBean sign = new TSSignatureBean();
				sign.setToken(signObject.optString("token"));
				sign.setSecret(signObject.optString("secret"));
				sign.setOnce(signObject.optString("once"));
				sign.setTimestamp(signObject.optString("timestamp"));
				authBean.setData(sign);
			}
		}

		return authBean;
	}
	
	/**
	 * Returns null, meaning a direct connection, when there is no active network, on Wi-Fi, when
	 * the network has no extra info, for any other extra info, or if any step throws. Otherwise it
	 * returns an HTTP proxy on port 80.
	 */
	private Proxy getNetProxy(Context context) {
		try {
			Proxy proxy = null;
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo == null)
				return proxy;
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				return proxy;
			String extraInfo = networkInfo.getExtraInfo();
			if (extraInfo == null)
				return proxy;
			String host = null;
			if (extraInfo.equals("3gwap") || extraInfo.equals("uniwap")){
				host = "10.0.0.172"; // WAP 接入点代理
			}
			if (host != null) {
				SocketAddress sa = new InetSocketAddress(host, 80);
				proxy = new Proxy(Proxy.Type.HTTP, sa);
			}
			return proxy;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
}
