/*
 * Contract for room tasks: a name, a page name, and execute.
 */
package g.a.a.b.o.s.task

interface RoomTask {
    fun getName(): String
    fun execute()
    fun getPageName(): String
}
