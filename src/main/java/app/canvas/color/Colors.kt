/*
 * Converts CSS-style color strings into packed Android ARGB ints and falls back to Color.BLACK for
 * anything it cannot read. parseColor is the only public entry point. It picks a route from the
 * first character or a lowercase prefix test, then hands the text to the hex, rgb/rgba, hsl/hsla
 * or named-color helper. The functional forms read numbers through FloatParser in a fixed order:
 * skipWhitespace, parseInt, then nextFloat and matchChar calls. They build a color only once the
 * closing parenthesis matches, and every channel passes through clampChannel. The only shared
 * state is the named-color table, filled once in the companion's init block.
 */
package app.canvas.color

import android.graphics.Color
import java.util.HashMap
import java.util.Locale

/**
 * Holds no instance state; all parsing lives in the companion object, so callers use
 * Colors.parseColor without creating an instance.
 */
class Colors {
    companion object ColorParser {

        /**
         * Maps a lowercase color name to a packed ARGB int; only the init block writes it and only
         * parseColorName reads it, so keys must stay lowercase to match the lowered input.
         */
        private val NAMED_COLORS = HashMap<String, Int>(47)

        /**
         * Several names share one value, such as the gray/grey spellings, aqua/cyan and
         * fuchsia/magenta, so either spelling gives the same int.
         */
        init {
            NAMED_COLORS["aliceblue"] = -0xf0701
            NAMED_COLORS["antiquewhite"] = -0x51429
            NAMED_COLORS["aqua"] = -0xff0001
            NAMED_COLORS["aquamarine"] = -0x80002c
            NAMED_COLORS["azure"] = -0xf0001
            NAMED_COLORS["beige"] = -0xa0a24
            NAMED_COLORS["bisque"] = -0x1b3c
            NAMED_COLORS["black"] = -0x1000000
            NAMED_COLORS["blanchedalmond"] = -0x1433
            NAMED_COLORS["blue"] = -0xffff01
            NAMED_COLORS["blueviolet"] = -0x75d41e
            NAMED_COLORS["brown"] = -0x5ad5d6
            NAMED_COLORS["burlywood"] = -0x214779
            NAMED_COLORS["cadetblue"] = -0xa06160
            NAMED_COLORS["chartreuse"] = -0x800100
            NAMED_COLORS["chocolate"] = -0x2d96e2
            NAMED_COLORS["coral"] = -0x80b0
            NAMED_COLORS["cornflowerblue"] = -0x9b6a13
            NAMED_COLORS["cornsilk"] = -0x724
            NAMED_COLORS["crimson"] = -0x23ebc4
            NAMED_COLORS["cyan"] = -0xff0001
            NAMED_COLORS["darkblue"] = -0xffff75
            NAMED_COLORS["darkcyan"] = -0xff7475
            NAMED_COLORS["darkgoldenrod"] = -0x4779f5
            NAMED_COLORS["darkgray"] = -0x565657
            NAMED_COLORS["darkgreen"] = -0xff9c00
            NAMED_COLORS["darkgrey"] = -0x565657
            NAMED_COLORS["darkkhaki"] = -0x424895
            NAMED_COLORS["darkmagenta"] = -0x74ff75
            NAMED_COLORS["darkolivegreen"] = -0xaa94d1
            NAMED_COLORS["darkorange"] = -0x7400
            NAMED_COLORS["darkorchid"] = -0x66cd34
            NAMED_COLORS["darkred"] = -0x750000
            NAMED_COLORS["darksalmon"] = -0x166986
            NAMED_COLORS["darkseagreen"] = -0x704371
            NAMED_COLORS["darkslateblue"] = -0xb7c275
            NAMED_COLORS["darkslategray"] = -0xd0b0b1
            NAMED_COLORS["darkslategrey"] = -0xd0b0b1
            NAMED_COLORS["darkturquoise"] = -0xff312f
            NAMED_COLORS["darkviolet"] = -0x6bff2d
            NAMED_COLORS["deeppink"] = -0xeb6d
            NAMED_COLORS["deepskyblue"] = -0xff4001
            NAMED_COLORS["dimgray"] = -0x969697
            NAMED_COLORS["dimgrey"] = -0x969697
            NAMED_COLORS["dodgerblue"] = -0xe16f01
            NAMED_COLORS["firebrick"] = -0x4dddde
            NAMED_COLORS["floralwhite"] = -0x510
            NAMED_COLORS["forestgreen"] = -0xdd74de
            NAMED_COLORS["fuchsia"] = -0xff01
            NAMED_COLORS["gainsboro"] = -0x232324
            NAMED_COLORS["ghostwhite"] = -0x70701
            NAMED_COLORS["gold"] = -0x2900
            NAMED_COLORS["goldenrod"] = -0x255ae0
            NAMED_COLORS["gray"] = -0x7f7f80
            NAMED_COLORS["green"] = -0xff8000
            NAMED_COLORS["greenyellow"] = -0x5200d1
            NAMED_COLORS["grey"] = -0x7f7f80
            NAMED_COLORS["honeydew"] = -0xf0010
            NAMED_COLORS["hotpink"] = -0x964c
            NAMED_COLORS["indianred"] = -0x32a3a4
            NAMED_COLORS["indigo"] = -0xb4ff7e
            NAMED_COLORS["ivory"] = -0x10
            NAMED_COLORS["khaki"] = -0xf1974
            NAMED_COLORS["lavender"] = -0x191906
            NAMED_COLORS["lavenderblush"] = -0xf0b
            NAMED_COLORS["lawngreen"] = -0x830400
            NAMED_COLORS["lemonchiffon"] = -0x533
            NAMED_COLORS["lightblue"] = -0x52271a
            NAMED_COLORS["lightcoral"] = -0xf7f80
            NAMED_COLORS["lightcyan"] = -0x1f0001
            NAMED_COLORS["lightgoldenrodyellow"] = -0x5052e
            NAMED_COLORS["lightgray"] = -0x2c2c2d
            NAMED_COLORS["lightgreen"] = -0x6f1170
            NAMED_COLORS["lightgrey"] = -0x2c2c2d
            NAMED_COLORS["lightpink"] = -0x493f
            NAMED_COLORS["lightsalmon"] = -0x5f86
            NAMED_COLORS["lightseagreen"] = -0xdf4d56
            NAMED_COLORS["lightskyblue"] = -0x783106
            NAMED_COLORS["lightslategray"] = -0x887767
            NAMED_COLORS["lightslategrey"] = -0x887767
            NAMED_COLORS["lightsteelblue"] = -0x4f3b22
            NAMED_COLORS["lightyellow"] = -0x20
            NAMED_COLORS["lime"] = -0xff0100
            NAMED_COLORS["limegreen"] = -0xcd32ce
            NAMED_COLORS["linen"] = -0x50f1a
            NAMED_COLORS["magenta"] = -0xff01
            NAMED_COLORS["maroon"] = -0x800000
            NAMED_COLORS["mediumaquamarine"] = -0x993256
            NAMED_COLORS["mediumblue"] = -0xffff33
            NAMED_COLORS["mediumorchid"] = -0x45aa2d
            NAMED_COLORS["mediumpurple"] = -0x6c8f25
            NAMED_COLORS["mediumseagreen"] = -0xc34c8f
            NAMED_COLORS["mediumslateblue"] = -0x849712
            NAMED_COLORS["mediumspringgreen"] = -0xff0566
            NAMED_COLORS["mediumturquoise"] = -0xb72e34
            NAMED_COLORS["mediumvioletred"] = -0x38ea7b
            NAMED_COLORS["midnightblue"] = -0xe6e690
            NAMED_COLORS["mintcream"] = -0xa0006
            NAMED_COLORS["mistyrose"] = -0x1b1f
            NAMED_COLORS["moccasin"] = -0x1b4b
            NAMED_COLORS["navajowhite"] = -0x2153
            NAMED_COLORS["navy"] = -0xffff80
            NAMED_COLORS["oldlace"] = -0x20a1a
            NAMED_COLORS["olive"] = -0x7f8000
            NAMED_COLORS["olivedrab"] = -0x9471dd
            NAMED_COLORS["orange"] = -0x5b00
            NAMED_COLORS["orangered"] = -0xbb00
            NAMED_COLORS["orchid"] = -0x258f2a
            NAMED_COLORS["palegoldenrod"] = -0x111756
            NAMED_COLORS["palegreen"] = -0x670468
            NAMED_COLORS["paleturquoise"] = -0x501112
            NAMED_COLORS["palevioletred"] = -0x248f6d
            NAMED_COLORS["papayawhip"] = -0x102b
            NAMED_COLORS["peachpuff"] = -0x2547
            NAMED_COLORS["peru"] = -0x327ac1
            NAMED_COLORS["pink"] = -0x3f35
            NAMED_COLORS["plum"] = -0x225f23
            NAMED_COLORS["powderblue"] = -0x4f1f1a
            NAMED_COLORS["purple"] = -0x7fff80
            NAMED_COLORS["rebeccapurple"] = -0x99cc67
            NAMED_COLORS["red"] = -0x10000
            NAMED_COLORS["rosybrown"] = -0x437071
            NAMED_COLORS["royalblue"] = -0xbe961f
            NAMED_COLORS["saddlebrown"] = -0x74baed
            NAMED_COLORS["salmon"] = -0x57f8e
            NAMED_COLORS["sandybrown"] = -0xb5ba0
            NAMED_COLORS["seagreen"] = -0xd174a9
            NAMED_COLORS["seashell"] = -0xa12
            NAMED_COLORS["sienna"] = -0x5fadd3
            NAMED_COLORS["silver"] = -0x3f3f40
            NAMED_COLORS["skyblue"] = -0x783115
            NAMED_COLORS["slateblue"] = -0x95a533
            NAMED_COLORS["slategray"] = -0x8f7f70
            NAMED_COLORS["slategrey"] = -0x8f7f70
            NAMED_COLORS["snow"] = -0x506
            NAMED_COLORS["springgreen"] = -0xff0081
            NAMED_COLORS["steelblue"] = -0xb97d4c
            NAMED_COLORS["tan"] = -0x2d4b74
            NAMED_COLORS["teal"] = -0xff7f80
            NAMED_COLORS["thistle"] = -0x274028
            NAMED_COLORS["tomato"] = -0x9cb9
            NAMED_COLORS["turquoise"] = -0xbf1f30
            NAMED_COLORS["violet"] = -0x117d12
            NAMED_COLORS["wheat"] = -0xa214d
            NAMED_COLORS["white"] = -0x1
            NAMED_COLORS["whitesmoke"] = -0xa0a0b
            NAMED_COLORS["yellow"] = -0x100
            NAMED_COLORS["yellowgreen"] = -0x6532ce
            // Maps to 0, so every channel, alpha included, is zero.
            NAMED_COLORS["transparent"] = 0
        }

        /**
         * Returns Color.BLACK for empty input, malformed input and unknown names, so a black
         * result cannot be told apart from a real black.
         */
        fun parseColor(value: String): Int {
            var result = Color.BLACK
            if (value.isEmpty()) {
                return result
            }
            // #XXX #XXXX #XXXXXX #XXXXXXXX
            if (value[0] == '#') {
                // Hex input keeps its original case; parseHexColor skips the '#' itself by
                // starting the scan at index 1.
                result = parseHexColor(value)
            } else {
                // Lowercased with Locale.US so case mapping does not depend on the device locale;
                // names and hsl use this copy, while rgb parsing reads the original text.
                val lowString = value.lowercase(Locale.US)
                // These tests search anywhere in the string, and rgb/rgba is tried before hsl, so
                // a string containing both prefixes takes the rgb route.
                val isRgba = lowString.contains("rgba(")
                val isRgb = lowString.contains("rgb(")
                val isHsla = lowString.contains("hsla(")
                // This matches the bare letters hsl, so it is also true for every hsla( string;
                // isHsla alone decides whether an alpha value is read.
                val isHsl = lowString.contains("hsl")
                // rgb rgba
                if (isRgba || isRgb) {
                    result = parseRgbColor(value, isRgba)
                } else if (isHsl || isHsla) {
                    // hsl hsla
                    result = parseHslColor(lowString, isHsla)
                } else {
                    // Anything else is looked up as an exact name, so surrounding spaces or extra
                    // text make the lookup miss and yield black.
                    result = parseColorName(lowString)
                }
            }
            return result
        }

        /**
         * parse the value of color name like yellow, aliceblue etc.
         * Unknown names give black.
         */
        private fun parseColorName(value: String): Int {
            return NAMED_COLORS[value] ?: Color.BLACK
        }

        /**
         * Parses the body after rgb( or rgba(; channels are read as floats, so fractional values
         * are rounded by clampChannel when packed.
         */
        private fun parseRgbColor(
            value: String,
            isAlpha: Boolean
        ): Int {
            var result = Color.BLACK
            // Drops 4 or 5 characters, the length of rgb( or rgba(, so the prefix must sit at the
            // very start for the remaining text to begin at the first number.
            val value2 = value.substring(if (isAlpha) 5 else 4)
            val parser = FloatParser(value2)
            parser.skipWhitespace()
            // percentages are scaled to 0..256
            var r = parser.parseInt()
            if (!r.isNaN() && parser.matchChar('%')) {
                // Example: 50% becomes 50 * 256 / 100 = 128, and 100% becomes 256, which
                // clampChannel later cuts to 255.
                r = r * 256 / 100
            }
            // nextFloat takes the previous component as its argument, and each result is checked
            // for NaN before any '%' is consumed.
            var g = parser.nextFloat(r)
            if (!g.isNaN() && parser.matchChar('%')) {
                g = g * 256 / 100
            }
            var b = parser.nextFloat(g)
            if (!b.isNaN() && parser.matchChar('%')) {
                b = b * 256 / 100
            }

            if (isAlpha) {
                val a = parser.nextFloat(b)
                parser.skipWhitespace()
                //  rgba(128,128,128,0.5)
                if (a.isNaN() || !parser.matchChar(')')) {
                    // A missing alpha or closing parenthesis returns black rather than a partly
                    // built color.
                    return result
                }
                // Alpha is on a 0..1 scale and multiplied by 256, so 0.5 becomes 128 and 1.0
                // becomes 256, clamped to 255; r, g and b then fill bytes 2, 1 and 0.
                result = (clampChannel(a * 256) shl 24) or (clampChannel(r) shl 16) or
                    (clampChannel(g) shl 8) or clampChannel(b)
            } else {
                parser.skipWhitespace()
                //  rgb(0,255,128)
                if (b.isNaN() || !parser.matchChar(')')) {
                    return result
                }
                // Without alpha the top byte is forced to 0xFF, so rgb() colors are always opaque.
                result = -0x1000000 or (clampChannel(r) shl 16) or (clampChannel(g) shl 8) or clampChannel(b)
            }

            return result
        }

        /**
         * Mirrors parseRgbColor for hsl( and hsla( but hands hue, saturation and lightness to
         * hslToRgb before packing; any failed check leaves black.
         */
        private fun parseHslColor(
            value: String,
            isAlpha: Boolean
        ): Int {
            var result = Color.BLACK
            // Uses the same prefix skip as the rgb path; the text here is already lowercased.
            val value2 = value.substring(if (isAlpha) 5 else 4)
            val parser = FloatParser(value2)
            parser.skipWhitespace()
            // Hue is read first with no unit, then saturation and lightness. Each of those may
            // carry a '%' that is consumed but not used for scaling, so 50 and 50% read the same.
            val c0 = parser.parseInt()
            val p0 = parser.nextFloat(c0)
            if (!p0.isNaN()) {
                parser.matchChar('%')
            }
            val p1 = parser.nextFloat(p0)
            if (!p1.isNaN()) {
                parser.matchChar('%')
            }

            if (isAlpha) {
                val p2 = parser.nextFloat(p1)
                parser.skipWhitespace()
                //  hsla(120,100%,50%,0.5)
                if (!p2.isNaN() && parser.matchChar(')')) {
                    // The alpha byte uses the same 0..1 times 256 scaling as rgba; hslToRgb leaves
                    // its top byte zero, so the OR does not disturb the color bits.
                    result = (hslToRgb(c0, p0, p1) or (clampChannel(p2 * 256) shl 24))
                }
            } else {
                parser.skipWhitespace()
                //  hsl(120,100%,50%)
                if (!p1.isNaN() && parser.matchChar(')')) {
                    result = (-0x1000000 or hslToRgb(c0, p0, p1))
                }
            }

            return result
        }

        /**
         * Dispatches on where the hex digits end. Because '#' is at index 0, an end of 4, 5, 7 or
         * 9 means 3, 4, 6 or 8 digits, and any other end leaves black.
         */
        private fun parseHexColor(value: String): Int {
            var result = Color.BLACK
            // first = parsed value, second = index where the hex digits end
            val parsed = HexParser.parseColorHex(value, 1, value.length) ?: return result
            val hex = parsed.first
            when (parsed.second) {
                // #XXX
                4 -> {
                    // Each 4-bit digit is doubled into a full byte. For #f80, red 0xF00 becomes
                    // 0xFF0000 via shifts of 12 and 8, green 0x80 becomes 0x8800, and blue stays
                    // 0, giving 0xFFFF8800.
                    val r = hex and 0xF00
                    val g = hex and 0xF0
                    val b = hex and 0x0F
                    val white = 0xFF000000.toInt()
                    //  0xFFRRGGBB
                    result = r shl 8 or (r shl 12) or white or (g shl 8) or (g shl 4) or (b shl 4) or b
                }
                // #XXXX
                5 -> {
                    // The same doubling applies with the alpha digit last. For #f80c, alpha 0xC is
                    // placed at the top by shifts of 24 and 28 as 0xCC, giving 0xCCFF8800.
                    val r = hex and 0xF000
                    val g = hex and 0xF00
                    val b = hex and 0xF0
                    val a = hex and 0xF
                    // 0xAARRGGBB
                    result = r shl 4 or (r shl 8) or (a shl 24) or (a shl 28) or (g shl 4) or g or b or (b shr 4)
                }
                // #XXXXXX
                7 -> {
                    val opaque = 0xFF000000.toInt()
                    // 0xFFRRGGBB
                    result = opaque or hex
                }
                // #XXXXXXXX
                9 -> {
                    // 0xRRGGBBAA -> 0xAARRGGBB
                    result = (hex shl 24) or (hex ushr 8)
                }
                else -> {}
            }
            return result
        }

        /**
         * Rounds to the nearest integer only inside 0..255 and pins anything outside to the
         * bounds, so the 256-based scalings elsewhere top out at 255. NaN fails both comparisons
         * and reaches Math.round, which returns 0.
         */
        private fun clampChannel(value: Float): Int {
            return if (value < 0) {
                0
            } else if (value > 255) {
                255
            } else {
                Math.round(value)
            }
        }

        private fun hslToRgb(h: Float, s: Float, l: Float): Int {
            // Kotlin's % keeps the dividend's sign, so negative hues get 360 added before dividing
            // by 60 into a sector in 0..6. For -30 this gives (-30 + 360) / 60 = 5.5.
            val hue = (if (h >= 0f) h % 360f else h % 360f + 360f) / 60f
            val s1 = (s / 100f).coerceIn(0f, 1f)
            val l1 = (l / 100f).coerceIn(0f, 1f)
            // c is the upper and x the lower bound of the channel range for this saturation and
            // lightness. With s = 100% and l = 50%, c = (1 + 1) * 0.5 = 1 and x = 0.
            val c = if (l1 <= 0.5f) (1f + s1) * l1 else l1 + s1 - s1 * l1
            val x = 2f * l1 - c
            // Red, green and blue sample the same curve two sectors apart. For hsl(120,100%,50%)
            // the hue is 2, so red reads sector 4 (x = 0), green reads sector 2 (c = 1, times 256
            // clamped to 255) and blue reads sector 0 (0), packing to 0x00FF00.
            val r = clampChannel(256.0f * hueToRgb(x, c, hue + 2.0f))
            val g = clampChannel(256.0f * hueToRgb(x, c, hue))
            val b = clampChannel(256.0f * hueToRgb(x, c, hue - 2.0f))
            return r shl 16 or (g shl 8) or b
        }

        /**
         * Returns one channel between x and y for sector position z after a single wrap into 0..6,
         * which is enough for the -2..8 range hslToRgb passes. The value rises over 0..1, holds y
         * over 1..3, falls over 3..4 and stays at x from 4 to 6. With x = 0 and y = 1, z = 3.5
         * gives (4 - 3.5) * 1 = 0.5.
         */
        private fun hueToRgb(x: Float, y: Float, z: Float): Float {
            var h = z
            if (h < 0) {
                h += 6.0.toFloat()
            }
            if (h >= 6) {
                h -= 6.0.toFloat()
            }
            return when {
                h < 1 -> x + (y - x) * h
                h < 3 -> y
                h < 4 -> x + (4.0f - h) * (y - x)
                else -> x
            }
        }
    }

}
