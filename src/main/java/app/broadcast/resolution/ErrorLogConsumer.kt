/*
 * Casts any error passed to it to Throwable, prints its stack trace and logs a resolution-change
 * failure message.
 */
package app.broadcast.resolution

import com.bytedance.android.live.broadcast.api.model.AnchorVideoResolutionManager
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> { 

 override fun accept(t: Any) { 
                    // Input must be a Throwable, or this cast throws.
                    t as Throwable
                    t.printStackTrace()
                    AnchorVideoResolutionManager.logMessage("changeResolutionBySelectedResolutionButton failed : $t")
                } 
}
