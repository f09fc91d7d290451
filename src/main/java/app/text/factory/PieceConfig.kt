/*
 * Holds shared settings: both feature flags are true only in local test runs, and reported events
 * use the common channel as business API calls.
 */
package app.text.factory

import app.common.util.LocalTestUtils
import app.monitor.EventReporter

object PieceConfig {
    @JvmField val featureEnabledAlt = LocalTestUtils.isLocalTest()
    @JvmField val featureEnabled = LocalTestUtils.isLocalTest()

    /**
     * 上报事件的通道
     */
    @JvmField val logCategory = EventReporter.EventChannel.common //common

    /**
     * 上报事件的类型
     */
    @JvmField val logType = EventReporter.EventType.BUSSINESS_API_CALL
}
