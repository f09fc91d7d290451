/*
 * Picks the JsbListener to use: a Robust patch registered on changeQuickRedirect may supply one,
 * and otherwise the shared NoopJsbListener object is returned.
 */
package app.lynx.jsb.listener

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object JsbListenerProvider {
    @JvmStatic var changeQuickRedirect:ChangeQuickRedirect?=null
        fun getListener():JsbListener{
            
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27825)
        if (result.isSupported) {
            return result.result as JsbListener
        }

            return NoopJsbListener
        }
}
