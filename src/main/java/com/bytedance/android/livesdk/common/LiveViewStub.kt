/*
 * A placeholder view that takes no space and draws nothing, until replaceWithView swaps a real
 * view into its spot.
 */
package com.bytedance.android.livesdk.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class LiveViewStub(context: Context, attributes: AttributeSet?) : View(context, attributes, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always measures as zero by zero, whatever the parent's measure specs.
        setMeasuredDimension(0, 0)
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {

    }

    override fun dispatchDraw(canvas: Canvas) {
        return
    }

    // Puts newView into the parent in place of this stub, keeping the stub's id, index and layout params.
    fun replaceWithView(newView: View): View {
        val parent = parent
        // Throws IllegalStateException when the stub is detached or its parent is not a ViewGroup.
        check(parent != null && parent is ViewGroup) { "ViewStub must have a non-null ViewGroup viewParent" }
        val parentViewGroup = parent as ViewGroup
        // The index is read before removal, so the new view lands at the stub's old position among
        // its siblings.
        val index = parentViewGroup.indexOfChild(this)
        parentViewGroup.removeViewInLayout(this)
        newView.id = id
        val layoutParams = layoutParams
        if (layoutParams != null) {
            parentViewGroup.addView(newView, index, layoutParams)
        } else {
            parentViewGroup.addView(newView, index)
        }
        return newView
    }
}
