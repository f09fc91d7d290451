/*
 * Fills and animates the PK result panel that reports a win streak. updateConsecutiveWins uses the
 * given state to choose between a streak-continues block and a streak-broken block, and writes the
 * count text into the chosen block. For a continued streak it also sets a tier badge through
 * updateSuccessfulInfo, which uses a configured skin URL or falls back to a bundled drawable. The
 * two fade methods run a 300 ms alpha animation on view_container, and the show method also makes
 * the container visible again after an unknown state hid it. Every view lookup goes through
 * findCachedView, which stores findViewById results per id in a lazily created map.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ResUtil
import app.live.interact.linkdistribute.PkResultViewAnimatorListener
import live.base.robust.link.LinkCrossRoomDataHolder.ConsecutiveWinState
import app.common.image.ImageLoader
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect

/**
 * desc: 结算面板，显示连胜信息
 */
class PkResultConsecutiveVictoryInfoLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    //region ########## 初始化 ##########
    init {
        // Inflates the panel layout into this view and attaches it, so the ids looked up later are
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_result_consecutive_victory_info, this, true)
    }
    //endregion

    //region ########## 状态更新 ##########
    /**
     * 连胜信息更新，更新UI展示
     */
    fun updateConsecutiveWins(state: ConsecutiveWinState?, bgSkinId: Long, winCount: Long) {
        // A null state, or any value other than the two handled ones, falls to the else branch,
        // which hides the whole container.
        when (state) {
            ConsecutiveWinState.CONSECUTIVE_WINS -> { // 连胜
                // winCount is the streak before this win, so the badge and text use winCount + 1;
                // for example winCount 9 shows 10 and gets the silver tier, not bronze.
                updateSuccessfulInfo(
                    findCachedView(R.id.iv_consecutive_win_goon_info) as HSImageView,
                    (winCount + 1).toInt(), // 已有的连胜次数+1
                    bgSkinId
                )
                // At winCount 99 or more the displayed count would be 100 or higher, so a fixed
                // upper-limit string replaces the number; winCount 98 still shows the formatted
                // 99.
                val goonText = winCount >= 99
                if (goonText) {
                    (findCachedView(R.id.tv_consecutive_win_goon_info) as TextView).text =
                        ResUtil.getString(R.string.garvinia_interact_pk_consecutive_upper_limit_win_count)
                } else {
                    (findCachedView(R.id.tv_consecutive_win_goon_info) as TextView).text = ResUtil.getFormattedString(
                        R.string.garvinia_interact_pk_consecutive_win_count,
                        (winCount + 1).toInt()
                    )
                }
                (findCachedView(R.id.goon_container) as FrameLayout).visibility = View.VISIBLE
                (findCachedView(R.id.interrupt_container) as FrameLayout).visibility = View.GONE
            }
            // As in the winning branch, the matching container is shown and the other is hidden,
            // so a reused panel never shows both blocks at once.
            ConsecutiveWinState.CONSECUTIVE_INTERRUPT -> { // 中断
                // The raw winCount is shown here because a broken streak is not extended; the
                // fixed upper-limit string appears only above 99, so 99 itself is still formatted.
                val interruptText = winCount > 99
                if (interruptText) { // 超过99次
                    (findCachedView(R.id.tv_consecutive_win_interrupt_info) as TextView).text =
                        ResUtil.getString(R.string.garvinia_interact_pk_consecutive_upper_limit_win_count_interrupt)
                } else {
                    (findCachedView(R.id.tv_consecutive_win_interrupt_info) as TextView).text = ResUtil.getFormattedString(
                        R.string.garvinia_interact_pk_consecutive_win_count_interrupt,
                        winCount
                    )
                }
                (findCachedView(R.id.interrupt_container) as FrameLayout).visibility = View.VISIBLE
                (findCachedView(R.id.goon_container) as FrameLayout).visibility = View.GONE
            }
            else -> {// 未定义，不显示
                (findCachedView(R.id.view_container) as ConstraintLayout).visibility = View.GONE
            }
        }
    }
    //endregion

    //region ########## 动画 ##########
    /**
     * Fades the panel in; the caller has made this layout visible.
     */
    fun consecutiveVictoryShowAnim() {
        // findCachedView returns null when the id is missing, and in that case no animation runs.
        val container = findCachedView(R.id.view_container) ?: return
        container.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(container, "alpha", 0f, 1f).setDuration(300L).start()
    }

    /**
     * Fades the panel out; at the end PkResultViewAnimatorListener hides view_container.
     */
    fun layoutConsecutiveVictoryFadeOutAnim() {
        val container = findCachedView(R.id.view_container) ?: return
        val animator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f).setDuration(300L)
        animator.addListener(PkResultViewAnimatorListener(this))
        animator.start()
    }
    //endregion

    //region ########## Helper ##########
    private fun updateSuccessfulInfo(imageView: HSImageView, winCount: Int, bgSkinId: Long) {
        // Tier bounds on the displayed count are under 10, 10 to 24, 25 to 49, 50 to 98, and 99 or
        // more. Each branch looks up bgSkinId in the LIVE_PK_SKIN_PACKAGE setting. It loads the
        // URL only when the setting is non-empty and that skin has a non-empty URL for the tier;
        // otherwise it sets the bundled drawable for the tier.
        when {
            winCount < 10 -> { // 青铜
                if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.isNullOrEmpty().not() &&
                    LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryBronze.isNullOrEmpty().not()
                ) {
                    ImageLoader.showUrl(imageView, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryBronze)
                } else {
                    imageView.setImageResource(R.drawable.garvinia_bg_pk_result_consecutive_victory_bronze)
                }
            }
            winCount < 25 -> { // 白银
                if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.isNullOrEmpty().not() && LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictorySilver.isNullOrEmpty().not()) {
                    ImageLoader.showUrl(imageView, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictorySilver)
                } else {
                    imageView.setImageResource(R.drawable.garvinia_bg_pk_result_consecutive_victory_silver)
                }
            }
            winCount < 50 -> { // 黄金
                if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.isNullOrEmpty().not() && LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryGold.isNullOrEmpty().not()) {
                    ImageLoader.showUrl(imageView, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryGold)
                } else {
                    imageView.setImageResource(R.drawable.garvinia_bg_pk_result_consecutive_victory_gold)
                }
            }
            // The platinum upper bound of 99 matches the upper-limit text, so a displayed count of
            // 99 gets the diamond badge.
            winCount < 99 -> { // 铂金
                if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.isNullOrEmpty().not() &&
                    LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryPlatinum.isNullOrEmpty().not()) {
                    ImageLoader.showUrl(imageView, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryPlatinum)
                } else {
                    imageView.setImageResource(R.drawable.garvinia_bg_pk_result_consecutive_victory_platinum)
                }
            }
            else -> { // 钻石
                if (LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.isNullOrEmpty().not() &&
                    LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryDiamond.isNullOrEmpty().not()) {
                    ImageLoader.showUrl(imageView, LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.value.get(bgSkinId)?.livePkSuccessionVictoryDiamond)
                } else {
                    imageView.setImageResource(R.drawable.garvinia_bg_pk_result_consecutive_victory_diamond)
                }
            }
        }
    }

    /**
     * Created on the first lookup and keyed by view id; it lives as long as this layout.
     */
    private var viewCache: HashMap<Int, View>? = null
    internal fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        // A missing entry triggers findViewById, and the result is stored so later calls for the
        // same id skip the tree search.
        var cachedView = viewCache!![resId]
        if (cachedView == null) {
            cachedView = findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }
    //endregion

    companion object {
        /**
         * Exposed as a static field for Java access; nothing in this class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
