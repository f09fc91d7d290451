/*
 * Holds one shared playback state as an observable Integer (0 idle, 1 playing, 2 paused), along
 * with pending play and pause flags, timing fields and a ready flag kept in LiveData. getInstance
 * creates the shared object on first use and sets readyState to false. setState is the checked way
 * to change the state and works only on the main thread, while reset sets every listed field back
 * at once. Most methods first pass their call to the Robust PatchProxy and, when it reports
 * isSupported, return its result instead of running their own body.
 */
package app.live.player.state2;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.link.event.SytaToReporter;
import app.link.state.ChangeListener;
import app.link.state.ObservableValue;

import androidx.lifecycle.MutableLiveData;

/**
 * 播放状态：0 默认，1 播放，2 暂停
 */
public class PlayStateHolder extends ObservableValue<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 单例实例
    public static PlayStateHolder instance;

    /**
     * setState clears this and pendingPause when it moves to 0 or 1, and reset clears both; a move
     * to 2 (paused) leaves both as they were.
     */
    public boolean pendingPlay = false;

    // 暂停时间
    public long pauseTime;

    // 开始时间
    public long startTime;

    // 结束时间
    public long endTime;

    // 记录播放的位置
    public int position;

    public boolean pendingPause = false;

    // 媒体当前加载状态
    public boolean loading = false;

    // 播放状态是否准备就绪
    public final MutableLiveData<Boolean> readyState = new MutableLiveData<>();

    public PlayStateHolder() {
        super();
        this.value = 0;
    }

    /**
     * 获取单例实例
     */
    public static PlayStateHolder getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12925);
        if (proxy.isSupported) {
            return (PlayStateHolder) proxy.result;
        }
        // The first call must run on the main thread, because MutableLiveData.setValue throws on a
        // background thread. Later calls return the same object.
        if (instance == null) {
            instance = new PlayStateHolder();
            PlayStateHolder.instance.readyState.setValue(false);
        }
        return instance;
    }

    public boolean isIdle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12926);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return value == 0;
    }

    public boolean isPaused() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12923);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return value == 2;
    }

    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12927);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // readyState holds null until a value is set, for example on a holder built with the
        // constructor, and null counts as false.
        Boolean isReady = readyState.getValue();
        return isReady != null ? isReady : false;
    }

    public boolean isPlaying() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12919);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return value == 1;
    }

    /**
     * 设置播放状态
     * 1.线程检查：只允许在主线程切换状态
     * 2.有效的状态切换：在固定状态(默认、播放、暂停)之间进行切换
     */
    public void setState(Integer state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 12921).isSupported) {
            return;
        }
        // Null and any value outside 0..2 are ignored without notice, so setState(3) leaves the
        // state unchanged.
        if (state != null && state >= 0 && state <= 2) {
            // Off the main thread the change is dropped, not posted, and the caller's stack is
            // reported under the label postValue.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // 非主线程调用时上报调用栈
                SytaToReporter.reportOtherThreadInvocation("postValue", stackTraceToString(Thread.currentThread().getStackTrace()));
                return;
            }
            // With pendingPause true, setState(2) keeps it true, while setState(0) or setState(1)
            // clears both pending flags.
            if (state != 2) {
                pendingPlay = false;
                pendingPause = false;
            }
            super.setValue(state);
        }
    }

    /**
     * 移除播放状态观察者
     * 仅允许在主线程中执行
     */
    public void removeStateObserver(ChangeListener<Integer> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 12920).isSupported) {
            return;
        }
        // The same main-thread rule as setState applies: on another thread the removal is skipped
        // and the stack is reported under removeObserver.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程不允许操作
            SytaToReporter.reportOtherThreadInvocation("removeObserver", stackTraceToString(Thread.currentThread().getStackTrace()));
            return;
        }
        super.removeObserver(observer);
    }

    /**
     * 将stack traces转为string
     */
    public final String stackTraceToString(StackTraceElement[] elements) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 12922);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty input gives an empty string. Two elements A and B give " at A\n at B\n".
        if (elements == null || elements.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : elements) {
            builder.append(" at ").append(element).append("\n");
        }
        return builder.toString();
    }

    /**
     * 重置所有状态到默认值
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12924).isSupported) {
            return;
        }
        // Writes the field directly, which skips the range and thread checks in setState. The
        // readyState.setValue call below still needs the main thread.
        value = 0;
        pendingPlay = false;
        startTime = 0;
        pauseTime = 0;
        endTime = 0;
        loading = false;
        readyState.setValue(false);
        pendingPause = false;
    }

    /** The name the room's panels use for addObserver. */
    public void addStateObserver(ChangeListener<Integer> observer) {
        // Passes straight to addObserver, with none of the main-thread check that
        // removeStateObserver applies.
        addObserver(observer);
    }
}
