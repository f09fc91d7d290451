package app.feature.icon

import android.view.View

/**
 * Equality still compares iconDesc, so equal hashes do not imply equal icons.
 */
data class ShortTermIcon(
    val typeId: Int,
    val view: View,
    val blockingEntryMs: Long = 0,
    val iconDesc: String = ""
) {
    // iconDesc is not part of the hash
    override fun hashCode(): Int {
        // Every term is multiplied by the same 31, so for example typeId 1 with view hash 0
        // collides with typeId 0 with view hash 1.
        return typeId * 31 + view.hashCode() * 31 + blockingEntryMs.hashCode()
    }
}
