package app.player.flow

/**
 * The name of the page that is playing video, as the play reports and the player's sub tag carry
 * it. The page that starts playback sets [page]; until then it is empty.
 */
object PageName {
    @JvmStatic
    @Volatile
    var page: String = ""

    /** The page of the playback now under way. */
    @JvmStatic
    val current: String
        get() = page

    /** The tag the player engine files its logs under: the page name. */
    @JvmStatic
    val subTag: String
        get() = page
}
