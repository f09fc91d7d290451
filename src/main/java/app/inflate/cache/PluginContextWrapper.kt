/*
 * Builds a context that puts its own AssetManager and Resources in place of those of the wrapped
 * context, and gets layout inflaters from LayoutInflatePool. Construction picks among three
 * reflective strategies by API level. On P and later it reuses the source ApkAssets; on N and
 * later it asks ResourcesManager for a fresh AssetManager; before P it rebuilds the asset paths
 * from the package info. The first success sets assetManager, from which resources is created and
 * a default theme style applied. Any failure leaves both fields null, so the getters fall back to
 * the wrapped context.
 */
package app.inflate.cache

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.ArrayMap
import android.view.ContextThemeWrapper
import app.inflate.reflect.FieldAccessor
import app.inflate.reflect.MethodInvoker
import java.lang.ref.WeakReference
import java.lang.reflect.Method

open class PluginContextWrapper(context: Context, themeResId: Int) : ContextThemeWrapper(context, themeResId) {
    /**
     * Null until a strategy succeeds, and reset to null if creating resources fails, so getAssets
     * then defers to the base context.
     */
    @JvmField
    var assetManager: AssetManager? = null
    @JvmField
    var resources: Resources? = null

    /**
     * Writes mBase by reflection instead of calling super, which rejects a second base context; a
     * failed write is ignored and the previous base stays.
     */
    public override fun attachBaseContext(newBase: Context) {
        try {
            FieldAccessor.writeField(this, "mBase", newBase)
        } catch (ignored: Exception) {
        }
    }

    override fun getAssets(): AssetManager {
        return if (assetManager != null) {
            assetManager as AssetManager
        } else super.getAssets()
    }

