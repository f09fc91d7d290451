/*
 * Count-down timer that, on finishing, shows the network-exception retry-later toast and reports
 * network error type 3; it does nothing while the ENABLE_NET_HINT setting is off.
 */
package app.audio.focus;

import android.os.CountDownTimer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;

public class NetworkRetryLaterTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The NetworkHintTimers argument is dropped; the timer holds only what CountDownTimer keeps.
     */
    public NetworkRetryLaterTimer(NetworkHintTimers networkHintTimers, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * No per-tick work; only the end of the count matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37308).isSupported && LiveSettingKeys.ENABLE_NET_HINT.getValue().booleanValue()) {
            ToastUtils.showResToast(R.string.garvinia_toast_network_exception_and_retry_later);
            NetworkHintTimers.reportNetworkError(3);
        }
    }
}
