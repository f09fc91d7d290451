/*
 * Wraps the controller's onTabPosChanged as an (Int) -> Unit callable reference bound to one
 * FeedController, so it can be passed wherever an Int callback is accepted. invoke passes the
 * position on to that receiver, while name, getOwner and getSignature describe the target for
 * Kotlin reflection. Both invoke and getOwner call PatchProxy before running their own body.
 */
package app.live.feed.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class TabPosChangedRef(
    receiver: FeedController
) : FunctionReference(1, receiver), (Int) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(pos: Int) {
        if (PatchProxy.proxy(
                arrayOf(pos),
                this,
                changeQuickRedirect,
                false,
                59488
            ).isSupported
        ) {
            return
        }
        (this.receiver as FeedController).onTabPosChanged(pos)
    }

    override val name: String
        get() = "onTabPosChanged"

    override fun getOwner(): KDeclarationContainer {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59489)
        return if (redirect.isSupported) redirect.result as KDeclarationContainer else Reflection.getOrCreateKotlinClass(
            FeedController::class.java
        )
    }

    /**
     * In this JVM descriptor, "(I)V" means one int parameter and a void return.
     */
    override fun getSignature(): String = "onTabPosChanged(I)V"

}
