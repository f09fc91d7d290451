/*
 * Drives a horizontal team-fight title bar through four looks: start, preparing, fighting and
 * penalty. The constructor inflates the layout into this view, finds the container, title text,
 * countdown text and start-effect image, then sets fonts in initUI. Each show or set method
 * rewrites some of the title text, text size, margin, background, alpha and container width, so
 * the last call decides the look. startMode blocks repeated showStart calls, and reset clears it.
 * reset also stops the start animation, and preparing, fighting and penalty each call it.
 */
package com.bytedance.android.live.renberex.voicechat.fight.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.live.interact.linkdistribute.AssetFontSpanProvider
import app.live.interact.linkdistribute.DefaultSpanProvider
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.live.config.TeamFightResources
import app.flags.LiveFeatureToggles
import app.ui.util.TimeFormatter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.NoPaddingTextView
import com.bytedance.android.live.renberex.widget.widget.PkTitleTextView
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener

class TeamFightTitleLayout : LinearLayout {

    /**
     * Container whose background, alpha and width every state method sets.
     */
    private val titleContent: ViewGroup
    private val titleTv: PkTitleTextView
    private val timeTv: NoPaddingTextView
    private val titleStartEffect: HSImageView
    /**
     * True from showStart until the next reset; showStart returns early while it is set.
     */
    var startMode: Boolean = false
    /**
     * Read only by showPreparing. When true it shows the start text on the start background at
     * half alpha and 72dp width; otherwise it shows the preparing text on the default background
     * at 68dp.
     */
    var anchor: Boolean = false

