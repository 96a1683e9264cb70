/*
 * Runs one HTTP GET or POST in the background and turns the outcome into a TaskResult whose obj
 * holds the response body. _doInBackground reads its positional arguments and hands the url and
 * parameters to httpGet or httpPost. Each of these builds a fresh client through getHttpClient and
 * adds a Basic auth header before executing. A 200 response body is read into a string. Timeout
 * exceptions map to TASK_RESULT_TIMEOUT, and other caught failures map to TASK_RESULT_FAILED with
 * a short message.
 */
package com.torvaren.homeapp.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvaren.homeapp.auth.TSAuthException;
import com.torvaren.homeapp.diyclass.WaderDebug;
import com.torvaren.homeapp.http.HttpPostParamsUtil;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.UrlUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * This is http request type.
 */
public class HttpRequestTask extends GenericTask {

    /**
     * Log tag passed to every WaderDebug call in this class.
     */
    private static final String TAG = "HttpRequestTask";

    /**
     * Different for upload request.
     */
    private final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * Milliseconds, so 10 * 1000 is a 10 s connect timeout; httpGet sets it on the GET client.
     */
    private final int DEFAULT_CONNECTION_TIMEOUT_GET = 10 * 1000;

    private final int DEFAULT_SOCKET_TIMEOUT_GET = 50 * 1000;

    private final int DEFAULT_CONNECTION_TIMEOUT_POST = 60 * 1000;

    private final int DEFAULT_SOCKET_TIMEOUT_POST = 60 * 1000;

    /**
     * Username and password encoded into the Basic auth header that both httpGet and httpPost add.
     */
    private final String AUTH_USER_NAME = "YOUR_API_USER";
    private final String AUTH_PASS_WORD = "YOUR_API_PASSWORD";

    /**
     * @param params 0:method,1:url,2:HttpRequestParamManager,3:Context
     */
    @Override
    protected TaskResult _doInBackground(Object... params) {
        // Each return path below sets code explicitly, so the int default of 0, which equals
        // TASK_RESULT_OK, is never what a caller sees.
        TaskResult taskResult = new TaskResult();

        String httpMethod = null;
        String url = null;
        HttpRequestParamManager requestParams = null;
        Context context = null;
        HttpResponse response = null;

        // Arguments are positional and optional; a shorter array leaves the later slots null. An
        // argument of the wrong type throws ClassCastException here, which no catch below handles.
        if (params.length > 0) {
            httpMethod = (String) params[0];
        }

        if (params.length > 1) {
            url = (String) params[1];
        }

        // check the url
        if (url == null) {
            // The url is checked before any network work, so a missing url fails fast with no
            // request sent.
            WaderDebug.d(TAG, "url is null");
            taskResult.code = TaskResult.TASK_RESULT_FAILED;
            taskResult.msg = "url is null";
            return taskResult;
        }

        if (params.length > 2) {
            requestParams = (HttpRequestParamManager) params[2];
        }

        // A missing manager is replaced by an empty one, so httpGet and httpPost can read it
        // without null checks.
        if (requestParams == null) {
            requestParams = new HttpRequestParamManager();
        }

        if(params.length>3){
            context = (Context) params[3];
        }

        // The method match is exact and case-sensitive. Any other value, null included, leaves
        // response null and reports "response is null".
        try {
            if ("GET".equals(httpMethod)) {
                response = httpGet(context, url, requestParams);
            } else if ("POST".equals(httpMethod)) {
                response = httpPost(context, url, requestParams);
            }

            if (response == null) {
                taskResult.code = TaskResult.TASK_RESULT_FAILED;
                taskResult.msg = "response is null";
            } else {
                StatusLine status = response.getStatusLine();
                // Only 200 counts as success; a 204 or 302, for example, yields FAILED with msg
                // "StatusCode: 204" or "StatusCode: 302".
                if (status.getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    InputStream is = entity.getContent();

                    if (is != null) {
                        // InputStreamReader without a charset decodes with the platform default.
                        // readLine strips line breaks and the lines are appended with nothing
                        // between them, so a body of "a\nb" becomes "ab".
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        String line;
                        StringBuilder sb = new StringBuilder();

                        // code is set to OK before the body is read; if readLine throws, the
                        // IOException catch below overwrites it with TIMEOUT or FAILED.
                        taskResult.code = TaskResult.TASK_RESULT_OK;
                        taskResult.msg = "success";
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        taskResult.obj = sb.toString();
                    } else {
                        taskResult.code = TaskResult.TASK_RESULT_FAILED;
                        taskResult.msg = "response entity is null";
                    }
                } else {
                    taskResult.code = TaskResult.TASK_RESULT_FAILED;
                    taskResult.msg = "StatusCode: " + status.getStatusCode();
                }
            }
        } catch (TSAuthException e) {
            // Only the connect-timeout code of TSAuthException maps to TIMEOUT; any other code
            // maps to FAILED.
            if (e.getCode() == TSAuthException.TS_AUTH_EXCEPTION_CONNECT_TIMEOUT) {
                taskResult.code = TaskResult.TASK_RESULT_TIMEOUT;
                taskResult.msg = "TSAuth ConnectTimeoutException";
            } else {
                taskResult.code = TaskResult.TASK_RESULT_FAILED;
                taskResult.msg = "TSAuthException";
            }
        } catch (IOException e) {
            // Both timeout types are IOException subclasses, so they are tested before the generic
            // IOException case.
            if (e instanceof ConnectTimeoutException) {
                taskResult.code = TaskResult.TASK_RESULT_TIMEOUT;
                taskResult.msg = "ConnectTimeoutException";
            } else if (e instanceof SocketTimeoutException) {
                taskResult.code = TaskResult.TASK_RESULT_TIMEOUT;
                taskResult.msg = "SocketTimeoutException";
            } else {
                taskResult.code = TaskResult.TASK_RESULT_FAILED;
                taskResult.msg = "IOException";
            }
        }

        return taskResult;
    }

