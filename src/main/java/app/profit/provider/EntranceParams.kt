package app.profit.provider

/**
 * What a fans club panel is opened for: the entrance kind, whether a dialog asks for it, the page
 * and module that ask, the source type, whether it comes from a profile card, and its source.
 */
class EntranceParams(
    val type: DialogParamsBuilder,
    val isFromDialog: Boolean = false,
    val requestPage: String = "",
    val eventModule: String = "",
    val sourceType: String = "",
    val fromProfileCard: Boolean = false,
    val source: Source = Source.Unspecified,
) {
    /**
     * Whether the entrance may open as the browser service's hybrid dialog (the browser panel
     * factory's condition). Nothing turns it on, so the web and Lynx factories serve types 1 and 2.
     */
    var enabled: Boolean = false

    enum class DialogParamsBuilder { Default, SendGiftJoin, AutoReactivate }

    enum class Source { Unspecified, PersonalProfile }
}
