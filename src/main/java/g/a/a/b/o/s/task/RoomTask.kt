package g.a.a.b.o.s.task

/**
 * A named unit of work that runs on one page.
 */
interface RoomTask {
    fun getName(): String
    fun execute()
    fun getPageName(): String

    /** The task store's config (its TaskConfig), handed to each task when the store is built. */
    var config: Any?
}
