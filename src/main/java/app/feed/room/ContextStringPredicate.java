/*
 * Declares one yes-or-no test over an Android context and a source string.
 */
package app.feed.room;

import android.content.Context;

public interface ContextStringPredicate {
    boolean accept(Context context, String source);
}
