package app.effect.channel.error

/** The effect task failure, under the name that the channel callbacks import it by. */
typealias TaskException = app.effect.exception.TaskException
