/*
 * Top-level helpers that log gift view events under the BEFGiftView tag: which kind of view was
 * created, a link state value and the resolved render size. Before logging, each helper asks
 * Robust's PatchProxy, through the file-level changeQuickRedirect, whether a patch takes over, and
 * returns early if one does.
 */
package app.gift.render

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

// Set at runtime by the Robust hotfix framework
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun logCreate(isBef: Boolean) {
    // The Boolean is handed to the patch as a byte, 1 for true and 0 for false.
    if (PatchProxy.proxy(arrayOf<Any>((if (isBef) 1 else 0).toByte()), null, changeQuickRedirect, true, 64390).isSupported) {
        return
    }
    if (isBef) {
        LogUtils.error("BEFGiftView", "create befView")
    } else {
        LogUtils.error("BEFGiftView", "create befNewView")
    }
}

fun logLinkState(state: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(state), null, changeQuickRedirect, true, 64384).isSupported) {
        return
    }
    LiveUtils.logValue("link state: ", state, "BEFGiftView")
}

fun logRenderSize(size: Pair<Int, Int>) {
    if (PatchProxy.proxy(arrayOf<Any>(size), null, changeQuickRedirect, true, 64385).isSupported) {
        return
    }
    LogUtils.error("BEFGiftView", "render size: width = ${size.first}, height = ${size.second}")
}
