/*
 * Keeps at most one PlayerLifecycleListener in currentWidget, and bind calls its onPlay.
 * removeWidget, given that same listener while the widget is alive, releases it, empties the
 * container and nulls currentWidget. onReleaseData sends the current widget through removeWidget.
 */
package com.bytedance.android.livesdk.room.placeholder.widget

import widget.rightcard.RightCardWidgetContract
import live.player.listener.PlayerLifecycleListener
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * 支持某一时刻只展示一个widget的占位容器
 */
open class SingleViewPlaceHolder : LiveRecyclableWidget(), RightCardWidgetContract {
    override fun onInit(args: Array<out Any>) = Unit

    override fun onBind(args: Array<out Any>) {
        currentWidget?.onPlay()
    }

    override fun onReleaseData() {
        currentWidget?.run {
            removeWidget(this)
            currentWidget?.onPrepare()
            currentWidget = null
        }
    }

    var currentWidget: PlayerLifecycleListener? = null

    fun removeWidget(widgetWrapper: PlayerLifecycleListener) {
        if (!alive) return
        // Any listener other than currentWidget is ignored.
        if (widgetWrapper == currentWidget) {
            widgetWrapper.onRelease()
            containerView.removeAllViews()
            currentWidget?.onPrepare()
            currentWidget = null
            widgetWrapper.onPause()
        }
    }
}
