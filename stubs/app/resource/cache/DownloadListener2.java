// Stands in for the resource download engine's listener (the engine is outside code): what a download task tells those waiting on it.
package app.resource.cache;

public interface DownloadListener2 {
    /** The task was cancelled (its record dropped, as AssetsManager.clear does) before its fetch ran. */
    void onDownloadCanceled(long id);

    void onDownloadProgress(int progress);

    void onDownloadSuccess(long id, String path);

    void onDownloadError(Throwable error);
}
