package app.clicks.feed

object HomepageEnterEvents {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    @JvmField
    val instance: HomepageEnterEvents = this

    @JvmField
    var defaultFlags = 0

    /** The feed tab selected last, e.g. "recommend"; set when a feed page is selected. */
    @JvmField
    var tabType = "recommend"

    /** The enter_from of the feed tab selected last, e.g. "homepage_hot". */
    fun getEnterFrom(): String = when (tabType) {
        "recommend" -> "homepage_hot"
        "follow" -> "homepage_follow"
        "teen" -> "homepage_teen"
        "nearby" -> "homepage_nearby"
        "theater" -> "homepage_screening"
        else -> ""
    }

    /**
     * Reports entering a feed page: the event named for its tab type, with where it was entered
     * from and whether the live notice was showing. The tab becomes the one selected last.
     */
    fun reportPageEnterEvent(type: String, enterFrom: String, liveNotifyShown: Boolean) {
        tabType = type
        val name = eventNameForType(type)
        if (name.isEmpty()) {
            return
        }
        val params = org.json.JSONObject()
        params.put("enter_from", enterFrom)
        params.put("is_live_notify_shown", if (liveNotifyShown) 1 else 0)
        app.event.EventLogger.logEvent(name, params, null, null)
    }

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
