/*
 * Maps the checked font radio button to a portrait font size on the dialog's shared
 * barrageSetting. It then lets the dialog restore any pending saved area and posts the setting on
 * the EventBus in a ProviderWrapper.
 */
package app.live.barrage.setting;

import android.widget.RadioGroup;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.barrage.gift.ProviderWrapper;
import app.events.EventBus;
import app.live.config2.FontSize;

/**
 * 字体大小选择监听器
 */
public class FontCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog2 dialog;

    public FontCheckedListener2(BarrageSettingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 67742).isSupported) {
            return;
        }
        // An id matching no button, such as the -1 sent when disableControlViews clears the group,
        // keeps the font size as it was, but the rollback and broadcast below still run.
        if (checkedId == R.id.live_barrage_font_small) {
            dialog.barrageSetting.setFontSize(FontSize.VS_PORTRAIT_SMALL);
        } else if (checkedId == R.id.live_barrage_font_mid) {
            dialog.barrageSetting.setFontSize(FontSize.VS_PORTRAIT_MID);
        } else if (checkedId == R.id.live_barrage_font_big) {
            dialog.barrageSetting.setFontSize(FontSize.VS_PORTRAIT_BIG);
        }
        BarrageSettingDialog2.applyRollbackSetting(dialog, dialog.barrageSetting);
        EventBus.getInstance().post(new ProviderWrapper(dialog.barrageSetting));
    }
}
