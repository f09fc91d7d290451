/*
 * Writes layer messages to the info log under a single tag.
 */
package app.layer

import com.bytedance.common.utility.Logger

object LayerLogger {
    private const val TAG = "LayerLogger"

    @JvmStatic
    fun log(msg: String) {
        Logger.i(TAG, msg)
    }
}
