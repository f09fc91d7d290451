/*
 * Predicate that ignores its context and content arguments and rejects every input.
 */
package feed.adapter

import android.content.Context
import app.feed.room.ContextStringPredicate

// 始终返回 false
object DisabledContentFilter : ContextStringPredicate {
    override fun accept(context: Context?, content: String?): Boolean = false
}
