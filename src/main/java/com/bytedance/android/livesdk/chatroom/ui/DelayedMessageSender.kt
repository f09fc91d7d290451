/*
 * Stateless Runnable. Each time it runs, it hands a fixed code and the global EventBus to
 * LiveUtils.postRoomResult.
 */
package com.bytedance.android.livesdk.chatroom.ui

import app.events.EventBus
import live.util2.LiveUtils

object DelayedMessageSender : Runnable {
    override fun run() {
        LiveUtils.postRoomResult(34, EventBus.getInstance())
    }
}
