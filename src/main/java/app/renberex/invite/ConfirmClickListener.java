/*
 * Confirms the turn-off dialog: it closes the dialog, logs a close event for anchors, and passes
 * "stop_normally" to the anchor service's setLiveTitle when a service instance exists.
 */
package app.renberex.invite;

import android.content.DialogInterface;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import g.a.a.b.a.r.callback.InteractAnchorService;
import app.live.stats.EventTracker;
import live.util2.LiveUtils;

import java.util.HashMap;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final InteractAudienceContainerFragment container;

    public ConfirmClickListener(InteractAudienceContainerFragment container) {
        this.container = container;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        InteractAnchorService fetch = InteractAnchorService.Companion.getProvider().getInstance();
        if (container.isAnchor) {
            HashMap params = LiveUtils.singletonMap("anchor_action_type", "close");
            EventTracker.getInstance().track("livesdk_guest_connection_anchor_switch", params, Room.class);
        }
        // The tracking above does not depend on this check, so an anchor's close event is logged
        // even with no service instance.
        if (fetch != null) {
            fetch.setLiveTitle("stop_normally");
        }
    }
}
