/*
 * Adapts a Kotlin function to an Rx Consumer, calling it with each value unless a hot patch
 * handles the call; EmojiSoundManager uses it for its event subscription.
 */
package g.a.a.b.a.x.p2.emojisound

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 事件处理
 *
 */
class LambdaConsumer<T>(val function: (value: T) -> Unit ) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 24973).isSupported)
            return
        function(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
