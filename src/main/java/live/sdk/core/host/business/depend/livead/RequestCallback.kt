package live.sdk.core.host.business.depend.livead

/** Receives the result of one host ad request: its answer, or the error that ended it. */
interface RequestCallback<T> {
    fun onSuccess(result: T)

    fun onError(error: Throwable)
}
