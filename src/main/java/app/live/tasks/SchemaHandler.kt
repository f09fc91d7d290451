package app.live.tasks

/**
 * Runs one in-room schema (its route is given by [SchemaRoute]) with the schema's query
 * parameters, and reports its result to the [Callback] that [InRoomManager] hands it.
 */
abstract class SchemaHandler<T> {
    interface Callback {
        fun onSuccess(result: Any?)
        fun onError(error: Throwable)
    }

    var callback: Callback? = null

    @Throws(Exception::class)
    abstract fun handle(queryParameterMap: Map<String, @JvmSuppressWildcards Any?>)

    fun onSuccess(result: T?) {
        callback?.onSuccess(result)
    }

    fun onError(error: Throwable) {
        callback?.onError(error)
    }
}
