/*
 * Handles a click on a guide view. It sets the link-in-room apply source to "guide_show" and has
 * PortraitToolbarMoreBehavior refresh the given presenter's apply popup. If an IInteractService is
 * registered, it then forwards the click to that service.
 */
package app.live.toolbar;

import android.view.View;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import live.base.robust.LinkInRoomDataHolder;

public class GuideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PortraitToolbarMoreBehavior presenter;

    public GuideClickListener(final PortraitToolbarMoreBehavior presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46857).isSupported) {
            return;
        }
        LinkInRoomDataHolder.inst().applySource = "guide_show";
        PortraitToolbarMoreBehavior.refreshApplyPopupFor(this.presenter);
        // The service is looked up twice. When the lookup returns null, only the interact call is
        // skipped; the source and the refresh have already taken effect.
        if (ServiceLocator.getService(IInteractService.class) != null) {
            ServiceLocator.getService(IInteractService.class).handleInteractClick();
        }
    }
}
