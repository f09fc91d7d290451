package kit.process

import android.net.Uri

/**
 * One step of a kit's uri processing (KitProcessChain runs them in order): it gets the running kit
 * instance and the uri, and answers with the uri for the next step through [onResult], or with a
 * failure through [onError]; either may come later, from another thread.
 */
interface KitDelegate {
    fun process(kitInstance: HostContext, uri: Uri, onResult: (Uri) -> Unit, onError: (Throwable) -> Unit)
}
