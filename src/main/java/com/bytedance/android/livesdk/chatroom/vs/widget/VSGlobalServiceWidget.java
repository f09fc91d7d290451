/*
 * Bridges watch-info push messages into the room's shared data center. onBind looks up the message
 * manager stored under "data_message_manager" and subscribes this widget to
 * SHOW_WATCHINFO_MESSAGE. onMessage then copies each WatchInfoMessage's count into the data
 * center, and onReleaseData unsubscribes. No count can arrive before onBind has run, and
 * onReleaseData must run for the manager to stop delivering to this instance.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.logging.LogUtils;
import message.type.MessageType;
import app.live.message.WatchInfoMessage;

public class VSGlobalServiceWidget extends LiveRecyclableWidget implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onInit(Object... objects) {
        // Each lifecycle method opens with the same PatchProxy guard: when the proxy reports
        // isSupported, the whole body below is skipped.
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 54953).isSupported) {
            return;
        }
        LogUtils.info("VSGlobalServiceWidget", hashCode() + "-onInit");
    }

    @Override
    public void onBind(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 54954).isSupported) {
            return;
        }
        if (dataCenter != null) {
            // If either the data center or the manager is missing, the widget only logs a warning
            // and receives no counts for this binding.
            IMessageManager manager = dataCenter.get("data_message_manager", null);
            if (manager != null) {
                manager.addMessageListener(MessageType.SHOW_WATCHINFO_MESSAGE.getIntType(), this);
            } else {
                LogUtils.warn("VSGlobalServiceWidget", "messageManager is null");
            }
        } else {
            LogUtils.warn("VSGlobalServiceWidget", "dataCenter is null");
        }
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54955).isSupported) {
            return;
        }
        if (dataCenter != null) {
            IMessageManager manager = dataCenter.get("data_message_manager", null);
            if (manager != null) {
                // Removal uses the same key and message type as onBind; when no manager is found
                // now, nothing is removed and nothing is logged.
                manager.removeMessageListener(MessageType.SHOW_WATCHINFO_MESSAGE.getIntType(), this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54957).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 54956).isSupported) {
            return;
        }
        // Messages of any other class are ignored, and so is everything once dataCenter is null.
        if (dataCenter != null && iMessage instanceof WatchInfoMessage) {
            WatchInfoMessage watchInfoMessage = (WatchInfoMessage) iMessage;
            LogUtils.info("VSGlobalServiceWidget", "onMessage; count=" +
                    watchInfoMessage.count + ", dataCenter=" + dataCenter.hashCode());
            // Each message overwrites the previous value under "data_vs_pv_data"; counts are not
            // summed.
            dataCenter.put("data_vs_pv_data", watchInfoMessage.count);
        }
    }
}
