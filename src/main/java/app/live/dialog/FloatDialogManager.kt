/*
 * Keeps float window controllers by tag; registering one under a tag already in use replaces the
 * earlier controller.
 */
package app.live.dialog

object FloatDialogManager {
    private val controllers = HashMap<String, FloatWindowController>()

    @JvmStatic
    fun register(controller: FloatWindowController) {
        controllers[controller.tag] = controller
    }

    @JvmStatic
    fun findController(tag: String): FloatWindowController? = controllers[tag]

    @JvmStatic
    fun remove(tag: String) {
        controllers.remove(tag)
    }
}
