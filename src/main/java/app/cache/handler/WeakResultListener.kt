/*
 * Forwards results through a weak reference and drops them silently once the wrapped listener has
 * been collected.
 */
package app.cache.handler

import java.lang.ref.WeakReference

internal class WeakResultListener(listener: ResultListener) : ResultListener {
    val listener = WeakReference(listener)

    override fun onResult(result: TaskResult) {
        val listener = listener.get() ?: return
        listener.onResult(result)
    }
}
