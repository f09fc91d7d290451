/*
 * Vertical scroll view that tells its parent ViewGroup not to intercept before dispatching each
 * touch event, so the vertical drag stays with this view inside other scrolling containers.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ScrollView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 分发触摸事件时禁止父控件拦截事件，保证自身的上下滑动生效
 */
class InterceptTouchScrollView constructor(context: Context, attributeSet: AttributeSet?) : ScrollView(context, attributeSet, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect ? = null
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 44297)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This is called on every event, not once, since the parent's disallow flag is reset at
        // the start of each new gesture.
        parent.let { (it as? ViewGroup)?.requestDisallowInterceptTouchEvent(true) }
        return super.dispatchTouchEvent(event)
    }
}
