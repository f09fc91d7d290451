/*
 * Handles the restore-default button, with click throttling inherited from ThrottledClickListener.
 * It replaces the dialog's currentConfig with a fresh default, persists it, redraws the panel,
 * sends an analytics event and shows a toast.
 */
package app.live.barrage.setting;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.barrage.style.ThrottledClickListener;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.config2.BarrageStyleSetting;
import app.common.util.ToastUtils;

public class RestoreDefaultListener extends ThrottledClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog dialog;

    public RestoreDefaultListener(BarrageSettingDialog barrageSettingDialog) {
        this.dialog = barrageSettingDialog;
    }

    @Override
    public void onThrottledClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67712).isSupported) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this.dialog}, null, BarrageSettingDialog.changeQuickRedirect, true, 67730);
        // Replaces the reference, so the listeners edit the new default object from now on rather
        // than the earlier working config.
        this.dialog.currentConfig = result.isSupported ? (BarrageStyleSetting) result.result : this.dialog.createDefaultConfig();
        // Persisted before the redraw, so the stored alpha is exactly 75.
        BarrageSettingDialog.applyConfig(this.dialog, this.dialog.currentConfig);
        // Detached while refreshUi calls setProgress: alpha 75 maps to progress 68, and
        // onProgressChanged would otherwise store 0.8 * 68 + 20 = 74.4 over the default 75.
        this.dialog.alphaSeekBar.setOnSeekBarChangeListener(null);
        BarrageSettingDialog.refreshUi(this.dialog, this.dialog.currentConfig);
        this.dialog.alphaSeekBar.setOnSeekBarChangeListener(this.dialog.alphaChangeListener);
        if (!PatchProxy.proxy(new Object[]{this.dialog}, null, BarrageSettingDialog.changeQuickRedirect, true, 67725).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this.dialog, BarrageSettingDialog.changeQuickRedirect, false, 67734).isSupported) {
                EventTracker.getInstance().sendLog("livesdk_landscape_barrage_settings_default_setting_click", null, new EventParams(), Room.class);
            }
        }
        ToastUtils.showToast("已恢复默认设置");
    }
}
