package com.bytedance.android.livesdk.interactivity.enteranim

import android.view.ViewGroup
import app.event3.getViewModel
import app.live.context.RoomContextStore
import app.live.enteranim.controller.DefaultEntryController
import app.model.item.MessageItem
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.interactivity.enteranim.view.EnterAnimationView

/**
 * The room's enter-effect widget (the enter-animation layer's widget): it lays an
 * [EnterAnimationView] over its container and has a [DefaultEntryController] play the enter
 * messages it is handed in that view, one after another.
 */
class EnterAnimWidget : LiveRecyclableWidget() {

    /** The view the entry banners and special-entry effects are added to. */
    var animationView: EnterAnimationView? = null

    /** Queues and plays the enter messages; made on init, dropped when the data is released. */
    var entryController: DefaultEntryController? = null

    override fun onInit(args: Array<Any?>?) {
        val view = EnterAnimationView(context)
        containerView?.addView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        animationView = view
        entryController = DefaultEntryController(context, view)
    }

    override fun onBind(args: Array<Any?>?) {
        val controller = entryController ?: return
        controller.dataCenter = dataCenter
        controller.roomContextStore = getViewModel(RoomContextStore::class.java)
    }

    /** Hands an enter message to the controller, which plays it when its turn comes. */
    fun onEnterMessage(message: MessageItem) {
        entryController?.handleMessage(message)
    }

    override fun onReleaseData() {
        animationView?.let {
            it.removeAllViews()
            containerView?.removeView(it)
        }
        animationView = null
        entryController = null
    }
}
