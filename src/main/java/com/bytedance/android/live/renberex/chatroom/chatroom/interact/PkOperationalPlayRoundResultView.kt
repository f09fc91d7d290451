/*
 * Shows one round's result as an overlay that fades in, holds and fades out by itself. The layout
 * is inflated into this view when it is built, and child views are looked up once and kept in
 * viewCache. show() picks a background animation URL from a setting by result type and sets the
 * round title. It then fills each side's text through getRoundResultText, which turns a result
 * type and a win count into a setting string. Finally it replays the shared animatorSet, which is
 * built on the first call and reused after that.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.interact

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.common.util.ScreenUtils2
import app.link.event.ImageLoader
import app.live.model3.BattleUserStat
import com.bytedance.android.live.core.widget.HSImageView
import live.util2.LiveUtils

class PkOperationalPlayRoundResultView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; when the proxy reports isSupported,
         * the method returns the proxy's result and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays empty until the first show() adds the fade animators; it is public, so outside code
     * can cancel or end the sequence.
     */
    val animatorSet = AnimatorSet()

    /**
     * Runs before viewCache below is initialized, because Kotlin runs initializers in declaration
     * order, so nothing reached during inflation may call getCachedView.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_operational_round_result, this, true)
    }

    private val viewCache = HashMap<Int, View>()


    /**
     * On a cache miss it calls findViewById and stores the result, so later calls for the same id
     * skip the search.
     */
    fun getCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(viewId), this, changeQuickRedirect, false, 14343)
        if (result.isSupported) {
            return result.result as View?
        }
        var view = viewCache[viewId]
        return view ?: findViewById<View>(viewId)
                .apply {
                    viewCache[viewId] = this
                }
    }

    /**
     * The outer when picks the win, tie or lose group of settings by roundType, and the inner when
     * picks the entry by winCount; a winCount outside the listed cases gives "". The tie group
     * lists only counts 0 and 1, so a tie with winCount 2 also gives "". Example: roundType 5 with
     * winCount 2 falls to the lose group and returns the LOSE_SCORE_TWO value.
     */
    fun getRoundResultText(roundType: Int, battleUserStat: BattleUserStat): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(roundType, battleUserStat), this, changeQuickRedirect, false, 14344)
        if (result.isSupported) {
            return result.result as String
        }
        when (roundType) {
            // round won
            1 -> {
                return when (battleUserStat.winCount) {
                    0L -> {
                        // Each value read from settings is cast to String, so a non-String value
                        // throws ClassCastException.
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_WIN_SCORE_ZERO,
                                "LiveConfigSettingKeys.LI\u2026L_PLAY_BO3_WIN_SCORE_ZERO",
                                "LiveConfigSettingKeys.LI\u2026_BO3_WIN_SCORE_ZERO.value") as String
                    }
                    1L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_WIN_SCORE_ONE,
                                "LiveConfigSettingKeys.LI\u2026AL_PLAY_BO3_WIN_SCORE_ONE",
                                "LiveConfigSettingKeys.LI\u2026Y_BO3_WIN_SCORE_ONE.value") as String
                    }
                    2L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_WIN_SCORE_TWO,
                                "LiveConfigSettingKeys.LI\u2026AL_PLAY_BO3_WIN_SCORE_TWO",
                                "LiveConfigSettingKeys.LI\u2026Y_BO3_WIN_SCORE_TWO.value") as String
                    }
                    else -> {
                        ""
                    }
                }
            }
            // round tied
            3 -> {
                return when (battleUserStat.winCount) {
                    0L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_TIE_SCORE_ZERO,
                                "LiveConfigSettingKeys.LI\u2026L_PLAY_BO3_TIE_SCORE_ZERO",
                                "LiveConfigSettingKeys.LI\u2026_BO3_TIE_SCORE_ZERO.value") as String
                    }
                    1L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_TIE_SCORE_ONE,
                                "LiveConfigSettingKeys.LI\u2026AL_PLAY_BO3_TIE_SCORE_ONE",
                                "LiveConfigSettingKeys.LI\u2026Y_BO3_TIE_SCORE_ONE.value") as String
                    }
                    else -> {
                        ""
                    }
                }
            }
            // any other round type counts as lost
            else -> {
                return when (battleUserStat.winCount) {
                    0L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_LOSE_SCORE_ZERO,
                                "LiveConfigSettingKeys.LI\u2026_PLAY_BO3_LOSE_SCORE_ZERO",
                                "LiveConfigSettingKeys.LI\u2026BO3_LOSE_SCORE_ZERO.value") as String
                    }
                    1L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_LOSE_SCORE_ONE,
                                "LiveConfigSettingKeys.LI\u2026L_PLAY_BO3_LOSE_SCORE_ONE",
                                "LiveConfigSettingKeys.LI\u2026_BO3_LOSE_SCORE_ONE.value") as String
                    }
                    2L -> {
                        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_LOSE_SCORE_TWO,
                                "LiveConfigSettingKeys.LI\u2026L_PLAY_BO3_LOSE_SCORE_TWO",
                                "LiveConfigSettingKeys.LI\u2026_BO3_LOSE_SCORE_TWO.value") as String
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
    }
    /**
     * Shows a round's result: [resultType] is the anchor's (1 win, 2 loss, 3 tie), whose result
     * animation plays behind the round number; each side gets the text of its own result and win
     * count (the rival's is the other side of the anchor's). The view fades in, stays three
     * seconds and fades out; ending animatorSet jumps to the faded-out end.
     */
    fun show(resultType: Int, round: Int, left: BattleUserStat, right: BattleUserStat) {
        // Stops any fade still running from an earlier result before the view is filled with new
        // content.
        animatorSet.cancel()
        // Result 1 maps to the win animation and 2 to the lose animation; every other value, not
        // just 3, maps to the tie animation.
        val bgUrl = when (resultType) {
            1 -> LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_WIN_ANIM.value
            2 -> LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_LOSE_ANIM.value
            else -> LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_TIE_ANIM.value
        }
        // The nullable cast lets a missing view through as null but throws if the id belongs to a
        // view that is not an HSImageView.
        ImageLoader.loadImage(getCachedView(R.id.pk_round_result_bg) as HSImageView?, bgUrl)
        (getCachedView(R.id.pk_round_result_title) as TextView?)?.text =
            ScreenUtils2.getFormattedString(R.string.r48_renberex_pk_round_title, round)
        // Mirrors the anchor's result for the right side: 1 becomes 2, 2 becomes 1, and anything
        // else becomes 3. Example: resultType 1 with left.winCount 1 and right.winCount 0 gives
        // WIN_SCORE_ONE on the left and LOSE_SCORE_ZERO on the right.
        val rivalType = when (resultType) {
            1 -> 2
            2 -> 1
            else -> 3
        }
        (getCachedView(R.id.pk_round_result_left) as TextView?)?.text = getRoundResultText(resultType, left)
        (getCachedView(R.id.pk_round_result_right) as TextView?)?.text = getRoundResultText(rivalType, right)
        // The view starts fully transparent, even if cancel() left it part-way through an earlier
        // fade.
        alpha = 0f
        // The fade sequence is set up once; every result replays it.
        if (animatorSet.childAnimations.isEmpty()) {
            val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(300)
            val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(300)
            // Under playSequentially the delay counts from the end of fadeIn, so one pass lasts
            // 300 + 3000 + 300 = 3600 ms.
            fadeOut.startDelay = 3000
            animatorSet.playSequentially(fadeIn, fadeOut)
        }
        animatorSet.start()
    }
}
