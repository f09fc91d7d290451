/*
 * Decline handler of the cancel-admin dialog. It sends no request, logs a "no" click with the
 * row's params and closes the dialog.
 */
package app.live.admin.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.CommerceRouter;
import app.live.stats.EventTracker;

import java.util.Map;

public class DeclineCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheDataContext holder;

    public DeclineCancelListener(CacheDataContext holder2) {
        this.holder = holder2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 34297).isSupported) {
            return;
        }
        if (CommerceRouter.from(this.holder.context) == null) {
            throw null;
        }
        // Uses the same log event as confirm, and only action_type tells the two apart.
        Map<String, String> param = CacheDataContext.buildParamsFor(this.holder);
        param.put("action_type", "no");
        EventTracker.getInstance().sendLog("livesdk_anchor_admin_cancel_toast_click", param);
        dialogInterface.dismiss();
    }
}
