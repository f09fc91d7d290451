/*
 * Keeps one parameter-type registry for each of five value types and, when the object is first
 * used, registers a reader and a writer for each type on three carriers: Uri, Map and Bundle.
 * Lookups by carrier class then depend on those init-time registrations. parseColor separately
 * turns a colour name or hex string into a UIColor, normalising every accepted form to the
 * AARRGGBB order that Color.parseColor expects.
 */
package app.params.typed

import android.graphics.Color
import android.net.Uri
import android.os.Bundle

// 各参数类型在 Uri、Map、Bundle 上的读写注册，以及颜色字符串解析
object ColorParser {
    /**
     * These holders must stay declared above the init block, because Kotlin runs initializers in
     * textual order and registration would otherwise touch uninitialised fields.
     */
    val colorHolder: ParamTypeRegistry<UIColor> = ParamType(UIColor::class.java)
    val sizeHolder: ParamTypeRegistry<BarStyle> = ParamType(BarStyle::class.java)
    val modelHolder: ParamTypeRegistry<InviteErrorConsumer> = ParamType(InviteErrorConsumer::class.java)
    val pointHolder: ParamTypeRegistry<Placement> = ParamType(Placement::class.java)
    val styleHolder: ParamTypeRegistry<ChallengeStatus> = ParamType(ChallengeStatus::class.java)

    /**
     * Names are matched exactly and case-sensitively, before any leading '#' is stripped.
     */
    private val namedColors = mapOf(
        "white" to "#FFFFFFFF",
        "black" to "#FF000000",
        "transparent" to "#00000000"
    )

    // 注册策略
    init {
        // Each call covers one carrier and registers a parser plus a builder for all five holders.
        registerUriTypes()
        registerMapTypes()
        registerBundleTypes()
    }

    /**
     * Parsers are keyed by Uri, while builders are keyed by Uri.Builder, the type that is written
     * into.
     */
    private fun registerUriTypes() {
        colorHolder.registerParser(Uri::class.java, UriParamReader())
        colorHolder.registerBuilder(Uri.Builder::class.java, UriColorWriter())

        sizeHolder.registerParser(Uri::class.java, UriBarStyleReader())
        sizeHolder.registerBuilder(Uri.Builder::class.java, UriBarStyleWriter())

        modelHolder.registerParser(Uri::class.java, UriInviteErrorConsumerReader())
        modelHolder.registerBuilder(Uri.Builder::class.java, UriInviteErrorConsumerWriter())

        pointHolder.registerParser(Uri::class.java, UriParamValueReader())
        pointHolder.registerBuilder(Uri.Builder::class.java, UriQueryWriter())

        styleHolder.registerParser(Uri::class.java, UriChallengeStatusReader())
        styleHolder.registerBuilder(Uri.Builder::class.java, UriChallengeStatusWriter())
    }

    /**
     * Map::class.java is the raw interface class, so both parsers and builders are keyed on Map
     * itself.
     */
    private fun registerMapTypes() {
        colorHolder.registerParser(Map::class.java, MapColorReader())
        colorHolder.registerBuilder(Map::class.java, MapColorWriter())

        sizeHolder.registerParser(Map::class.java, MapBarStyleReader())
        sizeHolder.registerBuilder(Map::class.java, MapBarStyleWriter())

        modelHolder.registerParser(Map::class.java, MapInviteErrorConsumerReader())
        modelHolder.registerBuilder(Map::class.java, MapInviteErrorConsumerWriter())

        pointHolder.registerParser(Map::class.java, PlacementParser())
        pointHolder.registerBuilder(Map::class.java, MapWriter())

        styleHolder.registerParser(Map::class.java, MapChallengeStatusReader())
        styleHolder.registerBuilder(Map::class.java, MapChallengeStatusWriter())
    }

    private fun registerBundleTypes() {
        colorHolder.registerParser(Bundle::class.java, BundleColorReader())
        colorHolder.registerBuilder(Bundle::class.java, BundleColorWriter())

        sizeHolder.registerParser(Bundle::class.java, BundleBarStyleReader())
        sizeHolder.registerBuilder(Bundle::class.java, BundleBarStyleWriter())

        modelHolder.registerParser(Bundle::class.java, BundleInviteErrorConsumerReader())
        modelHolder.registerBuilder(Bundle::class.java, BundleInviteErrorConsumerWriter())

        pointHolder.registerParser(Bundle::class.java, BundleParamValueReader())
        pointHolder.registerBuilder(Bundle::class.java, BundleParamValueWriter())

        styleHolder.registerParser(Bundle::class.java, BundleChallengeStatusReader())
        styleHolder.registerBuilder(Bundle::class.java, BundleValueWriter())
    }


    /**
     * The parser argument only supplies the two private helpers.
     */
    internal fun parseColor(parser: ColorParser, text: String): UIColor {
        var content = text
        // This starting value is what gets returned for an unsupported length or when parsing
        // throws.
        var color = UIColor(-2)
        try {
            // 处理命名颜色
            if (namedColors.keys.contains(content)) {
                color = UIColor(Color.parseColor(namedColors.getValue(content)))
            } else {

                // Only one leading '#' is removed, so "##fff" keeps a '#' and then fails in
                // Color.parseColor.
                if (content.startsWith("#")) {
                    content = content.removePrefix("#")
                }

                color = when (content.length) {
                    3 -> { // RGB
                        // For example, "abc" becomes "FFaabbcc", an opaque colour.
                        val expanded = parser.expandShortHex(content)
                        UIColor(Color.parseColor("#$expanded"))
                    }
                    6 -> { // RRGGBB -> AARRGGBB
                        // For example, "336699" becomes "#FF336699", so six-digit input is always
                        // fully opaque.
                        UIColor(Color.parseColor("#FF$content"))
                    }
                    8 -> { // RRGGBBAA -> AARRGGBB
                        // For example, "11223380" becomes "80112233", moving the trailing alpha
                        // byte to the front.
                        val fixed = parser.moveAlphaToEnd(content)
                        UIColor(Color.parseColor("#$fixed"))
                    }
                    else -> color
                }
            }
        } catch (e: Exception) {
            // Invalid hex digits make Color.parseColor throw. The exception is only printed, and
            // the earlier value of color is kept.
            e.printStackTrace()
        }
        return color
    }

    /**
     * Input of any length other than 3 is returned unchanged.
     */
    private fun expandShortHex(text: String): String {
        return if (text.length != 3) text
        else "FF" + text.map { "$it$it" }.joinToString("")
    }

    /**
     * Input of any length other than 8 is returned unchanged.
     */
    private fun moveAlphaToEnd(text: String): String {
        return if (text.length != 8) text
        else text.takeLast(2) + text.dropLast(2)
    }
}
