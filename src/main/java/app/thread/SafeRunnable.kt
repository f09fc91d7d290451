package app.thread

/** The exception-catching runnable of [app.safe.runnable.SafeRunnable], under the name the effect tasks import. */
typealias SafeRunnable = app.safe.runnable.SafeRunnable
