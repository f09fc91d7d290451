/*
 * Measures the time since markStart and, when checkRefreshTimeout finds it above the
 * MAIN_REFRESH_TIME_OUT setting and no refresh is marked as running, emits a refresh signal on
 * refreshSubject.
 */
package app.feed.tab;

import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.viewmodel.BaseViewModel;
import app.common.util.rx.RxTransformers;

import io.reactivex.subjects.PublishSubject;

public class RefreshTimerViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishSubject<Object> refreshSubject = PublishSubject.create();
    // Long.MAX_VALUE means no start time is recorded
    public long startTime = Long.MAX_VALUE;
    public boolean refreshing;

    /**
     * Only the first call after a reset records the time; later calls keep the earlier start.
     */
    public void markStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59686).isSupported) {
            return;
        }
        if (startTime == Long.MAX_VALUE) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * The difference of currentTimeMillis values is compared with the setting, so the setting is
     * read as milliseconds. Example: setting 30000 and a start 40000 ms ago emits the signal;
     * 20000 ms ago does not. Either way the start and refreshing flag are reset, so each start is
     * checked once.
     */
    public void checkRefreshTimeout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59685).isSupported) {
            return;
        }
        if (!refreshing && startTime != Long.MAX_VALUE) {
            long elapsed = System.currentTimeMillis() - startTime;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59684);
            if (elapsed > (result.isSupported
                    ? ((Long) result.result).longValue()
                    : LiveFeedSettings.MAIN_REFRESH_TIME_OUT.getValue().intValue())) {
                refreshSubject.onNext(RxTransformers.REFRESH_SIGNAL);
            }
        }
        startTime = Long.MAX_VALUE;
        this.refreshing = false;
    }
}
