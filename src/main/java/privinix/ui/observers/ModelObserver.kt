/*
 * A lifecycle observer that hands each non-null LyricsParseState to its callback. A null change
 * reaches the patch hook but is never passed on, and a value of another type throws from the cast
 * before the callback.
 */
package privinix.ui.observers

import androidx.lifecycle.Observer
import app.ktv.lyrics.LyricsParseState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 作用：歌词观察者
 */
class ModelObserver<T>(
    private val callback: (LyricsParseState) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                77466
            ).isSupported
        ) {
            return
        }
        (t as LyricsParseState?)?.let(callback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
