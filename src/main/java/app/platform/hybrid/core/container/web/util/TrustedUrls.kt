@file:JvmName("TrustedUrls")

package app.platform.hybrid.core.container.web.util

import annie.settings.AnnieConfigSettingKeys
import java.util.regex.Pattern

/**
 * Whether the page is one of the app's own pages: a url that one of the offline page patterns
 * (LIVE_OFFLINE_PATTERNS, the pages the app serves from its offline packages) finds. Only such
 * pages share the container's state.
 */
fun isTrustedUrl(url: String): Boolean {
    if (url.isEmpty()) return false
    return AnnieConfigSettingKeys.LIVE_OFFLINE_PATTERNS.value.orEmpty().any { pattern ->
        runCatching { Pattern.compile(pattern).matcher(url).find() }.getOrDefault(false)
    }
}
