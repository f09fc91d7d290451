/*
 * Holds the three draft callbacks as mutable properties, each defaulting to a no-op object so
 * callers can replace any of them individually.
 */
package live.publish.rx

class DefaultDraftCallbacks(
    onProgress: (Int) -> Unit = OnProgressDefault,
    onFinish: () -> Unit = OnFinishDefault,
    onFail: (Throwable) -> Unit = OnFailDefault,
) : DraftCallbacks {

    override var onProgress: (Int) -> Unit = onProgress

    override var onFinish: () -> Unit = onFinish

    override var onFail: (Throwable) -> Unit = onFail

}
