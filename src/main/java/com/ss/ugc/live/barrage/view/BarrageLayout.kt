/*
 * A custom View that holds barrage controllers, draws each of them and routes touch gestures to
 * them. Controllers draw in the order they were added, each painting its overlay before its
 * barrages. A touch-down is offered to the controllers in that order, and the first one that
 * accepts it receives the rest of the gesture. Detaching from the window releases every
 * controller.
 */
package com.ss.ugc.live.barrage.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.barrage.controller.BarrageController
import app.barrage.view2.BarrageContainer
import java.util.ArrayList

class BarrageLayout @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), BarrageContainer {

	/**
	 * Insertion order decides both drawing, where later controllers paint over earlier ones, and
	 * touch priority on ACTION_DOWN, where earlier controllers are asked first.
	 */
	private val items = ArrayList<BarrageController>()
	/**
	 * The controller that claimed the current gesture; it gets MOVE, CANCEL and UP until an UP
	 * clears it.
	 */
	private var touchTarget: BarrageController? = null
	private var touchEnabled: Boolean = true

	override fun addBarrage(b: BarrageController?) {
		val index = items.size
		// Always appends at the end because index equals size; a null is ignored.
		if (b != null) items.add(index, b)
	}

	override fun removeBarrage(b: BarrageController?) {
		if (b != null) items.remove(b)
	}

	fun releaseAll() {
		items.forEach {
			it.release()
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		releaseAll()
	}

	override fun onDraw(canvas: Canvas) {
		for (i in 0 until items.size) {
			val d = items[i]
			d.drawOverlay(canvas)
			d.drawBarrages(canvas)
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// While disabled, no controller sees events and all of them get the default View handling.
		if (!touchEnabled) return super.onTouchEvent(event)
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				for (d in items) {
					// The first controller returning true wins, and the controllers after it never
					// see this down.
					if (d.onTouchEvent(event)) {
						touchTarget = d
						return true
					}
				}
			}

			MotionEvent.ACTION_UP      -> touchTarget?.run {
				try {
					return onTouchEvent(event)
				} finally {
					// The finally block clears the target after the UP is delivered, even if the
					// controller throws.
					touchTarget = null
				}
			}
			MotionEvent.ACTION_MOVE,
			MotionEvent.ACTION_CANCEL  -> touchTarget?.run { return onTouchEvent(event) }
		}
		// Reached when no controller claimed the down, or when no target exists for the event.
		return super.onTouchEvent(event)
	}

	override fun setEnableTouch(enable: Boolean) {
		touchEnabled = enable
	}
}
