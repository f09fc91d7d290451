/*
 * Immutable group made of a title, a footer and a read-only list of key-value rows.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Group2 {

    public final String title;

    public final List<KeyValue> items;

    public final String footer;

    /**
     * The list is copied before it is wrapped, so later changes to the caller's list do not show
     * and items cannot be modified; a null list throws NullPointerException.
     */
    public Group2(String title, int iconId, List<KeyValue> items, String status) {
        this.title = title;
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.footer = status;
    }
}
