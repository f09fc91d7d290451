/*
 * Decides, for each room-enter bundle, whether to put off loading by posting one shared Runnable
 * to a Handler; that Runnable later calls LoadCallback.onLoadDelayed. shouldDelayLoad tries the
 * first-enter delay first and, only if that did not post, tries the slide delay from settings.
 * delayPending lets this code post at most once per instance. cancel silences the callback for
 * good, while removePendingLoad only takes the Runnable off the queue.
 */
package app.audio.focus;

import android.os.Bundle;
import android.os.Handler;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Encapsulates the delayed-load-on-slide and first-room-loading-delay logic.
 */
public class RoomLoadDelayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true; it is cleared by a posted first-enter delay or by any call that reaches the
     * unpatched slide check.
     */
    public boolean delayPending;
    public Handler handler;
    /**
     * Used only for the first-enter delay; the slide delay comes from settings.
     */
    public int delayMillis = 300;
    public LoadCallback callback;
    /**
     * Once cancel sets this it is never cleared, so the runnable stays silent even if it is still
     * queued.
     */
    public boolean cancelled;
    public Runnable delayedLoad = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37301).isSupported) {
                return;
            }
            if (!RoomLoadDelayer.this.cancelled && RoomLoadDelayer.this.callback != null) {
                RoomLoadDelayer.this.callback.onLoadDelayed();
            }
        }
    };

    public interface LoadCallback {
        void onLoadDelayed();
    }

    public RoomLoadDelayer(Handler handler, LoadCallback callback) {
        this.delayPending = true;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Check whether loading should be delayed based on slide-to-next-room settings
     * or first-room-loading-delay settings.
     *
     * @param bundle the room enter bundle
     * @return true if loading was delayed
     */
    public boolean shouldDelayLoad(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 37305);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null bundle returns false and leaves delayPending set, so a later call can still
        // delay.
        if (bundle == null) {
            return false;
        }
        boolean isFirstEnter = bundle.getBoolean("first_enter_room", false);
        boolean delayed = false;

        // First room loading delay
        PatchProxyResult firstEnterResult = PatchProxy.proxy(new Object[]{new Byte((byte) (isFirstEnter ? 1 : 0))}, this,
                changeQuickRedirect, false, 37302);
        if (firstEnterResult.isSupported) {
            delayed = (Boolean) firstEnterResult.result;
        } else if (delayPending && handler != null && isFirstEnter
                && LiveSettingKeys.ENABLE_FIRST_ROOM_LOADING_DELAY.getValue().booleanValue()) {
            // With the default 300, a first enter with the setting on calls onLoadDelayed about
            // 300 ms later and returns true.
            handler.postDelayed(delayedLoad, delayMillis);
            delayed = true;
            delayPending = false;
        }

        // Slide-to-next-room delay
        if (!delayed) {
            // For example, a first call with neither flag set returns false but still clears
            // delayPending below, so a later slide enter gets no delay.
            boolean isSlideEnter = bundle.getBoolean("is_slide_to_next_room");
            PatchProxyResult slideResult = PatchProxy.proxy(new Object[]{new Byte((byte) (isSlideEnter ? 1 : 0))}, this,
                    changeQuickRedirect, false, 37303);
            if (slideResult.isSupported) {
                delayed = (Boolean) slideResult.result;
            } else {
                int delayTime = LiveConfigSettingKeys.LIVE_ROOM_LOADING_DELAY_MILLIS.getValue().intValue();
                // A zero or negative setting turns the slide delay off; with a setting of 500 and
                // a slide enter, the load is posted 500 ms out.
                if (isSlideEnter && delayPending && handler != null && delayTime > 0) {
                    handler.postDelayed(delayedLoad, delayTime);
                    delayed = true;
                }
                // Cleared regardless, so only the first eligible load gets a delay
                delayPending = false;
            }
        }

        return delayed;
    }

    /** Cancel any pending delayed load. */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37304).isSupported) {
            return;
        }
        cancelled = true;
        if (handler != null) {
            handler.removeCallbacks(delayedLoad);
        }
    }

    /** Remove pending delayed load callback. */
    public void removePendingLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37306).isSupported) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(delayedLoad);
        }
    }
}
