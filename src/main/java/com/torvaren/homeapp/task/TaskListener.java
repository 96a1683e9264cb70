package com.torvaren.homeapp.task;

/**
 * Defines a listener interface for listening to GenericTask events.
 *
 */
public interface TaskListener {
    /**
     * Called before task is started.
     */
    public void onPreExecute(GenericTask task);

    /**
     * Called when progress is updated for the task.
     *
     * @param data Data about the progress update
     */
    public void onProgressUpdate(GenericTask task, Object data);

    /**
     * Called when task has been cancelled.
     */
    public void onCancelled(GenericTask task);

    /**
     * Called when task has completed. After this callback,
     * the task will either be restarted or removed from the
     * task manager.
     */
    public void onPostExecute(GenericTask task, TaskResult result);

    /**
     * Returns the name of the listener.
     * @return name of the listener
     */
    public String getName();
}
