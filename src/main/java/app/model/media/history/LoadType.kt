package app.model.media.history

/**
 * Action type for loading theater episodes.
 */
enum class LoadType(val value: Int) {
    /**
     * The numeric value, not the ordinal, is what goes over the wire as actionType.
     */
    CURRENT(0),
    LOADMORE(1),
    LOADLATEST(2),
}
