package app.ktv.room.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R

/**
 * The gift layer of the video KTV challenge's progress bar: the current sound wave (the score the
 * gifts brought) and the target one. Hidden until the challenge starts.
 */
class GiftViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.garvinia_view_ktv_challenge_gift_flipper, this)
        visibility = View.GONE
    }

    /** Shows the wave values (a challenge started). */
    fun showGiftView() {
        visibility = View.VISIBLE
    }

    /** Clears the values and hides the layer (the challenge ended or closed). */
    fun reset() {
        findViewById<TextView>(R.id.cur_sound_wave)?.text = ""
        findViewById<TextView>(R.id.target_sound_wave)?.apply {
            text = ""
            visibility = View.GONE
        }
        visibility = View.GONE
    }
}
