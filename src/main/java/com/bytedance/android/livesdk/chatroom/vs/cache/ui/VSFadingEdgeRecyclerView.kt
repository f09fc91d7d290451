/*
 * A RecyclerView whose top fading-edge strength is always zero, so when vertical fading edges are
 * on, only the bottom edge fades.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

//不显示顶部渐隐边缘
class VSFadingEdgeRecyclerView : RecyclerView {
    override fun getTopFadingEdgeStrength() = 0.0f

    /**
     * defStyleAttr is always passed as 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet, 0)

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
