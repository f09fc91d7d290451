/*
 * Wraps a DownloadTaskManager; DeleteTaskFilesRunnable reaches the manager's main-thread handler
 * through it.
 */
package app.download;

public
class ManagerHolder implements ManagerOwner {

    public final DownloadTaskManager manager;

    public ManagerHolder(DownloadTaskManager manager) {
        this.manager = manager;
    }
}
