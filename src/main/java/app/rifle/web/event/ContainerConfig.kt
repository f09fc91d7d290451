/*
 * Implements ContainerOptions for one RifleContainer. Only the headers and the title-bar flag come
 * from the builder, and the two loader values are passed in as given. Every other option is fixed
 * to null or false.
 */
package app.rifle.web.event

import android.view.View
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsTitleBarIconResIdProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IDisableSwipeHandler
import com.bytedance.ies.android.rifle.initializer.depend.business.IOverScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.IRifleUrlInterceptor
import com.bytedance.ies.android.rifle.initializer.depend.business.IWebScrollListener
import kit.loader.config.LoaderProvider
import kit.loader.config.LoaderSourceConfig
import kit.nav.NavBarConfig
import rifle.container.RifleContainer

/**
 * rifleLoadBuilder is a plain constructor parameter, so it is read only by the property
 * initializers below and is not kept as a field.
 */
class ContainerConfig(
    rifleLoadBuilder: RifleContainer,
    override val sourceParams: LoaderProvider?,
    override val sourceConfig: LoaderSourceConfig?
) : ContainerOptions {
    override val extraParams: Map<String, Any>? = null
    /**
     * Evaluated once at construction, so assigning new headers to the builder afterwards does not
     * change this value.
     */
    override val headers: Map<String, String> = rifleLoadBuilder.extraHttpHeaders
    override val webScrollListener: IWebScrollListener? = null
    override val overScrollListener: IOverScrollListener? = null
    override val statusBarConfig: NavBarConfig? = null
    override val isHideTitleBar: Boolean = rifleLoadBuilder.isHideTitleBar
    /**
     * Over-scroll stays off here, whatever the builder holds.
     */
    override val isOverScrollEnabled: Boolean = false
    override val touchListener: View.OnTouchListener? = null
    override val disableSwipeHandler: IDisableSwipeHandler? = null
    override val downloadStatusBar: AbsDownloadStatusBarProvider? = null
    override val titleBarIconProvider: AbsTitleBarIconResIdProvider? = null
    override val urlInterceptor: IRifleUrlInterceptor? = null
}
