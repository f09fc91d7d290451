package app.json.node

/**
 * Holds the current value; assigning value does not push to subscribers.
 */
abstract class ValueJsonStore<T>(override var value: T): JsonSubjectStore<T>()
