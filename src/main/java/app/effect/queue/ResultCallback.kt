package app.effect.queue

import app.effect.callback.Callback2

/** The result callback of one queued effect task, registered under the task's id. */
interface ResultCallback<T> : Callback2<T>
