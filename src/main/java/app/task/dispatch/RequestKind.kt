package app.task.dispatch

/**
 * The kind of a task, named by [id]: two kinds with the same id are the same kind.
 */
open class RequestKind(val id: String) {
    override fun equals(other: Any?): Boolean = other is RequestKind && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id
}
