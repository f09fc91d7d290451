/*
 * Declares the margin, padding, visibility, position, translation and animation calls that
 * ViewPositionImpl forwards to an Android View.
 */
package app.ui.viewproxy

import android.view.ViewPropertyAnimator

interface ViewPosition {
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int)
    fun setVisibility(visibility: Int)
    fun getLeft(): Int
    fun setX(x: Float)
    fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    )
    fun getAnimate(): ViewPropertyAnimator
    fun setTranslationY(translationY: Float)
}
