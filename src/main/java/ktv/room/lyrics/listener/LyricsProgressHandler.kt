/*
 * Adapts a LyricsCallback to a (Long) -> Unit function that passes each progress value to
 * onListenerProgress; the name, owner and signature getters identify that method, and invoke does
 * nothing else unless a patch takes over.
 */
package ktv.room.lyrics.listener

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.reflect.KDeclarationContainer

class LyricsProgressHandler(private val receiver: LyricsCallback) :
    (Long) -> Unit {
    fun getName(): String {
        return "onListenerProgress"
    }

    fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77693)
        if (!patch.isSupported) return LyricsCallback::class else return patch.result as KDeclarationContainer

    }

    fun getSignature(): String {
        // JVM descriptor: one long argument (J), void return.
        return "onListenerProgress(J)V"
    }

    override fun invoke(progress: Long) {
        val patch = PatchProxy.proxy(arrayOf(progress), this, changeQuickRedirect, false, 77692)
        if (!patch.isSupported) return (receiver as LyricsCallback).onListenerProgress(progress)

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
