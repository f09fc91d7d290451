/*
 * Binds a Prop item into a gift panel cell, showing its remaining count and an optional expiry
 * countdown label, and dimming the cell with combo disabled when the prop is used up or expired.
 * bindPanel stores the prop and copies any new-gift expiry for its id from the shared gift view
 * model before calling the superclass binding. onBindExtra then renders the count and expiry state
 * from that stored prop. sendGift proceeds only when the combo view reports a valid count, and
 * onGiftSent lowers the local count and refreshes the label. Most overrides first consult
 * PatchProxy and return early when it reports the call as supported.
 */
package gift.panel.item

import app.prefs.LiveSettingKeys2
import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.gift.item.ItemBase.State2
import app.prefs.LivePluginProperties
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 道具视图持有者类
 */
class PropViewHolder(
    itemView: View,
    roomViewModel: RoomGiftViewModel
) : GiftPanelItemViewHolder(itemView, roomViewModel) {
    /**
     * 道具数量视图
     */
    private val countView: TextView = itemView.findViewById(R.id.prop_count)

    /**
     * 道具
     */
    private var prop: Prop? = null

    /**
     * Returns the prop's diamond value as the style, or 0 before any prop is bound.
     */
    override fun getGiftStyle(): Int {
        return prop?.diamond ?: 0
    }

    /**
     * 赠送道具
     */
    override fun sendGift(paySource: Int) {
        if (PatchProxy.proxy(arrayOf(paySource), this, changeQuickRedirect, false, 63784).isSupported) {
            return
        }
        val comboView = getComboView()
        // A missing combo view counts as invalid, so the send is refused with a toast instead of
        // being passed to the superclass.
        if (comboView != null && comboView.isCountValid()) {
            super.sendGift(paySource)
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_prop_count_error_title)
        }
    }

    /**
     * 道具赠送后的额外操作
     */
    override fun onGiftSent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63781).isSupported) {
            return
        }
        val prop = prop
        if (prop != null) {
            // The count is lowered only while it is positive, so repeated sends never push it
            // below zero; for example, a count of 1 becomes 0 and the label then shows 0.
            if (prop.count > 0) {
                prop.count--
            }
        }
        countView.text = itemView.context.getString(R.string.garvinia_live_gift_prop_num, prop!!.count)
        countView.visibility = View.VISIBLE
    }

    /**
     * 应用面板状态
     */
    override fun applyPanelState(from: State2) {
        if (PatchProxy.proxy(arrayOf(from), this, changeQuickRedirect, false, 63782).isSupported) {
            return
        }
        
        // With a combo view, the state is applied unless a combo is running, but a move to IDLE is
        // always applied. Without one, only IDLE is applied. While comboing, any non-IDLE state is
        // skipped and the count view keeps its current visibility.
        val shouldHandle = getComboView()?.let { comboView ->
            !comboView.isComboing() || from === State2.IDLE
        } ?: (from === State2.IDLE)
        
        if (shouldHandle) {
            super.applyPanelState(from)
            // The count text is visible only in the IDLE state and hidden in every other applied
            // state.
            UIUtils.setViewVisibility(countView, if (from === State2.IDLE) View.VISIBLE else View.GONE)
        }
    }

    /**
     * 应用道具状态
     */
    override fun bindPanel(data: ItemBase<*>) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 63780).isSupported) {
            return
        }
        val dataValue = data.data
        // Data that is not a Prop leaves the previous prop in place and goes straight to the
        // superclass binding.
        if (dataValue is Prop) {
            prop = dataValue
            // Looks up whether the prop id has a new-gift expiry; a missing view model or map
            // makes this null and no expiry is set.
            val newGiftConfig = GiftViewModels.getGiftViewModel()?.newGiftProp2?.value?.containsKey(prop!!.id)
            if (newGiftConfig == true) {
                val prop = prop
                if (prop != null) {
                    val nextExpire = GiftViewModels.getGiftViewModel()
                        ?.let { it.newGiftProp2 }
                        ?.let { it.value }
                        ?.let { it[prop.id] } as Long
                    prop.nextExpire = nextExpire
                }
            }
        }
        super.bindPanel(data)
    }

    /**
     * 额外的绑定操作
     */
    override fun onBindExtra() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63785).isSupported) {
            return
        }
        if (prop == null) {
            return
        }
        countView.text = itemView.context.getString(R.string.garvinia_live_gift_prop_num, prop!!.count)
        countView.visibility = View.VISIBLE

        itemView.context?.let { context ->
            var isExpired = false
            // Expiry is evaluated only when this setting is on; otherwise isExpired stays false
            // and the label's visibility is left as it was.
            if (LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.value) {
                val nextExpire = prop!!.nextExpire
                if (nextExpire > 0) {
                    // 剩余有效秒数
                    val diff = nextExpire - (prop!!.nowTimeDiff + System.currentTimeMillis() / 1000)
                    isExpired = diff <= 0
                    // When the countdown ends, the callback applies the same dimmed,
                    // combo-disabled state as the expired branch below.
                    giftLabelView.startCountDown(prop!!.nextExpire, prop!!.nowTimeDiff) {
                        containerView.alpha = 0.32f
                        comboEnabled = false
                    }
                    giftLabelView.visibility = View.VISIBLE
                    // With less than a day (86400 s) left, the highlighted label background is
                    // applied; this method does not reset it otherwise.
                    if (diff < 24 * 60 * 60) {
                        giftLabelView.setBackground(
                            ScreenUtils2.getDrawable(R.drawable.garvinia_bg_gift_highlight_label_text)
                        )
                    }
                } else {
                    giftLabelView.visibility = View.GONE
                }
            }
            prop!!.let {
                // A prop is usable only with a positive count and no expiry; any other case dims
                // the cell to 0.32 alpha and disables combo.
                if (it.count > 0 && !isExpired) {
                    containerView.alpha = 1f
                    comboEnabled = true
                } else {
                    containerView.alpha = 0.32f
                    comboEnabled = false
                }
            }
        }
    }

    /**
     * 标记引导已显示
     */
    override fun markGuideShown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63783).isSupported) {
            return
        }
        // The flag is stored in a shared setting, so once it is set, shouldShowGuide returns false
        // for every prop holder.
        LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.setValue(true)
    }

    /**
     * 判断是否应该显示引导
     */
    override fun shouldShowGuide(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63786)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The guide shows only on the group panel, and only until markGuideShown has set the flag.
        return isGroupPanel() && !LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.getValue()
    }

    override fun onLongPressStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63787).isSupported) {
            return
        }
        super.onLongPressStart()
    }

    /**
     * This redirect object is passed to each PatchProxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
