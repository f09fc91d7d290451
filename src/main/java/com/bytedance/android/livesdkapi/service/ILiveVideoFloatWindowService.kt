/*
 * Declares control of a floating live-video window. Showing and stopping happen either at once or
 * in the host's next lifecycle, for an Activity or an l_2 owner, with an optional PageContainer
 * State. Other calls report float and pip status, intercept touches, check for window conflicts,
 * attach or detach the window view on a fragment, and toggle live audio.
 */
package com.bytedance.android.livesdkapi.service

import android.app.Activity
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.live.room.config.PageContainer.State
import androidx.fragment.app.DialogFragment as l_2
import app.live.Marker

@Keep
interface ILiveVideoFloatWindowService : Marker {
    fun stopShowFloatInNextLifecycle()

    fun startShowFloatInNextLifecycle(activity: Activity, updateView: State?)

    /**
     * l_2 is the import alias for androidx DialogFragment, so this overload serves owners of that
     * type.
     */
    fun startShowFloatInNextLifecycle(owner: l_2, updateView: State?)

    fun stopShowFloat()

    fun stopShowNow()

    fun isFloatOpen(): Boolean

    fun startShowFloat(activity: Activity, updateView: State?)

    fun startShowFloat(owner: l_2, container: FrameLayout, updateView: State?)

    fun isPipOpen(): Boolean

    fun onFloatWindowInterceptTouchEvent(broadcastFragment: Fragment, ev: MotionEvent): Boolean

    fun checkWindowConflict(): Boolean

    fun showFloatWindow(fragment: Fragment, windowView: FrameLayout, updateState: State?)

    fun hideFloatWindow(fragment: Fragment, windowView: FrameLayout)

    fun toggleLiveAudio(toggle: Boolean)
}
