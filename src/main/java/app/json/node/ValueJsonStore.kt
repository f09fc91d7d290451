package app.json.node

abstract class ValueJsonStore<T>(@JvmField var value: T): JsonSubjectStore<T>() {

    /**
     * Returns the field. Assigning value does not push to subscribers.
     */
    override fun getValue(): T = value
}
