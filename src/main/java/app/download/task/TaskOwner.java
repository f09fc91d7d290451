package app.download.task;

/**
 * What a {@link DownloadTask} belongs to (its {@code owner}).
 */
public interface TaskOwner {
}
