/*
 * Binds a deal showing its diamond count with coin label, an optional description and its exchange
 * price. When the deal has a distinct positive discount, the exchange price is struck through
 * beside a separate discount price. Selection sets itemView.isSelected and notifies the callback.
 * bindDeal selects itself when the deal id matches selectedId, and dark-panel colours are applied
 * last.
 */
package live.recharge.deal.holder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.recharge.ChargeFormatter
import app.live.recharge2.ChargeDeal
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.view.DiamondFitTextView
import com.bytedance.android.live.recharge.view.StrikeThroughText
import com.bytedance.android.livesdk.config.LiveSettingKeys

class OriginalPriceDealHolder(itemView: View) : DealViewHolder(itemView) {

    private val diamondView: DiamondFitTextView? = itemView.findViewById(R.id.diamond)

    private val descView: TextView? = itemView.findViewById(R.id.desc)

    private val originalPriceView: StrikeThroughText? = itemView.findViewById(R.id.original_price)

    private val discountPriceView: TextView? = itemView.findViewById(R.id.discount_price)

    private val diamondLayout: View? = itemView.findViewById(R.id.diamond_layout)

    @SuppressLint("SetTextI18n")
    override fun bindDeal(chargeDeal: ChargeDeal, position: Int, selectedId: Long) {
        super.bindDeal(chargeDeal, position, selectedId)

        if (!TextUtils.isEmpty(chargeDeal.describe)) {
            descView?.setVisibilityVisible()
            descView?.text = chargeDeal.describe
        } else {
            descView?.setVisibilityGone()
        }

        // The coin label is looked up from the host wallet settings and passed to setFitText
        // together with the count.
        val coinName = ServiceLocator.getService(IRechargeService::class.java).hostWalletSetting.get("vcd_short_coin_mark") as String?
        val darkMode = LiveSettingKeys.LIVE_PAYMENT_PANEL_DARK_MODE.value == 1
        // Dark mode is decided once here for setFitText; adaptationDarkMode reads the same setting
        // again at the end and sets the text colour once more.
        val normalColor = if (darkMode) R.color.garvinia_recharge_dialog_diamond_text_white else R.color.garvinia_recharge_diamond_color
        diamondView?.setFitText(chargeDeal.diamondCount.toString(), coinName, normalColor, true)
        diamondView?.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)

        // The discount is shown only when it is positive and differs from exchangePrice. Exchange
        // 600 with discount 480 shows both, with 600 struck through at 11dip. A discount of 0 or
        // 600 hides it and leaves 600 unstruck at 12dip.
        if (chargeDeal.discountPrice > 0 && chargeDeal.discountPrice != chargeDeal.exchangePrice) {
            discountPriceView?.setVisibilityVisible()
            discountPriceView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_recharge_discount_price_color))
            discountPriceView?.text = ScreenUtils2.getFormattedString(R.string.garvinia_recharge_dialog_real_price, ChargeFormatter.formatDefaultPrice(chargeDeal.discountPrice))
            originalPriceView?.setDrawLineEnable(true)
            // The line width is 0.8dp converted to a whole pixel count, then passed as a float.
            originalPriceView?.setStrikeStyle(ScreenUtils2.dpToPxInt(0.8F).toFloat(), ScreenUtils2.getColor3(R.color.garvinia_recharge_old_price_color), Paint.Cap.ROUND)
            originalPriceView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
        } else {
            discountPriceView?.setVisibilityGone()
            originalPriceView?.setDrawLineEnable(false)
            originalPriceView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        }

        // The exchange price always fills originalPriceView; only the strike and size set above
        // decide whether it reads as the old price or the sole price.
        val priceText = ChargeFormatter.formatDefaultPrice(chargeDeal.exchangePrice)
        originalPriceView?.text = ScreenUtils2.getFormattedString(R.string.garvinia_recharge_dialog_real_price, priceText)

        // A match selects during bind with userSelect true, so the callback runs as if the user
        // had picked it.
        if (chargeDeal.id == selectedId) {
            select(true)
        }

        // Runs after setFitText, so in dark mode the colour set here is the last one applied to
        // diamondView.
        adaptationDarkMode()
    }

    override fun select(userSelect: Boolean) {
        itemView.isSelected = true
        callback?.onHolderSelected(this, dealPosition, userSelect)
    }

    override fun deselect() {
        // Clears the flag without notifying the callback.
        itemView.isSelected = false
    }

    /**
     * 日夜间模式适配
     */
    private fun adaptationDarkMode() {
        if (LiveSettingKeys.LIVE_PAYMENT_PANEL_DARK_MODE.value == 1) {
            diamondView?.setTextColor(itemView.context.getColor(R.color.garvinia_recharge_diamond_color_white))
            originalPriceView?.setTextColor(itemView.context.getColor(R.color.garvinia_recharge_old_price_color_white))
            diamondLayout?.background = itemView.context.getDrawable(R.drawable.garvinia_bg_recharge_deal_selector_black)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): OriginalPriceDealHolder = OriginalPriceDealHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_recharge_dialog_deal, parent, false)
        )
    }
}
