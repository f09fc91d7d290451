/*
 * Player lifecycle listener whose onPrepare, onPlay, onPause and onRelease overrides, plus
 * toString, each begin by calling PatchProxy.proxy with this instance and the companion's
 * changeQuickRedirect. Each override passes its own distinct integer to proxy. Apart from that
 * shared static field, the class keeps no state.
 */
package widget.rightcard

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.player.listener.BasePlayerLifecycleListener

/**
 * Every callback and toString() fail with a NullPointerException unless a patch handles them.
 * */
class RightCardWidgetWrapper : BasePlayerLifecycleListener() {
    /**
     * Static and shared by every instance, so assigning it affects all wrappers at once.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Passes this and false, as the other overrides do, so a patch receives the listener instance.
     */
    override fun onPrepare() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84380
            ).isSupported
        ) {
            throw NullPointerException()
        }
    }

    override fun onPlay() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84379
            ).isSupported
        ) {
            throw NullPointerException()
        }
    }

    override fun onPause() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84386
            ).isSupported
        ) {
            throw NullPointerException()
        }
    }

    override fun onRelease() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84381
            ).isSupported
        ) {
            throw NullPointerException()
        }
    }

    /**
     * Unlike the Unit callbacks, this returns the patch's result cast to String, so a null or
     * non-String result throws.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 84383
        )
        if (!result.isSupported) {
            StringBuilder().append("RightCardWidgetWrapper(")
            throw NullPointerException()
        }
        return result.result as String
    }
}
