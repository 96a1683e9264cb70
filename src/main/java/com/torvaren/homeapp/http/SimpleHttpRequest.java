/*
 * Performs blocking HTTP GET and POST calls through Apache HttpClient, each with a preemptive
 * Basic authorization header built from two fixed constants. get reads the whole body into a
 * String, while getImage and post hand back the response stream still open, so the caller must
 * read and close it. A null response, any status other than 200 or a missing entity becomes an
 * HttpException carrying a code, and protocol and I/O failures are mapped to codes the same way.
 * get and post take their client from getHttpClient; getImage builds a plain DefaultHttpClient
 * from its own timeout params.
 */
package com.torvaren.homeapp.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class SimpleHttpRequest {

	/**
	 * Both timeouts are in milliseconds, as the HttpConnectionParams setters expect.
	 */
	private static final int SET_CONNECTION_TIMEOUT = 50000;// 连接超时50s
	private static final int SET_SOCKET_TIMEOUT = 200000;// 数据传输超时200s

	private static final String AUTH_USER_NAME = "YOUR_AUTH_USER_NAME";
	private static final String AUTH_PASS_WORD = "YOUR_AUTH_PASSWORD";

	public static String get(String url) throws HttpException {
		String result = null;

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SET_SOCKET_TIMEOUT);

		HttpClient httpClient = getHttpClient();
		HttpGet httpGet = new HttpGet(url);
		UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
				AUTH_USER_NAME, AUTH_PASS_WORD);
		// BasicScheme.authenticate builds the Authorization header directly, encoding the
		// credentials as UTF-8; false marks it as a server header rather than a proxy one, and no
		// challenge round trip is needed.
		httpGet.addHeader(BasicScheme.authenticate(creds, "UTF-8", false));

		try {
			HttpResponse response = httpClient.execute(httpGet);
			// A 404 or even a 204 is treated exactly like a null response and gets the
			// RESPONSE_NULL code.
			if (response == null
					|| response.getStatusLine().getStatusCode() != 200) {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL);
			}

			InputStream is = entity.getContent();
			// readLine drops line terminators and append adds none, so a body of "a\nb" comes back
			// as "ab"; the reader decodes with the platform default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			StringBuilder returnBuffer = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				returnBuffer.append(line);
			}
			result = returnBuffer.toString();
		} catch (ClientProtocolException e) {
			// A protocol failure is reported with the same code as a bad status, so callers cannot
			// tell the two apart.
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
		} catch (IOException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_IO_ERROR);
		} catch (HttpException e) {
			// Passes the codes raised inside the try on unchanged instead of letting the broader
			// clause below catch them.
			throw e;
		} catch (Exception e) {
		}

		return result;
	}

	// 根据image url获取图片inputStream
	public static InputStream getImage(String url) throws HttpException {
		InputStream inputStream = null;

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SET_SOCKET_TIMEOUT);

		// This client gets the 50 s connect and 200 s read timeouts from httpParams but no custom
		// scheme registry or connection manager.
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpGet httpGet = new HttpGet(url);
		UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
				AUTH_USER_NAME, AUTH_PASS_WORD);
		httpGet.addHeader(BasicScheme.authenticate(creds, "UTF-8", false));

		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response == null
					|| response.getStatusLine().getStatusCode() != 200) {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL);
			}

			// The stream is returned unread and stays bound to the open connection until the
			// caller closes it.
			inputStream = entity.getContent();
		} catch (ClientProtocolException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
		} catch (IOException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_IO_ERROR);
		} catch (HttpException e) {
			throw e;
		} catch (Exception e) {
		}

		return inputStream;
	}

	/**
	 * Sends the POST with only the auth and form content-type headers and no request entity, then
	 * returns the response stream unread; unlike get and getImage, it has no catch-all clause.
	 */
	public static InputStream post(String url) throws HttpException {
		InputStream inputStream = null;

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SET_SOCKET_TIMEOUT);

		HttpClient httpClient = getHttpClient();
		HttpPost httpPost = new HttpPost(url);
		UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
				AUTH_USER_NAME, AUTH_PASS_WORD);
		httpPost.addHeader(BasicScheme.authenticate(creds, "UTF-8", false));
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		try {
			HttpResponse response = httpClient.execute(httpPost);
			if (response == null
					|| response.getStatusLine().getStatusCode() != 200) {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				throw new HttpException(
						HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL);
			}
			inputStream = entity.getContent();
		} catch (ClientProtocolException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_RESPONSE_NULL);
		} catch (IOException e) {
			throw new HttpException(
					HttpException.HTTP_REQUEST_EXCEPTION_IO_ERROR);
		}

		return inputStream;
	}

	/**
	 * Every call builds a new client with its own connection manager. synchronized only
	 * serializes that construction.
	 */
	private synchronized static HttpClient getHttpClient() {
		HttpClient httpClient = null;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// The content charset sets the default for encoding request entities built without an
			// explicit charset.
			HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
			// Enables Expect: 100-continue, so a request carrying a body waits for the server's
			// go-ahead before sending it.
			HttpProtocolParams.setUseExpectContinue(params, true);
			// This is how long a caller waits to lease a connection from the pool, separate from
			// the socket connect timeout below.
			ConnManagerParams.setTimeout(params, SET_CONNECTION_TIMEOUT);
			HttpConnectionParams.setConnectionTimeout(params,
					SET_CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params,
					SET_CONNECTION_TIMEOUT);
			SchemeRegistry schReg = new SchemeRegistry();
			// Maps plain http to port 80 and https to port 443 through the default SSL factory, so
			// URLs without a port use these.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));
			ClientConnectionManager conManager = new ThreadSafeClientConnManager(
					params, schReg);
			httpClient = new DefaultHttpClient(conManager, params);
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback client uses library defaults, so none of the timeouts, charset or
			// scheme settings above apply to it.
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

}
