/*
 * Implements ShareService by passing each call to the IHostShare given to the constructor, turning
 * its listener and callback style into Rx Singles. share() hands hostShare the shared
 * shareListener and stores a new SingleSubject in shareSubject. The listener's next onEvent emits
 * into that subject and clears the field. Every method first calls PatchProxy.proxy; when the
 * result reports isSupported, its value is returned and the host call is skipped.
 */
package app.share.poster;

import android.app.Activity;

import app.live.entry.EventListener;
import app.live.entry.IotReportParams;
import app.live.entry.LiveRoomInfo;
import app.live.entry.NoOpEventListener;

import com.bytedance.android.livehostapi.business.IHostShare;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

public class ShareServiceImpl implements ShareService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Completes the pending share Single with a placeholder Object on any event, whatever the tag
     * or label. Nulling shareSubject afterwards means later events do nothing until share() stores
     * a new subject.
     */
    public EventListener shareListener = new NoOpEventListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(String tag, String label) {
            if (PatchProxy.proxy(new Object[]{tag, label}, this, changeQuickRedirect, false, 84909).isSupported) {
                return;
            }
            if (shareSubject != null) {
                shareSubject.onSuccess(new Object());
                shareSubject = null;
            }
        }
    };

    public SingleSubject<String> shortUrlSubject;

    /**
     * Handed to hostShare.getShortUrl as the callback for each short URL request.
     */
    public IHostShare.GetShortUrlCallback shortUrlCallback = new IHostShare.GetShortUrlCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

    };

    public IHostShare hostShare;

    /**
     * Holds the Single from the latest share() call; a new call replaces it, so only the newest
     * subject can be completed by shareListener.
     */
    public SingleSubject<Object> shareSubject;

    public ShareServiceImpl(IHostShare hostShare) {
        this.hostShare = hostShare;
    }

    @Override
    public Single<Object> share(Activity activity, LiveRoomInfo liveRoomInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, liveRoomInfo}, this, changeQuickRedirect, false, 84922);
        if (result.isSupported) {
            return (Single) result.result;
        }
        hostShare.share(activity, liveRoomInfo, shareListener);
        shareSubject = SingleSubject.create();
        return shareSubject;
    }


    @Override
    public boolean isShareAvailable(Activity activity, String shareChannel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, shareChannel}, this, changeQuickRedirect, false, 84916);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return hostShare.isShareAvailable(shareChannel, activity);
    }


    @Override
    public Single<String> getShortUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 84917);
        if (result.isSupported) {
            return (Single) result.result;
        }
        hostShare.getShortUrl(url, shortUrlCallback);
        shortUrlSubject = SingleSubject.create();
        return shortUrlSubject;
    }


    @Override
    public void showReportDialog(Activity activity, LiveRoomInfo liveRoomInfo, String reportType) {
        if (PatchProxy.proxy(new Object[]{activity, liveRoomInfo, reportType}, this, changeQuickRedirect, false, 84912).isSupported) {
            return;
        }
        hostShare.showReportDialog(activity, liveRoomInfo, reportType);
    }


    @Override
    public void showShareDialog(Activity activity, LiveRoomInfo liveRoomInfo, EventListener eventListener) {
        if (PatchProxy.proxy(new Object[]{activity, liveRoomInfo, eventListener}, this, changeQuickRedirect, false, 84915).isSupported) {
            return;
        }
        hostShare.showShareDialog(activity, liveRoomInfo, eventListener);
    }


    @Override
    public void showReportDialog(final Activity activity, IotReportParams iotReportParams, final int scene) {
        if (PatchProxy.proxy(new Object[]{activity, iotReportParams, Integer.valueOf(scene)}, this, changeQuickRedirect, false, 84919).isSupported) {
            return;
        }
        hostShare.showReportDialog(activity, iotReportParams, scene);
    }
}
