package com.bytedance.android.livesdk.chatroom.ui

import app.events.EventBus
import app.outline.Outlined

object DelayedMessageSender : Runnable {
    override fun run() {
        // Posts event 34 to the shared EventBus when run, typically after a delay.
        Outlined.postEvent(34, EventBus.getInstance())
    }
}
