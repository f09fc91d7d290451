package u.a.a;

import java.util.ArrayList;
import java.util.Collection;

/** The rows of a {@link f multi-type list}, of any types. */
public class d extends ArrayList<Object> {
    public d() {
    }

    public d(int initialCapacity) {
        super(initialCapacity);
    }

    public d(Collection<?> items) {
        super(items);
    }
}
