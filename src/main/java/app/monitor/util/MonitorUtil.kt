/*
 * Builds a new map on each call and fills it through CommonParamsProvider.
 */
package app.monitor.util

import app.common.CommonParamsProvider

object MonitorUtil {
    @JvmStatic
    fun getCommonParams(): Map<String, Any> = HashMap<String, Any>().also { CommonParamsProvider.fill(it, true) }
}
