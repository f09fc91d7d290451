/*
 * Supplies a FlavorItem naming VideoControlViewHolder.onResume under an audio-focus contention
 * label for one car unit. It has no NAME constant.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

/**
 * 音频焦点抢占问题
 */
object VideoFocusCheck : () -> FlavorItem {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134430)
        // A patched result must be a non-null FlavorItem, because a null result fails the non-null
        // cast.
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "redhillCar 音频焦点抢占问题",
            VideoControlViewHolder::class.java.name,
            "onResume"
        )
    }
}
