/*
 * Contract for progress, failure and finish handlers, each replaceable at runtime.
 */
package live.publish.rx

interface DraftCallbacks {

    var onProgress: (Int) -> Unit

    var onFail: (Throwable) -> Unit

    var onFinish: () -> Unit

}
