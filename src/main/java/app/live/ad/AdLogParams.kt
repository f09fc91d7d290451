/*
 * Always returns an empty map for any data center, null included.
 */
package app.live.ad

import com.bytedance.ies.sdk.widgets.DataCenter

object AdLogParams {
    @JvmStatic
    fun getLogParams(dataCenter: DataCenter?): Map<String, String> = emptyMap()
}