    /**
     * Inflating with attachToRoot true adds the children to this view, so the findViewById lookups
     * below find them; initUI must come after the lookups.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.garvinia_team_fight_info_layout, this, true)
        orientation = HORIZONTAL
        titleContent = findViewById(R.id.title_content)
        titleTv = findViewById(R.id.tv_fight_title)
        timeTv = findViewById(R.id.tv_time)
        titleStartEffect = findViewById(R.id.title_start_effect)
        initUI()
    }

    private fun initUI() {
        titleTv.apply {
            typeface = Typeface.DEFAULT
            paint.isFakeBoldText = true
            setGradient(false)
            // With the toggle on, the title is 8sp and the countdown 10sp; with it off, only the
            // title is set to 12sp and the countdown keeps its layout size.
            if (LiveFeatureToggles.isLoginOptEnabled()) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            } else setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            setStyles(
                DefaultSpanProvider(),
                AssetFontSpanProvider(this@TeamFightTitleLayout.context)
            )
        }
        timeTv.apply {
            // Loads the typeface from assets on every construction.
            typeface = Typeface.createFromAsset(this@TeamFightTitleLayout.context.assets, "fonts/clarity_mono_bold.otf")
            setPadding(0, 0, 0, ScreenUtils2.dpToPxInt(1f))
        }
    }

    fun showStart() {
        // A second call before reset would otherwise rebuild and restart the animation.
        if (startMode) return
        startMode = true
        val builder =
            Fresco.newDraweeControllerBuilder().setUri(TeamFightResources.getStartAnimation()).apply {
                setAutoPlayAnimations(true)
                setControllerListener(
                    object : BaseControllerListener<Any?>() {
                        // On a load failure the effect is hidden instead of staying visible with
                        // nothing drawn.
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            titleStartEffect.visibility = View.INVISIBLE
                        }
                    }
                )
            }
        titleStartEffect.controller = builder.build()
        // Shown before the image loads; the failure listener may hide it again.
        titleStartEffect.visibility = View.VISIBLE

        titleTv.text = ScreenUtils2.getString(R.string.garvinia_team_fight_start)
        if (LiveFeatureToggles.isLoginOptEnabled()) titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        else titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        titleTv.gravity = Gravity.CENTER
        titleTv.setLayoutMarginLeft(0)
        // Only showTime makes the countdown visible again.
        timeTv.visibility = View.GONE

        titleContent.alpha = 1f
        titleContent.setBackgroundResource(R.drawable.garvinia_team_fight_title_layout_bg_start)
        // -3 leaves the current value unchanged
        UIUtils.updateLayout(titleContent, ScreenUtils2.dpToPxInt(72f), -3)
        // Sets the second margin value of both texts to 0 and keeps the others; showPreparing sets
        // it to 1dp instead.
        if (LiveFeatureToggles.isRoomOptEnabled()) {
            UIUtils.updateLayoutMargin(titleTv, -3, 0, -3, -3)
            UIUtils.updateLayoutMargin(timeTv, -3, 0, -3, -3)
        }
    }

    fun showPreparing() {
        titleTv.text =
            ScreenUtils2.getString(if (anchor) R.string.garvinia_team_fight_start else R.string.garvinia_team_fight_preparing)
        titleTv.gravity = Gravity.CENTER
        if (LiveFeatureToggles.isLoginOptEnabled()) titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        else titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        titleTv.setLayoutMarginLeft(0)
        timeTv.text = ""
        timeTv.visibility = View.GONE
        // Clears startMode and stops any running start effect, so showStart can play again later.
        reset()
        if (anchor) {
            titleContent.setBackgroundResource(R.drawable.garvinia_team_fight_title_layout_bg_start)
            titleContent.alpha = 0.5f
            UIUtils.updateLayout(titleContent, ScreenUtils2.dpToPxInt(72f), -3)
        } else {
            titleContent.setBackgroundResource(R.drawable.garvinia_team_fight_title_layout_bg_default)
            UIUtils.updateLayout(titleContent, ScreenUtils2.dpToPxInt(68f), -3)
        }
        if (LiveFeatureToggles.isRoomOptEnabled()) {
            UIUtils.updateLayoutMargin(titleTv, -3, ScreenUtils2.dpToPxInt(1f), -3, -3)
            UIUtils.updateLayoutMargin(timeTv, -3, ScreenUtils2.dpToPxInt(1f), -3, -3)
        }
    }

    /**
     * Makes the countdown visible and shows TimeFormatter's text for endTime; no remaining time is
     * worked out here.
     */
    fun showTime(endTime: Long) {
        UIUtils.setViewVisibility(timeTv, View.VISIBLE)
        timeTv.setText(TimeFormatter.formatDuration(endTime))
    }

    fun setFightingState(endTime: Long) {
        // Resets first so a running start animation stops and showStart can run again.
        reset()
        titleTv.setPkTitle(ScreenUtils2.getString(R.string.garvinia_team_fight))
        if (LiveFeatureToggles.isLoginOptEnabled()) titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        else titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        titleTv.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(2f))
        titleContent.alpha = 1f
        titleContent.setBackgroundResource(R.drawable.garvinia_team_fight_title_layout_bg_default)
        // Wraps content so the container fits the title and countdown, unlike the fixed 72dp or
        // 68dp of the other states.
        UIUtils.updateLayout(titleContent, ViewGroup.LayoutParams.WRAP_CONTENT, -3)
        showTime(endTime)
    }

    /**
     * Text size and container width are not set here, so they keep the values from the previous
     * state.
     */
    fun setPenalState(endTime: Long) {
        reset()
        titleContent.alpha = 1f
        titleContent.setBackgroundResource(R.drawable.garvinia_team_fight_title_layout_bg_default)
        titleTv.setPkTitle(ScreenUtils2.getString(R.string.garvinia_live_interact_penalty_title))
        titleTv.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(2f))
        showTime(endTime)
    }

    /**
     * Leaves the texts, background and width unchanged; only the start-mode flag, alpha and effect
     * image are reset.
     */
    fun reset() {
        startMode = false
        titleContent.alpha = 1f
        titleStartEffect.controller = null
        titleStartEffect.visibility = View.INVISIBLE
    }
}
