/*
 * Three small wrappers adapt a no-argument action to Android's View.OnClickListener and to
 * Kotlin's (View) -> Unit function type; each ignores the view it receives and runs the action
 * unless a Robust patch claims the call first.
 */
package app.live.ktv.guest

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Suited to setOnClickListener; v may be null and is passed only to the patch check.
 */
class FunctionClickListener(private val action: () -> Unit) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v), this,
                changeQuickRedirect, false, 21194
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }
}

/**
 * ViewClickFunction and ViewInvokeFunction have identical bodies and differ only in the patch
 * constant they pass.
 */
class ViewClickFunction(private val action: () -> Unit) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(p1), this,
                changeQuickRedirect, false, 21195
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }
}

class ViewInvokeFunction(private val action: () -> Unit) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(p1), this,
                changeQuickRedirect, false, 21196
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }
}
