/*
 * Wraps a single Long, which Java code reads as a plain public field.
 */
package live.feed.model

class LongValue (
    @JvmField val value: Long,
)
