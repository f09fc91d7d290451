/*
 * Singleton Runnable with no state of its own; each run hands the shared EventBus instance to
 * LiveUtils.postRoomResult.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.meituan.robust.ChangeQuickRedirect
import live.util2.LiveUtils
import app.events.EventBus

/**
 * 执行时向事件总线发送事件 34
 */
object DelayedSendRunnable: Runnable {
    override fun run() {
        LiveUtils.postRoomResult(34, EventBus.getInstance())
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
