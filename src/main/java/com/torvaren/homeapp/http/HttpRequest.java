package com.torvaren.homeapp.http;

import android.content.Context;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.task.HttpRequestTask;
import com.torvaren.homeapp.task.TaskListener;
import com.torvaren.homeapp.task.TaskManager;
import com.torvaren.homeapp.task.TaskResult;

/**
 * Holds one URL, its parameters and a listener. Each send call checks the network, then starts a
 * new HttpRequestTask and registers it with the shared TaskManager.
 */
public class HttpRequest {
 
	// http GET请求
	public static final String HTTP_GET = "GET";
	
	// http POST请求
	public static final String HTTP_POST = "POST";
	
	// URL
	private String url;
	
	// 请求参数
	private HttpRequestParamManager params;
	
	// HTTP请求监听事件
	private TaskListener taskListener;
	
	/**
	 * @param url 请求的URL
	 * @param params 请求参数
	 * @param taskListener HTTP请求监听事件
	 */
	public HttpRequest(String url, HttpRequestParamManager params, TaskListener taskListener) {
		this.url = url;
		this.params = params;
		this.taskListener = taskListener;
	}
	
	/**
	 * GET请求,可取消任务
	 * @param context 上下文
	 */
	public void sendGetRequest(Context context) {
		sendGetRequest(context, true);
	}
	
	/**
	 * POST请求,可取消任务
	 * @param context 上下文
	 */
	public void sendPostRequest(Context context) {
		sendPostRequest(context, true);
	}
	
	/**
	 * GET请求
	 * @param context上下文 
	 * @param cancelable 是否可取消任务
	 */
	public void sendGetRequest(Context context, boolean cancelable) {
		// When offline, checkNetInfo has already told the listener, so no task is started.
		if (checkNetInfo()) {
			HttpRequestTask httpRequestTask = new HttpRequestTask();
			httpRequestTask.setCancelable(cancelable);
			httpRequestTask.setListener(taskListener);
			
			// A null parameter set is replaced by an empty one and kept in the field, so later
			// sends reuse that same object.
			if (params == null) {
				params = new HttpRequestParamManager();
			}
			httpRequestTask.execute(HTTP_GET, url, params, context);
			
			// 添加该任务至任务管理器中
			if(ProjectApplication.taskManager == null) {
				  ProjectApplication.taskManager = new TaskManager();
			  }
			// The task is registered only after execute() has started it. The shared manager is
			// created on the first send that needs it.
			ProjectApplication.taskManager.addObserver(httpRequestTask);
		}
	}
	
	/**
	 * POST请求
	 * @param context上下文
	 * @param cancelable 是否可取消任务
	 */
	public void sendPostRequest(Context context, boolean cancelable) {
		if (checkNetInfo()) {
			HttpRequestTask httpRequestTask = new HttpRequestTask();
			httpRequestTask.setCancelable(cancelable);
			httpRequestTask.setListener(taskListener);
			
			if (params == null) {
				params = new HttpRequestParamManager();
			}
			httpRequestTask.execute(HTTP_POST, url, params, context);
			
			  // 添加该任务至任务管理器中
			  if(ProjectApplication.taskManager == null) {
				  ProjectApplication.taskManager = new TaskManager();
			  }
			  ProjectApplication.taskManager.addObserver(httpRequestTask);
		}
	}
	
	/**
	 * 检查当前网络状态
	 * @return true 可连接; false 不可连接
	 */
	private boolean checkNetInfo() {
		// Not connected, or connected but not available, is reported to the listener. With a null
		// listener neither branch matches, so the method returns true and the request goes ahead
		// whatever the network state.
		boolean isConnected = false;
		NetInfoParams netInfoParams = NetInfoParams.getInstacne(ProjectApplication.mContext);
		if (!netInfoParams.isConnected() && taskListener != null) {
			TaskResult taskResult = new TaskResult();
			taskResult.code = TaskResult.TASK_RESULT_NET_UNCONNECT;
			taskResult.msg = "net unconnect";
			// The listener is called at once on the caller's thread, with a null task.
			taskListener.onPostExecute(null, taskResult);
		} else if (!netInfoParams.isAvailable() && taskListener != null) {
			TaskResult taskResult = new TaskResult();
			taskResult.code = TaskResult.TASK_RESULT_NET_UNAVILABLE;
			taskResult.msg = "net unavilable";
			taskListener.onPostExecute(null, taskResult);
		} else {
			isConnected = true;
		}
		
		return isConnected;
	}
}
