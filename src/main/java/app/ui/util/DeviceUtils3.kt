package app.ui.util

/**
 * Device look choices of the live room's toolbar, read by
 * RecordToolbarPresenter.getLandscapeClipIcon, which picks the landscape record icon.
 */
object DeviceUtils3 {
    /**
     * Whether the landscape toolbar uses the new record icon. Nothing in the code turns the new
     * icon set on, so the classic landscape icon is used.
     */
    @JvmStatic
    fun isNewLandscapeIcon(): Boolean = false
}
