/*
 * Builds a fresh listener of the given class on every call through its no-argument constructor,
 * ignoring the item passed in.
 */
package app.live.broadcast.toolbar

class NewInstanceFactory(val instance: Class<out ToolbarManager3.ToolbarListener>) : (ToolbarItem2) -> ToolbarManager3.ToolbarListener {
    override fun invoke(params: ToolbarItem2): ToolbarManager3.ToolbarListener {
        return instance.newInstance()
    }
}
