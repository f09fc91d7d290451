/*
 * Extension helpers that read and write a view's size, margins and gravity through its layout
 * params. A FrameLayout.addView overload copies the view's current params into FrameLayout params
 * and overrides only the values that are passed. Getters return 0 when params are missing or carry
 * no margins, and setters then do nothing. Setters change the field and then hand the params back
 * through setLayoutParams. Every function consults the patch proxy first.
 */
package app.common.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun View.getLayoutWidth(): Int {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9361)
	if (patch.isSupported) {
		return (patch.result as Int)
	}
	// Returns 0 when the view has no params yet. MATCH_PARENT and WRAP_CONTENT come back as their
	// negative constants, not as measured pixels.
	val widthInPixels = this.layoutParams?.width ?: 0
	return widthInPixels
}

fun View.getLayoutHeight(): Int {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9379)
	if (patch.isSupported) {
		return (patch.result as Int)
	}
	val heightInPixels = this.layoutParams?.height ?: 0
	return heightInPixels
}

fun View.setLayoutWidth(widthInPixels: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, widthInPixels), null, changeQuickRedirect, true, 9362)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	// A view that has no params yet is left unchanged, with no error.
	if (layoutParams != null) {
		layoutParams.width = widthInPixels
		// Passing the same params object back through setLayoutParams makes the view request a new
		// layout, which changing the field alone does not do.
		setLayoutParams(layoutParams)
		return
	}
}

fun View.setLayoutHeight(heightInPixels: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, heightInPixels), null, changeQuickRedirect, true, 9365)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	if (layoutParams != null) {
		layoutParams.height = heightInPixels
		setLayoutParams(layoutParams)
		return
	}
}

fun FrameLayout.addView(
	view: View,
	width: Int? = null,
	height: Int? = null,
	left: Int? = null,
	top: Int? = null,
	right: Int? = null,
	bottom: Int? = null,
	gravity: Int? = null
) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, view, width, height, left, top, right, bottom, gravity), null, changeQuickRedirect, true, 9375)
	if (patch.isSupported) {
		return
	}
	// view.layoutParams may be null here, and the conversion then starts from zero size. For
	// example, adding a view whose params are 50x50 with width=100 gives it 100x50.
	addView(view, view.layoutParams.toFrameLayoutParams(width, height, left, top, right, bottom, gravity))
}

fun View.setLayoutGravity(gravityValue: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, gravityValue), null, changeQuickRedirect, true, 9378)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	// Only FrameLayout params carry gravity here, so views with other param types are not changed.
	if (layoutParams is FrameLayout.LayoutParams) {
		(layoutParams as FrameLayout.LayoutParams).gravity = gravityValue
		setLayoutParams(layoutParams)
		return
	}
}

fun View.getLayoutMarginRight(): Int {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9373)
	if (patch.isSupported) {
		return (patch.result as Int)
	}
	// as? yields null for params without margins, so such views report 0.
	val rightInPixels = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
	return rightInPixels
}

fun View.getLayoutMarginBottom(): Int {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9363)
	if (patch.isSupported) {
		return (patch.result as Int)
	}
	val bottomInPixels = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
	return bottomInPixels
}

fun View.setLayoutMarginLeft(leftInPixels: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, leftInPixels), null, changeQuickRedirect, true, 9366)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	// Plain ViewGroup.LayoutParams have no margins, so for them this call changes nothing.
	if (layoutParams is ViewGroup.MarginLayoutParams) {
		(layoutParams as ViewGroup.MarginLayoutParams).leftMargin = leftInPixels
		setLayoutParams(layoutParams)
		return
	}
}

fun View.setLayoutMarginTop(topInPixels: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, topInPixels), null, changeQuickRedirect, true, 9372)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	if (layoutParams is ViewGroup.MarginLayoutParams) {
		(layoutParams as ViewGroup.MarginLayoutParams).topMargin = topInPixels
		setLayoutParams(layoutParams)
		return
	}
}

fun View.getLayoutMarginTop(): Int {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 9377)
	if (patch.isSupported) {
		return (patch.result as Int)
	}
	val topInPixels = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
	return topInPixels
}

fun View.setLayoutMarginRight(rightInPixels: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, rightInPixels), null, changeQuickRedirect, true, 9371)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	if (layoutParams is ViewGroup.MarginLayoutParams) {
		(layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightInPixels
		setLayoutParams(layoutParams)
		return
	}
}

fun View.setLayoutMarginBottom(bottomInPixels: Int) {
	var patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, bottomInPixels), null, changeQuickRedirect, true, 9376)
	if (patch.isSupported) {
		return
	}
	val layoutParams = layoutParams
	if (layoutParams is ViewGroup.MarginLayoutParams) {
		(layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomInPixels
		setLayoutParams(layoutParams)
		return
	}
}

fun ViewGroup.LayoutParams?.toFrameLayoutParams(
	width: Int?,
	height: Int?,
	left: Int?,
	top: Int?,
	right: Int?,
	bottom: Int?,
	gravity: Int?
): FrameLayout.LayoutParams {
	val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, width, height, left, top, right, bottom, gravity), null, changeQuickRedirect, true, 9368)
	if (patch.isSupported) {
		return (patch.result as FrameLayout.LayoutParams)
	}
	// The source is copied with the richest constructor that fits its type, so margins, and
	// gravity for FrameLayout params, carry over.
	val layoutParamsResult = when {
		this == null ->  {
			// With no source, the result starts at 0 wide, 0 high and gravity 0, and any value not
			// passed stays 0.
			FrameLayout.LayoutParams(0, 0, 0)
		}
		// The MarginLayoutParams constructor copies size and margins, and gravity is then set from
		// the source explicitly.
		this is FrameLayout.LayoutParams ->  {
			(this as FrameLayout.LayoutParams).let { FrameLayout.LayoutParams(it as ViewGroup.MarginLayoutParams).apply { this.gravity = it.gravity } }
		}
		this is ViewGroup.MarginLayoutParams ->  {
			FrameLayout.LayoutParams(this as ViewGroup.MarginLayoutParams)
		}
		else ->  {
			// Plain params keep only width and height, and all margins start at 0.
			FrameLayout.LayoutParams(this)
		}
	}
	// Only non-null arguments replace copied values. For example, left=8 with top=null sets
	// leftMargin to 8 and keeps the copied topMargin.
	if (width != null) {
		layoutParamsResult.width = width
	}
	if (height != null) {
		layoutParamsResult.height = height
	}
	if (gravity != null) {
		layoutParamsResult.gravity = gravity
	}
	if (left != null) {
		layoutParamsResult.leftMargin = left
	}
	if (top != null) {
		layoutParamsResult.topMargin = top
	}
	if (right != null) {
		layoutParamsResult.rightMargin = right
	}
	if (bottom != null) {
		layoutParamsResult.bottomMargin = bottom
	}
	return layoutParamsResult
}
