package app.room.item

enum class TextViewType(val viewType: Int) {
    /**
     * View type ids are explicit and not in declaration order; they must stay unique.
     */
    COMMON_TEXT(10000),
    TEST_CUSTOM_VIEW(99999),
    EMOJI_COMMON_TEXT(10001),
    ;

    companion object {
        /**
         * Cached because values() allocates a new array on every call.
         */
        val VALUES = values()

        /** The view type of the id, or null for an id that no TextViewType has. */
        fun findTextViewType(viewType: Int): TextViewType? = VALUES.firstOrNull { it.viewType == viewType }
    }
}
