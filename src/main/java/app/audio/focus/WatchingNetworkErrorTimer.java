/*
 * Count-down timer that, on finishing, shows the network-exception-while-watching toast and
 * reports network error type 4, provided the ENABLE_NET_HINT setting is on.
 */
package app.audio.focus;

import android.os.CountDownTimer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;

public class WatchingNetworkErrorTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The NetworkHintTimers argument is not stored; only duration and interval are used.
     */
    public WatchingNetworkErrorTimer(NetworkHintTimers networkHintTimers, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37309).isSupported && LiveSettingKeys.ENABLE_NET_HINT.getValue().booleanValue()) {
            ToastUtils.showResToast(R.string.garvinia_toast_network_exception_when_watching);
            NetworkHintTimers.reportNetworkError(4);
        }
    }
}
