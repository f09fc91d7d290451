/*
 * Holds the global setup of the hybrid containers in one singleton: a common config, web options,
 * a flag set and a web config, each replaced whole by its init or update method, plus a front to
 * ServiceLocator. createLoadParams builds a fresh ContainerSettings and passes it through two
 * validator services taken from that locator. Each method that calls PatchProxy.proxy gives it the
 * changeQuickRedirect hook and a per-method number, and returns the hook's result instead of
 * running its own body when that result reports isSupported.
 */
package annie

import android.content.Context
import app.hybrid.config.ContainerSettings
import app.hybrid.container.bridge.BridgeRegistry
import app.hybrid.settings.CommonConfig
import app.hybrid.settings.FlagSet
import app.hybrid.settings.WebConfig
import app.hybrid.settings.WebOptions
import log.message.LoggerProxy
import app.service2.Service2
import app.service2.ServiceLocator
import app.validation.ExtendedValidatorCallback
import app.validation.ParamsValidatorCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AnnieServices {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Being lateinit, any read (getConfig included) throws UninitializedPropertyAccessException
     * until initializeComponents or updateCommonConfig has assigned it.
     */
    lateinit var commonConfig: CommonConfig

    /**
     * Volatile, so a thread that reads true here also sees the fields written before it in
     * initializeComponents.
     */
    @Volatile
    @JvmStatic
    var isInitialized = false

    @Volatile
    var isDebugEnabled = false

    @Volatile
    var isReady = false

    var hostDependencies: BridgeRegistry? = null

    var lynxInjector = WebOptions()

    var annieInjector = FlagSet()

    var bridgeInjector = WebConfig()

    val serviceRegistry = LoggerProxy()

    /** The hybrid pages' own switches (full-screen video). */
    @JvmField
    val settings = annie.settings.AnnieSettings()

    /**
     * The first setup of the hybrid containers: the common config, the web options and the
     * registry that creates each page's component (the web card for H5 pages).
     */
    fun initializeComponents(config: CommonConfig, webOptions: WebOptions) {
        commonConfig = config
        lynxInjector = webOptions
        // Each call makes a new registry, so calling initializeComponents again drops the earlier
        // one.
        hostDependencies = BridgeRegistry()
        // Written last on purpose: the volatile write publishes the assignments above it to other
        // threads.
        isInitialized = true
    }

    fun updateCommonConfig(config: CommonConfig) {
        commonConfig = config
    }

    fun initCompatConfig(config: WebConfig) {
        bridgeInjector = config
    }

    fun initFlavorConfig(flags: FlagSet) {
        annieInjector = flags
    }

    fun updateWebConfig(webOptions: WebOptions) {
        lynxInjector = webOptions
    }

    fun getConfig(): CommonConfig {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 281)
        return if (patchRedirect.isSupported) patchRedirect.result as CommonConfig else commonConfig
    }

    fun <T : Service2> getService(type: Class<out T>): T {
        val patchRedirect = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 284)
        // The hook's result is cast to T without a check; otherwise ServiceLocator resolves the
        // service by its class.
        return if (patchRedirect.isSupported) patchRedirect.result as T
        else ServiceLocator.getService(type)
    }

    fun registerService(type: Class<out Service2>, service: Service2) {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(type, service), this, changeQuickRedirect, false, 276)
        if (!patchRedirect.isSupported) ServiceLocator.registerService(type, service)
    }

    fun createLoadParams(
        context: Context,
        uri: String,
        useWebView: Boolean,
        flavor: String?,
    ): ContainerSettings {
        // The Boolean goes into the argument array as a byte, 1 for true and 0 for false.
        val patchRedirect = PatchProxy.proxy(
            arrayOf(context, uri, (if (useWebView) 1 else 0).toByte(), flavor),
            this,
            changeQuickRedirect,
            false,
            275
        )
        return if (patchRedirect.isSupported) patchRedirect.result as ContainerSettings
        else {
            val param = ContainerSettings()
            // Both validators work on the same ContainerSettings instance, the parameter validator
            // first, so the extended one sees whatever the first one set.
            val paramValidator = getService(ParamsValidatorCallback::class.java)
            paramValidator.validate(param, context)
            val extendedValidator = getService(ExtendedValidatorCallback::class.java)
            extendedValidator.validate(param, context, uri, useWebView, flavor)

            return param
        }
    }
}
