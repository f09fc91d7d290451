/*
 * Runs the subclass's suspending doInvoke on a dispatcher, IO by default, and returns its outcome
 * as a Result. A value becomes Success. Any thrown exception is logged and returned as Error,
 * except cancellation, which is rethrown.
 */
package usecase.flow

import app.thread2.AppDispatchers
import com.bytedance.common.utility.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class CoroutineUseCase<P, R>(
	private val coroutineDispatcher: CoroutineDispatcher = AppDispatchers.ioDispatcher,
) {
	suspend operator fun invoke(request: P): Result<R> {
		return runCatching {
			withContext(coroutineDispatcher) {
				// Success is built inside the dispatcher block, so a throw from doInvoke skips it
				// and reaches getOrElse.
				return@withContext Result.success(doInvoke(request))
			}
		}.getOrElse { e ->
			// Cancellation is passed on to the caller instead of being wrapped as an error.
			if (e is CancellationException) {
				throw e
			}
			Logger.e(TAG, "error on execute", e)
			return Result.failure(e)
		}
	}

	protected abstract suspend fun doInvoke(request: P): R

	companion object {
		private const val TAG = "UseCase"
	}
}
