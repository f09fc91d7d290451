/*
 * A property delegate that supplies the preload worker and keeps it matched to the current player
 * type. The first read creates a worker with double-checked locking on volatile fields. Any later
 * read that sees a different PlayerController2.playerType shuts down the old worker and creates a
 * new one.
 */
package app.preload.consumer

import app.player.flow.PlayerController2
import app.player.flow.PlayerTypeNames
import app.preload2.PlayerPreloaderProvider
import app.video.preload.PreloadScheduler
import app.video.preload.PreloadWorker
import com.bytedance.common.utility.Logger
import kotlin.reflect.KProperty

class PreloadWorkerSelector {

    // 处理切换竞争问题
    @Volatile
    var worker: PreloadScheduler? = null
    @Volatile
    var workerType: Int = -1

    /**
     * The thisRef type limits this delegate to PreloadWorker implementations.
     */
    operator fun getValue(thisRef: PreloadWorker, property: KProperty<*>): PreloadScheduler {
        if (worker == null) {
            synchronized(this) {
                if (worker == null) {
                    worker = PlayerPreloaderProvider.createPlayerPreloader()
                    workerType = PlayerController2.playerType
                }
            }
        }

        // Example: the worker was created for type 1 and playerType is now 2. The first reader to
        // take the lock shuts down the type 1 worker, stores a new one and sets workerType to 2.
        // Other readers then see the match inside the lock and don't replace it again.
        if (workerType != PlayerController2.playerType) {
            synchronized(this) {
                if (workerType != PlayerController2.playerType) {
                    worker!!.shutdown()
                    worker = PlayerPreloaderProvider.createPlayerPreloader()
                    workerType = PlayerController2.playerType
                    Logger.d("PreloadConsumer", "switch preload worker to ${PlayerTypeNames.playerTypeName(workerType)}")
                }
            }
        }

        return worker!!
    }
}
