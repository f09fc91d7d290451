package ktv.room.lyrics.listener

import com.bytedance.android.livesdk.ktvimpl.base.lyrics.model.LyricsChangeEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import r.w.d.FunctionReference
import r.z.KDeclarationContainer

/**
 * Function-reference wrapper that forwards parse events to the bound listener; name, owner and
 * signature describe that member for reflection.
 */
class LyricsParseResultHandler(listener: LyricsCallback) :
    FunctionReference(1, listener), (LyricsChangeEvent) -> Unit {
    override fun getName(): String {
        return "onLyricsParseResult"
    }

    override fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77691)
        if (!patch.isSupported) return LyricsCallback::class else return patch.result as KDeclarationContainer

    }

    override fun getSignature(): String {
        // JVM descriptor: one LyricsChangeEvent argument, void return.
        return "onLyricsParseResult(Lcom/bytedance/android/livesdk/ktvimpl/base/lyrics/model/LyricsChangeEvent;)V"
    }

    override fun invoke(parseState: LyricsChangeEvent) {
        val patch = PatchProxy.proxy(arrayOf(parseState), this, changeQuickRedirect, false, 77690)
        // The receiver is the listener given to the constructor, so the cast always holds.
        if (!patch.isSupported) return (receiver as LyricsCallback).onLyricsParseResult(parseState)

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
