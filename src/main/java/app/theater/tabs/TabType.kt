package app.theater.tabs

import java.io.Serializable

enum class TabType(val value: String) : Serializable {
    RECOMMEND("recommend"),
    ALBUM("album"),
    HISTORY("history");

    companion object {
        /**
         * Built once on first lookup; a duplicated value would keep only the last entry.
         */
        private val valueMap by lazy {
            values().associateBy { it.value }
        }

        /** Looks up the [TabType] for [value], falling back to [ALBUM]. */
        fun fromValue(value: String?): TabType = valueMap[value] ?: ALBUM
    }
}
