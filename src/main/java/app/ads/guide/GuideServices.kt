/*
 * Holds the two lazily created login services. Each lazy value initializes the LegoRegistry
 * service locator from a new ComponentFactory component on its own first access, then returns its
 * singleton.
 */
package app.ads.guide

import com.meituan.robust.ChangeQuickRedirect
import app.account.AccountApiImpl
import app.account.api.RequestApi
import app.account.passport.PassportApiImpl
import app.account.passport.QrCodeApi
import app.flavor.LegoRegistry
import app.startup.tasks.ComponentFactory

internal object GuideServices {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val guideServiceLazy: Lazy<QrCodeApi> = lazy {
        LegoRegistry.ServiceLocator.initialize(ComponentFactory.instance.create())
        PassportApiImpl.getInstance()
    }

    @JvmField
    val flowServiceLazy: Lazy<RequestApi> = lazy {
        LegoRegistry.ServiceLocator.initialize(ComponentFactory.instance.create())
        AccountApiImpl.getInstance()
    }
}
