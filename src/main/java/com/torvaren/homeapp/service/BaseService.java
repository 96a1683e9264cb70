/*
 * Provides an IntentService base whose three TaskListener fields pass the life cycle of up to
 * three asynchronous requests to hooks that subclasses can override, so a subclass overrides only
 * the hooks for the requests it sends. Each listener calls its onBeforeTaskNN hook when its task
 * starts. When the task finishes, the matching onFinishTaskNN hook may claim the result; otherwise
 * a null result shows a message, a TASK_RESULT_OK result goes as a JSON string to handleJsonNN,
 * and any other code goes to ExceptionHanlder. Every hook here is empty or returns false, so only
 * those messages appear until a subclass overrides them.
 */
package com.torvaren.homeapp.service;

import android.app.IntentService;
import android.content.Intent;

import com.torvaren.homeapp.task.GenericTask;
import com.torvaren.homeapp.task.TaskListener;
import com.torvaren.homeapp.task.TaskResult;
import com.torvaren.homeapp.utils.ExceptionHanlder;

public abstract class BaseService extends IntentService{
    protected BaseService() {
        // IntentService uses this string to name its worker thread, and every subclass gets the
        // same name through this constructor.
        super("com.torvaren.homeapp");

    }

    /**
     * Left empty so a subclass decides what work an incoming intent starts; IntentService calls it
     * on its worker thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

    }

    // 获取多个Activity的Task监听
    protected TaskListener taskListener = new TaskListener() {

        // Returns null, so this listener carries no name for any code that reads it.
        @Override
        public String getName() {

            return null;
        }

        @Override
        public void onPreExecute(GenericTask task) {

            // Runs before the task executes, so a subclass can prepare state for the first
            // request.
            onBeforeTask01();
        }

        @Override
        public void onProgressUpdate(GenericTask task, Object param) {

        }

        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {

            // A subclass returns true from onFinishTask01 to take over the result completely,
            // which skips the null check, the JSON hand-off and the error handling below.
            if (onFinishTask01(result)) {
                return;
            }

            // A null result only shows a message. On success obj is cast to
            // String, so a non-String payload throws here.
            if (result == null) {
                ExceptionHanlder.showMsg(BaseService.this, "返回数为null！");
            } else if (result.code == TaskResult.TASK_RESULT_OK) {
                // 待解析的json
                String jsonString01 = (String) result.obj;
                handleJson01(jsonString01);
            } else {
                // fail
                ExceptionHanlder.handleTaskResult(BaseService.this, result.code);
                // Only this first listener calls handleExecption after reporting a failure code;
                // the second and third listeners stop at ExceptionHanlder.handleTaskResult.
                handleExecption();
            }
        }

        @Override
        public void onCancelled(GenericTask task) {

        }

    };

    /**
     * Follows the same flow as taskListener but calls the 02 hooks, and it does not call
     * handleExecption when the task fails.
     */
    protected TaskListener taskListener02 = new TaskListener() {

        @Override
        public String getName() {
            return null;
        }

        @Override
        public void onPreExecute(GenericTask task) {

            onBeforeTask02();
        }

        @Override
        public void onProgressUpdate(GenericTask task, Object param) {

        }

        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {

            if (onFinishTask02(result)) {
                return;
            }

            if (result == null) {
                ExceptionHanlder.showMsg(BaseService.this,"返回数为null！");
            } else if (result.code == TaskResult.TASK_RESULT_OK) {
                String jsonString02 = (String) result.obj;
                handleJson02(jsonString02);
            } else {
                // fail
                ExceptionHanlder.handleTaskResult(BaseService.this, result.code);
            }
        }

        @Override
        public void onCancelled(GenericTask task) {

        }

    };
    /**
     * Follows the same flow again but calls the 03 hooks, also without handleExecption.
     */
    protected TaskListener taskListener03 = new TaskListener() {

        @Override
        public String getName() {
            return null;
        }

        @Override
        public void onPreExecute(GenericTask task) {

            onBeforeTask03();
        }

        @Override
        public void onProgressUpdate(GenericTask task, Object param) {

        }

        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {

            if (onFinishTask03(result)) {
                return;
            }

            if (result == null) {
                ExceptionHanlder.showMsg(BaseService.this,"返回数为null！");
            } else if (result.code == TaskResult.TASK_RESULT_OK) {
                // 待解析的json
                String jsonString03 = (String) result.obj;
                handleJson03(jsonString03);
            } else {
                // fail
                ExceptionHanlder.handleTaskResult(BaseService.this, result.code);
            }
        }

        @Override
        public void onCancelled(GenericTask task) {

        }

    };

    /**
     * 终止Handler.返回true，所有的Handler都不处理，除非自己处理。
     *
     * @param taskResult
     * @return
     */
    protected boolean onFinishTask01(TaskResult taskResult) {

        // Returning false by default lets the listener's standard handling run; the 02 and 03
        // variants below behave the same way.
        return false;
    }

    protected boolean onFinishTask02(TaskResult taskResult) {

        return false;
    }

    protected boolean onFinishTask03(TaskResult taskResult) {

        return false;
    }

    /**
     * 如果上次请求返回的参数不为0,请求失败,会调用此方法。在调用handleExecption()之前,会先判断onFinishTask返回值,
     * 如果返加true,则终止之后的操作。
     */
    protected void handleExecption() {

    }

    /**
     * 任务执行完毕后调用
     *
     * @param resultJson
     */
    protected void handleJson01(String resultJson) {

    }

    /**
     * No-op default; a subclass that sends a request through taskListener02 overrides it to
     * consume the JSON.
     */
    protected void handleJson02(String resultJson) {

    }

    protected void handleJson03(String resultJson) {

    }

    // //////////设置一部分流程化操作////////////////

    /**
     * 配置AsyncTask的前置方法
     */
    protected void onBeforeTask01() {

    }

    protected void onBeforeTask02() {

    }

    protected void onBeforeTask03() {

    }


}
