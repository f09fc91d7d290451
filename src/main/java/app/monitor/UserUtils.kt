package app.monitor

/**
 * Monitor reports of the recharge requests: status 0 when the request succeeded, 1 when it failed,
 * with its duration in ms, under the request's "_all" metric.
 */
object UserUtils {
    /** The recharge panel's diamond-list request. */
    @JvmStatic
    fun reportDiamondListDuration(status: Int, duration: Long, extra: Map<String, Any?>?) {
        MonitorReporter.report(MetricNames.withAllSuffix("garvinia_charge_diamond_list_status"), status, duration, extra)
    }

    /** The wallet (current diamond) sync. */
    @JvmStatic
    fun reportSyncResult(status: Int, duration: Long, extra: Map<String, Any?>?) {
        MonitorReporter.report(MetricNames.withAllSuffix("garvinia_charge_current_diamond_status"), status, duration, extra)
    }
}
