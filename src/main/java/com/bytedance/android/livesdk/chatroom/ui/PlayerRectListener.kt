/*
 * Singleton layout listener. On each player layout, it stores the bounds as a new Rect in the
 * InteractionViewModel's surfaceRenderViewRect when that view model is found.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.graphics.Rect
import app.event3.findViewModel
import app.live.room.InteractionViewModel
import app.overlay.ui.PlayerView

object PlayerRectListener : PlayerView.LayoutListener {
    override fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {
        (findViewModel(InteractionViewModel::class.java) as? InteractionViewModel)?.surfaceRenderViewRect?.value = Rect(left, top, right, bottom)

    }
}
