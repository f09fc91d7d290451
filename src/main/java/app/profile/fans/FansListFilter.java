package app.profile.fans;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.profile.city.FansPlatformInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drops platforms that have no fans from a copy of the list.
 */
public class FansListFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<FansPlatformInfo> filterValidFans(List<FansPlatformInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 138381);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Always returns a new list, even for null or empty input, so callers never get null and
        // the caller's list is never changed.
        ArrayList<FansPlatformInfo> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        arrayList.clear();
        arrayList.addAll(list);
        Iterator<FansPlatformInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            FansPlatformInfo next = it.next();
            // Null entries are kept. Only non-null entries with a fan count of zero or less are
            // removed.
            if (next != null && next.getFansCount() <= 0) {
                it.remove();
            }
        }
        return arrayList;
    }
}
