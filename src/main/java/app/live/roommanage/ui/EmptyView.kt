/*
 * Shows an empty-state placeholder made of an image, a title and a tips line, inflated from a
 * fixed layout into this FrameLayout. The three views stay unfilled until setEmptyConfig copies
 * one EmptyConfig into them.
 */
package app.live.roommanage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bytedance.android.livesdk.R

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val placeholderImage: ImageView

    private val titleText: TextView

    private val tipsText: TextView

    init {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_live_room_manage_empty_view, this, true)
        placeholderImage = findViewById(R.id.place_holder_img)
        titleText = findViewById(R.id.empty_title)
        tipsText = findViewById(R.id.empty_tips)
    }

    data class EmptyConfig(
        @DrawableRes val emptyImageResId: Int,
        val emptyTitle: CharSequence,
        val emptyTips: CharSequence
    )

    fun setEmptyConfig(emptyConfig: EmptyConfig) {
        placeholderImage.setBackgroundResource(emptyConfig.emptyImageResId)
        titleText.text = emptyConfig.emptyTitle
        tipsText.text = emptyConfig.emptyTips
    }
}
