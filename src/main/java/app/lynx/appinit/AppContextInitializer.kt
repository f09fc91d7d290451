package app.lynx.appinit

import android.app.Application
import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.hybrid.kit.RuntimeConfig

/**
 * Resolves the [Application] behind a context unless the runtime config reports it is already set up.
 */
object AppContextInitializer {
    /**
     * Holds the active patch redirect; while it is null, every proxy check below reports
     * unsupported and the normal code runs.
     */
    @JvmStatic var changeQuickRedirect:ChangeQuickRedirect?=null
        /**
         * Resolves the application of the provided context.
         * @param context context whose application is resolved
         */
        fun initialize(context: Context) {
            
        // A patch that handles the whole call skips the runtime config check as well.
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 27762).isSupported) {
            return
        }
        
            // Once the runtime config reports it is initialized, the context is not inspected at
            // all.
            if (RuntimeConfig.getInstance().isInitialized()) {
                return
            }
            
        // The Boolean from a supported patch is read and then discarded, so it has no effect on
        // the caller.
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 27761)
        if (result.isSupported) {
            result.result as Boolean
        } else {
            // A context that is already an Application needs no lookup; any other context falls
            // back to its application context.
            if ((context as? Application) == null) {
                val applicationContext = context.applicationContext
                // the resolved application is not used any further
                val application = applicationContext as? Application
            }
        }
        }
}
