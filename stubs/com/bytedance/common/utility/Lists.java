// Replaces the maker's list utility (com.bytedance.common.utility.Lists): null-safe emptiness tests.
package com.bytedance.common.utility;

import java.util.Collection;

public class Lists {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
