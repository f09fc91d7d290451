package app.live.drawer.cover

import android.os.SystemClock
import app.common.util.ImageLoader2
import app.cover.FeedLogger
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Times the load of a drawer cover: loadTime[0] holds the start, then the load's duration in ms,
 * which is logged with the tab and the room.
 */
class DrawerEventListener(
    private val holder: DrawerCoverHolder,
    private val loadTime: LongArray,
    private val room: Room,
    private val tabKey: String,
) : ImageLoader2.ImageLoadListener {
    override fun onLoadStart(imageModel: ImageModel) {
        loadTime[0] = SystemClock.elapsedRealtime()
    }

    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, isAnimated: Boolean) {
        if (loadTime[0] > 0) {
            loadTime[0] = SystemClock.elapsedRealtime() - loadTime[0]
        }
        FeedLogger.getInstance().logMessage("DrawerCoverHolder", "cover of room ${room.id} in $tabKey loaded in ${loadTime[0]} ms")
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        FeedLogger.getInstance().logMessage("DrawerCoverHolder", "cover of room ${room.id} in $tabKey failed: ${e.message}")
    }
}
