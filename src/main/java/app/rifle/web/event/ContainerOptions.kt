/*
 * Describes the settings a web container is opened with: request headers, loader source values,
 * listener and provider hooks, and the title-bar and over-scroll flags. Only headers and the two
 * Booleans are non-null, so callers must handle null for every other member; ContainerConfig is
 * one implementation.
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

/**
 * Every member is read-only, so each implementation supplies its own fixed values.
 */
interface ContainerOptions {
    val extraParams: Map<String, Any>?

    val sourceParams: LoaderProvider?

    val sourceConfig: LoaderSourceConfig?

    val headers: Map<String, String>

    val touchListener: View.OnTouchListener?

    val overScrollListener: IOverScrollListener?

    val webScrollListener: IWebScrollListener?

    val disableSwipeHandler: IDisableSwipeHandler?

    val downloadStatusBar: AbsDownloadStatusBarProvider?

    val isOverScrollEnabled: Boolean

    val statusBarConfig: NavBarConfig?

    val isHideTitleBar: Boolean

    val titleBarIconProvider: AbsTitleBarIconResIdProvider?

    val urlInterceptor: IRifleUrlInterceptor?
}
