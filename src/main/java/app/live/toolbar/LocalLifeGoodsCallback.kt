package app.live.toolbar

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/** Hears the local-life goods that LiveAdWidget asked LocalLifeGoodsLoader for; logs them. */
class LocalLifeGoodsCallback(val widget: LiveAdWidget) : Consumer<String> {
    override fun accept(goods: String) {
        LogUtils.info("LiveAdWidget", "local life goods loaded: $goods")
    }
}
