package app.live.recharge.exchange

import android.view.View
import android.widget.TextView
import app.live.popup.CountDownFactory
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.widget.CashExchangeWidget

/**
 * Posted by the gift panel's cash-exchange entry (CashExchangeWidget.bindExchangeInfo) on the
 * entry's container while the exchange guide has not been shown: shows the guide bubble once,
 * above the container, and marks it shown so it never comes again.
 */
class GuidePopupRunnable(private val anchor: View, private val widget: CashExchangeWidget) : Runnable {
    override fun run() {
        if (LiveSettingKeys2.CASH_EXCHANGE_GIFT_GUIDE_SHOWN.value || anchor.windowToken == null) return
        val tip = TextView(anchor.context)
        tip.setText(R.string.garvinia_cash_exchange_guide_tip)
        tip.setBackgroundResource(R.drawable.garvinia_bg_cash_exchange_guide)
        tip.setTextColor(0xFFFFFFFF.toInt())
        val padding = (anchor.resources.displayMetrics.density * 8).toInt()
        tip.setPadding(padding, padding / 2, padding, padding / 2)
        CountDownFactory.create(anchor.context)
            .setView(tip)
            .setCancelable(true)
            .build()
            // 1: above the anchor, 0: centred on it
            .show(anchor, 1, 0)
        LiveSettingKeys2.CASH_EXCHANGE_GIFT_GUIDE_SHOWN.value = true
    }
}