    override fun getResources(): Resources {
        if (resources != null) {
            return resources as Resources
        }
        return super.getResources()
    }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            // Every inflater request from this context goes to the shared LayoutInflatePool
            // instead of the system service.
            return LayoutInflatePool.getInstance().createInflater(this)
        }
        return super.getSystemService(name)
    }

    override fun getTheme(): Resources.Theme? {
        return super.getTheme()
    }

    // 依次尝试几种方式创建 AssetManager，成功后再用它创建 Resources
    init {
        // Captured before any strategy runs, so the P and N paths copy from the wrapped context's
        // original Resources.
        val sourceResources = context.resources
        ReflectionSetup.prepare()
        // Example: on API 30 the ApkAssets copy is tried first; on API 26 it is skipped and the
        // ResourcesManager path runs; on API 23 only makeApplication runs. On P and later
        // makeApplication is never tried, so if both newer paths fail there are no custom assets.
        var loaded = SDK_INT >= Build.VERSION_CODES.P && makeApplicationInRtApk(sourceResources)
        if (!loaded && SDK_INT >= Build.VERSION_CODES.N) {
            loaded = makeApplicationInNApk(sourceResources, context)
        }
        if (!loaded && SDK_INT < Build.VERSION_CODES.P) {
            loaded = makeApplication(context)
        }
        if (!loaded) {
            // Needed because makeApplication assigns assetManager before its reflective calls, so
            // a later failure can leave a partly filled instance here.
            assetManager = null
        } else {
            try {
                this.resources = ResourcesFactory.createResources(context, context.resources, assetManager)

                // selectDefaultTheme is a static method, hence the null receiver below; passing 0
                // as the current theme makes it pick the default theme for the target SDK.
                val selectDefaultTheme: Method =
                    Resources::class.java.getDeclaredMethod(
                        "selectDefaultTheme",
                        Int::class.java, Int::class.java
                    )

                val int = selectDefaultTheme.invoke(
                    null, 0, applicationInfo
                        .targetSdkVersion
                ) as Int
                // theme is read only after this.resources is set, so ContextThemeWrapper builds it
                // from the new Resources.
                theme?.applyStyle(int, true)
            } catch (ignored: Throwable) {
                // Clearing both fields makes the context act as a plain ContextThemeWrapper over
                // its base.
                assetManager = null
                resources = null
            }
        }
    }

    /**
     * Fills a fresh AssetManager with the paths reported by the package info: base and split
     * resource dirs as asset paths, overlay dirs as overlays, and .apk shared libraries.
     */
    private fun makeApplication(context: Context): Boolean {
        try {
            assetManager = AssetManager::class.java.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
            val mBase = FieldAccessor.readField(context, "mBase")
            val mPackageInfo = FieldAccessor.readField(mBase, "mPackageInfo")
            val resDir = MethodInvoker.invokeMethod(mPackageInfo, "getResDir")
            val splitResDirs = MethodInvoker.invokeMethod(mPackageInfo, "getSplitResDirs") as? Array<String>
            val frameworkResDir = MethodInvoker.invokeMethod(mPackageInfo, "getOverlayDirs") as? Array<String>
            val sharedLibraryFiles = context
                .applicationInfo.sharedLibraryFiles

            resDir?.let {
                MethodInvoker.invokeMethod(assetManager, "addAssetPath", it)
            }

            splitResDirs?.forEach { splitResDir ->
                MethodInvoker.invokeMethod(assetManager, "addAssetPath", splitResDir)
            }

            frameworkResDir?.forEach { frameworkDir ->
                MethodInvoker.invokeMethod(assetManager, "addOverlayPath", frameworkDir)
            }

            sharedLibraryFiles?.forEach { sharedLibrary ->

                if (sharedLibrary.endsWith(".apk")) {
                    // From N on, shared libraries are added through the shared-library call;
                    // earlier they are added as ordinary asset paths. Entries not ending in .apk
                    // are skipped.
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        MethodInvoker.invokeMethod(
                            assetManager,
                            "addAssetPathAsSharedLibrary",
                            sharedLibrary
                        )
                    } else {
                        MethodInvoker.invokeMethod(assetManager, "addAssetPath", sharedLibrary)
                    }
                }
            }
            // Returns true even if resDir was null and nothing was added, because only a thrown
            // error counts as failure.
            return true
        } catch (ignored: Throwable) {
        }
        return false
    }

    // 新建 AssetManager 并复用原 AssetManager 的 ApkAssets
    private fun makeApplicationInRtApk(
        sourceResources: Resources,
    ): Boolean {
        try {
            val assetManagerToLoadRtApk =
                AssetManager::class.java.getDeclaredConstructor().apply {
                    isAccessible = true
                }.newInstance()

            // The reference read here is written unchanged into the new instance, so both
            // AssetManagers point at the same loaded apk set.
            val mApkAssets =
                FieldAccessor.readField(sourceResources.assets, "mApkAssets")
            FieldAccessor.writeField(
                assetManagerToLoadRtApk,
                "mApkAssets",
                mApkAssets
            )

            // AssetManager has loaders only from R, so earlier versions skip this copy.
            if (SDK_INT >= Build.VERSION_CODES.R) {
                val loaders = FieldAccessor.readField(sourceResources.assets, "mLoaders")
                FieldAccessor.writeField(assetManagerToLoadRtApk, "mLoaders", loaders)
            }

            // The Boolean is boxed in the argument array, so the primitive parameter type has to
            // be named for the method lookup to match.
            MethodInvoker.invokeMethodWithTypes(
                assetManagerToLoadRtApk, "setApkAssets", arrayOf<Any?>(
                    mApkAssets, false
                ), arrayOf<Class<*>>(
                    mApkAssets!!.javaClass, Boolean::class.java
                )
            )

            assetManager = assetManagerToLoadRtApk
            return true
        } catch (ignored: Throwable) {
        }
        return false
    }

    // 通过 ResourcesManager 为当前 Resources 对应的 key 创建 AssetManager
    private fun makeApplicationInNApk(
        sourceResources: Resources,
        context: Context,
    ): Boolean {
        try {
            val baseContext = FieldAccessor.readField(context, "mBase")
            val mResourcesManager = FieldAccessor.readField(baseContext, "mResourcesManager")
            // This is the wrapped Resources' implementation, which the loop below searches for
            // among the cached implementations.
            val mResourceImpl = FieldAccessor.readField(sourceResources, "mResourcesImpl")

            val mResourceImpls = FieldAccessor.readField(mResourcesManager, "mResourceImpls") as ArrayMap<*, *>

            var key: Any? = null
            // Skips entries whose weak reference was cleared. It takes the key of the first
            // implementation that is the same object or shares the source AssetManager.
            for (i in 0 until mResourceImpls.size) {
                val mWeakReferenceResourceImpl =
                    mResourceImpls.valueAt(i) as WeakReference<*>?
                val resourceImpl = mWeakReferenceResourceImpl?.get()
                if (resourceImpl != null) {
                    if (mResourceImpl == resourceImpl || FieldAccessor.readField(resourceImpl, "mAssets") == sourceResources.assets) {
                        key = mResourceImpls.keyAt(i)
                        if (key != null) {
                            break
                        }
                    }
                }
            }

            // If nothing matched, key stays null and is passed as is; any exception here makes
            // this strategy return false.
            assetManager = MethodInvoker.invokeMethod(
                mResourcesManager,
                "createAssetManager", key
            ) as AssetManager
            return true
        } catch (ignored: Throwable) {
        }
        return false
    }
}
