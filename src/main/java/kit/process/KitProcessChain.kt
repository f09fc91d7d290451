/*
 * Pipes a uri through delegates in sequence, with each callback result feeding the next delegate.
 */
package kit.process

import android.net.Uri

class KitProcessChain(
    val kitInstance: HostContext,
    val delegates: List<KitDelegate>,
) {
    // Hands the uri to each remaining delegate in turn; the last result goes to onResult.
    fun processFrom(
        delegateIterator: Iterator<KitDelegate>,
        uri: Uri,
        onResult: (Uri) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The iterator must have an element here; next() sits outside the try, so an empty one
        // throws to the caller.
        val delegate = delegateIterator.next()
        try {
            delegate.process(kitInstance, uri, { resULt ->
                if (delegateIterator.hasNext()) {
                    // Reuses the same iterator, so each delegate runs once.
                    processFrom(
                        delegateIterator,
                        resULt,
                        onResult,
                        onError,
                    )
                } else {
                    onResult.invoke(resULt)
                }
            }, onError)
        } catch (ex: Exception) {
            // Only exceptions thrown synchronously by process land here.
            onError.invoke(ex)
        }
    }
}
