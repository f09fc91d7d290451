/*
 * Returns a NativeMdlProtocolConfig built purely from its constructor defaults, unless a
 * PatchProxy patch supplies the instance; it reads no settings.
 */
package app.player.mdlconfig

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NativeMdlConfigFactory {
    fun createDefaultConfig(): NativeMdlProtocolConfig {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137722).let { if (it.isSupported) it.result as NativeMdlProtocolConfig else NativeMdlProtocolConfig() }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
