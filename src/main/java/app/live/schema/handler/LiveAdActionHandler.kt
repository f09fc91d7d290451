/*
 * Shows an ad landing page dialog for schemas whose host is webcast_ad_popup. The handler only
 * claims links that carry a non-empty url parameter. Both handle overloads wrap the landing URL in
 * a Bundle under the key url and ask the host ad service for a dialog fragment bound to the
 * current activity's fragment manager.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.core.ServiceManager
import app.live.resolver.SchemaHandler
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.schema.model.LiveAdSchemaModel
import live.util2.LiveUtils

/**
 * 广告落地页弹窗 ActionHandler
 */
class LiveAdActionHandler : SchemaHandler<LiveAdSchemaModel> {


    /**
     * The service is looked up on first use and then shared by both handle overloads.
     */
    val hostLiveAd by lazy {
        ServiceManager.getService(IHostLiveAd::class.java)
    }

    companion object {
        private const val HOST_WEBCAST_AD_POPUP = "webcast_ad_popup"
        private const val QUERY_URL = "url"
    }

    override fun canHandle(uri: Uri?): Boolean {
        // Both the exact host and a non-empty url parameter are required, so an ad popup link
        // without a landing URL is left unclaimed.
        if (TextUtils.equals(HOST_WEBCAST_AD_POPUP, uri?.host)) {
            val jumpUrl = uri?.getQueryParameter(QUERY_URL)
            if (!jumpUrl.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: LiveAdSchemaModel?
    ): Boolean {
        var result = false
        val landingUrl = uri.getQueryParameter(QUERY_URL)
        val activity = ServiceManager.getService(IHostApp::class.java).currentActivity
        // The dialog is built only when the host's current activity is a FragmentActivity and the
        // URL is non-empty; otherwise result stays false.
        if (activity is FragmentActivity && !landingUrl.isNullOrEmpty()) {
            val dialog = hostLiveAd.getLiveAdLandingPageDialogFragment(
                activity,
                LiveUtils.newBundle(QUERY_URL, landingUrl),
                activity.supportFragmentManager
            )
            // If the service returns null, show is skipped, but result is still set to true.
            dialog?.show()
            result = true
        }
        return result
    }

    override fun handle(context: Context, schemaModel: LiveAdSchemaModel?): Boolean {
        var result = false
        // Here the landing URL comes from the model's url field instead of the query, and a null
        // model yields null and false.
        val landingUrl = schemaModel?.url
        val activity = ServiceManager.getService(IHostApp::class.java).currentActivity
        if (activity is FragmentActivity && !landingUrl.isNullOrEmpty()) {
            val dialog = hostLiveAd.getLiveAdLandingPageDialogFragment(
                activity,
                LiveUtils.newBundle(QUERY_URL, landingUrl),
                activity.supportFragmentManager
            )
            dialog?.show()
            result = true
        }
        return result
    }
}
