/*
 * A LinearLayoutManager whose canScrollVertically always returns false, so the list cannot scroll
 * vertically; everything else follows LinearLayoutManager.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import app.interact.fennevan.RoomWindowCallback

class VideoCameraRoomWindowManagerAdjustLayoutManager(
    callback: RoomWindowCallback,
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false

}
