// Replaces the MultiType library's item list (me.drakeet.multitype, 3.x; not served under this
// package). The app carries the same library under shortened names (u.a.a.d).
package me.drakeet.multitype;

import java.util.Collection;

/** The rows of a {@link MultiTypeAdapter}, of any types. */
public class Items extends u.a.a.d {
    public Items() {
    }

    public Items(int initialCapacity) {
        super(initialCapacity);
    }

    public Items(Collection<?> items) {
        super(items);
    }
}
