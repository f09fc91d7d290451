package app.effect.channel.listener

/** The effect task result callback, under the name that the channel code imports it by. */
typealias Callback2<T> = app.effect.callback.Callback2<T>
