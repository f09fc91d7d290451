package app.ktv.seat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Ties the KTV seat list to the video area: the seats give way while a video is shown
 * (SeatVisibilityAdapter, SeatRefreshRunnable), scrolling the list hides the seat emoji
 * (SeatScrollListener), and a random emoji result goes to the comment list through [dataCenter]
 * (SeatEventHandler).
 */
class KtvSeatController(
    val dataCenter: DataCenter,
    private val seatList: RecyclerView,
    videoPresenter: KtvVideoPresenter,
    seatAnimationView: SeatAnimationView,
) {
    val emojiAnimator = EmojiAnimator(seatAnimationView)

    init {
        videoPresenter.seatVisibilityListener = SeatVisibilityAdapter(this)
        seatList.addOnScrollListener(SeatScrollListener(this))
        seatAnimationView.setEmojiCallback(SeatEventHandler(seatAnimationView, this))
        // The first layout is the one without a video.
        seatList.post(SeatRefreshRunnable(this))
    }

    /**
     * Shows the seat list while no video is shown and hides it while one is; [animated] fades the
     * list instead of switching it at once.
     */
    fun updateVideoLayout(shown: Boolean, animated: Boolean) {
        seatList.animate().cancel()
        if (shown) {
            emojiAnimator.hide()
            if (animated) {
                seatList.animate().alpha(0.0f).setDuration(FADE_DURATION).withEndAction { seatList.visibility = View.GONE }.start()
            } else {
                seatList.alpha = 0.0f
                seatList.visibility = View.GONE
            }
        } else {
            seatList.visibility = View.VISIBLE
            if (animated) {
                seatList.animate().alpha(1.0f).setDuration(FADE_DURATION).start()
            } else {
                seatList.alpha = 1.0f
            }
        }
    }

    /**
     * The emoji playing on a seat.
     */
    class EmojiAnimator(private val view: SeatAnimationView) {
        /** Stops the emoji and hides its view at once. */
        fun hide() {
            view.stopEmoji()
            view.updateVisibility(View.GONE, false)
        }
    }

    companion object {
        private const val FADE_DURATION = 200L
    }
}
