package app.settings.model

import com.google.gson.Gson

/** Reads the "global_tips" setting from its JSON text; throws when the text is not that JSON. */
class GlobalTipsParser {
    fun parse(json: String): GlobalTips =
        Gson().fromJson(json, GlobalTips::class.java) ?: throw IllegalArgumentException("empty global_tips: $json")
}
