/*
 * Callback that receives a task's AdContext together with its old and new status codes.
 */
package app.download.callback;

import app.download.model.AdContext;

public interface TaskStatusListener {

    void onTaskStatusChanged(AdContext entity, int oldStatus, int newStatus);

}
