/*
 * Watches the media store and decides whether the newest image is a fresh screenshot. Each
 * onChange notifies the lifecycle states and reports an event, then postScreenshots queries images
 * through the weakly held context. lastCount carries the image count between calls, so a row is
 * examined only on the first query or when the count grows. Matching paths go to each non-null
 * entry in ScreenCaptureHelper.observers.
 */
package app.log.capture

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.database.SQLException
import android.os.Handler
import android.provider.MediaStore
import com.bytedance.android.logsdk.format.Spm
import g.a.a.n.a.report.LifecycleReporter
import g.a.a.n.util.report
import java.lang.ref.WeakReference
import java.util.Locale

class ScreenCaptureObserver(handler: Handler?) : ContentObserver(null) {

    /**
     * 记录上次查询到的图片数量
     */
    var lastCount = 0

    private var contextRef: WeakReference<Context>? = null
    private val alias = "dump"

    /**
     * DATE_ADDED is in seconds, so it is scaled to milliseconds; an image added at 1000 s counts
     * as recent while the clock reads below 1001500 ms.
     */
    private fun isRecent(dateAdded: Long): Boolean {
        return System.currentTimeMillis() - dateAdded * 1000 < 1500
    }

    private fun isScreenshotPath(path: String): Boolean {
        // Lowercasing with Locale.ROOT keeps the keyword match independent of the device locale.
        val lowerPath = path.lowercase(Locale.ROOT)
        ScreenCaptureHelper.keywords.forEach {
            if (lowerPath.contains(it)) return true
        }
        return false
    }

    fun setContext(context: Context?) {
        // A null context is ignored and any earlier reference is kept; the weak reference lets the
        // context be collected while this observer exists.
        if(context != null) contextRef = WeakReference(context)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        try {
            LifecycleReporter.getLifecycleStates().forEach {
                it?.onScreenCaptureChange()
            }
            Spm.obtain("a100.b6000").addArg("selfChange",selfChange).report(alias)
        }catch (e: Exception){
            Spm.obtain("a100.b1000")
                .result(101)
                .reason(e.message ?: "")
                .addArg("tag","ScreenCaptureObserver_onChange")
                .report("crash")
        }
        // Runs even when the notification or report above threw, because those errors are caught.
        postScreenshots()
    }

    private fun postScreenshots() {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATA
        )
        val context = contextRef?.get()?: return
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc"
            ) ?: return
            val count = cursor.count
            // A zero count counts as growth so the first query always checks; from 10, a count of
            // 11 checks and 10 does not. Storing count first lets deletions lower the baseline.
            val grew = lastCount == 0 || lastCount < count
            lastCount = count
            if (grew) {
                // Rows are sorted by DATE_MODIFIED descending, so only the most recently modified
                // image is tested.
                if (cursor.moveToFirst()) {
                    val path = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    )
                    val dateAdd = cursor.getLong(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
                    )
                    if (isRecent(dateAdd) && isScreenshotPath(path)) {
                        ScreenCaptureHelper.observers.forEach { (_, value) ->
                            value?.onScreenshot(path)
                        }
                    }
                }
            }
        } catch (e: SQLException) {
            Spm.obtain("a100.b1000")
                .result(101)
                .reason(e.message ?: "")
                .addArg("tag","ScreenCaptureObserver_onChange")
                .report("crash")
        } finally {
            try {
                // Closing runs on every path, and a failure here is reported like a query failure.
                cursor?.close()
            } catch (e: SQLException) {
                Spm.obtain("a100.b1000")
                    .result(101)
                    .reason(e.message ?: "")
                    .addArg("tag","ScreenCaptureObserver_onChange")
                    .report("crash")
            }
        }
    }
}
