/*
 * Behaves as a LinearLayoutManager with the given orientation and direction, except that
 * canScrollVertically always returns false.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class VideoCameraRoomWindowManagerV2AdjustLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    windowManager: VideoCameraRoomWindowManagerV2,
    role: Int
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically(): Boolean = false
}
