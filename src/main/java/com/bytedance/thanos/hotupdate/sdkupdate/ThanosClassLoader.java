/*
 * Loads classes from a hot-update dex path, with the system class loader's parent as its own
 * parent, so application classes are not taken from the app's original path loader. A fixed set of
 * bootstrap classes is instead loaded by the loader that loaded this class. That call goes by
 * reflection to the protected loadClass(String, boolean), so both sides use one copy of those
 * classes.
 */
package com.bytedance.thanos.hotupdate.sdkupdate;

import com.bytedance.thanos.ThanosApplication;
import com.bytedance.thanos.hotupdate.util.ThanosHotUpdatePackageManagerUtils;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThanosClassLoader extends DexClassLoader {


    /**
     * The loader that loaded this class, set once in the static block; every bootstrap class name
     * is served from here.
     */
    public static final ClassLoader DEFAULT_PATH_CLASSLOADER;

    public static final  Method LOAD_CLASS_METHOD ;

    static {
        DEFAULT_PATH_CLASSLOADER = ThanosClassLoader.class.getClassLoader();
        try {
            // loadClass(String, boolean) is protected on ClassLoader, so it is looked up and
            // opened by reflection. If the lookup fails, class initialization fails with a
            // RuntimeException.
            LOAD_CLASS_METHOD = ClassLoader.class.getDeclaredMethod("loadClass" , String.class , boolean.class);
            LOAD_CLASS_METHOD.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw  new RuntimeException("cannot find loadClass method in ClassLoader.class");
        }
    }

    public ThanosClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath) {
        // The parent skips the app's path loader, so only classes visible above the system loader
        // are delegated upward before this dex is searched.
        super(dexPath, optimizedDirectory, librarySearchPath, ClassLoader.getSystemClassLoader().getParent());

    }


    // The loader's own bootstrap classes always come from the original path class loader
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if ( (DEFAULT_PATH_CLASSLOADER != null )  && (ThanosApplication.class.getName().equals(name)
                || ThanosApplicationInjectorProxy.class.getName().equals(name)
                || ThanosClassLoader.class.getName().equals(name)
                || ThanosHotUpdatePackageManagerUtils.class.getName().equals(name)
                || SdkUpdateResult.class.getName().equals(name) ) ) {
            try {
                // A ClassNotFoundException thrown by the target loader arrives wrapped in
                // InvocationTargetException and is rethrown here as a RuntimeException.
                return (Class<?>) LOAD_CLASS_METHOD.invoke( DEFAULT_PATH_CLASSLOADER ,  name , resolve );
            } catch (IllegalAccessException e) {
                throw  new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
        // Every name outside the bootstrap set follows normal parent-first delegation, then this
        // loader's own dex path.
        return super.loadClass(name, resolve);

    }
}
