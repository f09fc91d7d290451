package app.live.sdk

import android.content.Context
import app.sdk.LiveSdkContext
import com.meituan.robust.ChangeQuickRedirect
import live.util.ReflectUtils

/**
 * Holds the live SDK context that the core init task builds from the host services, and the host's
 * application context taken from it.
 */
object AppContextHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    lateinit var sdkContext: LiveSdkContext

    @JvmStatic
    lateinit var context: Context

    /**
     * The idle-phase start of the live SDK: runs the init tasks that the core phase left waiting,
     * then tells the callback, if any.
     */
    @JvmStatic
    fun initialize(callback: Runnable?): Boolean {
        ReflectUtils.invokeStatic("com.bytedance.android.livesdk.GarviNiaSDKContext", "delayInit")
        callback?.run()
        return true
    }
}
