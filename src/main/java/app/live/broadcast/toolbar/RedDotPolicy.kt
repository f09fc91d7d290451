/*
 * A process-wide singleton for red dots. A dot shows only when the global rule allows it, the
 * button's name has not been marked clicked, and its listener asks for it. Marked names stay in a
 * concurrent set for the life of the process.
 */
package app.live.broadcast.toolbar

import java.util.concurrent.ConcurrentHashMap

class RedDotPolicy private constructor() {
    private val clickedNames = ConcurrentHashMap.newKeySet<String>()

    fun isButtonEnabled(name: String): Boolean =
        RedDotRules.isDotShownWithFlag(true) && !clickedNames.contains(name)

    fun shouldShowRedDot(button: ToolbarItem2, manager: ToolbarManager?): Boolean =
        isButtonEnabled(button.getName()) && manager?.getListener(button)?.shouldShow() == true

    fun markRedDotClicked(name: String) {
        clickedNames.add(name)
    }

    companion object {
        private val instance = RedDotPolicy()

        @JvmStatic
        fun getInstance(): RedDotPolicy = instance
    }
}
