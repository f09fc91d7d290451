package rifle.host

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import bullet.base.log.RifleLogger
import bullet.base.log.RifleLoggerConfig
import kit.bridge.KitDependencies
import bullet.service.container.ActivityContainerConfig
import bullet.model.BundleRequest
import bullet.service.model.IndicatorNotifier
import bullet.model.PageView
import bullet.service.model.resource.gecko.ChannelContext
import bullet.popup.DefaultPopUpFactory
import bullet.model.Config2 as ImmersiveViewModel
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.rifle.container.RifleContainerActivity
import rifle.base.runtime.HostContextHolder
import bullet.rifle.init.BundleConfig
import bullet.rifle.init.MonitorReporter
import app.rifle.util.OfflineResourceConfig
import app.rifle.util.RifleViewUtils

/**
 * Builds every dependency once in init and hands the same instances back through the overridden
 * getters, so no getter allocates.
 */
class RifleBootstrap(
        hostDepend: IHostContextDepend,
        rifleBuilder: BundleConfig
) : KitDependencies.KitDependenciesBase() {

    /**
     * All five fields are assigned exactly once in init, before any getter can be called.
     */
    private val logger: RifleLogger
    private val bundleRequest: BundleRequest
    private val hostBridge: IndicatorNotifier
    private val geckoLoader: ChannelContext
    private val options: ImmersiveViewModel

    init {
        // init logger
        logger = RifleLogger(hostDepend.getApplication())
        logger.setTag("Rifle")
        val config = RifleLoggerConfig()
        val hostContext = HostContextHolder.hostContextDepend
        // Debug output is on only when the holder has a host context and that context reports
        // debuggable; if the holder is null, debuggable stays false.
        config.debuggable = hostContext != null && hostContext.isDebuggable
        config.tag = "Rifle"
        config.isLogEnabled = true
        // The config is applied after all its fields are set, so the logger receives the finished
        // settings.
        logger.setConfig(config)

        //init bundleRequest
        bundleRequest = BundleRequest.RequestBuilder()
                .apply { version = "Rifle"; channel = ""; bundlePath = "YOUR_APP_ID" }
                .build()

        // The same MonitorReporter instance is returned by getLifecycle.
        hostBridge = MonitorReporter()

        // Registers RifleContainerActivity as the activity class for the container configuration.
        ActivityContainerConfig.ActivityClassHolder()
                .setActivityClazz(RifleContainerActivity::class.java)
                .build()

        // gecko loader
        geckoLoader = OfflineResourceConfig.getGeckoLoader(hostDepend.getApplicationContext(), null)

        options = ImmersiveViewModel.Builder()
                .build()

        // centered full-size view shown while the page loads
        DefaultPopUpFactory.Config2()
                .setViewFactory {
                    // Each factory call builds a new PageView whose view comes from
                    // RifleViewUtils, using the factory's lambda argument.
                    object : PageView {
                        override fun getView(): View = RifleViewUtils.createLoadingView(it)

                        /**
                         * Hide and show are empty, so this wrapper does nothing to the view's
                         * visibility.
                         */
                        override fun hide() {}

                        override fun show() {}
                    }
                }
                .setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.CENTER })
                .build()
    }

    /**
     * Returns the MonitorReporter created in init.
     */
    override fun getLifecycle() = hostBridge

    override fun getConfig() = bundleRequest

    /**
     * Returns the RifleLogger configured in init.
     */
    override fun getNetworkClient() = logger

    override fun getResourceLoader() = options

    override fun getEventBus() = geckoLoader
}
