/*
 * Ends one notification cycle when an animation finishes. It hides the notification layout and
 * reports the message as finished to IndicatorNotifier. It then shows the message at index 0 of
 * pendingMessages, or marks the widget idle when none is waiting.
 */
package app.live.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.datacenter.util.IndicatorNotifier;
import app.live.message.RoomNotifyMessage;

public class NextNotifyListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomNotifyWidget widget;

    public NextNotifyListener(LiveRoomNotifyWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 70002).isSupported) {
            return;
        }
        this.widget.notifyLayout.setVisibility(View.GONE);
        IndicatorNotifier.INSTANCE.onMessageFinish();
        LiveRoomNotifyWidget notifyWidget = this.widget;
        // Two PatchProxy checks, one static and one on the widget, can each skip the queue step.
        // Even then, the layout has already been hidden and the finish reported.
        if (!PatchProxy.proxy(new Object[]{notifyWidget}, null, LiveRoomNotifyWidget.changeQuickRedirect, true, 70029).isSupported) {
            if (!PatchProxy.proxy(new Object[0], notifyWidget, LiveRoomNotifyWidget.changeQuickRedirect, false, 70031).isSupported) {
                // Shows the next queued message, or marks the widget as free
                if (!notifyWidget.pendingMessages.isEmpty()) {
                    // The message is removed right after being read so that it is not shown again.
                    // showMessage receives TRUE as its second argument.
                    RoomNotifyMessage next = notifyWidget.pendingMessages.get(0);
                    notifyWidget.pendingMessages.remove(0);
                    notifyWidget.showMessage(next, Boolean.TRUE);
                } else {
                    // idle is set only when no message is pending.
                    notifyWidget.idle = Boolean.TRUE;
                }
            }
        }
    }

}
