package app.inflate.cache

import android.os.Build

/**
 * Opens the framework's hidden fields and methods (AssetManager, ResourcesManager) to the context
 * wrappers' reflection, once per process, from P on. A failure leaves the wrappers to their
 * fallbacks.
 */
object ReflectionSetup {
    @Volatile
    private var prepared = false

    @JvmStatic
    fun prepare() {
        if (prepared || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        prepared = true
        try {
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
            )
            val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntime = getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as java.lang.reflect.Method
            val setExemptions = getDeclaredMethod.invoke(
                vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
            ) as java.lang.reflect.Method
            setExemptions.invoke(getRuntime.invoke(null), arrayOf("L") as Any)
        } catch (ignored: Throwable) {
        }
    }
}
