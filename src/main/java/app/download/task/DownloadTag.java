package app.download.task;

/**
 * The tag a download task's request carries, so that its address is resolved for that task.
 */
public class DownloadTag {
}
