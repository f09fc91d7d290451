package hybrid.bridge

/**
 * What a page hands over to share or describe itself: its title, text, picture and link, and for
 * a live page its request id and the live and room titles.
 */
data class JsEventData(
    var title: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var url: String? = null,
    var requestId: String? = null,
    var liveTitle: String? = null,
    var roomTitle: String? = null
)
