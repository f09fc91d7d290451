/*
 * Copies the gift-message toggle state into the dialog's shared barrageSetting, lets the dialog
 * restore any pending saved area, and broadcasts the setting on the EventBus in a ProviderWrapper.
 */
package app.live.barrage.setting;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.barrage.gift.ProviderWrapper;
import app.events.EventBus;

/**
 * 礼物消息开关监听器
 */
public class GiftCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog2 dialog;

    public GiftCheckedListener2(BarrageSettingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isGiftOpen) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isGiftOpen ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 67743).isSupported) {
            return;
        }
        // Also runs when showSettingView changes the toggle in code after listeners are attached,
        // as on a reset to defaults.
        dialog.barrageSetting.setGiftOpen(isGiftOpen);
        BarrageSettingDialog2.applyRollbackSetting(dialog, dialog.barrageSetting);
        EventBus.getInstance().post(new ProviderWrapper(dialog.barrageSetting));
    }
}
