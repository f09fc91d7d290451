/*
 * A process-wide singleton that remembers which item names were clicked. Each method locks the
 * instance. A clicked name never shows a dot again; any other item shows one only when the
 * manager's listener for it says shouldShow. setItems replaces the whole stored name list.
 */
package app.live.broadcast.toolbar

class MusicListMessage private constructor() {
    private val items = mutableListOf<String>()
    private val clicked = mutableSetOf<String>()

    @Synchronized
    fun setItems(names: List<String>) {
        items.clear()
        items.addAll(names)
    }

    @Synchronized
    fun recordClick(name: String) {
        clicked.add(name)
    }

    @Synchronized
    fun shouldShowDot(item: ToolbarItem2, manager: ToolbarManager): Boolean {
        if (item.getName() in clicked) {
            return false
        }
        return manager.getListener(item)?.shouldShow() == true
    }

    companion object {
        private val INSTANCE = MusicListMessage()

        @JvmStatic
        fun getInstance(): MusicListMessage = INSTANCE
    }
}
