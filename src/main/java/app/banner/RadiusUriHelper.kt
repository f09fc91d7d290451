/*
 * Replaces the radius query parameter of a uri with the value from radiusProvider, both on the uri
 * itself and inside its nested url parameter. The setter and addRadiusParam each ask PatchProxy
 * first, and a supported result takes the place of the body.
 */
package app.banner

import android.net.Uri
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RadiusUriHelper {

    /**
     * Returning null leaves every uri unchanged, and the default always returns null.
     */
    var radiusProvider: (() -> Int?) = { null }
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 86637).isSupported) {
                return
            }
            field = value
        }

    fun addRadiusParam(uriParam: Uri): Uri {
        val proxyResult = PatchProxy.proxy(arrayOf(uriParam), this, changeQuickRedirect, false, 86638)
        if (proxyResult.isSupported) {
            return proxyResult.result as Uri
        }

        var uri = uriParam
        // A disabled setting or a null radius both return the input uri unchanged.
        if (!LiveConfigSettingKeys.LIVE_VS_H5_RADIUS.value) {
            return uri
        }
        // rebuilds the nested "url" and the outer uri without any "radius", then appends the current radius
        radiusProvider.invoke()?.also {
            val radius = it

            // If there is no "url" parameter, an empty uri is parsed instead.
            val subUri = Uri.parse(uri.getQueryParameter("url") ?: "")
            val subQueryKeys = subUri.queryParameterNames
            val subBuilder = subUri.buildUpon().clearQuery()
            // The query names form a set and getQueryParameter gives the first value, so a
            // repeated key keeps only its first value after the rebuild.
            subQueryKeys.forEach {
                if (it != "radius") {
                    subBuilder.appendQueryParameter(it, subUri.getQueryParameter(it))
                }
            }

            val queryKeys = uri.queryParameterNames
            val builder = uri.buildUpon().clearQuery()
            queryKeys.forEach {
                if (it != "radius") {
                    builder.appendQueryParameter(it, if (it == "url") subBuilder.build().toString() else uri.getQueryParameter(it))
                }
            }
            builder.appendQueryParameter("radius", radius.toString())
            uri = builder.build()
        }
        return uri
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
