package hybrid.bridge

/**
 * What a page hands over to share or describe itself: its title, text, picture and link.
 */
data class JsEventData(
    var title: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var url: String? = null
)
