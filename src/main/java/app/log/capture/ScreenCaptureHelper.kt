/*
 * Holds one process-wide screenshot observer and registers it for changes to external image media.
 * The observer then notifies the listeners kept in observers. The registered flag makes a repeated
 * register or unregister do nothing until the other call has run.
 */
package app.log.capture

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import java.util.WeakHashMap

object ScreenCaptureHelper {

    var registered = false
    @SuppressLint("StaticFieldLeak")
    val observer = ScreenCaptureObserver(null)
    /**
     * Weak keys let a Context be collected without explicit removal, and its listener leaves the
     * map with it.
     */
    val observers = WeakHashMap<Context, ScreenshotListener?>()

    val keywords = arrayOf(
        // Screenshot in English
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )

    fun register(context: Context) {
        if (registered) return
        observer.setContext(context)
        context.applicationContext.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT > Build.VERSION_CODES.P, observer
        )
        registered = true
    }

    fun unregister(context: Context) {
        if (registered) {
            registered = false
            observer.setContext(null)
            context.applicationContext.contentResolver.unregisterContentObserver(observer)
        }
    }
}
