/*
 * Handles a tap on the link entry. With the cache-optimisation toggle on, the tap only shows a
 * not-supported toast. Otherwise it records "live_on_show" as the apply source in the shared
 * in-room holder and, when a guest service instance exists, asks that service to update its state
 * for a container click.
 */
package app.interact.audience2;

import android.view.View;

import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;
import app.flags.LiveFeatureToggles;
import g.a.a.b.a.r.callback.InteractGuestService;
import live.base.robust.LinkInRoomDataHolder;

public class LinkEntryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinkEntryClickListener(InteractAudienceWindowManager entryInViewOrDefaultScreen) {
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17518).isSupported) {
            return;
        }
        if (LiveFeatureToggles.isCacheOptEnabled()) {
            ToastUtils.showResToast(R.string.garvinia_link_mic_not_support);
            return;
        }
        // This is written before updateState runs, so the source is already set when the state
        // changes.
        LinkInRoomDataHolder.inst().applySource = "live_on_show";

        if (InteractGuestService.Companion.getProvider().getInstance() != null) {
            InteractGuestService.Companion.getProvider().getInstance().updateState(2, 101, "video_apply_container_click");
        }

    }
}
