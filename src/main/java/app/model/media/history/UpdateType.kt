package app.model.media.history

/**
 * Corner mark type of an episode.
 *
 * - [NONE]: No corner mark.
 * - [UPDATE]: Update mark.
 * - [ANNOUNCE]: Announce mark.
 */
enum class UpdateType(val value: Int) {
    NONE(0),
    UPDATE(1),
    ANNOUNCE(2);

    companion object {
        /**
         * Built on first lookup, so the table costs nothing until decoding is needed.
         */
        private val valueMap by lazy {
            entries.associateBy { it.value }
        }

        /**
         * Unknown corner mark codes decode as NONE, so a new server value shows no mark.
         */
        fun fromValue(value: Int): UpdateType {
            return valueMap[value] ?: NONE
        }
    }
}
