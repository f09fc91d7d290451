/*
 * Inflates the PK battle user info layout into this ConstraintLayout and formats a consecutive win
 * count into a given TextView. Counts above 99 show a fixed upper-limit string instead of the
 * number.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

class PkBattleUserInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27047).isSupported) {
            // The layout is inflated and attached to this view at construction.
            LayoutInflater.from(this.context).inflate(R.layout.garvinia_view_pk_battle_user_info, this, true)
        }
    }

    fun setConsecutiveWinCount(winCountView: TextView, winCount: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(winCountView, winCount), this, changeQuickRedirect, false, 27045)
            .isSupported
        ) {
            return
        }
        // For example, 100 shows the upper-limit text, while 99 is passed as the format argument.
        // Zero and negative counts also take the formatted branch.
        if (winCount > 99) {
            winCountView.text =
                ScreenUtils2.getString(R.string.garvinia_interact_pk_consecutive_upper_limit_win_count)
        } else {
            winCountView.text =
                ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_pk_consecutive_win_count,
                    winCount
                )
        }
        // The view is made visible in both branches, so calling this always shows the count.
        winCountView.visibility = View.VISIBLE
    }

}
