package app.main.core.business.feature.launch.hook

/** Records that the app was opened from outside through a link, and when. */
object ExternalOpenHook {
    @Volatile
    var openedFromOutside = false
        private set

    @Volatile
    var lastOpenTime = 0L
        private set

    fun onExternalOpen() {
        openedFromOutside = true
        lastOpenTime = System.currentTimeMillis()
    }
}
