/*
 * Pairs an SEI timestamp with the time it was received, both in milliseconds. equals, hashCode and
 * toString are overridden but compare, print and hash both fields as a data class would, with
 * hashCode computed as 31 times the first hash plus the second.
 */
package app.live.room

data class SeiTimePair(val seiTimeInMilliseconds: Long, val receiveSeiTimeInMilliseconds: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeiTimePair) return false
        return seiTimeInMilliseconds == other.seiTimeInMilliseconds && receiveSeiTimeInMilliseconds == other.receiveSeiTimeInMilliseconds
    }

    override fun hashCode(): Int {
        var result = seiTimeInMilliseconds.hashCode()
        result = 31 * result + receiveSeiTimeInMilliseconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeiTimePair(seiTimeInMilliseconds=$seiTimeInMilliseconds, receiveSeiTimeInMilliseconds=$receiveSeiTimeInMilliseconds)"
    }
}
