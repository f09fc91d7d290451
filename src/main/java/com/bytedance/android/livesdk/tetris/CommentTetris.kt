/*
 * Provides a bare FrameLayout as this layer's view and, when widgets load, hands that same
 * container to CommentContext's touchViewContainer. onCreateView must run before onLoadWidgets,
 * because the container is only assigned there.
 */
package com.bytedance.android.livesdk.tetris

import android.view.View
import android.widget.FrameLayout

import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ui.layout.widget.ViewFactory
import app.live.layer.LiveLayerContext
import app.comment.context.CommentContext

class CommentTetris : LiveTetris<LiveLayerContext>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned only in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var containerView: FrameLayout

    override fun onCreateView(inflater: ViewFactory): View {
        // If the Robust patch redirect reports this call as supported, its result is returned and
        // the body below is skipped.
        var proxy = PatchProxy.proxy(arrayOf(inflater), this, changeQuickRedirect, false, 85159)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        FrameLayout(inflater.context).let {
            containerView = it
            return it
        }
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85158).isSupported) {
            return
        }
        // If getInstance() or touchViewContainer is null, the container is not published and
        // nothing else happens.
        CommentContext.getInstance()?.touchViewContainer?.value = containerView
    }
}
