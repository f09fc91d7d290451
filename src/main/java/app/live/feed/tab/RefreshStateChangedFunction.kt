/*
 * Bound to one FeedController, this object acts as a one-argument function reference to
 * onRefreshStateChanged, so it can be passed wherever a (NetworkStat) -> Unit is expected. Its
 * owner, name and signature describe the target for Kotlin reflection. invoke forwards each
 * network state, together with the bound controller, to
 * FeedController.dispatchRefreshStateChanged.
 */
package app.live.feed.tab

import app.live.sdk.base.common.network.NetworkStat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class RefreshStateChangedFunction(w: FeedController) : FunctionReference(1, w), (NetworkStat) -> Unit {
    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59485)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(FeedController::class.java)
    }

    override val name: String
        get() = "onRefreshStateChanged"

    override fun getSignature() = "onRefreshStateChanged(Lcom/bytedance/android/live/core/network/NetworkStat;)V"

    override fun invoke(p1: NetworkStat) {
        if (PatchProxy.proxy(arrayOf<Any?>(p1), this, changeQuickRedirect, false, 59484).isSupported) {
            return
        }
        // receiver holds the controller given to the constructor, so this cast matches it.
        FeedController.dispatchRefreshStateChanged(this.receiver as FeedController, p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
