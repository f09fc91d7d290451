package com.bytedance.android.live.broadcast.api

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import app.live.Marker
import k.o.y_2

/**
 * The broadcast side's dialog manager, found through the service locator; the three calls are the
 * ones its registered stand-in, BroadcastDialogManagerDummy, answers (by doing nothing).
 */
interface IBroadcastDialogManager : Marker {
    fun addDialogToMananger(dialog: Dialog)

    fun promoteTasks()

    fun addToShow(priority: Int, owner: LifecycleOwner?, callback: y_2<Int>?)
}
