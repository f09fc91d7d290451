/*
 * Shows a hint when a ColoredTextMessage arrives, at most once per tracker instance and only if
 * the stored last-show mark is missing or a day old. onMessageReceived checks the gates, asks
 * isContain whether the mark under preferenceKey falls within ONE_DAY_IN_MILLIS, then writes a new
 * mark, calls listener.onShow, and starts a timer that calls onHide. release stops that timer and
 * drops the listener.
 */
package app.carnival.ui;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.prefs.SharedPrefHelper;
import app.common.util.ScreenUtils2;
import app.live.list.listener.AnimatedItem;
import app.live.message.BaseMessage;
import app.live.message.ColoredTextMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 收到消息时展示引导, 一天内最多展示一次, 展示时刻记录在本地
 */
public class MessageTracker {
    /**
     * 引导展示时长
     */
    public static final long TOAST_DURATION = 5_000L;

    /**
     * Window that isContain compares against the elapsed time since the stored mark.
     */
    public static final long ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * When false, onMessageReceived returns before any preference is read or written.
     */
    public final boolean enabled;

    /**
     * Preference key that holds the SystemClock.elapsedRealtime reading of the last show.
     */
    public final String preferenceKey;
    // 是否应该展示
    public boolean shouldShow = true;

    public AnimatedItem listener;

    /**
     * Timer that calls onHide; disposing it in release stops a pending onHide.
     */
    public Disposable disposable;

    public MessageTracker(AnimatedItem listener, boolean enabled, String prefKey) {
        this.listener = listener;
        this.enabled = enabled;
        this.preferenceKey = prefKey;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70468).isSupported) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // With the listener cleared, a later onShow or onHide call is skipped by the null checks.
        listener = null;
    }

    public void onMessageReceived(BaseMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 70467).isSupported) {
            return;
        }
        if (!enabled) {
            return;
        }
        // 当且仅当 第一次 且 开关开启 且 是ColoredTextMessage 才可能出现引导条件
        if (!shouldShow
                || !LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_SHOW_OPT_ENABLE.getValue()
                || (!(message instanceof ColoredTextMessage))) {
            return;
        }

        // 一天内未展示过才展示, 展示后不再展示
        boolean contain = isContain();
        if (!contain) {
            // Cleared before showing, so any later message on this instance returns early, even
            // after the day window has passed.
            shouldShow = false;
            updateShowTimeMark();
            if (listener != null) {
                listener.onShow();
            }
            // After TOAST_DURATION, which is 5000 ms, onHide runs on the main thread.
            disposable =
                    Observable.timer(TOAST_DURATION, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 70466).isSupported) {
                                    return;
                                }
                                if (listener != null) {
                                    listener.onHide();
                                }
                            });
        }
    }

    private boolean isContain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70465);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Stays -1 when no context, helper or stored value exists, so the method returns false and
        // the hint may show.
        long markShowTime = -1L;
        Context context = ScreenUtils2.getContext();
        if (context != null) {
            SharedPrefHelper prefs = SharedPrefHelper.from(context);
            if (prefs != null) {
                markShowTime = prefs.getLong(preferenceKey, -1L);
            }
        }
        if (markShowTime < 0) {
            return false;
        } else {
            // Example: a mark of 1_000_000 and a clock of 50_000_000 give 49_000_000, which is
            // below 86_400_000, so the result is true and the hint is skipped. A negative gap
            // returns false.
            long contain = SystemClock.elapsedRealtime() - markShowTime;
            return contain >= 0 && contain < ONE_DAY_IN_MILLIS;
        }
    }

    private void updateShowTimeMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70464).isSupported) {
            return;
        }
        Context context = ScreenUtils2.getContext();
        if (context != null) {
            SharedPrefHelper prefs = SharedPrefHelper.from(context);
            if (prefs != null) {
                // Stores the same clock that isContain subtracts from.
                prefs.putLong(preferenceKey, SystemClock.elapsedRealtime());
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
