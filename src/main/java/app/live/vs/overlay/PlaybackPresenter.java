/*
 * Relays player pause and resume events to an attached PlaybackView as pause and resume calls,
 * each followed by a tracking event. attachView registers the listener with LiveEventCenter and,
 * when playback is already running, replays a resume at the current position at once; detachView
 * clears the disposables and removes that same listener. Every registration is thus paired with a
 * removal, so attach and detach must be called in matching pairs.
 */
package app.live.vs.overlay;

import app.live.message.presenter.BasePresenter2;
import app.live.banner.LiveWidgetHost;
import app.live.vsplayer.util.VsProgressHelper;
import app.core.LiveEventCenter;
import app.core.LongEventListener;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

public class PlaybackPresenter extends BasePresenter2<PlaybackPresenter.PlaybackView> {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only onPlayResume and onPlayPause act, mapping to resume and pause; the other callbacks are
     * ignored.
     */
    public final LongEventListener playbackListener = new LongEventListener() {
        @Override public void onSeekStart(long timeSec) { }
        @Override public void onProgressUpdate(long timeSec) { }

        @Override public void onPlayResume(long timeSec) {
            // The listener can fire after detachView, so a missing view is skipped rather than
            // dereferenced.
            if (view != null) {
                view.resumePlayback();
                // Progress is sent as 0 and the data object empty; only the position in seconds
                // varies.
                view.sendEvent("continue", timeSec, 0, new JSONObject());
            }
        }

        @Override public void onPlayPause(long timeSec) {
            if (view != null) {
                view.pausePlayback();
                view.sendEvent("pause", timeSec, 0, new JSONObject());
            }
        }

        @Override public void onSeekSuccess(long timeSec) { }
    };



    @Override public void attachView(final PlaybackView view) {
        super.attachView(view);
        // Subscribe after the base attach, because the replayed onPlayResume in subscribe only
        // acts when a view is present.
        subscribe();
    }

    @Override public void detachView() {
        super.detachView();
        unsubscribe();
    }

    void subscribe() {
        LiveEventCenter.addLongListener(playbackListener);
        // 已在播放时立即同步一次继续事件
        if (VsProgressHelper.isPlaying(dataCenter)) {
            playbackListener.onPlayResume(VsProgressHelper.getCurrentPositionSeconds(dataCenter));
        }
    }

    /**
     * Reports a show event stamped with the current playback position in seconds, with progress 0;
     * nothing is sent while no view is attached.
     */
    public void sendBannerVisibleExpressEvent() {
        if (view != null) {
            view.sendEvent("show", VsProgressHelper.getCurrentPositionSeconds(dataCenter), 0, new JSONObject());
        }
    }

    /**
     * Called on every detach; clearing the disposables keeps the container usable for a later
     * attachView.
     */
    void unsubscribe() {
        disposables.clear();
        LiveEventCenter.removeLongListener(playbackListener);
    }

    /**
     * 接收暂停/继续播放事件的视图接口
     */
    public interface PlaybackView extends LiveWidgetHost {

        void resumePlayback();

        void pausePlayback();

        void sendEvent(String event, long timeSec, float progress, JSONObject data);
    }
}
