package app.dexopt;

import android.content.pm.ApplicationInfo;

import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;

import java.io.File;
import java.util.List;

/**
 * The class loader contexts of API 29, where each loader also names the shared libraries it loads:
 * {@code PCL[base.apk]{PCL[lib.jar]#PCL[other.jar]}}.
 */
public class SharedLibraryContexts {

    /**
     * The contexts of the base apk (index 0) and of each split ({@code null} where
     * {@code hasCode} says the apk has no code), over the app's shared libraries
     * ({@code android.content.pm.SharedLibraryInfo} objects).
     */
    public static String[] computeClassLoaderContexts(ApplicationInfo info, List sharedLibraries, boolean[] hasCode) {
        String sharedLibrariesContext = sharedLibraries == null ? "" : encodeSharedLibraries(sharedLibraries);
        String classLoaderName = (String) FieldReader.getFieldLenient(info, "classLoaderName", true);
        String baseContext = ClassLoaderContexts.encodeClassLoaderContext("", classLoaderName) + sharedLibrariesContext;
        if (info.splitSourceDirs == null) {
            return new String[]{baseContext};
        }
        String[] splitPaths = LegacyClassLoaderContexts.getSplitCodePaths(info);
        String[] splitClassLoaderNames = (String[]) FieldReader.getFieldLenient(info, "splitClassLoaderNames", true);
        String[] contexts = new String[1 + splitPaths.length];
        contexts[0] = hasCode[0] ? baseContext : null;
        String classpath = new File(info.sourceDir).getName();
        for (int i = 1; i < contexts.length; i++) {
            String name = splitClassLoaderNames != null ? splitClassLoaderNames[i - 1] : classLoaderName;
            contexts[i] = hasCode[i]
                    ? ClassLoaderContexts.encodeClassLoaderContext(classpath, name) + sharedLibrariesContext
                    : null;
            classpath = ClassLoaderContexts.appendClasspath(classpath, splitPaths[i - 1]);
        }
        return contexts;
    }

    /** {@code {lib1#lib2}}: each library as a path class loader over its code paths, with its own libraries. */
    static String encodeSharedLibraries(List sharedLibraries) {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Object library : sharedLibraries) {
            if (!first) {
                sb.append('#');
            }
            first = false;
            sb.append(encodeSharedLibrary(library));
        }
        return sb.append('}').toString();
    }

    private static String encodeSharedLibrary(Object library) {
        List codePaths = (List) ReflectInvoker.invokeNoArgs(library, "getAllCodePaths", true);
        String classpath = "";
        if (codePaths != null) {
            for (Object path : codePaths) {
                classpath = ClassLoaderContexts.appendClasspath(classpath, (String) path);
            }
        }
        String context = ClassLoaderContexts.encodeClassLoaderContext(classpath, "dalvik.system.PathClassLoader");
        List dependencies = (List) ReflectInvoker.invokeNoArgs(library, "getDependencies", true);
        if (dependencies != null && !dependencies.isEmpty()) {
            context += encodeSharedLibraries(dependencies);
        }
        return context;
    }
}
