package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The red dot placed on an entry (its look comes from the layout that holds it). RedDotHelper finds
 * the first one in a view tree by this type; a dot counts as shown while it is visible.
 */
class RedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun isShowing(): Boolean = visibility == VISIBLE
}
