/*
 * Reacts to a change in the area radio group by updating the dialog's shared currentConfig and the
 * global landscape blocking flag. Choosing the close button turns blocking on and dims the other
 * controls. Any other button turns blocking off, re-enables the controls, records the chosen area
 * and redraws the panel. Both paths then persist the config through applyConfig and post a
 * ProviderHolder carrying it on the event bus.
 */
package app.live.barrage.setting;

import android.widget.RadioGroup;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.events.ToggleEvent;
import app.events.EventBus;
import app.prefs.LiveSettingKeys2;
import app.barrage.gift.ProviderHolder;
import app.live.config2.PanelArea;

public class AreaCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog dialog;

    public AreaCheckedListener(BarrageSettingDialog barrageSettingDialog) {
        this.dialog = barrageSettingDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 67713).isSupported) {
            return;
        }
        if (i == R.id.live_barrage_setting_close) {
            if (!PatchProxy.proxy(new Object[]{this.dialog}, null, BarrageSettingDialog.changeQuickRedirect, true, 67732).isSupported) {
                this.dialog.disableControls();
            }
            // The flag is stored here; showCurrentConfig reads it on the next show to decide
            // whether to force the area to CLOSE.
            LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(Boolean.valueOf(true));
            EventBus.getInstance().post(new ToggleEvent(true, 0));
        } else {
            if (!PatchProxy.proxy(new Object[]{this.dialog}, null, BarrageSettingDialog.changeQuickRedirect, true, 67717).isSupported) {
                this.dialog.enableControls();
            }
            LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(Boolean.valueOf(false));
            EventBus.getInstance().post(new ToggleEvent(false, 0));
            // Cleared so that persistConfig stores the area just picked instead of replacing it
            // with the dialog's rollbackArea.
            this.dialog.currentConfig.setNeedRollback(false);
            if (i == R.id.live_barrage_setting_top) {
                this.dialog.currentConfig.setBarrageArea(PanelArea.TOP);
            } else if (i == R.id.live_barrage_setting_half) {
                this.dialog.currentConfig.setBarrageArea(PanelArea.HALF);
            } else if (i == R.id.live_barrage_setting_full) {
                this.dialog.currentConfig.setBarrageArea(PanelArea.FULL);
            }
            // refreshUi runs showConfig, which re-checks the font radio that disableControls
            // cleared while the area was closed.
            BarrageSettingDialog.refreshUi(this.dialog, this.dialog.currentConfig);
        }
        BarrageSettingDialog.applyConfig(this.dialog, this.dialog.currentConfig);
        EventBus.getInstance().post(new ProviderHolder(this.dialog.currentConfig));
    }
}
