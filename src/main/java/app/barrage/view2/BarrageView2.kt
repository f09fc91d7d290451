/*
 * Draws a list of barrage controllers onto a transparent surface layered over media, and routes
 * touches to them. drawBarrages only paints while the surface exists, a flag that surfaceCreated
 * and surfaceDestroyed keep. It clears the canvas, then has each controller draw its overlay and
 * then its barrages, in list order. A down event is offered to each controller in turn, and the
 * first one that accepts it receives the move, cancel and up events that follow until the up.
 * Detaching from the window releases every controller.
 */
package app.barrage.view2

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.barrage.controller.BarrageController

class BarrageView2 constructor(context: Context) : SurfaceView(
  context, null, 0
), SurfaceHolder.Callback, BarrageContainer {

  val barrages = arrayListOf<BarrageController>()
  var surfaceHolder: SurfaceHolder?
  var surfaceReady = false
  var touchedBarrage: BarrageController? = null
  var touchEnabled = true

  init {
    setZOrderMediaOverlay(true)
    setWillNotCacheDrawing(true)
    setDrawingCacheEnabled(false)
    setWillNotDraw(true)

    this.surfaceHolder = holder
    this.surfaceHolder?.addCallback(this)
    this.surfaceHolder?.setFormat(PixelFormat.TRANSPARENT)

  }

  override fun addBarrage(barrage: BarrageController?) {
    barrage?.let {
      // Inserting at index size appends, so a later controller draws after, and on top of, earlier
      // ones.
      this.barrages.add(this.barrages.size, it)
    }
  }

  override fun removeBarrage(barrage: BarrageController?) {
    barrage?.let {
      this.barrages.remove(it)
    }
  }

  fun clearCanvas() {
    val canvas = surfaceHolder?.lockCanvas()
    if (canvas != null) {
      // Mode CLEAR wipes the pixels to fully transparent rather than painting a colour over them.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR)
      surfaceHolder?.unlockCanvasAndPost(canvas)
    }
  }

  fun drawBarrages() {
    if (!surfaceReady) return
    val canvas = surfaceHolder?.lockCanvas()
    if (canvas != null) {
      canvas.drawColor(0, PorterDuff.Mode.CLEAR)
      for (index in 0 until barrages.size) {
        barrages[index].run {
          drawOverlay(canvas)
          drawBarrages(canvas)
        }
      }
      surfaceHolder?.unlockCanvasAndPost(canvas)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    barrages.forEach { it.release() }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // With touch disabled the event goes straight to the default view handling and no controller
    // sees it.
    if (!touchEnabled) return super.onTouchEvent(event)
    when (event.action) {
      MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> touchedBarrage?.let {
        return it.onTouchEvent(event)
      }
      MotionEvent.ACTION_UP -> touchedBarrage?.let {
        try {
          return it.onTouchEvent(event)
        } finally {
          // The finally block drops the captured controller even if its handler throws, so the
          // next down starts a fresh search.
          touchedBarrage = null
        }
      }
      MotionEvent.ACTION_DOWN -> {
        barrages.forEach {
          // Controllers are asked in list order and the search stops at the first true; if none
          // accepts, the event falls to the default handling.
          if (it.onTouchEvent(event)) {
            touchedBarrage = it
            return true
          }
        }
      }
      else -> {
      }
    }
    return super.onTouchEvent(event)
  }

  override fun setEnableTouch(enable: Boolean) {
    this.touchEnabled = enable
  }

  override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
  }

  override fun surfaceCreated(holder: SurfaceHolder?) {
    // The flag is set before the first clear, so drawBarrages may paint as soon as this callback
    // runs.
    surfaceReady = true
    val canvas = surfaceHolder?.lockCanvas()
    if (canvas != null) {
      canvas?.drawColor(0, PorterDuff.Mode.CLEAR)
      surfaceHolder?.unlockCanvasAndPost(canvas)
    }
  }

  override fun surfaceDestroyed(holder: SurfaceHolder?) {
    surfaceReady = false
  }

}
