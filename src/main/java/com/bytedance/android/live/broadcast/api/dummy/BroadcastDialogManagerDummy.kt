/*
 * No-op IBroadcastDialogManager. It registers itself with ServiceLocator when built, so lookups of
 * that interface get an object whose calls do nothing.
 */
package com.bytedance.android.live.broadcast.api.dummy

import android.app.Dialog
import androidx.annotation.Keep
import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager
import androidx.lifecycle.LifecycleOwner as r_2
import k.o.y_2
import app.core.ServiceLocator

@Keep
class BroadcastDialogManagerDummy : IBroadcastDialogManager {
    /**
     * Registration runs on every construction, not once per class.
     */
    init {
        ServiceLocator.register(IBroadcastDialogManager::class.java, this)
    }
    override fun addDialogToMananger(dialog: Dialog) {}
    override fun promoteTasks() {}
    /**
     * The callback is never invoked.
     */
    override fun addToShow(priority: Int, owner: r_2?, callback: y_2<Int>?) {}
}
