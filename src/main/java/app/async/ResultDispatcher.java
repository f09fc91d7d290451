/*
 * Wraps a task and its result as a Runnable so the main-thread Handler can call onResult.
 */
package app.async;

public class ResultDispatcher implements Runnable {
    public final BackgroundTask task;
    public final Object result;

    public ResultDispatcher(BackgroundTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.onResult(result);
    }
}
