package app.download.source;

/** The source of a download in the old engine's task manager interface (DownloadTaskManager); no member is read. */
public class DownloadSource {
}
