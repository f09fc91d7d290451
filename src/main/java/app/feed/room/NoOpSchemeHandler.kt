/*
 * Context predicate that rejects every scheme by always returning false.
 */
package app.feed.room

import android.content.Context

object NoOpSchemeHandler : ContextStringPredicate {
    override fun accept(context: Context, schema: String): Boolean = false
}
