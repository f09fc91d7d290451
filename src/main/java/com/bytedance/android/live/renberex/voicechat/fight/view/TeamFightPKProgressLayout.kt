/*
 * Two progress views sized by layout weight follow the two team scores, each with a score label.
 * The init block inflates the layout, finds the four views and calls reset, so the bar starts at
 * zero with equal halves. updatePunishUI then redraws the labels, the widths and the punish-phase
 * dimming.
 */
package com.bytedance.android.live.renberex.voicechat.fight.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.interact.model.TeamFightInfo
import app.interact.model.TeamInfo
import com.bytedance.android.live.renberex.R

/**
 * Team fight progress bar: the red (first) and blue (second) team scores, each side as wide as its
 * share of the total; equal halves while both are zero.
 */
class TeamFightPKProgressLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val redProgress: View
    private val blueProgress: View
    private val redScore: TextView
    private val blueScore: TextView
    var anchor: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_team_fight_progressbar, this, true)
        redProgress = findViewById(R.id.red_team_progress)
        blueProgress = findViewById(R.id.blue_team_progress)
        redScore = findViewById(R.id.red_team_score)
        blueScore = findViewById(R.id.blue_team_score)
        reset()
    }

    fun reset() {
        redScore.text = "0"
        blueScore.text = "0"
        setWeights(1f, 1f)
    }

    /**
     * Labels may show fuzzy or formatted text, but widths always use the numeric score, and a
     * missing team counts as 0. For example, red 30 and blue 10 give weights 30 and 10, so red
     * takes three quarters. With punish true, winTeamId 2 halves red's alpha and winTeamId 1
     * halves blue's; any other id, or punish false, keeps both opaque.
     */
    fun updatePunishUI(info: TeamFightInfo, punish: Boolean = false) {
        val red = info.getFirstTeam()
        val blue = info.getSecondTeam()
        redScore.text = scoreText(red)
        blueScore.text = scoreText(blue)
        val redValue = red?.score ?: 0L
        val blueValue = blue?.score ?: 0L
        // A zero or negative total falls back to equal halves instead of applying weights that
        // give no sensible split.
        if (redValue + blueValue <= 0L) {
            setWeights(1f, 1f)
        } else {
            setWeights(redValue.toFloat(), blueValue.toFloat())
        }
        if (punish) {
            redProgress.alpha = if (info.winTeamId == 2) 0.5f else 1f
            blueProgress.alpha = if (info.winTeamId == 1) 0.5f else 1f
        } else {
            redProgress.alpha = 1f
            blueProgress.alpha = 1f
        }
    }

    /**
     * The label is chosen in this order: the fuzzy text when flagged and non-empty, then scoreStr,
     * then the plain number.
     */
    private fun scoreText(team: TeamInfo?): String {
        if (team == null) return "0"
        if (team.isScoreFuzzy && !team.scoreFuzzy.isNullOrEmpty()) return team.scoreFuzzy
        return if (!team.scoreStr.isNullOrEmpty()) team.scoreStr else team.score.toString()
    }

    /**
     * Both views' layout params are cast to LinearLayout.LayoutParams, so the inflated layout must
     * keep them inside a LinearLayout.
     */
    private fun setWeights(red: Float, blue: Float) {
        (redProgress.layoutParams as LinearLayout.LayoutParams).weight = red
        (blueProgress.layoutParams as LinearLayout.LayoutParams).weight = blue
        // Setting a weight does not relayout by itself; a layout request on one child reaches the
        // parent, which measures both again.
        redProgress.requestLayout()
    }
}
