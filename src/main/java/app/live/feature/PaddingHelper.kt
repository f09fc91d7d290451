/*
 * Gives a fixed 20 dp padding in pixels, computed once when the object loads. That load also puts
 * a "padding" pair of 20 through CoroutineUtils and commits it.
 */
package app.live.feature

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.common.util.CoroutineUtils
object PaddingHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val paddingPx = ResUtil.dpToPxInt(20.0f)

    init {
        val defaultPadding = 20
        CoroutineUtils.putPair(Pair("padding", defaultPadding))
        CoroutineUtils.commit()
    }

    @JvmStatic
    fun getPadding(v: Float): Float {
        // A patch that claims the call answers first; otherwise the result does not depend on v
        // and is always the cached pixel value.
        val redirect = PatchProxy.proxy(arrayOf<Any?>(v), null, changeQuickRedirect, true, 82239)
        return if (redirect.isSupported) {
            redirect.result as Float
        } else {
            LiveFeatureFlags.isLiveNavEnabled()
            paddingPx.toFloat()
        }
    }
}
