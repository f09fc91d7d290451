package app.live.tasks

/**
 * Runs one in-room task schema (its route is given by [TaskHandlerKey]); [complete] reports the
 * result to the [SchemaHandler.Callback] that [InRoomManager] hands it.
 */
abstract class TaskHandler<T> {
    var callback: SchemaHandler.Callback? = null

    abstract fun handle(schema: Map<String, Any?>?)

    fun complete(result: T?) {
        callback?.onSuccess(result)
    }
}
