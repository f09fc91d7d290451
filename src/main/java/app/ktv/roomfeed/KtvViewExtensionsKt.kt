/*
 * Extension functions that read flags from the parser and move views between two layouts: below
 * the preview video layout with a lift offset, or aligned to its bottom. Every layout helper
 * changes nothing when the view's params are not ConstraintLayout params.
 */
package app.ktv.roomfeed

import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ScreenUtils2
import app.live.player.user.sei.InteractSeiParser
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.feed.KtvLinkSeatListFeedView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView

fun View.clearOutLineProvider() {
    // Restores the default background-based outline and turns off clipping to it.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = false
}

fun InteractSeiParser.needGiftIcon() = hasGiftIcon()

fun InteractSeiParser.needMoveDownGuestSeat(): Boolean = needMoveDown()
/**
 * True when either flag is set.
 */
fun InteractSeiParser.needVideoContainer(): Boolean =
    needMoveDown() || hasVideo()

fun KtvLinkSeatListFeedView.onMoveDown(startLiftDpOffset: Float) {
    (this.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = R.id.ktv_preview_video_layout
        params.topMargin = ScreenUtils2.dpToPxInt(startLiftDpOffset)
        // Reassigning the params makes the view lay out again.
        layoutParams = params
    }
}

fun KtvLinkSeatListFeedView.onReturnToNormal() {
    (this.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
        params.bottomToBottom = R.id.ktv_preview_video_layout
        params.topMargin = 0
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams = params
    }
}

fun KtvRoomLyricView.onReturnToNormal() {
    val params = this.layoutParams as? ConstraintLayout.LayoutParams
    // Only the bottom margin is reset; the lyric view's constraints stay as they are.
    params?.bottomMargin = 0
    params?.also { layoutParams = it }
}

fun ViewGroup.resize(width: Int, height: Int) {
    // Does nothing unless the params are ConstraintLayout params.
    (this.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        this.width = width
        this.height = height
        // 0 is ConstraintLayout's parent id, so the view is pinned to the parent's start and end.
        endToEnd = 0
        startToStart = 0
    }?.also { layoutParams = it }
}