    private HttpResponse httpGet(Context context, String url, HttpRequestParamManager requestParams)
            throws ClientProtocolException, IOException, TSAuthException {
        WaderDebug.d(TAG, "requestType: GET");
        WaderDebug.d(TAG, "url: " + url);

        // GET carries the parameters in the query string: UrlUtil encodes them and appends them to
        // the url.
        String param = UrlUtil.parameters2String(requestParams);
        String urlWithParam = UrlUtil.constructUrl(url, param);

        WaderDebug.d(TAG + " url with param: ", urlWithParam);

        HttpClient httpClient = getHttpClient();
        HttpGet httpGet = new HttpGet(urlWithParam);

        //basic auth
        httpGet.addHeader(BasicScheme.authenticate(
                new UsernamePasswordCredentials(AUTH_USER_NAME, AUTH_PASS_WORD), "UTF-8", false));

        // These values are written to the client's own params after getHttpClient has built it,
        // which gives a 10 s socket timeout and a 10 s connect timeout.
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10 * 1000);
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
                DEFAULT_CONNECTION_TIMEOUT_GET);

        HttpResponse httpResponse = null;
        // Every exception from execute is caught here, so a GET that times out or fails returns
        // null. _doInBackground then reports "response is null" with FAILED, not TIMEOUT.
        try {
            httpResponse = httpClient.execute(httpGet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    private HttpResponse httpPost(Context context, String url, HttpRequestParamManager requestParams)
            throws ClientProtocolException, IOException, TSAuthException {
        // POST uses the url unchanged and sends the parameters in the body instead.
        HttpPost httpPost = new HttpPost(url);
        //basic auth
        httpPost.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(AUTH_USER_NAME, AUTH_PASS_WORD), "UTF-8", false));

        byte[] ent = null;
        // The whole body is built in memory; 1024 * 1024 is only the initial buffer capacity (1
        // MiB), and the buffer grows if the body is larger.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024 * 1024);
        // When the manager holds a file, the body is multipart: paramsToUpload writes the parts
        // into baos, and the header gives the boundary.
        if (requestParams.hasFile()) {
            WaderDebug.d(TAG, "Content-Type: " + MULTIPART_FORM_DATA);
            httpPost.setHeader("Content-Type", MULTIPART_FORM_DATA
                    + "; boundary=----------7db1d4f420794");
            HttpPostParamsUtil.paramsToUpload(baos, requestParams);
        } else {
            WaderDebug.d(TAG, "Content-Type: application/x-www-form-urlencoded");
            // Without a file, the parameters are sent as a JSON string encoded as UTF-8 bytes.
            httpPost.setHeader("Content-Type", "application/json");
            String sPost = UrlUtil.parametersTojson(requestParams);
            WaderDebug.d(TAG, "postParam: " + sPost);
            try {
                ent = sPost.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                WaderDebug.d(TAG, "UnsupportedEncodingException: " + e.getLocalizedMessage());
            }
            try {
                // If this write throws, httpPost returns null, and the caller reports "response is
                // null".
                baos.write(ent);
            } catch (IOException e) {
                WaderDebug.d(TAG, "IOException: " + e.getLocalizedMessage());
                return null;
            }
        }
        // toByteArray returns a copy of the buffered bytes; closing a ByteArrayOutputStream has no
        // effect, so the order of these two lines does not matter.
        ent = baos.toByteArray();
        baos.close();
        ByteArrayEntity postEntity = new ByteArrayEntity(ent);
        httpPost.setEntity(postEntity);
        HttpClient httpClient = getHttpClient();

        // Unlike httpGet, exceptions from execute propagate here, so POST timeouts reach the
        // TIMEOUT branches in _doInBackground.
        return httpClient.execute(httpPost);
    }

    /**
     * Configures HTTP/1.1, ISO-8859-1 as the default content charset and Expect: 100-continue. It
     * also sets 10 s limits for getting a pooled connection, for connecting and for reads. Plain
     * http is registered on port 80, and https on port 443 with the browser-compatible hostname
     * verifier. The method is synchronized, so concurrent calls build their clients one at a time.
     */
    @SuppressWarnings("deprecation")
	private synchronized HttpClient getHttpClient() {

        // Every call builds a new client and connection manager.
        HttpClient httpClient = null;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
            HttpProtocolParams.setUseExpectContinue(params, true);
            // 设置连接超时和 Socket 超时
            ConnManagerParams.setTimeout(params, 10 * 1000);
            HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
            HttpConnectionParams.setSoTimeout(params, 10 * 1000);

            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", sf, 443));
            ClientConnectionManager conManager = new ThreadSafeClientConnManager(params,
                    schReg);

            httpClient = new DefaultHttpClient(conManager, params);
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure, this fallback client uses library defaults and none of the
            // settings above.
            httpClient = new DefaultHttpClient();
        }

        return httpClient;
    }

    /**
     * This overload builds a DefaultHttpClient with only the two given timeouts, in milliseconds,
     * and with no scheme registry, charset or auth settings.
     */
    private HttpClient getHttpClient(int connTimout, int soTimout) {
        BasicHttpParams httpParams = new BasicHttpParams();
        // set time-out waiting for connection
        HttpConnectionParams.setConnectionTimeout(httpParams, connTimout);
        // set time-out waiting for data
        HttpConnectionParams.setSoTimeout(httpParams, soTimout);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient;
    }

    /**
     * get net proxy info
     */
    private String getNetProxy(Context ctx) {
        // Returns null on Wi-Fi, with no active network, or when the network has no extra info.
        // Otherwise it returns the fixed host for the two matched names, and null for any other
        // name.
        String proxyHost = null;
        String wapHost = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) { // if WIFI, the proxy is null,set off the check
                String extraInfo = info.getExtraInfo();
                if (extraInfo != null) {
                    // equals is case-sensitive, so extra info of "3GWAP" does not match and yields
                    // null.
                    if (extraInfo.equals("3gwap") || extraInfo.equals("uniwap")) {
                        wapHost = "10.0.0.172";
                    }
                    proxyHost = wapHost;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception, this returns whatever wapHost held when the exception was thrown,
            // which is null if the match had not yet run.
            proxyHost = wapHost;
        }
        return proxyHost;
    }
}
