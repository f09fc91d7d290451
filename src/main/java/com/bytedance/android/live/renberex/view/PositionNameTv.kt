package com.bytedance.android.live.renberex.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import app.common.util.dpToPxInt
import app.sytato.platform.model.LinkPlayerInfo

/**
 * The name on a guest seat's name bar: the guest's activity name, or in red-bar mode with
 * nameDisplayType 1 the user name (the rule GuestCountdownAnimator decides visibility by).
 */
class PositionNameTv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    fun bindGuest(guest: LinkPlayerInfo, redBar: Boolean) {
        val activeName = guest.activeName
        text = if (!activeName.isNullOrEmpty()) {
            activeName
        } else if (redBar && guest.nameDisplayType == 1) {
            guest.user?.nickName ?: ""
        } else {
            ""
        }
    }

    companion object {
        /**
         * Applies the theme's mic background colour to the name view, drawn as the name bar's
         * container draws it.
         */
        @JvmStatic
        fun setThemeColor(nameView: PositionNameTv, color: String?) {
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(color))
            drawable.cornerRadius = 2.dpToPxInt().toFloat()
            nameView.background = drawable
        }
    }
}
