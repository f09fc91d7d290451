/*
 * Builds dex elements for the hot-update dex file and puts them ahead of a class loader's existing
 * ones; a helper also creates a PathClassLoader that only searches for native libraries. Each
 * expander reads pathList from the loader and asks it by reflection to build elements for the
 * single file from DexDirs.getDexFile, with that file's parent directory and a list that collects
 * IOExceptions. insertDexElements then prepends the result to dexElements. The expanders differ in
 * which builder they try first: V24 tries makeDexElements with the loader, then V23's chain, which
 * tries makePathElements and then V14's three-argument makeDexElements. A non-empty exception list
 * after insertion raises a RuntimeException.
 */
package app.telveren;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dalvik.system.PathClassLoader;

import app.info.DexDirs;
import ext.sdk.thanos.common.util.ApkLog;
import app.nativelib.NativeLibraryLoader;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public class DexPathExpander {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void insertDexElements(Object obj, String str, Object[] objArr) {// 向列表前面插入 DexFile[] 元素
        if (PatchProxy.proxy(new Object[]{obj, str, objArr}, null, changeQuickRedirect, true, 119016).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{obj, str, objArr}, null, changeQuickRedirect, true, 119012).isSupported) {
            return;
        }
        Object[] oldElements = (Object[]) FieldReader.getField(obj, str);
        // Works for any array field: the new array takes the old array's component type, so the
        // given elements must fit that type. Example: 1 new and 3 old elements give 4 slots with
        // the new one at index 0, and the field is replaced rather than edited.
        Object[] objArr2 = (Object[]) Array.newInstance(oldElements.getClass().getComponentType(), objArr.length + oldElements.length);
        System.arraycopy(objArr, 0, objArr2, 0, objArr.length);
        System.arraycopy(oldElements, 0, objArr2, objArr.length, oldElements.length);
        FieldReader.setField(obj, str, objArr2);// dex加载的文件放前面
    }

    public static PathClassLoader createClassLoader(Context context, ClassLoader classLoader) {
        PathClassLoader pathClassLoader;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, classLoader}, null, changeQuickRedirect, true, 119009);
        if (patchProxyResult.isSupported) {
            return (PathClassLoader) patchProxyResult.result;
        }
        try {
            String thanosLibraryPath = NativeLibraryLoader.getThanosLibraryPath(context);
            // An empty dex path means the loader has no classes of its own. It only searches the
            // hot-update library directory, which may be null, and delegates to classLoader's
            // parent, skipping classLoader itself.
            pathClassLoader = new PathClassLoader("", thanosLibraryPath, classLoader.getParent());
        } catch (Throwable th) {
            ApkLog.error("createClassLoader failed", th);
            pathClassLoader = null;
        }
        return pathClassLoader;
    }

    public static final class DexExpanderV14 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void expandDexElements(Context context, PathClassLoader pathClassLoader) throws NoSuchMethodException {
            if (PatchProxy.proxy(new Object[]{context, pathClassLoader}, null, changeQuickRedirect, true, 118998).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{context, pathClassLoader}, null, changeQuickRedirect, true, 118999).isSupported) {
                return;
            }
            Object pathList = FieldReader.getField(pathClassLoader, "pathList");
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            File dexFile = DexDirs.getDexFile(context);
            arrayList2.add(dexFile);
            // Passes a one-file list, the file's parent directory, and an empty list that collects
            // IOExceptions.
            DexPathExpander.insertDexElements(pathList, "dexElements", makeDexElements2(pathList, arrayList2, dexFile.getParentFile(), arrayList));// dex路径插入到加载器类表
            // This check runs after insertion, so whatever was built is already in dexElements
            // when the exception is thrown.
            if (arrayList.size() > 0) {
                throw new RuntimeException("expandDexElement failed");
            }
        }

        public static Object[] makeDexElements2(Object obj, ArrayList<File> arrayList, File file, ArrayList<IOException> arrayList2) throws NoSuchMethodException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj, arrayList, file, arrayList2}, null, changeQuickRedirect, true, 119000);
            if (patchProxyResult.isSupported) {
                return (Object[]) patchProxyResult.result;
            }
            try {
                // Calls makeDexElements(list, dir, list) on pathList by name. A missing method is
                // logged and rethrown, so V23's fallback or the caller sees it.
                return (Object[]) ReflectInvoker.invoke(obj, "makeDexElements", arrayList, file, arrayList2);// makeDexElements
            } catch (NoSuchMethodException e) {
                ApkLog.warn("NoSuchMethodException: makeDexElements() failure");
                throw e;
            }
        }
    }

    public static final class DexExpanderV23 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void expandDexElements(Context context, PathClassLoader pathClassLoader) throws NoSuchMethodException {
            if (PatchProxy.proxy(new Object[]{context, pathClassLoader}, null, changeQuickRedirect, true, 119002).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{context, pathClassLoader}, null, changeQuickRedirect, true, 119004).isSupported) {
                return;
            }
            Object pathList = FieldReader.getField(pathClassLoader, "pathList");// pathList
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            File dexFile = DexDirs.getDexFile(context);
            arrayList2.add(dexFile);
            DexPathExpander.insertDexElements(pathList, "dexElements", makeDexElementsCompat(pathList, arrayList2, dexFile.getParentFile(), arrayList));
            if (arrayList.size() > 0) {
                throw new RuntimeException("dexV23 failed");
            }
        }

        public static Object[] makeDexElementsCompat(Object obj, ArrayList<File> arrayList, File file, ArrayList<IOException> arrayList2) throws NoSuchMethodException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj, arrayList, file, arrayList2}, null, changeQuickRedirect, true, 119003);
            if (patchProxyResult.isSupported) {
                return (Object[]) patchProxyResult.result;
            }
            try {
                // Tries makePathElements first. On NoSuchMethodException it falls back to V14's
                // makeDexElements with the same arguments, and the exception escapes only if both
                // are missing.
                return (Object[]) ReflectInvoker.invoke(obj, "makePathElements", arrayList, file, arrayList2);
            } catch (NoSuchMethodException e) {
                ApkLog.warn("NoSuchMethodException: makeDexElements(ArrayList,File,ArrayList) failure");
                try {
                    ApkLog.warn("NoSuchMethodException: try use v19 instead");
                    return DexExpanderV14.makeDexElements2(obj, arrayList, file, arrayList2);
                } catch (NoSuchMethodException e2) {
                    ApkLog.warn("NoSuchMethodException: makeDexElements(List,File,List) failure");
                    throw e2;
                }
            }
        }
    }

    public static final class DexExpanderV24 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void expandDexElements(Context context, PathClassLoader pathClassLoader) throws NoSuchMethodException {
            if (PatchProxy.proxy(new Object[]{context, pathClassLoader}, null, changeQuickRedirect, true, 119006).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{context, pathClassLoader}, null, changeQuickRedirect, true, 119008).isSupported) {
                return;
            }
            Object pathList = FieldReader.getField(pathClassLoader, "pathList");
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            File dexFile = DexDirs.getDexFile(context);
            arrayList2.add(dexFile);
            File parentFile = dexFile.getParentFile();
            // A separate redirect ID lets a patch supply the element array, while the insertion
            // and the error check below still run.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pathList, arrayList2, parentFile, pathClassLoader, arrayList}, null, changeQuickRedirect, true, 119007);
            Object[] objArr;
            if (patchProxyResult.isSupported) {
                objArr = (Object[]) patchProxyResult.result;
            } else {
                try {
                    // The four-argument makeDexElements also takes the loader. If it is missing,
                    // the V23 chain is tried, which makes three reflective forms in total.
                    objArr = (Object[]) ReflectInvoker.invoke(pathList, "makeDexElements", arrayList2, parentFile, arrayList, pathClassLoader);
                } catch (NoSuchMethodException e) {
                    ApkLog.error("NoSuchMethodException: makeDexElements failure", e);
                    try {
                        ApkLog.info("NoSuchMethodException: try use v23 instead");
                        objArr = DexExpanderV23.makeDexElementsCompat(pathList, arrayList2, parentFile, arrayList);
                    } catch (NoSuchMethodException e2) {
                        ApkLog.error("NoSuchMethodException: V23.makePathElements failure", e2);
                        throw e2;
                    }
                }
            }
            DexPathExpander.insertDexElements(pathList, "dexElements", objArr);
            if (arrayList.size() > 0) {
                throw new RuntimeException("dexV24 failed");
            }
        }
    }
}
