package app.cdn.engine.api.resource.loader

/** Told the outcome of a resource load. */
interface LoadCallback {
    fun onSuccess(result: FileResult)

    fun onFailed(message: String)
}
