/*
 * Supplies the pop-up container's layout params, view and header by calling the functions held in
 * a Config. Config2 fills a Config through chained setters, and build hands back that same
 * instance. Each create method reads the lateinit config, which throws if it has not been set.
 */
package bullet.popup

import android.content.Context
import android.widget.FrameLayout
import bullet.model.ContainerDelegate
import bullet.model.PageView
import bullet.model.ViewFactory

class DefaultPopUpFactory : ContainerDelegate {
    class Config {
        /**
         * Both factories default to returning null, so an unset factory gives no view or header
         * instead of failing.
         */
        var viewFactory: (Context) -> PageView? = { null }
        var headerFactory: (Context) -> ViewFactory? = { null }
        var layoutParams: FrameLayout.LayoutParams? = null
    }

    /** Chained setup of a Config (RifleBootstrap's loading view). */
    class Config2 {
        private val config = Config()

        fun setViewFactory(factory: (Context) -> PageView?): Config2 = apply { config.viewFactory = factory }

        fun setLayoutParams(params: FrameLayout.LayoutParams?): Config2 = apply { config.layoutParams = params }

        /**
         * Returns the wrapped instance itself rather than a copy, so later setter calls on this
         * Config2 still change a Config that was already built.
         */
        fun build(): Config = config
    }

    private lateinit var config: Config

    // reads the config only so that it fails while the config is not set
    override val layoutParams: FrameLayout.LayoutParams?
        get() = config.let { null }

    override fun createLayoutParams(): FrameLayout.LayoutParams? {
        return config!!.layoutParams
    }

    override fun createView(context: Context): PageView? {
        return config!!.viewFactory(context)
    }

    override fun createHeader(context: Context): ViewFactory? {
        return config!!.headerFactory(context)
    }
}
