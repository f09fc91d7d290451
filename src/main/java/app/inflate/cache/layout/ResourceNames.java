package app.inflate.cache.layout;

import android.content.res.Resources;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import app.inflate.cache.model.PoolSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of pooled layouts, keyed by layout id, filled from the IRegistry service.
 */
public class ResourceNames {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SparseArray<PoolSpec> layoutMap = new SparseArray<>();
    public static List<PoolSpec> layoutList = new ArrayList<>();

    public static PoolSpec getPoolSpec(int layoutRes) {
        return layoutMap.get(layoutRes);
    }

    /** True for a layout that the registry lists, whose views the pool keeps ready. */
    public static boolean isPoolable(int layoutRes) {
        return layoutMap.get(layoutRes) != null;
    }

    /** The registered name of the layout, else its resource name. */
    public static String getLayoutName(Resources resources, int layoutRes) {
        PoolSpec spec = layoutMap.get(layoutRes);
        if (spec != null && spec.layoutName != null) {
            return spec.layoutName;
        }
        return resources.getResourceName(layoutRes);
    }
}
