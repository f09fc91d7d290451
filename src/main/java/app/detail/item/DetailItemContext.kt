/*
 * Marker that identifies a detail item by its source string and its fragment, with equality based
 * on both values.
 */
package app.detail.item

import app.ui.contract.Marker
import com.ss.android.ugc.aweme.detail.ui.DetailFragment

class DetailItemContext(val mFrom: String?, val fragment: DetailFragment) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is DetailItemContext) {
            if (mFrom == other.mFrom && fragment == other.fragment) return true
        }

        return false
    }

    /**
     * A null mFrom counts as 0, so the hash then equals the fragment's own hash.
     */
    override fun hashCode(): Int {
        var result = mFrom?.hashCode() ?: 0
        result = 31 * result + fragment.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailItemContext(mFrom=$mFrom, fragment=$fragment)"
    }

}
