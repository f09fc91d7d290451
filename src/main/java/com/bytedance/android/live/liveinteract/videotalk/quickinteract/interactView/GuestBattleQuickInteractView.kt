package com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.interact.model.GuestBattleInfo

/**
 * A guest seat's battle view: shows the guest's battle score while a guest battle runs, in place of
 * the link-mic quick-interact view.
 */
class GuestBattleQuickInteractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val scoreView = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showBattleView() {
        visibility = View.VISIBLE
        scoreView.visibility = View.VISIBLE
    }

    fun hideBattleView() {
        visibility = View.GONE
    }

    /** The score, fuzzy form first; no result shows nothing. */
    fun bindBattleInfo(result: GuestBattleInfo.BattleResult?) {
        scoreView.text = result?.scoreFuzzy ?: result?.score ?: ""
    }

    fun showSeatResult(result: GuestBattleInfo.BattleResult) {
        bindBattleInfo(result)
    }

    fun clearSeatResult() {
        bindBattleInfo(null)
    }

    /** The seat's animated avatar plays over this view; the score comes back with showBattleView. */
    fun onAvatarAnimationStart() {
        scoreView.visibility = View.INVISIBLE
    }
}
