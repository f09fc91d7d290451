/*
 * Contract for sharing and reporting from an Activity. Availability checks and dialogs run
 * synchronously. Sharing a live room and shortening a URL return Rx Singles that complete later.
 */
package app.share.poster;

import android.app.Activity;

import app.live.entry.EventListener;
import app.live.entry.IotReportParams;
import app.live.entry.LiveRoomInfo;

import io.reactivex.Single;

public interface ShareService {

    boolean isShareAvailable(Activity activity, String shareChannel);

    Single<Object> share(Activity activity, LiveRoomInfo liveRoomInfo);

    Single<String> getShortUrl(String url);

    void showReportDialog(Activity activity, LiveRoomInfo liveRoomInfo, String reportType);

    void showShareDialog(Activity activity, LiveRoomInfo liveRoomInfo, EventListener eventListener);

    void showReportDialog(Activity activity, IotReportParams iotReportParams, int scene);
}
