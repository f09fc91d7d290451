/*
 * Wraps the subclass-built flow so that an upstream exception is logged and emitted as one final
 * Error item instead of failing the collector. The result is then made cancellable and passed,
 * with the dispatcher, to CoroutineUtils.flowOn.
 */
package usecase.flow

import app.common.util.CoroutineUtils
import app.thread2.AppDispatchers
import com.bytedance.common.utility.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch

abstract class FlowUseCase<RequestType, ResponseType>(
	private val dispatcher: CoroutineDispatcher = AppDispatchers.ioDispatcher,
) {
	operator fun invoke(request: RequestType): Flow<Result<ResponseType>> {
		val flow: Flow<Result<ResponseType>> = createFlow(request = request).catch { e ->
			Logger.e(TAG, "error on execute", e)
			// After this item the flow ends; catch only sees exceptions from upstream of it, not
			// from the collector.
			emit(Result.failure(e))
		}.cancellable()
		return CoroutineUtils.flowOn(flow, dispatcher)
	}

	protected abstract fun createFlow(request: RequestType): Flow<Result<ResponseType>>

	companion object {
		private const val TAG = "FlowUseCase"
	}
}
