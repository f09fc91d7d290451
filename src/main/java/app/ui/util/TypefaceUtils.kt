package app.ui.util

import android.content.Context
import android.graphics.Typeface

/**
 * The number typeface of the live pages (the same asset font the seat and PK number views load).
 */
object TypefaceUtils {

    private var typeface: Typeface? = null

    /** Loads the font once from the app's assets; null (the default font) when it is missing. */
    @JvmStatic
    fun getTypeface(context: Context): Typeface? {
        if (typeface == null) {
            typeface = try {
                Typeface.createFromAsset(context.applicationContext.assets, "fonts/clarity_mono_bold.otf")
            } catch (e: RuntimeException) {
                null
            }
        }
        return typeface
    }
}
