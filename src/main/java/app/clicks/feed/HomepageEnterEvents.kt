package app.clicks.feed

object HomepageEnterEvents {
    @JvmField
    var defaultFlags = 0

    /**
     * Unknown types give an empty name; "theater" maps to a screening event.
     */
    fun eventNameForType(type: String): String {
        return when (type) {
            "recommend" -> "enter_homepage_hot"
            "follow" -> "enter_homepage_follow"
            "nearby" -> "enter_homepage_nearby"
            "teen" -> "enter_homepage_teen"
            "theater" -> "enter_homepage_screening"
            else -> ""
        }
    }
}
