/*
 * When run, turns the stored bitmap and position into a new pair through DoubleLikeRes and
 * animates that pair from the start point on the IconFlyer.
 */
package com.bytedance.android.livesdk.interactivity.like

import android.graphics.Bitmap
import android.graphics.PointF
import app.live.digg.animation.IconFlyer
import app.live.doublelike.DoubleLikeRes

class BitmapPlacementTask(
    private val flyer: IconFlyer,
    private val start: PointF,
    private val flag: Boolean,
    outer: DiggWidget.TapEffectController,
    private val bitmap: Bitmap,
    private val position: PointF
): Runnable {
    override fun run() {
        val (newBitmap, newPosition) = DoubleLikeRes.createTiltedIcon(bitmap, position)
        flyer.animateWithFlag(newBitmap, newPosition, start, flag, -1)
    }
}
