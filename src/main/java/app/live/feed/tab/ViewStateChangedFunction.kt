/*
 * Acts as a Kotlin callable reference to FeedController's onViewStateChanged, bound to one
 * controller, so it can be passed wherever a (FeedViewState) -> Unit is expected. The owner, name
 * and signature describe the target for reflection, and invoke forwards each state to the bound
 * controller.
 */
package app.live.feed.tab

import app.live.feed.data.FeedViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The arity of 1 matches the single FeedViewState parameter, and w becomes the bound receiver.
 */
class ViewStateChangedFunction(w: FeedController) : FunctionReference(1, w), (FeedViewState) -> Unit {
    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59483)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(FeedController::class.java)
    }

    override val name: String
        get() = "onViewStateChanged"

    override fun getSignature() = "onViewStateChanged(Lapp/live/feed/data/FeedViewState;)V"

    override fun invoke(p1: FeedViewState) {
        if (PatchProxy.proxy(arrayOf<Any?>(p1), this, changeQuickRedirect, false, 59482).isSupported) {
            return
        }
        // The receiver is cast back to FeedController and passed, together with the state, to the
        // static dispatchViewStateChanged.
        FeedController.dispatchViewStateChanged(this.receiver as FeedController, p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
