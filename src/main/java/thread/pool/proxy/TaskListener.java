/*
 * Callback contract for observing a task's start, progress as current of total, delay and
 * completion.
 */
package thread.pool.proxy;

import app.base.thread.pool.core.Task;

public interface TaskListener {
    void onStart(Task task);

    void onProgress(Task task, long current, long total);

    void onDelay(Task task, long delay);

    void onComplete(Task task);
}
