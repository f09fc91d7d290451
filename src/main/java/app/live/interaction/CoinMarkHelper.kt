/*
 * Picks the coin mark image for an image view from a JSON live setting keyed by mark name, falling
 * back to a bundled drawable. The setting is parsed once, lazily, by ConfigCoinMarkProvider.
 * getMarkUrl looks a key up in it, and getMarkFromConfig keeps only values whose scheme starts
 * with "http". Each method and provider first calls PatchProxy.proxy and, when the result reports
 * support, returns that result instead of running its own body.
 */
package app.live.interaction

import android.net.Uri
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.ResUtil
import org.json.JSONObject

object CoinMarkHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Evaluated on first access only, so a parse failure is cached as null and every later lookup
     * misses for the life of this object.
     */
    private val configJson: Lazy<JSONObject?> = lazy(ConfigCoinMarkProvider)
    private val defaultCoinMark: Lazy<String> = lazy(
        DefaultCoinMarkProvider
    )

    fun getMarkUrl(str: String?): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(str),
            this,
            changeQuickRedirect,
            false,
            42916
        )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // The JSON goes through its own proxy check, so a patch can replace just the config while
        // the key lookup and URL filter still run.
        val configProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            42917
        )
        return getMarkFromConfig(
            ((if (configProxy.isSupported) configProxy.result else configJson.value) as JSONObject?)
                ?.opt(str).toString()
        )
    }

    fun setCoinMark(imageView: HSImageView) {
        if (PatchProxy.proxy(arrayOf(imageView), this, changeQuickRedirect, false, 42919)
                .isSupported
        ) {
            return
        }
        val markUrl: String? = getMarkUrl("luck_box_coin_mark")
        // Null and empty URLs both fall back to the bundled drawable, so the view always gets an
        // image.
        if (markUrl != null && !markUrl.isEmpty()) {
            imageView.setImageURI(markUrl)
        } else {
            imageView.setActualImageResource(R.drawable.garvinia_ic_red_envelope_coin_mark)
        }
    }

    fun getDefaultMark(): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            42915
        )
        return (if (proxy.isSupported) proxy.result else defaultCoinMark.value) as String
    }

    private object DefaultCoinMarkProvider : Function0<String> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        public override fun invoke(): String {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                42911
            )
            // Read from resources only on first use and cached by the lazy in the outer object.
            return (if (proxy.isSupported) proxy.result else ResUtil.getString(
                R.string.garvinia_red_envelope_coin_mark_default
            )) as String
        }
    }

    private object ConfigCoinMarkProvider : Function0<JSONObject?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        public override fun invoke(): JSONObject? {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                42912
            )
            // Any exception while reading or parsing the setting, such as malformed JSON, yields
            // null rather than propagating.
            return (if (proxy.isSupported) proxy.result else try {
                JSONObject(LiveConfigSettingKeys.VCD_LUCK_BOX_COIN_MARKS.getValue())
            } catch (e: Exception) {
                null as JSONObject?
            }) as JSONObject?
        }
    }

    // Only http(s) URLs are accepted as coin mark images
    private fun getMarkFromConfig(url: String): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(url),
            this,
            changeQuickRedirect,
            false,
            42913
        )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        if (url.isEmpty()) {
            return null
        }
        // Uri.parse does not validate its input, so the text "null" or a relative path parses with
        // a null scheme and ends up as a null result.
        val scheme: String? = Uri.parse(url)?.scheme
        return if (scheme != null && scheme.startsWith("http")) url else null
    }
}
