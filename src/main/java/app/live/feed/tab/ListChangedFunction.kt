/*
 * Bound to one FeedController, this object acts as a one-argument function reference to
 * onListChanged, so it can be passed wherever a (PagedList<FeedItem>) -> Unit is expected. Its
 * owner, name and signature describe the target for Kotlin reflection. invoke forwards each new
 * paged list, together with the bound controller, to FeedController.dispatchListChanged.
 */
package app.live.feed.tab

import android.arch.paging.PagedList
import com.bytedance.android.live.base.model.feed.FeedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ListChangedFunction(w: FeedController) : FunctionReference(1, w), (PagedList<FeedItem>) -> Unit {
    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59487)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(FeedController::class.java)
    }

    override val name: String
        get() = "onListChanged"

    override fun getSignature() = "onListChanged(Landroid/arch/paging/PagedList;)V"

    override fun invoke(p1: PagedList<FeedItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(p1), this, changeQuickRedirect, false, 59486).isSupported) {
            return
        }
        // receiver holds the controller given to the constructor, so this cast matches it.
        FeedController.dispatchListChanged(this.receiver as FeedController, p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
