/*
 * A fading RecyclerView whose own onTouchEvent always reports touches as unhandled, so dragging
 * never scrolls it through its own touch handling.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.live.ui2.FadingRecyclerView
import com.meituan.robust.ChangeQuickRedirect

class NoTouchFadingRecyclerView(context: Context, attrs: AttributeSet?) : FadingRecyclerView(context, attrs, 0) {
    companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}
    override fun onTouchEvent(e: MotionEvent?): Boolean {return false}
}
