package app.live.config

/**
 * The link (co-host) types that the room remembers per link mode; starts empty, so no type is
 * remembered until the user picks one.
 */
object LinkTypeStore {
    @JvmStatic
    fun getDefaultLinkTypes(): HashMap<Int, Int> = HashMap()
}
