/*
 * Shows the pin card inside the container view for a MiniGameConflictWidget presenter. onBind adds
 * the drag container with fixed margins. onReleaseData removes it, resets its translation and
 * drops the presenter so the next access creates a new one.
 */
package com.bytedance.android.livesdk.interactivity.pin

import com.bytedance.android.livesdk.interactivity.api.DragContainer

import app.live.room.RoomDimens
import app.live.interaction.pin.MiniGameConflictWidget
import live.pin.CommentEvent
import app.mvi.MviPresenter
import app.common.util.dpToPxInt
import app.common.util.setLayoutMarginLeft
import app.common.util.setLayoutMarginTop

/**
 * use to show pin element
 */
internal class PinShowWidget(): AbsPinShowWidget<MiniGameConflictWidget>() {

    override val presenter: MiniGameConflictWidget get() {
        if (pinModel == null) {
            pinModel = MiniGameConflictWidget()
        }
        return pinModel!!
    }

    override fun logId(): String = "a100.a100.a308"


    private var pinModel: MiniGameConflictWidget? = null

    /**
     * Binding happens only when a dragContainer exists after super.onBind.
     */
    override fun onBind(arg: Array<Any>?) {
        super.onBind(arg)
        dragContainer?.also {
            bindContainer(it)
        }
    }

    override fun onReleaseData() {
        super.onReleaseData()
        pinModel = null

        dragContainer?.let {
            // Removed before the translation reset, so a later bind re-adds it at its laid-out
            // position.
            containerView?.removeView(it)
            it.apply {
                translationX = 0.0f
                translationY = 0.0f
            }
        }
    }

    override fun bindContainer(container: DragContainer) {
        containerView?.addView(container)
        // The top margin is the minimum seat size plus 6 dp converted to pixels; the left margin
        // matches the horizontal padding.
        container.setLayoutMarginTop(RoomDimens.minSeatSize + 6.dpToPxInt())
        container.setLayoutMarginLeft(horizontalPadding)
    }
}
