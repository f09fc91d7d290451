/*
 * Reflection helpers that find fields and methods through a class's superclass chain, reach the
 * runtime's ActivityThread from a Context, and collect the paths of native .so files.
 * getActivityThread unwraps a Context to its innermost base with getContextImpl and reads that
 * object's mMainThread field. getAllSoFullPath merges .so files from the application's
 * nativeLibraryDir with those in the Thanos library directory, but only when that directory comes
 * first in the class loader's native library list. Both results are cached in public static
 * fields, and later calls return the cached value. Every method first lets PatchProxy answer the
 * call and returns that answer when it is supported.
 */
package com.bytedance.thanos.common.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.bytedance.thanos.ThanosApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dalvik.system.BaseDexClassLoader;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.ApkLog;
import app.reflect2.FieldReader;
import app.nativelib.NativeLibraryLoader;
import lombok.SneakyThrows;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThanosReflectUtils {
    /**
     * Set once by getActivityThread. While it is non-null, getActivityThread returns it without
     * reading the given context.
     */
    public static Object activityThread;
    /**
     * Set by getAllSoFullPath whenever a scan runs, even one that failed partway, so later calls
     * return that same list and the scan is not retried.
     */
    public static List<String> soFullPaths;
    public static ChangeQuickRedirect changeQuickRedirect;

    @SneakyThrows
    public static Field findField(Class<?> clazz, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, fieldName}, null, ThanosReflectUtils.changeQuickRedirect, true, 118384);
        if (result.isSupported) {
            return (Field) result.result;
        }
        for (Class<?> tmpClass = clazz; tmpClass != null; tmpClass = tmpClass.getSuperclass()) {
            try {
                Field f = tmpClass.getDeclaredField(fieldName);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                return f;
            } catch (NoSuchFieldException e) {
                // ignore and search next
            }
        }

        throw new NoSuchFieldException("Field " + fieldName + " not found in " + clazz);
    }

    /**
     * The search starts at the object's runtime class, so an instance of a subclass also finds
     * fields of its parents. A null object fails with NullPointerException.
     */
    public static Field findFieldOfObject(Object object, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, fieldName}, null, ThanosReflectUtils.changeQuickRedirect, true, 118375);
        if (result.isSupported) {
            return (Field) result.result;
        }
        return findField(object.getClass(), fieldName);
    }

    /**
     * Parameter types must match a declaration exactly, as getDeclaredMethod requires. For
     * example, a missing bar(int) on Foo fails with "Method bar with parameters [int] not found in
     * class Foo", thrown unchecked.
     */
    @SneakyThrows
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parametersType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, methodName, parametersType}, null, ThanosReflectUtils.changeQuickRedirect, true, 118368);
        if (result.isSupported) {
            return (Method) result.result;
        }
        for (Class<?> tmpClass = clazz; tmpClass != null; tmpClass = tmpClass.getSuperclass()) {
            try {
                Method method = tmpClass.getDeclaredMethod(methodName, parametersType);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                // ignore and search next
            }
        }

        StringBuilder params = new StringBuilder();
        params.append("Method ").append(methodName).append(" with parameters ").append((parametersType != null) ? Arrays.asList(parametersType) : "empty").append(" ");
        throw new NoSuchMethodException(params.append("not found in ").append(clazz).toString());
    }

    public static Method findMethodOfObject(Object object, String methodName, Class<?>... parametersType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, methodName, parametersType}, null, ThanosReflectUtils.changeQuickRedirect, true, 118385);
        if (result.isSupported) {
            return (Method) result.result;
        }
        return findMethod(object.getClass(), methodName, parametersType);
    }

    public static Object getActivityThread(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, ThanosReflectUtils.changeQuickRedirect, true, 118367);
        if (result.isSupported) {
            return result.result;
        }
        // This fast path runs without locking once a value is cached.
        if (activityThread != null) {
            return activityThread;
        }

        // This local shadows the static field, so the static one is referenced by class name
        // below.
        Object activityThread = null;
        Context app = getContextImpl(context);
        // The unwrap returns null when a wrapper has no base. Nothing is cached in that case, so a
        // later call tries again.
        if (app == null) {
            ApkLog.error("thanos-common", "get ContextImpl instance failed: " + context);
            return null;
        }
        try {
            activityThread = FieldReader.readField(app, "mMainThread");
        } catch (IllegalAccessException ignore) {
            ApkLog.error("thanos-common", "read activityThread field failed.", ignore);
            return null;
        }

        // Double-checked: if another thread cached a value in between, that value is kept and
        // returned, so all callers share one object.
        if (ThanosReflectUtils.activityThread == null) {
            synchronized (ThanosReflectUtils.class) {
                if (ThanosReflectUtils.activityThread == null) {
                    ThanosReflectUtils.activityThread = activityThread;
                }
            }
        }
        return ThanosReflectUtils.activityThread;
    }

    /**
     * Get the native library directories of the given {@link ClassLoader}
     */
    public static List<String> getNativeLibraryDirectories(ClassLoader classLoader)
            throws IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{classLoader}, null, ThanosReflectUtils.changeQuickRedirect, true, 118380);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Reads BaseDexClassLoader's pathList object and then its nativeLibraryDirectories field.
        // From Android M that field is a List<File>; before M it is a File[], hence the two
        // branches. Paths keep the field's order, and a null field yields an empty list.
        if (!(classLoader instanceof BaseDexClassLoader)) {
            throw new IllegalArgumentException("classLoader needs to be an instance of BaseDexClassLoader");
        }

        final Field pathListField = findFieldOfObject(classLoader, "pathList");
        final Object dexPathListObj = pathListField.get(classLoader);

        if (dexPathListObj == null) {
            ApkLog.debug("thanos-common", "printClassLoaderInfo: " + "dexPathListObj == null");
            throw new RuntimeException("dexPathListObj == null");
        }

        List<String> libraryPaths = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Field libraryDirsField = findFieldOfObject(dexPathListObj, "nativeLibraryDirectories");
            final List<File> libraryDirs = (List<File>) libraryDirsField.get(dexPathListObj);
            if (libraryDirs != null) {
                for (File file : libraryDirs) {
                    libraryPaths.add(file.getPath());
                }
            }
        } else {
            final Field libraryDirsField = findFieldOfObject(dexPathListObj, "nativeLibraryDirectories");
            final File[] libraryDirs = (File[]) libraryDirsField.get(dexPathListObj);
            if (libraryDirs != null) {
                for (File file : libraryDirs) {
                    libraryPaths.add(file.getPath());
                }
            }
        }
        return libraryPaths;
    }

    public static Context getContextImpl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, ThanosReflectUtils.changeQuickRedirect, true, 118374);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Unwraps nested ContextWrappers until the base is not a wrapper. A null input, or a
        // wrapper whose base is null, returns null.
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context == null) {
                return null;
            }
        }
        return context;
    }

    /**
     * Synchronized, so concurrent first calls build and cache the list only once.
     */
    public static synchronized List<String> getAllSoFullPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ThanosReflectUtils.changeQuickRedirect, true, 118377);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (soFullPaths != null) {
            return soFullPaths;
        }

        ClassLoader classLoader = ThanosApplication.class.getClassLoader();
        // This empty result is not cached, so a later call scans again.
        if (classLoader == null) {
            return Collections.emptyList();
        }

        // Keyed by file name, so a file from the Thanos directory, collected second, replaces a
        // same-named file from nativeLibraryDir. If libfoo.so is in both, the list holds the
        // Thanos path.
        Map<String, String> soFileMap = new HashMap<>();
        String apkLibrary = AppEnv.application.getApplicationInfo().nativeLibraryDir;
        if (apkLibrary != null) {
            collectSoFiles(apkLibrary, soFileMap);
        }

        try {
            List<String> libraryDirs = getNativeLibraryDirectories(classLoader);
            // With no class-loader directories, only the nativeLibraryDir files are returned.
            if (libraryDirs.isEmpty()) {
                soFullPaths = new ArrayList<>(soFileMap.values());
                return soFullPaths;
            }
            String firstLib = libraryDirs.get(0);

            String thanosLibrary = NativeLibraryLoader.getThanosLibraryPath(AppEnv.application);
            // The Thanos directory counts only when it is the class loader's first search entry;
            // otherwise its files are left out.
            if (firstLib.equals(thanosLibrary)) {
                collectSoFiles(thanosLibrary, soFileMap);
            }

        } catch (Throwable e) {
            // A failure is only logged, and whatever was already collected is still cached and
            // returned below.
            ApkLog.error("ThanosReflection.getClassLoaderNativeLibraryDirectories failed: " + e.getMessage(), e);
        }

        soFullPaths = new ArrayList<>(soFileMap.values());

        return soFullPaths;
    }

    /**
     * Scans only the top level of the directory. A missing path, a regular file or a failed
     * listing adds nothing. Matching uses the ".so" suffix, so a name such as libfoo.so.1 is
     * skipped. An existing entry with the same file name is overwritten.
     */
    public static void collectSoFiles(String library, Map<String, String> fileListResult) {
        if (PatchProxy.proxy(new Object[]{library, fileListResult}, null, ThanosReflectUtils.changeQuickRedirect, true, 118369).isSupported) {
            return;
        }
        File sourceFile = new File(library);
        if (!sourceFile.exists() || !sourceFile.isDirectory()) {
            return;
        }

        final File[] files = sourceFile.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            String fullPath = file.getPath();
            if (fullPath.endsWith(".so")) {
                fileListResult.put(file.getName(), fullPath);
            }
        }
    }
}
