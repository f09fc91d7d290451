package app.services.stats.callback

import com.lynx.tasm.LynxView

/** The callback each Lynx host view is bound to once it is made; no host binds anything to it, so binding does nothing. */
object LynxViewHelper {

    interface Callback {
        fun bind(lynxView: LynxView)
    }

    private val callback = object : Callback {
        override fun bind(lynxView: LynxView) {
        }
    }

    @JvmStatic
    fun getCallback(): Callback = callback
}
