/*
 * Filters a string list once at construction into the public items list and answers whether
 * anything was kept.
 */
package text;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the non-empty strings of the given list; null and empty items are skipped.
 */
public class NonEmptyStringList {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> items = new ArrayList<String>();

    /**
     * Order and duplicates of the input are kept, and a null or empty input leaves items empty;
     * e.g. [a, null, "", a] yields [a, a].
     */
    public NonEmptyStringList(List<String> allItems) {
        if (allItems != null && !allItems.isEmpty()) {
            for (String item : allItems) {
                if (!TextUtils.isEmpty(item)) {
                    items.add(item);
                }
            }
        }
    }

    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112942);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // items is public and can be reassigned, so it is checked for null as well.
        return items == null || items.isEmpty();
    }
}
