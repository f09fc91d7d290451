package app.settings.model

/** The "global_tips" value used when the settings hold none or hold one that cannot be read. */
class GlobalTipsProvider {
    fun getDefault(): GlobalTips = GlobalTips()
}
