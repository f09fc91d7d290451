/*
 * Closes the settings dialog when the empty area it is attached to is clicked; going through
 * dismiss() also releases the dialog registry hold.
 */
package app.live.barrage.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageSettingDialog2 dialog;

    public DismissClickListener(BarrageSettingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67739).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}
