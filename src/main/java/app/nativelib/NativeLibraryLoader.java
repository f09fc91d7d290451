/*
 * Finds the native library directory for the current hot-update version and makes a class loader
 * search it before its other native library directories. getThanosLibraryPath passes
 * DexoptRunner's hot-update version code to getLibraryPath, which returns a canonical existing
 * directory or null. The getLinkedLibraryPath overloads derive a sibling "linkedLib" path from
 * that result. install chooses an installer by Build.VERSION.SDK_INT; each installer reaches into
 * a BaseDexClassLoader's pathList by reflection and puts the directory first, and a failing
 * installer falls back once to the next older one. Most methods first offer the call to
 * PatchProxy, and a supported result replaces the method body.
 */
package app.nativelib;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.thanos.common.util.ThanosReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dalvik.system.BaseDexClassLoader;

import app.info.DexDirs;
import app.info.DexoptRunner;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeLibraryLoader {
    /**
     * Redirect handle for the PatchProxy.proxy calls in the outer class; each nested installer has
     * its own field with this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLinkedLibraryPath(Context context) {
        // The number is this method's redirect ID. When isSupported is true, the patched result is
        // returned and the lookup below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 118993);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String thanosLibPath = getThanosLibraryPath(context);
        // Null or empty means there is no library directory for the current version, so there is
        // no parent to build a sibling path from.
        if (TextUtils.isEmpty(thanosLibPath)) {
            return null;
        }
        // linkedLib sits next to the thanos library directory
        return new File(new File(thanosLibPath).getParentFile(), "linkedLib").getAbsolutePath();
    }

    /** The "linkedLib" directory beside the library directory of the given install version. */
    public static String getLinkedLibraryPath(Context context, int version) {
        // Unlike the one-argument overload, this one takes the version explicitly and does not
        // consult PatchProxy.
        String libPath = getLibraryPath(context, version);
        if (TextUtils.isEmpty(libPath)) {
            return null;
        }
        // Example: a libs path /a/7/lib gives /a/7/linkedLib. Only the libs directory has been
        // checked for existence; linkedLib itself is not checked.
        return new File(new File(libPath).getParentFile(), "linkedLib").getAbsolutePath();
    }

    public static String getThanosLibraryPath(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 118994);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A result of null means the directory for the current hot-update version code is missing.
        return getLibraryPath(context, DexoptRunner.getHotUpdateVersionCode(context));// 获取libs的path
    }

    public static String getLibraryPath(Context context, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect, true, 118990);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String d = DexDirs.getVersionLibsDir(context, i);
        File file = null;
        try {
            // Canonicalising resolves symbolic links and "." or ".." segments, so callers get one
            // stable path. If it throws, the raw path is used instead of failing.
            file = new File(d).getCanonicalFile();
        } catch (Throwable th) {
            ApkLog.error("getThanosLibraryPath: getCanonicalFile failed!", th);
            file = new File(d);
        }
        // Returns null both when nothing exists at the path and when a regular file is there, so
        // callers see both cases as "no library directory".
        if (!file.exists() || !file.isDirectory()) {
            ApkLog.warn("thanos library path is not a dir or not exist");
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void install(Context context, ClassLoader classLoader, String str) throws IllegalAccessException, InvocationTargetException {
        if (PatchProxy.proxy(new Object[]{context, classLoader, str}, null, changeQuickRedirect, true, 118992).isSupported) {
            return;
        }
        // A null or empty path is only logged, and the class loader is left unchanged. The context
        // argument is used only for the PatchProxy call.
        if (TextUtils.isEmpty(str)) {
            ApkLog.info("ThanosLibraryLoader", "cannot found thanos library path");
            return;
        }
        ApkLog.info("ThanosLibraryLoader", "thanosLibraryPath: " + str);
        File file = new File(str);
        // Installer order by API level: 25 and up tries V25 then V23; 23 and 24 try V23 then V14;
        // lower levels use V14 with no fallback, so its exceptions reach the caller.
        int i = Build.VERSION.SDK_INT;
        if (i >= 25) {
            try {
                NativeLibraryInstallerV25.install(classLoader, file);// 把nativelib放到加载器链表的前面
            } catch (Exception unused) {
                ApkLog.info("ThanosLibraryLoader", "V25 install failed，try V23.install...");
                NativeLibraryInstallerV23.install(classLoader, file);// 把nativelib放到加载器链表的前面
            }
        } else if (i >= 23) {
            try {
                NativeLibraryInstallerV23.install(classLoader, file);// 把nativelib放到加载器链表的前面
            } catch (Exception unused2) {
                ApkLog.info("ThanosLibraryLoader", "V23 install failed，try V14.install...");
                NativeLibraryInstallerV14.install(classLoader, file);// 把nativelib放到加载器链表的前面
            }
        } else {

            NativeLibraryInstallerV14.install(classLoader, file);// 把nativelib放到加载器链表的前面
        }
        // Logged only when an installer returned without throwing.
        ApkLog.info("ThanosLibraryLoader", "ThanosLibraryLoader install success");
    }

    /**
     * Handles a loader whose native library directories are a File array. It builds a new array
     * with the directory first and writes it back to the field.
     */
    public static final class NativeLibraryInstallerV14 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void install(ClassLoader classLoader, File file) throws IllegalAccessException {
            if (PatchProxy.proxy(new Object[]{classLoader, file}, null, changeQuickRedirect, true, 118985).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{classLoader, file}, null, changeQuickRedirect, true, 118984).isSupported) {
                return;
            }
            // Only BaseDexClassLoader is handled; any other loader gets IllegalArgumentException.
            // A null pathList value raises a RuntimeException.
            if (classLoader instanceof BaseDexClassLoader) {
                Object fieldOfObjectOrNull = ThanosReflectUtils.findFieldOfObject(classLoader, "pathList").get(classLoader);
                if (fieldOfObjectOrNull == null) {
                    throw new RuntimeException("dexPathListObj == null");
                }
                Field findFieldOfObject = ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "nativeLibraryDirectories");
                File[] fileArr = (File[]) findFieldOfObject.get(fieldOfObjectOrNull);
                // Capacity is one more than the old length, or 1 when the field holds null.
                ArrayList arrayList = new ArrayList(1 + (fileArr == null ? 0 : fileArr.length));
                arrayList.add(file);
                if (fileArr != null) {
                    // Copies the old entries in order and drops any entry equal to file, so file
                    // appears once. Example: [A, file, B] becomes [file, A, B]; a null array
                    // becomes [file].
                    for (File file2 : fileArr) {
                        if (!file.equals(file2)) {
                            arrayList.add(file2);
                        }
                    }
                }
                // The field gets a new array instead of an edited old one, so the change takes
                // effect in a single write.
                findFieldOfObject.set(fieldOfObjectOrNull, arrayList.toArray(new File[0]));
                return;
            }
            throw new IllegalArgumentException("classLoader needs to be an instance of BaseDexClassLoader");
        }
    }

    /**
     * Handles a loader that keeps native library directories as a List plus a separate array of
     * path elements. The list is edited in place, then the element array is rebuilt from the list
     * and the system directories and stored.
     */
    public static final class NativeLibraryInstallerV23 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void install(ClassLoader classLoader, File file) throws IllegalAccessException, InvocationTargetException {
            if (PatchProxy.proxy(new Object[]{classLoader, file}, null, changeQuickRedirect, true, 118987).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{classLoader, file}, null, changeQuickRedirect, true, 118986).isSupported) {
                return;
            }
            if (classLoader instanceof BaseDexClassLoader) {

                Object fieldOfObjectOrNull = ThanosReflectUtils.findFieldOfObject(classLoader, "pathList").get(classLoader);// PathList
                if (fieldOfObjectOrNull == null) {
                    throw new RuntimeException("dexPathListObj == null");
                }
                Field findFieldOfObject = ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "nativeLibraryDirectories");
                List list = (List) findFieldOfObject.get(fieldOfObjectOrNull);
                if (list == null) {
                    list = new ArrayList(2);
                }
                // Removes at most the first entry equal to file, then stops; file is then
                // reinserted at index 0. Example: [A, file, B] becomes [file, A, B].
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (file.equals((File) it.next())) {
                            it.remove();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                list.add(0, file);// nativeLibraryDirectories

                Field findFieldSAOfObject = ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "systemNativeLibraryDirectories");// systemNativeLibraryDirectories
                List list2 = (List) findFieldSAOfObject.get(fieldOfObjectOrNull);
                if (list2 == null) {
                    list2 = new ArrayList(2);
                }
                // The rebuilt elements search the app directories first, with file at the front,
                // then the system directories. The extra 1 only sizes the buffer.
                ArrayList allDirectories = new ArrayList(list2.size() + list.size() + 1);
                allDirectories.addAll(list);
                allDirectories.addAll(list2);
                // Calls the three-argument makePathElements with null as the File argument and a
                // fresh list as the third. The returned array is written to
                // nativeLibraryPathElements, because editing the directory list alone leaves the
                // previously built elements in place.
                Object[] objArr = (Object[]) ThanosReflectUtils.findMethodOfObject(fieldOfObjectOrNull, "makePathElements", List.class, File.class, List.class).invoke(fieldOfObjectOrNull, allDirectories, null, new ArrayList());// makePathElements
                // Field nativeLibraryPathElementsField
                ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "nativeLibraryPathElements").set(fieldOfObjectOrNull, objArr);
                return;
            } else {
                throw new IllegalArgumentException("classLoader needs to be an instance of BaseDexClassLoader");
            }
        }
    }

    /**
     * Runs the same steps as V23. The only difference is the makePathElements form it looks up.
     */
    public static final class NativeLibraryInstallerV25 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void install(ClassLoader classLoader, File file) throws IllegalAccessException, InvocationTargetException {
            if (PatchProxy.proxy(new Object[]{classLoader, file}, null, changeQuickRedirect, true, 118989).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{classLoader, file}, null, changeQuickRedirect, true, 118988).isSupported) {
                return;
            }
            if (classLoader instanceof BaseDexClassLoader) {
                Object fieldOfObjectOrNull = ThanosReflectUtils.findFieldOfObject(classLoader, "pathList").get(classLoader);
                if (fieldOfObjectOrNull == null) {
                    throw new RuntimeException("dexPathListObj == null");
                }
                Field findFieldOfObject = ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "nativeLibraryDirectories");
                List list = (List) findFieldOfObject.get(fieldOfObjectOrNull);
                if (list == null) {
                    list = new ArrayList(2);
                }
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (file.equals((File) it.next())) {
                            it.remove();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                list.add(0, file);// nativeLibraryDirectories
                Field findFieldSAOfObject = ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "systemNativeLibraryDirectories");
                List list2 = (List) findFieldSAOfObject.get(fieldOfObjectOrNull);
                if (list2 == null) {
                    list2 = new ArrayList(2);
                }
                ArrayList allDirectories = new ArrayList(list2.size() + list.size() + 1);
                allDirectories.addAll(list);
                allDirectories.addAll(list2);
                // Single-argument makePathElements receives only the combined directory list. If
                // the lookup or call throws, install's catch retries with V23's three-argument
                // form.
                Object[] objArr = (Object[]) ThanosReflectUtils.findMethodOfObject(fieldOfObjectOrNull, "makePathElements", List.class).invoke(fieldOfObjectOrNull, allDirectories);
                // Field nativeLibraryPathElementsField
                ThanosReflectUtils.findFieldOfObject(fieldOfObjectOrNull, "nativeLibraryPathElements").set(fieldOfObjectOrNull, objArr);
                return;
            } else {
                throw new IllegalArgumentException("classLoader needs to be an instance of BaseDexClassLoader");
            }
        }
    }
}
