/*
 * Shows a team's score: init inflates the layout into this frame and sets up a TextSwitcher with
 * slide-up animations and a score text factory, and setTeamBackground tints the container blue or
 * red by team number.
 */
package com.bytedance.android.live.renberex.voicechat.fight.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import app.live.interact.fight.ui.ScoreTextFactory
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 展示团团算得分的view
 */
class TeamFightScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    @JvmField
    val scoreSwitcher: TextSwitcher
    @JvmField
    val fightScoreContainer: FrameLayout
    /**
     * Both animations are loaded as property initializers, which run before the init block that
     * assigns them to the switcher.
     */
    @JvmField
    val slideUpInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.garvinia_fan_ticket_slide_up_in)
    @JvmField
    val slideUpOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.garvinia_fan_ticket_slide_up_out)
    @JvmField
    var currentScore: String = "0"

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_team_fight_score_view, this, true)
        scoreSwitcher = findViewById(R.id.score_tv_switcher)
        // Children that are GONE are left out when the switcher is measured.
        scoreSwitcher.setMeasureAllChildren(false)
        scoreSwitcher.inAnimation = slideUpInAnimation
        scoreSwitcher.outAnimation = slideUpOutAnimation
        scoreSwitcher.setFactory(ScoreTextFactory(this, context))
        fightScoreContainer = findViewById(R.id.fight_score_container)
    }

    fun setTeamBackground(team: Int) {
        // If the redirect proxy reports the call as supported, the method returns without changing
        // the background.
        if (PatchProxy.proxy(arrayOf<Any>(team), this, changeQuickRedirect, false, 25300).isSupported) {
            return
        }
        // Only team 2 gets blue; any other value, such as 0 or 1, gets red.
        if (team == 2) {
            fightScoreContainer.setBackgroundResource(R.drawable.garvinia_bg_team_fight_blue_team_seat_gift)
        } else {
            fightScoreContainer.setBackgroundResource(R.drawable.garvinia_bg_team_fight_red_team_seat_gift)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
