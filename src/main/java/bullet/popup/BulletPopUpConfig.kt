/*
 * Holds the settings for showing a pop-up container, and builds them from a schema URI plus the
 * bundle it is opened with. obtain reads a subset of the schema's query parameters. A missing or
 * non-numeric parameter falls back to that field's default. The mask colour goes through
 * normalizeColor so that an alpha-last colour becomes alpha-first. Fields not read from the query
 * keep their constructor defaults, and extraBundle and dragMaxHeight are the only mutable fields.
 */
package bullet.popup

import android.net.Uri
import android.os.Bundle
import org.json.JSONObject

data class BulletPopUpConfig(
        val sessionId: String = "",
        val mode: Int = 0,
        val extras: JSONObject,
        val triggerOrigin: Int = 0,
        val schema: Uri = Uri.EMPTY,
        val bundle: Bundle? = null,
        val width: Int = 0,
        val height: Int = 0,
        val touchLimit: Int = 0,
        val maskColor: String,
        val closeByMask: Boolean = false,
        val closeByGesture: Boolean = false,
        val keyboardStyle: JSONObject? = null,
        val style: JSONObject? = null,
        val blockBackPress: Boolean = false,
        val listenKeyboard: Boolean = false,
        val lastContainerID: String = "",
        var extraBundle: Bundle? = null,
        val screenWidth: Int? = null,
        val screenHeight: Int? = null,
        val ensureShowOnForeground: Boolean = false,
        val showLoading: Boolean = false,
        val showError: Boolean = false,
        val radius: Int = -1,
        val closeByMaskUntilLoaded: Boolean = false,
        val allowClosed: Boolean = true,
        var dragMaxHeight: Int = 0,
        val dragByGesture: Boolean = false,
        val dragFollowGesture: Boolean = true,
        val dragBack: Boolean = true,
        val title: String = "",
        val hideNavBar: Boolean = false,
        val titleColor: String? = null,
        val navBarColor: String? = null
) {

    init {
        // the passed bundle is not kept; it always starts out null
        extraBundle = null
    }

    companion object {
        /**
         * The pop-up config a schema asks for: its size, radius, mask colour, title and close and
         * loading flags read from the schema's query (snake_case names of the fields), the bundle it is opened with, and a session id of the bundle's "__x_session_id".
         */
        @JvmStatic
        fun obtain(schema: Uri, bundle: Bundle, context: android.content.Context): BulletPopUpConfig {
            // Opaque URIs make getQueryParameter throw, so a non-hierarchical schema is treated as
            // having no query parameters at all.
            fun q(name: String): String? = if (schema.isHierarchical) schema.getQueryParameter(name) else null
            // Only the exact strings "1" and "true" count as set, so "TRUE", "yes" or a missing
            // parameter all give false.
            fun flag(name: String) = q(name) == "1" || q(name) == "true"
            // Non-numeric sizes fall back to defaults: width=abc gives 0 and radius=abc gives -1.
            // The extras always start as a fresh empty JSONObject.
            return BulletPopUpConfig(
                    sessionId = bundle.getString("__x_session_id") ?: "",
                    extras = JSONObject(),
                    schema = schema,
                    bundle = bundle,
                    width = q("width")?.toIntOrNull() ?: 0,
                    height = q("height")?.toIntOrNull() ?: 0,
                    maskColor = (q("mask_color") ?: "#00000000").normalizeColor(),
                    closeByMask = flag("close_by_mask"),
                    closeByGesture = flag("close_by_gesture"),
                    showLoading = flag("show_loading"),
                    radius = q("radius")?.toIntOrNull() ?: -1,
                    title = q("title") ?: "",
                    hideNavBar = flag("hide_nav_bar")
            )
        }

        /**
         * Only strings of length 6, 8 or 9 are changed, so a 7-character value such as #FF5722 or
         * a short one such as #FFF is returned exactly as given.
         */
        fun String.normalizeColor(): String {
            return when {
                // #FF572280 -> #80FF5722
                this.length == 8 || this.length == 9 -> (if (startsWith("#")) drop(1) else this).run {
                    // Moves the last two hex digits in front. For example, the default 00000000
                    // splits into 00 and 000000 and comes back as #00000000.
                    takeLast(2).plus(dropLast(2))
                }.let { "#$it" }
                // FF5722 -> #FF5722
                this.length == 6 -> "#$this"
                else -> this
            }
        }
    }
}
