package app.live.tasks

/** The in-room schema host (e.g. "webcast_inroom_toast") that the annotated [SchemaHandler] opens. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SchemaRoute(val value: String)
