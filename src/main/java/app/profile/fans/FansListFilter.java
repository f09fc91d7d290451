/*
 * Narrows a list of FollowerDetail entries in two ways. filterValidFans returns a new list without
 * the non-null entries whose fansCount is zero or less. filterDetail picks the first entry whose
 * packageName matches the running app's package name. Both return an empty list or null, rather
 * than failing, when the input is null or empty.
 */
package app.profile.fans;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import android.text.TextUtils;

import app.core.android.ugc.main.profile.model.FollowerDetail;
import com.ss.android.common.applog.GlobalContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FansListFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<FollowerDetail> filterValidFans(List<FollowerDetail> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 138381);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The caller's list is never changed: removal runs on this copy through its iterator,
        // which avoids a ConcurrentModificationException.
        ArrayList<FollowerDetail> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        arrayList.clear();
        arrayList.addAll(list);
        Iterator<FollowerDetail> it = arrayList.iterator();
        while (it.hasNext()) {
            FollowerDetail next = it.next();
            // Null entries are kept. For example, counts [5, 0, null, -1] leave [5, null].
            if (next != null && next.fansCount <= 0) {
                it.remove();
            }
        }
        return arrayList;
    }

    /**
     * This app's entry of a user's followers detail (the one whose package is this app's), whose
     * count moves with follows made here; null when the list has none.
     */
    public static FollowerDetail filterDetail(List<FollowerDetail> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // Later entries with the same package name are ignored.
        String packageName = GlobalContext.getContext().getPackageName();
        for (FollowerDetail detail : list) {
            if (detail != null && TextUtils.equals(packageName, detail.packageName)) {
                return detail;
            }
        }
        return null;
    }
}
