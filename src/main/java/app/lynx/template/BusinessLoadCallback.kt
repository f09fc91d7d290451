/*
 * Implements the host business load-template callback. TemplateLoader constructs one from its own
 * callback when offline resources yield no template.
 */
package app.lynx.template

import com.bytedance.android.livehostapi.business.IHostBusiness
import com.meituan.robust.ChangeQuickRedirect
import g.r.f.t.a as AbstractTemplateLoader

class BusinessLoadCallback constructor(callback: AbstractTemplateLoader.a?) : IHostBusiness.LoadTemplateCallback {
    companion object {@JvmStatic var changeQuickRedirect:ChangeQuickRedirect?=null
        }
}
