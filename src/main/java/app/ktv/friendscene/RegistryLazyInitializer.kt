/*
 * Builds the lifecycle registry for a scene sing view, with the scene view itself as the lifecycle
 * owner. If the patch hook supports the call, its result is returned instead.
 */
package app.ktv.friendscene

import androidx.lifecycle.LifecycleRegistry
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSceneSingView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RegistryLazyInitializer(
    val sceneSingView: MimeTorSceneSingView
) : () -> LifecycleRegistry {
    override fun invoke(): LifecycleRegistry {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75250)
        // Each call builds a new registry, so a caller that needs one shared registry must call
        // this only once and keep the result.
        return if (result.isSupported) result.result as LifecycleRegistry else LifecycleRegistry(
            sceneSingView
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
