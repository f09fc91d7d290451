/*
 * Copies the gift toggle's checked state into the dialog's currentConfig, persists it through
 * applyConfig and posts a ProviderHolder so subscribers see the change at once. Once this listener
 * is attached, showConfig's setChecked also reaches it, but only when the toggle's state actually
 * changes.
 */
package app.live.barrage.setting;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.events.EventBus;
import app.barrage.gift.ProviderHolder;

public class GiftCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog dialog;

    public GiftCheckedListener(BarrageSettingDialog barrageSettingDialog) {
        this.dialog = barrageSettingDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67715).isSupported) {
            return;
        }
        this.dialog.currentConfig.setGiftOpen(z);
        BarrageSettingDialog.applyConfig(this.dialog, this.dialog.currentConfig);
        EventBus.getInstance().post(new ProviderHolder(this.dialog.currentConfig));
    }
}
