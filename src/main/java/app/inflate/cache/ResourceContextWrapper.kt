/*
 * Builds a context whose assets, resources and theme come from a new AssetManager loaded with the
 * wrapped context's APK assets, so that layout inflaters handed out for it use them. The init
 * block tries up to three reflective ways to create that AssetManager, chosen by API level; the
 * first that succeeds sets installOk and the later ones are skipped. If one succeeded, Resources
 * are built through ResourcesFactory along with a theme carrying the platform default style, and
 * any failure there resets all three fields to null. Each getter falls back to the base context
 * whenever its field is null.
 */
package app.inflate.cache

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Build
import android.util.ArrayMap
import app.inflate.reflect.FieldAccessor
import app.inflate.reflect.MethodInvoker
import java.lang.ref.WeakReference

open class ResourceContextWrapper(context: Context) : ContextWrapper(context) {
    private var assetManager: AssetManager? = null
    private var resources: Resources? = null
    private var theme: Resources.Theme? = null

    init {
        val originRes = context.resources
        // 1.避免多线程访问冲突
        try {
            // Any throwable from this call is swallowed, so the wrapper is still built when it
            // fails.
            SafeHashMap.apply()
        } catch (ignored: Throwable) {
        }

        // 2.实现AssetManager的定制
        var installOk = false
        // On P and later, the hidden no-arg constructor gives an empty AssetManager, which then
        // takes over the base asset manager's mApkAssets array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val constructor = AssetManager::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                assetManager = constructor.newInstance()

                val loadedApkObj = FieldAccessor.readField(originRes.assets, "mApkAssets")
                FieldAccessor.writeField(assetManager, "mApkAssets", loadedApkObj)
                // From R on, the base asset manager's mLoaders value is copied as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val loadersObj = FieldAccessor.readField(originRes.assets, "mLoaders")
                    FieldAccessor.writeField(assetManager, "mLoaders", loadersObj)
                }
                // The parameter types are passed explicitly because the boxed false must match a
                // primitive boolean parameter.
                MethodInvoker.invokeMethodWithTypes(
                    assetManager,
                    "setApkAssets",
                    arrayOf(loadedApkObj, false),
                    arrayOf(loadedApkObj.javaClass, java.lang.Boolean.TYPE)
                )
                installOk = true
            } catch (ignored: Throwable) {
            }
        }
        // Runs on N and later only if the P path failed or was skipped. It finds the key in
        // ResourcesManager's mResourceImpls whose entry is this context's ResourcesImpl, or one
        // using the same asset manager, and passes that key to createAssetManager.
        if (!installOk && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val baseContext = FieldAccessor.readField(context, "mBase")
                val resourcesManager = FieldAccessor.readField(baseContext, "mResourcesManager")
                val baseResources = FieldAccessor.readField(originRes, "mResourcesImpl")
                val activeResources =
                    FieldAccessor.readField(resourcesManager, "mResourceImpls") as ArrayMap<*, *>
                val size = activeResources.size
                var cookie: Any? = null
                for (i in 0 until size) {
                    val reference =
                        activeResources.valueAt(i) as WeakReference<*>?
                            ?: continue
                    // Cleared weak references are skipped, as are null entries.
                    val rs = reference.get() ?: continue
                    if (baseResources != rs) {
                        val am = FieldAccessor.readField(rs, "mAssets")
                        if (am != originRes.assets) {
                            continue
                        }
                    }
                    // The loop stops at the first match with a non-null key; if nothing matches,
                    // cookie stays null and is still passed to createAssetManager.
                    cookie = activeResources.keyAt(i)
                    if (cookie != null) {
                        break
                    }
                }
                assetManager =
                    MethodInvoker.invokeMethod(resourcesManager, "createAssetManager", cookie) as AssetManager
                installOk = true
            } catch (ignored: Throwable) {
            }
        }
        // Below P this is the last attempt: paths from the loaded package info are added in order,
        // base resource dir, splits, overlays, then shared libraries.
        if (!installOk && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                val constructor = AssetManager::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                assetManager = constructor.newInstance()
                val baseContext = FieldAccessor.readField(context, "mBase")
                val pkgInfo = FieldAccessor.readField(baseContext, "mPackageInfo")
                val resDir = MethodInvoker.invokeMethod(pkgInfo, "getResDir")
                val splitResDirs = MethodInvoker.invokeMethod(pkgInfo, "getSplitResDirs") as? Array<String>
                val overlayDirs = MethodInvoker.invokeMethod(pkgInfo, "getOverlayDirs") as? Array<String>
                val sharedLibraries =
                    context.applicationInfo.sharedLibraryFiles
                if (resDir != null) {
                    // Here assets is getAssets(), which already returns the new assetManager set
                    // above, so the paths go into the new instance.
                    MethodInvoker.invokeMethod(assets, "addAssetPath", resDir)
                }
                if (splitResDirs != null) {
                    for (splitResDir in splitResDirs) {
                        MethodInvoker.invokeMethod(assets, "addAssetPath", splitResDir)
                    }
                }
                if (overlayDirs != null) {
                    for (idmapPath in overlayDirs) {
                        MethodInvoker.invokeMethod(assets, "addOverlayPath", idmapPath)
                    }
                }
                if (sharedLibraries != null) {
                    for (libDir in sharedLibraries) {
                        // Only .apk shared library files are added; from N on they are added as
                        // shared libraries, otherwise as plain asset paths.
                        if (libDir.endsWith(".apk")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                MethodInvoker.invokeMethod(
                                    assets,
                                    "addAssetPathAsSharedLibrary",
                                    libDir
                                )
                            } else {
                                MethodInvoker.invokeMethod(assets, "addAssetPath", libDir)
                            }
                        }
                    }
                }
                installOk = true
            } catch (ignored: Throwable) {
            }
        }
        // Leaving assetManager null makes getAssets fall back to the base context.
        if (!installOk) {
            assetManager = null
        } else {
            // 3.实现Resource的定制
            try {
                resources = ResourcesFactory.createResources(context, context.resources, assetManager)

                // 4.处理Theme相关逻辑
                val selectDefaultTheme = Resources::class.java.getDeclaredMethod(
                    "selectDefaultTheme",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // The static hidden method is called with a null receiver; passing 0 as the
                // current theme leaves the choice to targetSdkVersion.
                val defaultThemeRes = selectDefaultTheme.invoke(
                    null,
                    0,
                    applicationInfo.targetSdkVersion
                ) as Int
                theme = resources?.newTheme()
                theme?.applyStyle(defaultThemeRes, true)
            } catch (ignored: Throwable) {
                // Clearing all three fields keeps the wrapper from mixing custom assets with base
                // resources; every getter then uses the base context.
                assetManager = null
                resources = null
                theme = null
            }
        }
    }

    /**
     * Writing mBase directly replaces the base even when one is already set, which the superclass
     * method refuses to do; if the write fails, the base is left as it was.
     */
    override fun attachBaseContext(base: Context) {
        try {
            FieldAccessor.writeField(this, "mBase", base)
        } catch (ignore: Exception) {

        }
    }

    override fun getAssets(): AssetManager {
        return assetManager ?: super.getAssets()
    }

    override fun getResources(): Resources {
        return resources ?: super.getResources()
    }

    override fun getSystemService(name: String): Any? {
        return if (LAYOUT_INFLATER_SERVICE == name) {
            // Inflaters obtained from this context come from LayoutInflatePool and are bound to
            // this wrapper, so they use its resources.
            LayoutInflatePool.getInstance().createInflater(this)
        } else super.getSystemService(name)
    }

    override fun getTheme(): Resources.Theme? {
        return theme ?: super.getTheme()
    }
}
