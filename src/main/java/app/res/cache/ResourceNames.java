/*
 * Keeps a static registry of PoolSpec entries keyed by resource id and answers lookups against it.
 * A name comes from a registered entry's label before falling back to the Android resource table.
 * Every lookup checks the patch hook first. entryList is a separate static list that these methods
 * do not read.
 */
package app.res.cache;

import android.content.res.Resources;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.layout.params.PoolSpec;

import java.util.ArrayList;
import java.util.List;

public class ResourceNames {
    public static  ChangeQuickRedirect changeQuickRedirect;
    public static SparseArray<PoolSpec> entries = new SparseArray<PoolSpec>();
    public static List<PoolSpec> entryList = new ArrayList<PoolSpec>();

    public static String resolveName(Resources resources, int resourceId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources,new Integer(resourceId)},null,changeQuickRedirect,true,115050);
        if (result.isSupported)
        {
            return (String) result.result;
        }
        // A registered entry wins even if its label is null, so null is returned instead of the
        // resource name.
        PoolSpec entry = entries.get(resourceId);
        if (entry != null) {
            return entry.label;
        } else {
            // getResourceName throws Resources.NotFoundException for an id that the resources do
            // not define.
            return resources.getResourceName(resourceId);
        }

    }

    public static PoolSpec findEntry(int resourceId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)},null,changeQuickRedirect,true,115048);
        if (result.isSupported)
        {
            return (PoolSpec) result.result;
        }
        return entries.get(resourceId);

    }

    public static boolean hasEntry(int resourceId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)},null,changeQuickRedirect,true,115051);
        if (result.isSupported)
        {
            return (Boolean) result.result;
        }
        return entries.get(resourceId)!=null;

    }
}
