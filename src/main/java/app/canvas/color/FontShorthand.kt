/*
 * Turns a CSS-style font shorthand string into a FontSpec, and maps a family name, style and
 * numeric weight onto an Android Typeface. parse scans space-separated tokens for size, style,
 * weight and generic family. loadTypeface takes those values as separate arguments, so callers
 * carry FontSpec fields across themselves.
 */
package app.canvas.color

import android.graphics.Typeface

class FontShorthand {

    companion object {

        /**
         * Keyword and numeric weights used by parse; the "normal" entry is never reached there,
         * because parse matches "normal" as a style first.
         */
        val weights: HashMap<String, Int> = HashMap<String, Int>(13).apply {
            put("normal", 400)
            put("bold", 700)
            put("bolder", 1)
            put("lighter", -1)
            put("100", 100)
            put("200", 200)
            put("300", 300)
            put("400", 400)
            put("500", 500)
            put("600", 600)
            put("700", 700)
            put("800", 800)
            put("900", 900)
        }

        fun parse(fontStyle: String): FontSpec {

            val spec = FontSpec()

            // Splitting on a single space leaves empty tokens for runs of spaces; they match no
            // branch and are skipped. Later tokens overwrite earlier ones.
            val fontChunks = fontStyle.split(" ")

            for (i in fontChunks.indices) {
                if (fontChunks[i].contains("px")) {
                    // Any token containing "px" is taken as a size, e.g. "12px" gives 12f;
                    // leftover text that is not a float, such as "12px/1.5", makes toFloat throw
                    // NumberFormatException.
                    spec.size = fontChunks[i].replace("px", "").toFloat()
                } else if (fontChunks[i] == "small-caps") {
                    // small-caps is ignored
                } else if (fontChunks[i] == "italic" || fontChunks[i] == "normal") {
                    spec.style = fontChunks[i]
                } else if (weights[fontChunks[i]] != null) {
                    spec.weight = weights[fontChunks[i]]
                } else if (fontChunks[i] == "serif" || fontChunks[i] == "sans-serif"
                        || fontChunks[i] == "cursive" || fontChunks[i] == "monospace" || fontChunks[i] == "fantasy") {
                    // Only the five generic family names are kept; any other family token leaves
                    // the default serif.
                    spec.family = fontChunks[i]
                }
            }

            return spec
        }

        fun loadTypeface(fontName: String, fontStyle: String, weight: Int): Typeface {

            val isItalic = (fontStyle == "italic")

            // Weights above 500 count as bold, so 600 gives BOLD and 500 stays NORMAL; no finer
            // weight distinction survives.
            val typefaceStyle = if (weight > 500 && isItalic) {
                Typeface.BOLD_ITALIC
            } else if (weight > 500) {
                Typeface.BOLD
            } else if (isItalic) {
                Typeface.ITALIC
            } else {
                Typeface.NORMAL
            }

            // fantasy and cursive both map to SANS_SERIF, and any unlisted name falls through to
            // SERIF below.
            when (fontName) {
                "serif" -> return Typeface.create(Typeface.SERIF, typefaceStyle)
                "monospace" -> return Typeface.create(Typeface.MONOSPACE, typefaceStyle)
                "sans-serif" -> return Typeface.create(Typeface.SANS_SERIF, typefaceStyle)
                "fantasy" -> return Typeface.create(Typeface.SANS_SERIF, typefaceStyle)
                "cursive" -> return Typeface.create(Typeface.SANS_SERIF, typefaceStyle)
            }
            return Typeface.create(Typeface.SERIF, typefaceStyle)
        }
    }

    class FontSpec {
        /**
         * Null weight and size mean the shorthand had no matching token; loadTypeface needs a
         * non-null weight, so callers must choose one.
         */
        var weight: Int? = null

        var size: Float? = null

        var style: String = "normal"

        var family: String = "serif"
    }

}
