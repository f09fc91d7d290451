/*
 * Receives the start, progress, ready-file path or error of an asset download.
 */
package app.live.assets;

public interface DownloadCallback {
    void onError(Throwable error);

    void onFileReady(long assetsId, String path);

    void onProgress(int progress);

    void onStart(long assetsId);
}
