/*
 * Fans out link events to the widgets of the room's fragment: each of the four LinkListener
 * callbacks loops over roomContext.widgets and forwards the same arguments to every non-null
 * entry, in list order. The widget list is read again on every call, so widgets present when an
 * event arrives are the ones that receive it.
 */
package app.live.interaction;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.interaction.landscape.AbsInteractionFragment;
import app.interaction.landscape.LinkListener;
import app.sytato.platform.model.LinkPlayerInfo;

import java.util.List;

public class RoomEventDispatcher implements LinkListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbsInteractionFragment roomContext;

    public RoomEventDispatcher(AbsInteractionFragment roomContext) {
        this.roomContext = roomContext;
    }

    @Override
    public void onUsersChanged(List<LinkPlayerInfo> list) {
        // As in every callback here, a supported PatchProxy result ends the call before any widget
        // is notified.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41798).isSupported) {
            return;
        }
        for (LinkListener linkListener : this.roomContext.widgets) {
            if (linkListener != null) {
                linkListener.onUsersChanged(list);
            }
        }
    }

    @Override
    public void onUserStateChanged(User user, boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because PatchProxy takes its
        // arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{user, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41800).isSupported) {
            return;
        }
        for (LinkListener linkListener : this.roomContext.widgets) {
            if (linkListener != null) {
                linkListener.onUserStateChanged(user, z);
            }
        }
    }

    @Override
    public void onStreamStateChanged(String str, boolean z) {
        // Null entries in the widget list are skipped rather than called, so one empty slot does
        // not stop delivery to the widgets after it.
        if (PatchProxy.proxy(new Object[]{str, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41799).isSupported) {
            return;
        }
        for (LinkListener linkListener : this.roomContext.widgets) {
            if (linkListener != null) {
                linkListener.onStreamStateChanged(str, z);
            }
        }
    }

    @Override
    public void onLinkTimeChanged(long j, boolean z) {
        // The long duration is boxed for the same Object array; j and z then reach each widget
        // unchanged.
        if (PatchProxy.proxy(new Object[]{new Long(j), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41797).isSupported) {
            return;
        }
        for (LinkListener linkListener : this.roomContext.widgets) {
            if (linkListener != null) {
                linkListener.onLinkTimeChanged(j, z);
            }
        }
    }
}
