/*
 * Gives the send-gift-join dialog a fixed 280 by 294 size, centred on screen, by editing the panel
 * builder before creation. Other entrance types and panels that are not BasePanelParams are left
 * as they are.
 */
package app.live.cyvalia.entrance

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity

import app.profit.provider.EntranceParams
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.browser.panel.BasePanelFactory.BasePanelParams

/**
 * 送礼加入入口的弹框处理
 */
class SendGiftJoinHandler(context: Context) : PanelListener {

    @SuppressLint("CheckResult")
    override fun <P : PanelState> onBeforeCreate(width: Int, params: EntranceParams, panel: P) {
        if (params.type != EntranceParams.DialogParamsBuilder.SendGiftJoin) {
            return
        }

        if (panel is BasePanelParams) {
            resizeWebPanel(panel)
        }


    }

    // Fixed-size panel, centered on screen
    private fun resizeWebPanel(params: BasePanelParams) {
        // If getBuilder returns null, nothing is changed and the panel keeps its default layout.
        params.getBuilder()?.apply {
            setWidth(280)
            setHeight(294)
            setDialogStyle(2)
            setMargin(0)
            setGravity(Gravity.CENTER)
        }
    }
}
