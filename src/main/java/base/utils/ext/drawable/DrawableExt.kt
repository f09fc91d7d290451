package base.utils.ext.drawable

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A tintable copy of this drawable: tinting it leaves other users of the same drawable unchanged.
 */
fun Drawable.change2Wrapped(): Drawable = DrawableCompat.wrap(this).mutate()
