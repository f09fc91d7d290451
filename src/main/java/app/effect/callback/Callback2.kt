package app.effect.callback

import app.effect.exception.TaskException

/**
 * The result of an effect task: [onSuccess] with its value, or a failure with the partial value
 * (if any) and the exception. The failure arrives under either name: the cache code reports and
 * overrides [onError], the channel code [onFailure]; [onError] passes on to [onFailure].
 */
interface Callback2<T> {
    fun onSuccess(response: T)

    fun onError(response: T?, exception: TaskException) {
        onFailure(response, exception)
    }

    fun onFailure(response: T?, exception: TaskException) {
    }
}
