package app.dexopt;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the class loader context strings that dex2oat takes (the form the platform's package
 * manager gives an app on API 28): a loader is written {@code PCL[a.apk:b.apk]} (path class
 * loader) or {@code DLC[...]} (delegate-last class loader), a chain of loaders is joined with
 * {@code ;} from child to parent.
 */
public class ClassLoaderContexts {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The marker that tells dex2oat to skip the shared library check. */
    static final String SKIP_SHARED_LIBRARY_CHECK = "&";

    /** One loader over {@code classpath}, encoded by the kind its class name names. */
    public static String encodeClassLoaderContext(String classpath, String classLoaderName) {
        if (SKIP_SHARED_LIBRARY_CHECK.equals(classpath)) {
            return classpath;
        }
        String encoding;
        if (classLoaderName == null
                || "dalvik.system.PathClassLoader".equals(classLoaderName)
                || "dalvik.system.DexClassLoader".equals(classLoaderName)) {
            encoding = "PCL";
        } else if ("dalvik.system.DelegateLastClassLoader".equals(classLoaderName)) {
            encoding = "DLC";
        } else {
            encoding = classLoaderName;
        }
        return encoding + "[" + classpath + "]";
    }

    /** {@code classpath} with {@code path} appended ({@code :}-separated). */
    public static String appendClasspath(String classpath, String path) {
        if (classpath == null || classpath.isEmpty()) {
            return path;
        }
        return classpath + ":" + path;
    }

    /** The chain of {@code context} with {@code parentContext} as its parent. */
    public static String appendParentContext(String context, String parentContext) {
        if (context == null || context.isEmpty()) {
            return parentContext;
        }
        if (parentContext == null || parentContext.isEmpty()) {
            return context;
        }
        return context + ";" + parentContext;
    }

    /**
     * The context of the parents of split {@code splitIndex} (isolated split loading): the base
     * apk's context for a split that depends on the base, else its parent split's loader chained
     * to that parent's own parents. Results are kept in {@code contexts} (index 0 is the base).
     */
    public static String computeSplitContext(int splitIndex, String[] splitContexts,
            SparseArray splitDependencies, String[] contexts, String baseApkContext) {
        if (splitIndex == 0) {
            return baseApkContext;
        }
        if (contexts[splitIndex] != null) {
            return contexts[splitIndex];
        }
        int parent = ((int[]) splitDependencies.get(splitIndex))[0];
        String parentContext = computeSplitContext(parent, splitContexts, splitDependencies, contexts, baseApkContext);
        String context = parent == 0 ? parentContext : appendParentContext(splitContexts[parent - 1], parentContext);
        contexts[splitIndex] = context;
        return context;
    }
}
