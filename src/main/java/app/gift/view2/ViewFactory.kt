/*
 * Single-method interface that creates a View from a context and XML attributes.
 */
package app.gift.view2

import android.content.Context
import android.util.AttributeSet
import android.view.View

fun interface ViewFactory {
    fun createView(context: Context, attrs: AttributeSet): View
}
