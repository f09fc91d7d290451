/*
 * Records which UI area showed and when, for MetricsTracker.
 */
package vs.metrics

class UiShowData(
    val uiMetrics: UiArea,
    val timeMillis: Long,
)
