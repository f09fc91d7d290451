/*
 * Wraps the controller's onItemUpdate as an (Int) -> Unit callable reference bound to one
 * FeedController. invoke passes the position on to that receiver, while name, getOwner and
 * getSignature describe the target for Kotlin reflection. Both invoke and getOwner call PatchProxy
 * first.
 */
package app.live.feed.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ItemUpdateRef(
    receiver: FeedController
) : FunctionReference(1, receiver), (Int) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The receiver can be cast to FeedController because the constructor only accepts a
     * FeedController.
     */
    override fun invoke(pos: Int) {
        if (PatchProxy.proxy(
                arrayOf(pos),
                this,
                changeQuickRedirect,
                false,
                59490
            ).isSupported
        ) {
            return
        }
        (this.receiver as FeedController).onItemUpdate(pos)
    }

    override val name: String
        get() = "onItemUpdate"

    override fun getOwner(): KDeclarationContainer {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59491)
        return if (redirect.isSupported) redirect.result as KDeclarationContainer else Reflection.getOrCreateKotlinClass(
            FeedController::class.java
        )

    }

    /**
     * In this JVM descriptor, "(I)V" means one int parameter and a void return, which matches
     * invoke.
     */
    override fun getSignature(): String = "onItemUpdate(I)V"

}
