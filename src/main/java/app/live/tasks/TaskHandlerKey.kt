package app.live.tasks

/** The in-room schema host (e.g. "webcast_inroom_face_sticker") that the annotated [TaskHandler] opens. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TaskHandlerKey(val value: String)
