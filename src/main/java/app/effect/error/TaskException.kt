package app.effect.error

/** The effect task failure, under the name that the cache code imports it by. */
typealias TaskException = app.effect.exception.TaskException
