/*
 * Shows a pause tip built from an image plus title and content texts, all inflated from one
 * layout. Construction inflates the layout, keeps the image view and gives it a Fresco controller
 * that loads a URL from a live setting and plays its animation automatically. The public methods
 * restyle that content, looking up the text views by id on each call and changing the image
 * through the kept field.
 */
package com.bytedance.android.livesdk.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController

class AnchorPauseTipsView(context: Context, attributes: AttributeSet?) :
    ConstraintLayout(context, attributes, 0) {
    /**
     * Assigned in init right after inflation, so every method can use it without a null check.
     */
    private var leaveTipsImage: HSImageView

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
        leaveTipsImage = findViewById(R.id.anchor_leave_tips_iv)
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.anchorLeaveTipUrl)
            .setAutoPlayAnimations(true)
            .build()
        leaveTipsImage.controller = controller
    }

    /**
     * A getter with no backing field, so init can read it even though it is declared later.
     */
    private val layoutResource: Int
        get() = R.layout.garvinia_anchor_pause_tips_view

    fun hideTitleAndContent() {
        // GONE rather than INVISIBLE, so the hidden views take no layout space.
        findViewById<View>(R.id.title_tv).visibility = View.GONE
        findViewById<View>(R.id.content_tv).visibility = View.GONE
    }

    fun setTitleBottomMargin(marginBottom: Int) {
        UIUtils.updateLayoutMargin(findViewById(R.id.title_tv), -3, -3, -3, marginBottom)
    }

    fun setTitleAndContentTextSize(titleTextSize: Float, contentTextSize: Float) {
        (findViewById<View>(R.id.title_tv) as TextView).textSize = titleTextSize
        (findViewById<View>(R.id.content_tv) as TextView).textSize = contentTextSize
    }

    fun setLeaveTipsIcon(drawableResource: Int, paddingDp: Float = 10f) {
        leaveTipsImage.setActualImageResource(drawableResource)
        // Converts dp to pixels for the current screen density; the same value pads all four sides
        // of the image.
        val padding = UIUtils.dip2Px(context, paddingDp).toInt()
        leaveTipsImage.setPadding(padding, padding, padding, padding)
        setBackgroundColor(Color.parseColor("#7F000000"))
    }

    fun setTitle(title: String?) {
        (findViewById<View>(R.id.title_tv) as TextView).text = title
    }

    fun setTextColor(color: Int) {
        (findViewById<View>(R.id.title_tv) as TextView).setTextColor(color)
        (findViewById<View>(R.id.content_tv) as TextView).setTextColor(color)
    }

    fun setIconSize(width: Int, height: Int) {
        // Writing the params back through the setter makes the view request a new layout. This
        // assumes the image already has layout params from inflation.
        leaveTipsImage.layoutParams = leaveTipsImage.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    /** The top margin of the leave-tip image, in pixels. */
    var leaveTipsImageTopMargin: Int
        get() = (leaveTipsImage.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        set(value) {
            UIUtils.updateLayoutMargin(leaveTipsImage, -3, value, -3, -3)
        }
}
