/*
 * Sends one collect or uncollect request for an item and turns the outcome into a CollectResult
 * emitted to the caller's collector, reporting thrown errors and successes to ScanLoginMonitor.
 */
package app.collect.usecase

import app.collect.result.CollectResult
import app.login.monitor.ScanLoginMonitor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class CollectActionInvoke(
    private val useCase: CollectActionUseCase,
    private val itemId: String,
    private val actionType: Int,
    private val isCollect: Boolean) {
    suspend fun invoke(collector: FlowCollector<CollectResult>) {
        val apiResponse = try {
            useCase.repository.collectAction(itemId, actionType, isCollect)
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch because CancellationException is
            // itself an Exception; otherwise cancellation would be swallowed and emitted as an
            // Error result.
            throw e
        } catch (e: Exception) {
            collector.emit(CollectResult.Error(e))
            ScanLoginMonitor.reportException("favorite_feed", "fail", e)
            return
        }
        val statusCode = apiResponse.status_code
        if (statusCode != 0) { // 0 means success
            collector.emit(CollectResult.Failed(statusCode))
        } else {
            // Success echoes the requested isCollect value, not anything read from the response.
            collector.emit(CollectResult.Success(isCollect))
            ScanLoginMonitor.reportSuccess("favorite_feed", "success")
        }
    }
}
