/*
 * Handles a change in the font size radio group by writing SMALL, MID or BIG into the dialog's
 * currentConfig. It then persists the config through applyConfig and posts a ProviderHolder on the
 * event bus. An id that matches no font button, such as the -1 sent by clearCheck, leaves the size
 * unchanged but still persists and posts.
 */
package app.live.barrage.setting;

import android.widget.RadioGroup;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.events.EventBus;
import app.barrage.gift.ProviderHolder;
import app.live.config2.FontSize;

public class FontCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog dialog;

    public FontCheckedListener(BarrageSettingDialog barrageSettingDialog) {
        this.dialog = barrageSettingDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 67714).isSupported) {
            return;
        }
        if (i == R.id.live_barrage_font_small) {
            this.dialog.currentConfig.setFontSize(FontSize.SMALL);
        } else if (i == R.id.live_barrage_font_mid) {
            this.dialog.currentConfig.setFontSize(FontSize.MID);
        } else if (i == R.id.live_barrage_font_big) {
            this.dialog.currentConfig.setFontSize(FontSize.BIG);
        }
        BarrageSettingDialog.applyConfig(this.dialog, this.dialog.currentConfig);
        EventBus.getInstance().post(new ProviderHolder(this.dialog.currentConfig));
    }
}
