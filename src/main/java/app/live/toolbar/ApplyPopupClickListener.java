/*
 * Handles a tap on the apply button inside the landscape apply popup. It tags the link-in-room
 * apply source, closes the popup through the owning LandscapeMoreBehavior, and then passes the tap
 * to the interact service.
 */
package app.live.toolbar;

import android.view.View;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import live.base.robust.LinkInRoomDataHolder;

public class ApplyPopupClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LandscapeMoreBehavior behavior;

    public ApplyPopupClickListener(
            LandscapeMoreBehavior behavior
    ) {
        this.behavior = behavior;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46771).isSupported) return;
        // This value is written before handleInteractClick runs, so it is already in place during
        // that call.
        LinkInRoomDataHolder.inst().applySource = "guide_show";
        behavior.dismissPopup();
        ServiceLocator.getService(IInteractService.class).handleInteractClick();
    }
}
