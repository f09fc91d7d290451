/*
 * Builds a vertical invite card in code: a square box stacking two wave layers, the avatar and a
 * top label, then a nickname row with a gender icon, a money line and a distance row with a
 * location icon. The views are public so callers fill them in. Every part except the avatar and
 * nickname starts hidden until a caller shows it.
 */
package com.bytedance.android.live.renberex.multianchor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Java callers and XML
 * inflation use.
 */
class AnchorLinkInfoInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val viewWave: View = View(context)
    val animWave: View = View(context)
    val ivAvatar: ImageView = ImageView(context)
    val tvLabelTop: TextView = TextView(context)
    val tvNickname: TextView = TextView(context)
    val ivGender: ImageView = ImageView(context)
    val tvMoney: TextView = TextView(context)
    val ivLocation: ImageView = ImageView(context)
    val tvDistance: TextView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The 56dp avatar sits centred in the 72dp box, leaving an 8dp ring on each side where the
        // wave layers show.
        val avatarSize = ScreenUtils2.dpToPxInt(56f)
        val waveSize = ScreenUtils2.dpToPxInt(72f)
        val avatarBox = FrameLayout(context)
        avatarBox.addView(viewWave, FrameLayout.LayoutParams(waveSize, waveSize, Gravity.CENTER))
        avatarBox.addView(animWave, FrameLayout.LayoutParams(waveSize, waveSize, Gravity.CENTER))
        avatarBox.addView(ivAvatar, FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER))
        // Added last so the FrameLayout draws the label above the avatar and waves, pinned to the
        // top centre.
        avatarBox.addView(tvLabelTop, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(avatarBox, LayoutParams(waveSize, waveSize))
        // White at alpha 0x33 (about 20%) for the still wave and 0x1A (about 10%) for the animated
        // one.
        viewWave.setBackgroundColor(0x33FFFFFF)
        animWave.setBackgroundColor(0x1AFFFFFF)
        viewWave.visibility = View.GONE
        animWave.visibility = View.GONE
        tvLabelTop.visibility = View.GONE

        val nameRow = LinearLayout(context)
        nameRow.orientation = HORIZONTAL
        nameRow.gravity = Gravity.CENTER_VERTICAL
        nameRow.addView(tvNickname, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The 14dp size is shared by the gender and location icons.
        val iconSize = ScreenUtils2.dpToPxInt(14f)
        nameRow.addView(ivGender, LayoutParams(iconSize, iconSize))
        addView(nameRow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Keeps a long nickname on one line so the card's height does not change.
        tvNickname.setSingleLine()

        addView(tvMoney, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val distanceRow = LinearLayout(context)
        distanceRow.orientation = HORIZONTAL
        distanceRow.gravity = Gravity.CENTER_VERTICAL
        distanceRow.addView(ivLocation, LayoutParams(iconSize, iconSize))
        distanceRow.addView(tvDistance, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(distanceRow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ivGender.visibility = View.GONE
        tvMoney.visibility = View.GONE
        ivLocation.visibility = View.GONE
        tvDistance.visibility = View.GONE
    }
}
