/*
 * Confirm handler of the cancel-admin dialog. It switches the row to its progress state and asks
 * the holder's AdminRequest to remove the admin. It then logs a "yes" click with the row's params
 * and closes the dialog. The holder's onUpdateAdmin* callbacks later restore the button.
 */
package app.live.admin.ui;

import android.content.DialogInterface;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.CommerceRouter;
import app.live.stats.EventTracker;

import java.util.Map;

public class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheDataContext holder;
    public final User user;

    public ConfirmCancelListener(CacheDataContext holder2, User user2) {
        this.holder = holder2;
        this.user = user2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 34296).isSupported) {
            return;
        }
        if (CommerceRouter.from(this.holder.context) == null) {
            throw null;
        }
        // Progress is shown before the request so that repeated taps cannot reach the hidden
        // button.
        this.holder.cancelProgress.setVisibility(0);
        this.holder.cancelButton.setVisibility(8);
        // false asks to remove admin rights, for the user captured when the dialog was built, in
        // this anchor's room.
        this.holder.adminPresenter.updateAdmin2(false, this.user.getId(), this.user.getSecUid(), this.holder.anchorId, this.holder.roomId);
        // The map is fresh per call in buildParams, so adding action_type affects only this log.
        Map<String, String> param = CacheDataContext.buildParamsFor(this.holder);
        param.put("action_type", "yes");
        EventTracker.getInstance().sendLog("livesdk_anchor_admin_cancel_toast_click", param);
        dialogInterface.dismiss();
    }
}
