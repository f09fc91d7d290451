/*
 * Binds a deal into the custom-amount item layout: an optional description line, dark-panel
 * colours, a price tip for custom deals, and an input prompt in place of the diamond text when the
 * recharge entrance is shown. Selection only forwards to the callback. Neither itemView's selected
 * state nor selectedId is used here.
 */
package live.recharge.deal.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.live.recharge2.ChargeDeal
import com.bytedance.android.live.recharge.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import live.recharge.util.RechargeEntranceUtils
import app.live.recharge2.CustomDeal

class DiamondDealHolder(itemView: View) : DealViewHolder(itemView) {

    private val diamondView: TextView? = itemView.findViewById(R.id.diamond)

    private val diamondTipView: TextView? = itemView.findViewById(R.id.diamond_tip)

    private val descView: TextView? = itemView.findViewById(R.id.desc)

    private val diamondLayout: View? = itemView.findViewById(R.id.diamond_layout)

    override fun bindDeal(chargeDeal: ChargeDeal, position: Int, selectedId: Long) {
        // Runs first so deal and dealPosition are current before select can report the position to
        // the callback.
        super.bindDeal(chargeDeal, position, selectedId)

        if (!TextUtils.isEmpty(chargeDeal.describe)) {
            descView?.setVisibilityVisible()
            descView?.text = chargeDeal.describe
        } else {
            descView?.setVisibilityGone()
        }

        adaptationDarkMode()

        diamondTipView(chargeDeal)

        // Recharge Entrance
        if (RechargeEntranceUtils.isRechargeEntranceVisible()) {
            // The diamond text is replaced only while the entrance is visible; otherwise it keeps
            // what the layout gave it.
            diamondView?.text = ScreenUtils2.getString(R.string.garvinia_input_money)
        }
    }

    /**
     * Reports this holder and its stored position; itemView's selected state is not changed.
     */
    override fun select(userSelect: Boolean) {
        callback?.onHolderSelected(this, dealPosition, userSelect)
    }

    override fun deselect() {
    }

    /**
     * 日夜间模式适配
     */
    private fun adaptationDarkMode() {
        // Acts only when the setting equals 1; for any other value nothing is reset, so the
        // layout's colours and background stay.
        if (LiveSettingKeys.LIVE_PAYMENT_PANEL_DARK_MODE.value == 1) {
            diamondView?.setTextColor(itemView.context.getColor(R.color.garvinia_recharge_diamond_color_white))
            diamondLayout?.background = itemView.context.getDrawable(R.drawable.garvinia_bg_recharge_deal_selector_black)
        }
    }

    /**
     * 自定义金额标签展示
     */
    private fun diamondTipView(deal: ChargeDeal) {
        // Needs both a CustomDeal and the new style; otherwise the tip's visibility is not touched
        // here.
        if (deal is CustomDeal && RechargeEntranceUtils.isRechargeEntranceNewStyle()) {
            val quotaInFen = RechargeEntranceUtils.customPriceFor(deal)
            if (quotaInFen > 0) {
                diamondTipView?.setVisibilityVisible()
                // The price is in hundredths and the division keeps whole units only: 1999 becomes
                // 19.99 and then 19.
                diamondTipView?.text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_live_custom_recharge_price_tip,
                    (quotaInFen.toFloat() / 100).toInt()
                )
            } else {
                diamondTipView?.setVisibilityGone()
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): DiamondDealHolder = DiamondDealHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_recharge_dialog_deal_custom, parent, false)
        )
    }
}
