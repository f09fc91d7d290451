package com.bytedance.android.live.liveinteract.videotalk.battle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.interact.model.GuestBattleInfo

/** The effect over a guest seat during a guest battle: shown for the first and the last in rank. */
class GuestBattleSeatEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    fun showEffect(result: GuestBattleInfo.BattleResult) {
        visibility = if (result.isRankFirst || result.isRankLast) View.VISIBLE else View.GONE
    }

    fun hideEffect() {
        visibility = View.GONE
    }
}
