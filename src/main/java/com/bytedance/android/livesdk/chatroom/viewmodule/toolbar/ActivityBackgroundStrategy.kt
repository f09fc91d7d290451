/*
 * Clears a toolbar CommandBus whenever the host lifecycle reaches STARTED, but only between
 * onItemRemoved, which stores the bus and starts observing, and onItemAdded, which drops the bus
 * and stops observing. onItemChecked reports whether the host is at least started.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.live.broadcast.toolbar.CommandBus
import app.live.broadcast.toolbar.ToolbarItemListener
import app.common.util.ActivityUtils

/**
 * 依据宿主 Lifecycle 的状态处理工具栏
 */
class ActivityBackgroundStrategy(context: Context) : ToolbarItemListener, LifecycleObserver {

    private var commandBus: CommandBus<*>? = null

    /**
     * Taken from the context itself or resolved through ActivityUtils; it is null when neither
     * yields an owner, and then every lifecycle call here does nothing.
     */
    private val lifecycle = (context as? LifecycleOwner)?.lifecycle ?:
        ActivityUtils.getLifecycleOwner(context)?.lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        commandBus?.clear()
    }

    override fun onItemAdded(manager: CommandBus<*>) {
        commandBus = null
        lifecycle?.removeObserver(this)
    }

    override fun onItemChanged(info: CommandBus.CommandToken) {
    }

    override fun onItemClicked(info: CommandBus.CommandToken) {
    }

    override fun onItemChecked(info: CommandBus.CommandToken): Boolean {
        // With no lifecycle the fallback comparison is always true, so items are treated as
        // started.
        return lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED)
            ?: Lifecycle.State.RESUMED.isAtLeast(Lifecycle.State.STARTED)
    }

    override fun onItemRemoved(manager: CommandBus<*>) {
        commandBus = manager
        this.lifecycle?.addObserver(this)
    }
}
