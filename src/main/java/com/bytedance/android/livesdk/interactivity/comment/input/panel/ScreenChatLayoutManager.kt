/*
 * A LinearLayoutManager for the screen chat tab strip that always reports it can scroll
 * horizontally.
 */
package com.bytedance.android.livesdk.interactivity.comment.input.panel

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScreenChatLayoutManager(private val activity: Activity?, context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollHorizontally(): Boolean {
        return true
    }
}
