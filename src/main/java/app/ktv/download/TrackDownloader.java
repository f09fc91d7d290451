/*
 * Downloads one resource of a song, such as a track or a lyrics file, to a local path chosen by a
 * MusicResourcePath. The three-argument startDownload records the track, resolves and creates the
 * target directory, builds a download request with a TrackDownloadCallback and starts it. That
 * callback later clears downloading and notifies the caller's DownloadListener2. The request
 * object supplies the directory, file name and URL. downloader, downloading and track are shared
 * with the callback and with cancel.
 */
package app.ktv.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ktv.config.KtvApiReporter;
import app.live.message.AccompanimentSong;
import app.live.message.SongInfo;

import app.download.task.TaskListener;
import app.download.callback.DownloadRequestBuilder;
import app.common.util.ScreenUtils2;

import io.reactivex.SingleEmitter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import live.util2.LiveUtils;


/** Helper to download a song's track or lyrics file. */
public class TrackDownloader {

  public static ChangeQuickRedirect changeQuickRedirect;
  /** Simplified download listener. */
  public interface DownloadListener2 {
    /**
     * Callback when a track is download successfully.
     *
     * @param track The track
     */
    void onSuccess(AccompanimentSong track);
    /**
     * Callback on an error.
     *
     * @param track The track
     * @param error Error code.
     * @param message Human readable error message.
     */
    void onError(AccompanimentSong track, int error, String message);

    void onProgress(AccompanimentSong track, int progress);
  }

  public TaskListener downloader;
  public MusicResourcePath request;
  public boolean downloading = false;
  public AccompanimentSong track;

  public TrackDownloader(MusicResourcePath request) {
    this.request = request;
  }

  /**
   * The returned path is the directory string followed directly by the file name, so getDirectory
   * must end with a separator: "/cache/ktv/" and "12.mp3" give "/cache/ktv/12.mp3". Creating a new
   * directory also starts an asynchronous cache trim.
   */
  public String getTrackFilePath(SongInfo song) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { song }, this, changeQuickRedirect, false, 73310);
    if (result.isSupported) {
      return (String) result.result;
    }

    String dir = request.getDirectory(song);
    File tmp = new File(dir);
    if (!tmp.exists()) {
      // A failed mkdirs is reported with the path and song, then thrown as an IOException.
      // sneakyThrow lets it escape without a throws clause.
      if (!tmp.mkdirs()) {
        HashMap extra = LiveUtils.newMap("cache_path", dir);
        extra.put("music_id", String.valueOf(song.id));
        extra.put("music_name", song.title);
        KtvApiReporter.reportBusinessCall("mkdirs_error", extra);
        throw sneakyThrow(new IOException(LiveUtils.concat("mkdirs return false, dir=", tmp)));
      } else {
        LocalMusicCache.trimCacheAsync();
      }
    }
    return LiveUtils.stringBuilderOf(dir).append(request.getFileName(song)).toString();
  }

  public boolean isCurrentTrack(long songId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { new Long(songId) }, this, changeQuickRedirect, false, 73307);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    // Returns false until the three-argument startDownload has set a track.
    if (track == null) {
      return false;
    }
    return track.getSongDetail().id == songId;
  }

  public void startDownload(SingleEmitter e) {
    if (PatchProxy.proxy(new Object[] { e }, this, changeQuickRedirect, false, 73309).isSupported) {
      return;
    }

    // Requires downloader to have been built by the three-argument overload first.
    downloader.download();
  }

  public void startDownload(AccompanimentSong track, DownloadListener2 listener, int retryCount) {
    // track is stored before the request is built because TrackDownloadCallback reads task.track
    // in every callback.
    this.track = track;
    downloading = true;
    File file = new File(getTrackFilePath(track.getSongDetail()));
    // The file name and parent directory come from splitting the resolved local path. retryCount
    // is passed straight to the request builder.
    downloader = DownloadRequestBuilder.with(ScreenUtils2.getContext())
        .url(request.getPath(track.getSongDetail()))
        .name(file.getName())
        .savePath(file.getParent())
        .retryCount(retryCount)
        .listener(new TrackDownloadCallback(this, listener));
    downloader.download();
  }

  public void cancel() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73311).isSupported) {
      return;
    }

    // Passes null as the request's listener in place of the TrackDownloadCallback. Before any
    // download has started, only the flag is cleared.
    if (downloader != null) {
      downloader.listener(null);
    }
    downloading = false;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the checked exception is thrown as it is. The RuntimeException
    // return type is never produced; it only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
