/*
 * On a throttled click, replaces the dialog's setting with a fresh portrait default, redraws the
 * controls, logs the click and shows a toast.
 */
package app.live.barrage.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;
import app.barrage.style.ThrottledClickListener;

/**
 * 重置默认设置点击监听器
 */
public class ResetDefaultClickListener extends ThrottledClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog2 dialog;

    public ResetDefaultClickListener(BarrageSettingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67740).isSupported) {
            return;
        }
        dialog.barrageSetting = BarrageSettingDialog2.getDefaultSetting(dialog);
        // Rollback is applied to the new default before drawing, so if the default asks for
        // rollback, a saved area is shown in place of the default area.
        BarrageSettingDialog2.applyRollbackSetting(dialog, dialog.barrageSetting);
        // The seekbar listener is detached during the redraw so setProgress does not overwrite the
        // default alpha with one recomputed from the truncated progress; the radio and toggle
        // listeners stay attached and fire.
        dialog.alphaSeekBar.setOnSeekBarChangeListener(null);
        BarrageSettingDialog2.syncViews(dialog, dialog.barrageSetting);
        dialog.alphaSeekBar.setOnSeekBarChangeListener(dialog.seekBarListener);
        BarrageSettingDialog2.reportDefaultSettingClick(dialog);
        ToastUtils.showToast("已恢复默认设置");
    }
}
