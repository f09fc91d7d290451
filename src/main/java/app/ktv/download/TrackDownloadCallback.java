/*
 * Connects download-library callbacks to a TrackDownloader and its DownloadListener2. Each
 * callback first steps aside when PatchProxy reports the call as supported. It then runs the base
 * listener and, when a download finishes, clears the task's downloading flag. Next it forwards the
 * outcome with task.track, and last it reports statistics labelled by the kind of resource path
 * the task was built with.
 */
package app.ktv.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ktv.config.KtvStatsReporter;
import app.download.error.DownloadException;

import app.download.model.AdContext;
import app.download.listener.BaseDownloadListener;

/** Download listener that updates its {@link TrackDownloader} and reports the result. */
public class TrackDownloadCallback extends BaseDownloadListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The task whose downloading flag is cleared on success or failure, and whose track and request
   * are read on every callback.
   */
  public final TrackDownloader task;
  public final TrackDownloader.DownloadListener2 callback;

  public TrackDownloadCallback(
      TrackDownloader task, TrackDownloader.DownloadListener2 callback) {
    this.task = task;
    this.callback = callback;
  }

  /**
   * A null exception becomes error code 0 and an empty message, both for the listener and for the
   * statistics. downloading is cleared before the listener runs, so a listener that checks the
   * task sees it idle.
   */
  @Override
  public void onFailed(AdContext downloadEntity, DownloadException downloadException) {
    if (PatchProxy.proxy(new Object[] { downloadEntity, downloadException }, this, changeQuickRedirect, false, 73306).isSupported) {
      return;
    }

    super.onFailed(downloadEntity, downloadException);
    task.downloading = false;
    callback.onError(
        task.track,
        downloadException != null ? downloadException.getErrorCode() : 0,
        downloadException != null ? downloadException.getErrorMessage() : "");

    // The statistics label follows the request type: FullTrackPathResolver gives "full_track",
    // AccompanimentPathResolver gives "accompaniment_track" and LyricsResourceProvider gives
    // "lyrics". Any other request type sends nothing. The id sent is the entity url, or an empty
    // string when the entity is null.
    String musicId = downloadEntity != null ? downloadEntity.url : "";
    if (task.request instanceof FullTrackPathResolver) {
      KtvStatsReporter.reportMusicDownload(
          task.track,
          "full_track",
          musicId,
          downloadException != null ? downloadException.getErrorCode() : 0,
          downloadException != null ? downloadException.getErrorMessage() : "");
    } else if (task.request instanceof AccompanimentPathResolver) {
      KtvStatsReporter.reportMusicDownload(
          task.track,
          "accompaniment_track",
          musicId,
          downloadException != null ? downloadException.getErrorCode() : 0,
          downloadException != null ? downloadException.getErrorMessage() : "");
    } else if (task.request instanceof LyricsResourceProvider) {
      KtvStatsReporter.reportMusicDownload(
          task.track,
          "lyrics",
          musicId,
          downloadException != null ? downloadException.getErrorCode() : 0,
          downloadException != null ? downloadException.getErrorMessage() : "");
    }
  }

  @Override
  public void onProgress(AdContext downloadEntity) {
    if (PatchProxy.proxy(new Object[] { downloadEntity }, this, changeQuickRedirect, false, 73304).isSupported) {
      return;
    }

    super.onProgress(downloadEntity);
    // Progress is forwarded only with a non-null entity, and the downloading flag stays set.
    if (downloadEntity != null) callback.onProgress(task.track, downloadEntity.getDownloadProgress());
  }

  @Override
  public void onSuccessed(AdContext downloadEntity) {
    if (PatchProxy.proxy(new Object[] { downloadEntity }, this, changeQuickRedirect, false, 73305).isSupported) {
      return;
    }

    super.onSuccessed(downloadEntity);
    task.downloading = false;
    callback.onSuccess(task.track);

    // Uses the same request-type labels and url-or-empty id as onFailed.
    String musicId = downloadEntity != null ? downloadEntity.url : "";
    if (task.request instanceof FullTrackPathResolver) {
      KtvStatsReporter.reportMusicDownloadStart(task.track, "full_track", musicId);
    } else if (task.request instanceof AccompanimentPathResolver) {
      KtvStatsReporter.reportMusicDownloadStart(task.track, "accompaniment_track", musicId);
    } else if (task.request instanceof LyricsResourceProvider) {
      KtvStatsReporter.reportMusicDownloadStart(task.track, "lyrics", musicId);
    }
  }
}
