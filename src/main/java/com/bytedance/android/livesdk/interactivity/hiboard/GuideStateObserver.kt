/*
 * Watches the gift message stream and, on each newly inserted item, asks the widget to consider
 * showing its slide bar guide.
 */
package com.bytedance.android.livesdk.interactivity.hiboard

import androidx.lifecycle.Observer
import core.live.sdk.feature.interact.board.HiboardChangeType
import live.message.widget.HiboardView
import live.message.widget.MessageQueueManager

class GuideStateObserver(private val messageQueueManager: MessageQueueManager, private val widget: HiboardWidget) : Observer<HiboardView?> {
    override fun onChanged(t: HiboardView?) {
        // Null emissions and any change type other than NEW_INSERT are ignored.
        if (t == null) return
        if (t.changeType == HiboardChangeType.NEW_INSERT) {
            // Passes the current gift queue size, so showSlideBarGuide alone decides whether the
            // count is enough.
            widget.showSlideBarGuide(messageQueueManager.giftMessages.size)
        }
    }
}
