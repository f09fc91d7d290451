/*
 * Click handler that closes a CenterDialog by calling its dismiss(), so the patch hook and any
 * dismiss listener on that dialog still run.
 */
package app.live.interaction;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CenterDialog dialog;

    public DismissClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43161).isSupported) {
            return;
        }
        this.dialog.dismiss();
    }
}
