/*
 * Lays items out like a LinearLayoutManager, but always reports that vertical scrolling is
 * impossible, so the RecyclerView never scrolls vertically.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import app.interact.fennevan.EvroNexWindowManager

class VideoCameraDynamicWindowManagerRecyclerLayoutManager(
    windowManager: EvroNexWindowManager,
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false

}
