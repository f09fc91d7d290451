package app.ktv.room.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The tips layer of the video KTV challenge's progress bar: one line of text that flips (fades)
 * to each new tip; [curText] is the tip shown.
 */
class ChallengeTextFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The tip shown now; null once cleared. */
    var curText: String? = null
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 12f
    }

    /** Flips to [tip]: the old text fades out and the new one fades in. */
    fun showText(tip: String) {
        curText = tip
        animate().cancel()
        animate().alpha(0f).setDuration(FLIP_MILLIS).withEndAction {
            text = tip
            animate().alpha(1f).setDuration(FLIP_MILLIS).start()
        }.start()
    }

    fun clearText() {
        curText = null
        animate().cancel()
        text = ""
        alpha = 1f
    }

    private companion object {
        const val FLIP_MILLIS = 150L
    }
}
