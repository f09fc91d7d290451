package app.hybrid.helper

import android.os.Bundle
import app.logging.LogUtils

/** Checks the arguments a hybrid page is opened with. */
object HybridParamHelper {
    /** A Lynx page's arguments carry its full parameters under "hybrid_lynx_vo"; a missing one is logged. */
    @JvmStatic
    fun checkLynxFullVo(bundle: Bundle?) {
        if (bundle == null || !bundle.containsKey("hybrid_lynx_vo")) {
            LogUtils.info("tag_hybrid_parse", "lynx page opened without hybrid_lynx_vo")
        }
    }
}
