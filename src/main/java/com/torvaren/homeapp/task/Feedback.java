package com.torvaren.homeapp.task;

/**
 * Defines an interface for showing feedback for a
 * long running activity (such as a progress dialog). It
 * is up to the implementing class to provide UI specifics
 * for the feedback, including a View.
 *
 */
public interface Feedback {
    /**
     * Starts the feedback mechanism and sets an appropriate message
     * on the feedback.
     *
     * @param message Message on the feedback
     */
    public void start(CharSequence message);

    /**
     * Updates the feedback while it is running.
     *
     * @param tag optional tag param that the feedback may use.
     */
    public void update(Object tag);

    /**
     * Indiates that the operation completed successfully. A progress view
     * should be cancelled.
     * @param message Message on the feedback
     */
    public void success(CharSequence message);

    /**
     * Indiates that the operation failed. A progress view
     * should be stopped.
     */
    public void failed(CharSequence message);

    /**
     * Indiates that the operation was cancelled. A progress view
     * should be stopped.
     */
    public void cancel(CharSequence message);

    /**
     * Returns whether the feedback implementation is available
     * at this moment.
     * @return true if available, false if not available.
     */
    public boolean isAvailable();

    /**
     * Set the display mode of the feedback.
     * @param indeterminate true for "spinner"-mode, false for progress-mode.
     */
    public void setIndeterminate(boolean indeterminate);
}
