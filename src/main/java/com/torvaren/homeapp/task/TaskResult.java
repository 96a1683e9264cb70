package com.torvaren.homeapp.task;

/**
 * The result of a task. Every task must return an instance of
 * TaskResult from the background processing method.
 * 
 */

public class TaskResult {
	/**
	 * 0: Ok (success)
	 */
	public int code;

	/**
	 * Extra message for the code above
	 */
	public String msg;

	/**
	 * Payload of the task. HttpRequestTask sets it to the response body string only on success.
	 */
	public Object obj;
	
	/** Task was completed successfully. */
	public static final int TASK_RESULT_OK = 0;

	/** Task was not completed. */
	public static final int TASK_RESULT_FAILED = 1;

	/** Task was cancelled. */
	public static final int TASK_RESULT_CANCELLED = 2;
	
	/** Has not the currect auth */
	public static final int TASK_RESULT_AUTH_ERROR = 3;
	
	/** Has not IO access  */
	public static final int TASK_RESULT_IO_ERROR = 4;
	
	public static final int TASK_RESULT_NET_UNCONNECT = 5;
	
	public static final int TASK_RESULT_NET_UNAVILABLE = 6;
	
	/**
	 * HttpRequestTask returns this for connect and socket timeouts.
	 */
	public static final int TASK_RESULT_TIMEOUT = 7;
}
