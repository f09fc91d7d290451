// Stands in for the resource download engine's listener (the engine is outside code): what a download task tells those waiting on it.
package app.resource.cache;

public interface DownloadListener2 {
    /** Told when the task was dropped (AssetsManager.clear) before its fetch ran: the app's listeners take it as a cancel. */
    void onDownloadBegin(long id);

    void onDownloadProgress(int progress);

    void onDownloadSuccess(long id, String path);

    void onDownloadError(Throwable error);
}
