/*
 * Adapts an RxJava Consumer so that every emitted value, whatever its content, makes
 * AdminPromptDialog refetch prompts for the owner's dialog, unless PatchProxy reports the call as
 * supported.
 */
package app.live.admin.prompt

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class AdminRefreshConsumer<T>(private val owner: AdminPromptDialog.RefetchConsumer) :
    Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 41167).isSupported) {
            AdminPromptDialog.refetchPrompts(owner.dialog)
        }
    }
}
