package app.download.task;

/** A task's status record in the old engine's task manager interface (DownloadTaskManager); no member is read. */
public class TaskStatusInfo {
}
