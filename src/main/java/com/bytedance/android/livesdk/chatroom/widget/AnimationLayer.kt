/*
 * FrameLayout that, when built, adds one child FrameLayout with -1 (MATCH_PARENT) width and
 * height, tagged "no_clip_children_container", that does not clip its children, so views put in it
 * can draw past their own bounds.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.meituan.robust.ChangeQuickRedirect

class AnimationLayer(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init{
        val noClipContainer = FrameLayout(getContext())
        noClipContainer.setClipChildren(false)
        noClipContainer.setTag("no_clip_children_container")
        addView(noClipContainer, -1, -1)
    }

}
