/*
 * Reacts to a choice in the area radio group. The close button greys out the other controls, sets
 * the stored block flag and posts ToggleEvent(true, 0). Any other button re-enables the controls,
 * clears the flag, posts ToggleEvent(false, 0), writes the chosen area into the dialog's shared
 * barrageSetting and redraws. Both paths then let the dialog restore a pending saved area and post
 * the setting on the EventBus wrapped in a ProviderWrapper.
 */
package app.live.barrage.setting;

import android.widget.RadioGroup;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.barrage.gift.ProviderWrapper;
import app.events.EventBus;
import app.live.config2.PanelArea;
import app.live.events.ToggleEvent;
import app.prefs.LiveSettingKeys2;

/**
 * 区域选择监听器
 */
public class AreaCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog2 dialog;

    public AreaCheckedListener2(BarrageSettingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 67741).isSupported) {
            return;
        }
        if (checkedId == R.id.live_barrage_setting_close) {
            // disableControls also writes CLOSE into barrageSetting, so this branch needs no area
            // setter of its own.
            BarrageSettingDialog2.disableControls(dialog);
            LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(true);
            EventBus.getInstance().post(new ToggleEvent(true, 0));
        } else {
            BarrageSettingDialog2.enableControls(dialog);
            LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(false);
            EventBus.getInstance().post(new ToggleEvent(false, 0));
            // Picking a visible area by hand clears needRollback, so the applyRollbackSetting call
            // below and the one in onStop keep the chosen area.
            dialog.barrageSetting.setNeedRollback(false);
            if (checkedId == R.id.live_barrage_setting_top) {
                dialog.barrageSetting.setBarrageArea(PanelArea.TOP);
            } else if (checkedId == R.id.live_barrage_setting_half) {
                dialog.barrageSetting.setBarrageArea(PanelArea.HALF);
            } else if (checkedId == R.id.live_barrage_setting_full) {
                dialog.barrageSetting.setBarrageArea(PanelArea.FULL);
            }
            BarrageSettingDialog2.syncViews(dialog, dialog.barrageSetting);
        }
        BarrageSettingDialog2.applyRollbackSetting(dialog, dialog.barrageSetting);
        EventBus.getInstance().post(new ProviderWrapper(dialog.barrageSetting));
    }
}
