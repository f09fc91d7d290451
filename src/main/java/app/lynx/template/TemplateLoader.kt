/*
 * Three PatchProxy checks split method a. The first can replace the whole method, the second can
 * replace only the offline lookup and report whether it loaded, and the third can intercept the
 * call just before the host business fallback. A local loaded flag carries the offline outcome to
 * the fallback decision.
 */
package app.lynx.template

import com.bytedance.android.livehostapi.business.IHostBusiness
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.common.util.CoroutineUtils
import g.a.a.a.analytics.OfflineResources
import g.r.f.t.a as AbstractTemplateLoader

object TemplateLoader : AbstractTemplateLoader() {
    @JvmStatic var changeQuickRedirect:ChangeQuickRedirect?=null
        // Serves the template from the offline resources first and falls back to the host business loader.
        override fun a(url : String,callback : AbstractTemplateLoader.a?){
            
        if (PatchProxy.proxy(arrayOf(url, callback), this, changeQuickRedirect, false, 27758).isSupported) {
            return
        }
        
            // Stays false unless offline bytes were passed on or a patch returned true; a true
            // value ends the method before the fallback.
            var loaded:Boolean=false
        val result = PatchProxy.proxy(arrayOf(url, callback), this, changeQuickRedirect, false, 27759)
        if (result.isSupported) {
            loaded = result.result as Boolean
        } else {
            val type = OfflineResources.getResourceType(url)
            if (type!=null&&type.isEnabled(url)) {
                val response = OfflineResources.interceptRequest(null, url)
                val data:ByteArray?
                if (response!=null&&response.data!=null) {
                    data= CoroutineUtils.readBytes(response.data!!)
                }else {
                    data = null
                }
                // Any non-null array counts as loaded, even an empty one. loaded is also set when
                // callback is null, which still skips the host business request.
                if (data!=null) {
                    callback?.b(data)
                    loaded=true
                }
            }
        }
            
        if (loaded) {
            return
        }
        if (PatchProxy.proxy(arrayOf(url, callback), this, changeQuickRedirect, false, 27760).isSupported) {
            return
        }
        
            ServiceLocator.getService(IHostBusiness::class.java).loadTemplate(url, BusinessLoadCallback(callback))
        }
        

}
