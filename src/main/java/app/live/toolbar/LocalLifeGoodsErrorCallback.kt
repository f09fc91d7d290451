package app.live.toolbar

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/** Hears a failed local-life goods load of LiveAdWidget; logs it. */
class LocalLifeGoodsErrorCallback(val widget: LiveAdWidget) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogUtils.info("LiveAdWidget", "local life goods load failed: ${error.message}")
    }
}
