/*
 * Broadcast receiver that acts on the anti-deterioration action when it carries the enter_room key
 * extra: it sets a shared-preference flag and records event 0 with CyviLinTracker.
 */
package app.cyvilin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.util.SharedPrefsHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class AntiDeterioriationReceiver : BroadcastReceiver() {
    @JvmField
    val name = "CyviLin"
    
    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
}
    override fun onReceive(context: Context?, intent: Intent?) {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, patchRedirect, redirectTarget, 56912).isSupported) return Unit
        // Any other action, a null intent or missing extras leaves preferences untouched.
        if (intent != null && "android.intent.action.ANTI_DETERIORATION" == intent.action) {
            if (intent.extras?.get("key") == "enter_room") {
                // The flag is only ever set to true here; nothing in this receiver clears it.
                SharedPrefsHolder.getEditor().putBoolean("live.enter.room.key", true).apply()
                CyviLinTracker.record(0)
            }
        }
    }
}
