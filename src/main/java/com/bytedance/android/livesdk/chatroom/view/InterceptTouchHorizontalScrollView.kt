/*
 * Horizontal scroll view that asks its parent ViewGroup not to intercept before it dispatches each
 * touch event, so an enclosing scroller cannot take over its sideways drag.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 分发触摸事件时禁止父控件拦截事件，保证自身的横向滑动生效
 */
class InterceptTouchHorizontalScrollView constructor(context: Context, attributeSet: AttributeSet?) :
    HorizontalScrollView(context, attributeSet, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 44293)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This runs on every event rather than once, because a parent clears this flag when a new
        // gesture begins with ACTION_DOWN. A parent that is not a ViewGroup is skipped.
        parent.let { (it as? ViewGroup)?.requestDisallowInterceptTouchEvent(true) }
        return super.dispatchTouchEvent(event)
    }
}
