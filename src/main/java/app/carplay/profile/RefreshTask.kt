/*
 * A Runnable that delayUpdate posts; it refreshes the fragment's counts and then clears
 * refreshPending, so a later follow change can schedule another refresh.
 */
package app.carplay.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshTask(private val owner:CarPlayMyProfileFragment):Runnable{

    override fun run() {
        if(PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130097).isSupported){return}
        owner.refreshCounts()
        owner.refreshPending = false
    }

    companion object{
        @JvmField var changeQuickRedirect:ChangeQuickRedirect? = null
    }
}
