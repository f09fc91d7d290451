/*
 * For each AnchorPlacement event, chooses between the welfare card presenter's show and dismiss
 * animations. Either way it passes the event's welfare flag, anchor location and x offset, and a
 * null presenter skips both.
 */
package app.live.tetris.action

import app.live.background2.LiveWelfareConfig
import app.live.welfare.AnchorPlacement
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

/**
 * 当收到福利项目卡片加载事件时调用。
 */
internal fun TorlaRexTetromino.onWelfareProjectCardLoadEvent(event: AnchorPlacement) {
    LiveWelfareConfig.logWelfare("onWelfareProjectCardLoadEvent: ${event.isAnchor}")
    // The show animation runs only for an anchor event while welfareCardWidget is still null;
    // every other case dismisses.
    if (event.isAnchor && welfareCardWidget == null) {
        welfareProjectCardPresenter?.runShowAnim(
            event.hasWelfare,
            event.anchorViewLocation,
            event.offsetX
        )
    } else {
        welfareProjectCardPresenter?.runDismissAnim(
            event.hasWelfare,
            event.anchorViewLocation,
            event.offsetX
        )
    }
}

class WelfareCardLoadHandler(private val tetromino: TorlaRexTetromino) : (AnchorPlacement) -> Unit {
    override fun invoke(event: AnchorPlacement) = tetromino.onWelfareProjectCardLoadEvent(event)
}
