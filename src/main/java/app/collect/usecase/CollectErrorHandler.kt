/*
 * Logs a failure, emits it as CollectResult.Error, and reports it to ScanLoginMonitor; throwables
 * that are not Exceptions are reported as null.
 */
package app.collect.usecase

import app.collect.result.CollectResult
import app.login.monitor.ScanLoginMonitor
import com.bytedance.common.utility.Logger
import kotlinx.coroutines.flow.FlowCollector

class CollectErrorHandler {
    suspend fun handle(collector: FlowCollector<CollectResult>, error: Throwable) {
        Logger.e("CollectError", "catch error ", error)
        collector.emit(CollectResult.Error(error))
        ScanLoginMonitor.reportException("favorite_feed", "fail", error as? Exception)
    }
}
