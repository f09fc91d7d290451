package com.bytedance.android.livesdk.interactivity.api

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

import app.live.Marker

/**
 * The pinned-comment service: the widget classes that control and show a pinned comment, and the
 * container the control widget is dragged in.
 */
@Keep
interface IPinService : Marker {
    fun getCommentPinControlWidget(): Class<out LiveRecyclableWidget>

    fun getCommentPinControlWidgetContainer(context: Context): ViewGroup

    fun getCommentPinShowWidget(): Class<out LiveRecyclableWidget>
}
