/*
 * Error handler for retryWhen: each upstream error becomes a timer that resubscribes after
 * retryIntervalMill milliseconds, or is re-emitted to end the stream, as retryCount and the policy
 * decide.
 */
package app.common.util.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val retryCount: Int,
    private val retryIntervalMill: Long,
    private val policy: RetryPolicy
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        // Counted per subscription and never reset: with retryCount 2, the third error ends the
        // stream.
        var consecutiveFailCount = 0
        return errors.flatMap { throwable ->
            consecutiveFailCount++
            if (consecutiveFailCount <= retryCount && policy.shouldRetry(throwable, consecutiveFailCount)) {
                Observable.timer(retryIntervalMill, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Long>(throwable)
            }
        }
    }

    open class RetryPolicy {
        open fun shouldRetry(throwable: Throwable, consecutiveFailCount: Int): Boolean = throwable is IOException
    }
}
