/*
 * Abstract RecyclerView item decoration that holds a replaceable, nullable drawable and leaves the
 * effect of setColor to each subclass.
 */
package app.interact.fennevan

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

abstract class DrawableDecoration(var drawable: Drawable?) :
    RecyclerView.ItemDecoration() {

    abstract fun setColor(color: Int)
}
