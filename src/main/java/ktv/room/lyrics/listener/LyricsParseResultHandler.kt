/*
 * Wraps a LyricsCallback as a function that forwards each LyricsParseState to onLyricsParseResult,
 * and describes that target through getName, getOwner and getSignature, the way a Kotlin function
 * reference does. getOwner and invoke first let PatchProxy supply the outcome.
 */
package ktv.room.lyrics.listener

import app.ktv.lyrics.LyricsParseState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.reflect.KDeclarationContainer

class LyricsParseResultHandler(private val receiver: LyricsCallback) :
    (LyricsParseState) -> Unit {
    fun getName(): String {
        return "onLyricsParseResult"
    }

    fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77691)
        if (!patch.isSupported) return LyricsCallback::class else return patch.result as KDeclarationContainer

    }

    fun getSignature(): String {
        // JVM descriptor: one LyricsParseState argument, void return.
        return "onLyricsParseResult(Lapp/ktv/lyrics/LyricsParseState;)V"
    }

    override fun invoke(parseState: LyricsParseState) {
        val patch = PatchProxy.proxy(arrayOf(parseState), this, changeQuickRedirect, false, 77690)
        // receiver is declared as LyricsCallback, so this cast cannot fail.
        if (!patch.isSupported) return (receiver as LyricsCallback).onLyricsParseResult(parseState)

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
