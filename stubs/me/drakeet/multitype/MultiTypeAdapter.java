// Replaces the MultiType library's adapter (me.drakeet.multitype, 3.x; not served under this
// package). The app carries the same library under shortened names (u.a.a.f); this is that
// adapter under its own name.
package me.drakeet.multitype;

import java.util.List;

/** A list of rows of several types, each shown by the binder registered for its class. */
public class MultiTypeAdapter extends u.a.a.f {
    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(List<?> items) {
        super(items);
    }

    /** Registers {@code binder} for rows of {@code clazz}; a later one replaces an earlier one. */
    public <T> void register(Class<? extends T> clazz, u.a.a.c<T, ?> binder) {
        k(clazz, binder);
    }

    /** Replaces the rows; the caller tells the adapter what changed. */
    public void setItems(List<?> items) {
        l(items);
    }

    public List<?> getItems() {
        return a;
    }
}
