/*
 * Binds a Prop into a gift-panel item, showing its remaining count and an expiry countdown, and
 * enables or dims the item. bindData stores the prop, first replacing its nextExpire from the gift
 * view model map when that map holds its id, and then hands off to the parent binding.
 * refreshCountDown runs the timer on either giftLabel or giftCountDown depending on a setting.
 * Both paths end in one rule: the item is usable only with a positive count and no expiry. Each
 * combo step lowers the shown count by one, and sending needs a combo widget that can continue.
 */
package app.live.gift.panel

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.common.utility.UIUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import live.util2.LiveUtils

/**
 * 道具项的 ViewHolder，显示道具数量并处理道具过期倒计时。
 */
class PropViewHolder2(itemView: View, viewModel: RoomGiftViewModel?) :
    GiftItemViewHolder(itemView, viewModel!!) {

    var prop: Prop? = null
    val countText: TextView = itemView.findViewById(R.id.prop_count)

    override fun getGiftPrice(): Int {
        return prop?.diamond ?: 0
    }

    /**
     * Decrements the count locally without going below zero and then shows it again; a prop must
     * be bound, because the !! below throws otherwise.
     */
    override fun onComboReady() {
        // 道具数量大于 0 时减 1
        prop?.let { p ->
            if (p.count > 0) {
                p.count--
            }
        }

        val text = itemView.context.getString(
            R.string.garvinia_live_gift_prop_num,
            prop!!.count
        )
        countText.text = text
        countText.visibility = View.VISIBLE
    }

    override fun refreshCountDown() {
        val prop = this.prop ?: return
        // Clears the old giftCountDown timer before either path below may start a new one.
        giftCountDown.stopCountDown()

        val text = itemView.context.getString(
            R.string.garvinia_live_gift_prop_num,
            prop.count
        )
        countText.text = text
        countText.visibility = View.VISIBLE
        if (itemView.context == null) return

        var isExpired = false

        val optimizeEnabled = LiveUtils.getSettingKeyValue(
            LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE,
            "LiveSettingKeys.LIVE_GIF…L_AND_TAB_SCROLL_OPTIMIZE",
            "LiveSettingKeys.LIVE_GIF…TAB_SCROLL_OPTIMIZE.value",
        ) as Boolean
        if (optimizeEnabled) {
            // 使用优化版倒计时
            if (prop.nextExpire > 0) {
                // Times are in seconds: with now 1000, nowTimeDiff 5 and nextExpire 1100,
                // remainSecond is 1100 - 1005 = 95, and any value at or below zero marks the prop
                // expired.
                val now = System.currentTimeMillis() / 1000
                val nextExpire = now + prop.nowTimeDiff
                val remainSecond = prop.nextExpire - nextExpire
                if (remainSecond <= 0) {
                    isExpired = true
                }

                // When the timer runs out after this refresh, the finish callback dims and
                // disables the item.
                giftLabel.startCountDownMillis(prop.nextExpire, prop.nowTimeDiff) {
                    containerView.alpha = 0.32f
                    operationEnabled = false
                }

                giftLabel.visibility = View.VISIBLE

                // 剩余时间不足一天时使用高亮背景
                if (LiveSettingKeys.LIVE_GIFTPANEL_PROPERTY_EXPIRE_REMIND_II.value > 0 && remainSecond < 86400) {
                    giftLabel.background =
                        ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_gift_highlight_label_text)
                }
            } else {
                giftLabel.visibility = View.GONE
            }
        } else {
            // 原始版倒计时
            if (prop.nextExpire > 0) {
                val now = System.currentTimeMillis() / 1000
                val nextExpire = now + prop.nowTimeDiff
                val remainSecond = prop.nextExpire - nextExpire
                if (remainSecond <= 0) {
                    isExpired = true
                }

                // Uses the same remaining-time check and finish behaviour as above, but runs on
                // giftCountDown and sets no highlight background.
                giftCountDown.startCountDown(prop.nextExpire, prop.nowTimeDiff) {
                    containerView.alpha = 0.32f
                    operationEnabled = false
                }

                giftCountDown.visibility = View.VISIBLE
            } else {
                giftCountDown.visibility = View.GONE
            }
        }

        // This rule overrides whatever the branches set: a prop with count 0 stays dimmed at 0.32
        // alpha even when time is left.
        if (prop.count > 0 && !isExpired) {
            containerView.alpha = 1.0f
            operationEnabled = true
        } else {
            containerView.alpha = 0.32f
            operationEnabled = false
        }
    }

    override fun onLongPressStart() {
        super.onLongPressStart()
    }

    override fun onSendGiftClicked(count: Int) {
        val combo = comboWidget
        // If there is no combo widget, or it cannot continue, the send is refused with a toast and
        // never reaches the parent.
        if (combo != null && combo.canContinueCombo()) {
            super.onSendGiftClicked(count)
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_prop_count_error_title)
        }
    }

    override fun markGuideShown() {
        LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.setValue(true)
    }

    /**
     * The guide shows only on a group gift panel, and only until markGuideShown stores the flag.
     */
    override fun shouldShowGuide(): Boolean {
        return isGroupGiftPanel() && !LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.getValue()
    }

    /**
     * 选中状态切换，处理计数显示。
     */
    override fun updateSelectType(type: ItemBase.State2) {
        val combo = comboWidget
        // && binds tighter than ||, so IDLE always passes, while other states pass only when a
        // combo widget exists and is not running; the count is visible only in IDLE.
        if (combo != null && !combo.isComboRunning() || type == ItemBase.State2.IDLE) {
            super.updateSelectType(type)
            UIUtils.setViewVisibility(
                countText,
                if (type == ItemBase.State2.IDLE) View.VISIBLE else View.GONE
            )
        }
    }

    fun setPropCount(count: Int) {
        // This only lowers the count: with count 5, setPropCount(3) shows 3, while setPropCount(7)
        // is ignored; alpha and operationEnabled stay unchanged.
        if ((prop?.count ?: 0) > count) {
            prop?.count = count
            val text = itemView.context.getString(
                R.string.garvinia_live_gift_prop_num,
                prop?.count
            )
            countText.text = text
        }
    }

    override fun bindData(absPanel: ItemBase<*>) {
        val item = absPanel.data
        // Data that is not a Prop leaves the previously bound prop in place.
        if (item is Prop) {
            prop = item

            // Null when the view model or its map is missing, and then no expiry is set.
            val hasNewExpire = GiftViewModels.getGiftViewModel()
                ?.newGiftProp2?.value?.containsKey(item.id)

            // The expiry from the view model map replaces the prop's own nextExpire before
            // super.bindData runs.
            if (hasNewExpire == true) {
                prop?.let { p ->
                    p.nextExpire = GiftViewModels.getGiftViewModel()
                        ?.newGiftProp2?.value?.get(p.id) as Long
                }
            }
        }
        // 调用父类 bind
        super.bindData(absPanel)
    }
}
