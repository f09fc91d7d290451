/*
 * Click handler that opens the exchange settings page. It builds a URI from the configured
 * LIVE_EXCHANGE_SETTING_URI value and adds the dialog's request page as request_page under the
 * nested url parameter. It then hands the built URI to the ILiveActionHandler service with the
 * dialog's context and tracks the click with source exchange_diamond.
 */
package app.recharge.exchange

import android.view.View
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.UrlParams
import app.core.ServiceLocator
import recharge.format.ExchangeTracker

/**
 * 兑换设置点击监听器
 */
class ExchangeSettingClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        // If a patch handles the click, isSupported is true and neither navigation nor tracking
        // happens.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30487).isSupported) {
            return
        }
        
        // 构建URL参数
        val urlParams = UrlParams(LiveConfigSettingKeys.LIVE_EXCHANGE_SETTING_URI.value)
        // request_page is added under the nested url parameter, not at the top level of the built
        // URI.
        urlParams.nested("url").addParam("request_page", panel.getRequestPage())
        
        // 处理设置页面跳转
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(
            panel.getContext(),
            urlParams.build()
        )
        
        // 跟踪设置点击
        ExchangeTracker.onExchangeSettingClick(panel.getRequestPage(), "exchange_diamond")
    }
}
