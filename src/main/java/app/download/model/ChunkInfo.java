package app.download.model;

/** A chunk of a download in the old engine's task manager interface (DownloadTaskManager); no member is read. */
public class ChunkInfo {
}
