/*
 * Handles a string payload that moves the host's title bar from style "1" to style "3", but only
 * while dynamic navbar switching is enabled. The bar is then either hidden, when the web params
 * ask for it, or restyled: the divider is shown, the background is hidden, preload settings are
 * reapplied and the back icon is set, preferring the provider's icon over the default drawable.
 */
package app.rifle.web.event

import android.view.View
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.android.rifle.impl.core.R
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler
import rifle.bridge.event.StringPayload
import rifle.settings.RifleSettingManager

class TitleBarStyleListener(
    private val host: RifleCommonRootContainer
) : PayloadHandler<Payload> {

    override fun handle(eventMsg: Payload) {
        if (eventMsg is StringPayload) {
            val text = eventMsg.text ?: return
            val downloadSettings = RifleSettingManager.instance.downloadSettings
            // Missing download settings count as enabled.
            val isDynamic = downloadSettings == null || downloadSettings.dynamicNavbarEnable
            if (!isDynamic) return

            when (text) {
                "3" -> {
                    // Only a switch from "1" is handled, so a repeated "3" payload is ignored.
                    if ("1" != host.bizName) return
                    host.bizName = "3"
                    if (host.webParams?.hideNavBar?.value == true) host.hideTitleBar()
                    else {
                        UIUtils.setViewVisibility(host.navBarDivider, View.VISIBLE)
                        UIUtils.setViewVisibility(null, View.GONE)
                        host.titleBarBackground?.visibility = View.GONE
                        host.webParams?.let {
                            host.titleBarController.applyPreloadSettings(it)
                            host.containerDelegateBundle?.titleBarIconProvider?.normalStyle()?.backIcon?.let {
                                // After setting the provider's icon on an existing back view,
                                // returns so the default icon below is skipped.
                                host.titleBarController.getTitleBar().backView?.setImageResource(it.toInt())?.let { return }
                            }
                            host.titleBarController.getTitleBar().backView?.setImageResource(R.drawable.rifle_web_titlebar_back_normal)
                        }
                    }
                }
            }
        }
    }
}
