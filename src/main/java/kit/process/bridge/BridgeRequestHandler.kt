package kit.process.bridge

/**
 * A typed bridge method: handles an input and answers with an output through a [RequestCallback],
 * which it may wrap first.
 */
interface BridgeRequestHandler<INPUT, OUTPUT> {
    fun handle(input: INPUT, callback: RequestCallback<OUTPUT>)

    fun wrapCallback(callback: RequestCallback<OUTPUT>): RequestCallback<OUTPUT> = callback

    abstract class RequestCallback<OUTPUT> {
        abstract fun onSuccess(result: OUTPUT, info: MutableMap<Any?, Any?>?, errorMessage: String?)
    }
}
