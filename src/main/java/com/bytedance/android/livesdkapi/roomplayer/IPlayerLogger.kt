/*
 * Declares the logging hooks the player layers call, with one method per area: lifecycle, client,
 * client event hub, view and widget. Each takes a tag, an optional map of fields and a forceLog
 * flag that defaults to false.
 */
package com.bytedance.android.livesdkapi.roomplayer

import androidx.annotation.Keep
import com.bytedance.android.livesdkapi.model.PlayerConfig

@Keep
interface IPlayerLogger {
    fun playerConfig(): PlayerConfig?
    fun enableEventHubLog(): Boolean
    fun logSwitch(): IPlayerLogger?
    fun logCallStack(tag: String)
    fun logAudio(flag: String, audioStatus: Boolean = true)
    fun logLifeCycle(tag: String, logMap: HashMap<String, Any>? = null, forceLog: Boolean = false)
    /**
     * Only this method takes a level, and it defaults to an empty string.
     */
    fun logPlayerClient(tag: String, logMap: HashMap<String, Any>? = null, forceLog: Boolean = false, level: String = "")
    fun logPlayerClientEventHub(tag: String, logMap: HashMap<String, Any>? = null, forceLog: Boolean = false)
    fun logPlayerView(tag: String, logMap: HashMap<String, Any>? = null, forceLog: Boolean = false)
    fun logPlayerWidget(tag: String, logMap: HashMap<String, Any>? = null, forceLog: Boolean = false)
}
