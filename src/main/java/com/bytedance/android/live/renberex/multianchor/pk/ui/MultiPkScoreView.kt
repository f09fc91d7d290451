/*
 * Shows one anchor's score in a multi-anchor PK: a score text, a rank icon, an optional
 * relative-score line and, near the end of the countdown, emoji images. The role, isAnchor and
 * pkState setters store the new value and then redraw. The pkState setter goes through
 * setScoreText into updateScore, which holds the drawing rules and stores the last score, relative
 * text and rank for later redraws. Child views are found through getChildView and kept in
 * viewCache. Each method, custom setter and the init block first calls PatchProxy.proxy, and
 * returns its result or returns early when that reports isSupported.
 */
package com.bytedance.android.live.renberex.multianchor.pk.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.visibleOrGone
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.event.EventParamUtils

/**
 * Takes a context and an attribute set, so it fits XML inflation; the init block inflates the
 * score layout into this frame.
 */
class MultiPkScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Turns true the first time updateScore sees a score other than "0" and is not reset here, so
     * a later "0" still gets a rank icon from getScoreIcon.
     */
    private var hasScoreData = false
    /**
     * Set when the end-phase image block runs and cleared whenever pkState is not 1, so that block
     * runs once per phase unless the rank changes or the countdown is exactly 10.
     */
    private var animationShown = false
    /**
     * Created lazily by getChildView.
     */
    private var viewCache: HashMap<Int, View>? = null

    var role: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 18869).isSupported) {
                return
            }
            field = value
            // Audience roles see a fixed string with the tag hidden; other roles get back the
            // stored score, or "0" before any score was stored.
            if (EventParamUtils.isAudience(value)) {
                (getChildView(R.id.score_text) as TextView).setText(R.string.garvinia_multi_pk_audience)
                (getChildView(R.id.score_tag) as HSImageView).visibleOrGone(false)
                (getChildView(R.id.fl_score_tag) as FrameLayout).visibleOrGone(false)
                (getChildView(R.id.score_text) as TextView).visibleOrGone(true)
            } else {
                (getChildView(R.id.score_text) as TextView).text = scoreText ?: 0.toString()
                (getChildView(R.id.score_tag) as HSImageView).visibleOrGone(true)
                (getChildView(R.id.fl_score_tag) as FrameLayout).visibleOrGone(true)
                (getChildView(R.id.score_text) as TextView).visibleOrGone(true)
            }
        }

    /**
     * Defaults to Int.MAX_VALUE widened to Long, far above 10, so updateScore shows rank icons
     * until a caller sets a countdown of 10 or less.
     */
    var remainingSeconds = Int.MAX_VALUE.toLong()

    /**
     * Stays null until updateScore stores a score; the role and pkState setters fall back to "0".
     */
    private var scoreText: String? = null
    /**
     * Kept so setScoreText can redraw without a caller passing the relative text again.
     */
    private var relativeScoreText: String = ""

    /**
     * -1 means no rank yet; getScoreIcon maps it to the empty icon.
     */
    private var rank = -1

    /**
     * Last score written, compared with "0" in getScoreIcon.
     */
    private var scoreValue: String = "0"

    // 是否是己方房间
    @set:JvmName("setIsOwnRoom")
    var isOwnRoom = false
    @set:JvmName("setIsAnchor")
    var isAnchor = false
        set(value) {
            // A true value always makes isEnhancementEnabled true, so the 70dp width cap is
            // applied only when the flag is false and the setting is off; nothing here removes the
            // cap again.
            if (PatchProxy.proxy(arrayOf<Any?>((if (value) 1 else 0).toByte()), this, changeQuickRedirect, false, 18857).isSupported) {
                return
            }
            field = value
            if (!isEnhancementEnabled) {
                getChildView<TextView>(R.id.score_text).maxWidth = ScreenUtils2.dpToPxInt(70f)
            }
        }

    var pkState = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 18859).isSupported) {
                return
            }
            field = value
            // Redraws with the stored score and rank, since updateScore branches on pkState.
            setScoreText(scoreText ?: "0", rank)
        }

    fun getScoreIcon(rank: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(rank), this, changeQuickRedirect, false, 18870)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Example: scoreValue "0" with hasScoreData false gives the empty icon; rank 2 with score
        // "15" gives the two_v2 icon; rank 5 gives the empty icon.
        return when {
            TextUtils.equals(scoreValue, "0") && !hasScoreData -> R.drawable.garvinia_ic_multi_pk_score_empty_v2
            else -> when (rank) {
                1 -> R.drawable.garvinia_ic_multi_pk_one_v2
                2 -> R.drawable.garvinia_ic_multi_pk_two_v2
                3 -> R.drawable.garvinia_ic_multi_pk_three_v2
                4 -> R.drawable.garvinia_ic_multi_pk_four_v2
                else -> R.drawable.garvinia_ic_multi_pk_score_empty_v2
            }
        }
    }

    val isEnhancementEnabled: Boolean
        get() {
            // Read fresh on each use, so a change to the setting or to isAnchor takes effect on
            // the next redraw.
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18854)
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else LiveSettingKeys.LIVE_ENABLE_MULTI_PK_AUDIENCE_ENHANCEMENT.value || isAnchor
        }

    fun updateBackground(score: String?, rank: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(score, rank), this, changeQuickRedirect, false, 18865).isSupported) {
            return
        }
        // Example: rank 1 with "0" keeps the plain background; rank 1 with "20" gets the v2 one,
        // but only when enhancement is on.
        if (isEnhancementEnabled && rank == 1 && !TextUtils.equals(score, "0")) {
            setBackgroundResource(R.drawable.garvinia_bg_multi_pk_score_v2)
        } else {
            setBackgroundResource(R.drawable.garvinia_bg_multi_pk_score)
        }
    }

    fun setScoreText(score: String, rank: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(score, rank), this, changeQuickRedirect, false, 18861).isSupported) {
            return
        }
        // Reuses the stored relativeScoreText.
        updateScore(score, rank, relativeScoreText)
    }

    fun updateScore(score: String, rank: Int, relativeScoreText: String) {
        if (PatchProxy.proxy(arrayOf(score, rank, relativeScoreText), this, changeQuickRedirect, false, 18867).isSupported) {
            return
        }
        // Audience views return before anything is stored, so score, rank and relative text stay
        // unchanged for them.
        if (EventParamUtils.isAudience(role)) {
            return
        }
        getChildView<TextView>(R.id.score_text).text = score
        scoreValue = score
        if (!TextUtils.equals(score, "0")) {
            hasScoreData = true
        }

        // A blank score hides the text and shrinks the right padding from 7dp to 3dp.
        if (score.isBlank()) {
            (getChildView(R.id.score_text) as TextView).visibleOrGone(false)
            val llScoreView = getChildView(R.id.ll_score_view) as LinearLayout?
            llScoreView?.setPadding(ScreenUtils2.dpToPxInt(3f), 0, ScreenUtils2.dpToPxInt(3f), 0)
        } else {
            (getChildView(R.id.score_text) as TextView).visibleOrGone(true)
            val llScoreView = getChildView(R.id.ll_score_view) as LinearLayout?
            llScoreView?.setPadding(ScreenUtils2.dpToPxInt(3f), 0, ScreenUtils2.dpToPxInt(7f), 0)
        }

        // Outside pkState 1, the end-phase views are hidden and the state is stored.
        // animationShown is reset and the method returns before the countdown logic. Without
        // enhancement the tag image is not reloaded here.
        if (pkState != 1) {
            (getChildView(R.id.steal_tower_emoji) as HSImageView).visibleOrGone(false)
            getChildView<View>(R.id.guide_line).visibleOrGone(false)
            getChildView<View>(R.id.relative_score_text).visibleOrGone(false)
            if (isEnhancementEnabled) {
                ImageLoader.showResourceHS(getChildView(R.id.score_tag) as HSImageView, getScoreIcon(rank))
            }

            (getChildView(R.id.score_text) as TextView).setTextColor(
                    ScreenUtils2.getColor3(
                            if (isEnhancementEnabled && pkState == 2) R.color.garvinia_multi_pk_penal_score_text_color else R.color.garvinia_multi_pk_score_text_color,
                    )
            )
            updateBackground(score, rank)
            scoreText = score
            this.relativeScoreText = relativeScoreText
            this.rank = rank
            animationShown = false
            return
        }

        if (isEnhancementEnabled && isOwnRoom) {
            // isBlank also covers the empty string, so the line and text show only for non-blank
            // relative text.
            getChildView<View>(R.id.guide_line).visibleOrGone(!TextUtils.isEmpty(relativeScoreText) && !relativeScoreText.isBlank())
            getChildView<View>(R.id.relative_score_text).visibleOrGone(!TextUtils.isEmpty(relativeScoreText) && !relativeScoreText.isBlank());

            (getChildView(R.id.relative_score_text) as TextView).text = relativeScoreText
        }

        // Above 10 seconds, only the non-enhanced path loads an icon, from the drawables without
        // the v2 suffix.
        if (remainingSeconds > 10) {
            val resource = if (isEnhancementEnabled) {
                getScoreIcon(rank)
            } else {
                when (rank) {
                    1 -> R.drawable.garvinia_ic_multi_pk_one
                    2 -> R.drawable.garvinia_ic_multi_pk_two
                    3 -> R.drawable.garvinia_ic_multi_pk_three
                    4 -> R.drawable.garvinia_ic_multi_pk_four
                    else -> R.drawable.garvinia_ic_multi_pk_score_empty
                }
            }

            if (!isEnhancementEnabled) {
                ImageLoader.showResourceHS(getChildView(R.id.score_tag) as HSImageView, resource)
            }
        } else {
            val config2 = LiveSettingKeys.LIVE_PK_ATMOSPHERE_ANIMATION_URLS.value
            // At 10 seconds or less, images are reloaded if not yet shown, if the rank differs
            // from the stored one, or at exactly 10. Example: at 9 seconds with the same rank and
            // animationShown set, nothing reloads.
            if (!animationShown || rank != this.rank || remainingSeconds == 10L) {
                animationShown = true
                val animationUrl: String
                if (isEnhancementEnabled && isOwnRoom) {
                    (getChildView(R.id.steal_tower_emoji) as HSImageView).visibleOrGone(true)
                    ImageLoader.showUrlWithPlaceholder(getChildView(R.id.steal_tower_emoji) as HSImageView, config2.multiAnchorPkStealTowerEmojiUrl, R.color.transparent)
                } else {
                    (getChildView(R.id.steal_tower_emoji) as HSImageView).visibleOrGone(false)
                }
                if (!isEnhancementEnabled) {
                    // Without enhancement, rank 1 gets the win emoji and every other rank,
                    // including -1, gets the lose emoji.
                    if (rank == 1) {
                        animationUrl = config2.smallWinEmojiUrl
                        ImageLoader.showUrlWithPlaceholder(getChildView(R.id.score_tag) as HSImageView, animationUrl, R.color.transparent)
                    } else {
                        animationUrl = config2.bigLoseEmojiUrl
                        ImageLoader.showUrlWithPlaceholder(getChildView(R.id.score_tag) as HSImageView, animationUrl, R.color.transparent)
                    }
                }
            }
        }
        // Stored after both countdown branches so the next call can compare the rank.
        scoreText = score
        this.relativeScoreText = relativeScoreText
        this.rank = rank
    }


    // Looks up a child view by id, caching the result
    fun <T : View?> getChildView(id: Int): T {
        val proxy = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 18866)
        if (proxy.isSupported) {
            return proxy.result as T
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null reads the same as a missing entry, so an id absent from the layout is
        // searched for again on every call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.set(id, view)
        }
        // The cast is unchecked, so a wrong T only fails where the caller uses the view.
        return view as T
    }

    init {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18858).isSupported) {
            // Attaches the inflated layout to this frame; every getChildView lookup depends on it.
            // The score starts as "0".
            LayoutInflater.from(context).inflate(R.layout.garvinia_view_multi_pk_score, this, true)
            getChildView<TextView>(R.id.score_text).text = 0.toString()
        }
    }

    companion object {
        /**
         * Shared by all instances and passed to each PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
