/*
 * Builds the screen-live invite card in code: a square box holding two wave layers, the avatar and
 * a top label, then a nickname row with a gender icon, a follow-count line and a status line. The
 * views are public for callers to fill. Everything but the avatar and nickname starts hidden until
 * shown.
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

class ScreenLiveInviteView @JvmOverloads constructor(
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
    val tvFollowCount: TextView = TextView(context)
    val tvStatus: TextView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // A 64dp avatar inside an 80dp box, giving an 8dp ring on each side for the waves, which
        // fill the whole box.
        val avatarSize = ScreenUtils2.dpToPxInt(64f)
        val waveSize = ScreenUtils2.dpToPxInt(80f)
        val avatarBox = FrameLayout(context)
        avatarBox.addView(viewWave, FrameLayout.LayoutParams(waveSize, waveSize, Gravity.CENTER))
        avatarBox.addView(animWave, FrameLayout.LayoutParams(waveSize, waveSize, Gravity.CENTER))
        avatarBox.addView(ivAvatar, FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER))
        // Added after the avatar, so the label is drawn on top of it at the top centre.
        avatarBox.addView(tvLabelTop, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(avatarBox, LayoutParams(waveSize, waveSize))
        // Translucent white layers: alpha 0x33 is about 20% and 0x1A about 10%.
        viewWave.setBackgroundColor(0x33FFFFFF)
        animWave.setBackgroundColor(0x1AFFFFFF)
        viewWave.visibility = View.GONE
        animWave.visibility = View.GONE
        tvLabelTop.visibility = View.GONE

        val nameRow = LinearLayout(context)
        nameRow.orientation = HORIZONTAL
        nameRow.gravity = Gravity.CENTER_VERTICAL
        nameRow.addView(tvNickname, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val iconSize = ScreenUtils2.dpToPxInt(14f)
        nameRow.addView(ivGender, LayoutParams(iconSize, iconSize))
        addView(nameRow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A single line keeps long nicknames from growing the card.
        tvNickname.setSingleLine()
        ivGender.visibility = View.GONE

        addView(tvFollowCount, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvStatus, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        tvFollowCount.visibility = View.GONE
        tvStatus.visibility = View.GONE
    }
}
