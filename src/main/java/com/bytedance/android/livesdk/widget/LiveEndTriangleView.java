/*
 * Fills the view with a triangle whose base runs along the bottom edge and whose apex sits at the
 * top center. The constructor prepares one anti-aliased fill paint and a reusable path, and each
 * draw rebuilds that path from the current measured size.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws a filled triangle pointing upwards.
 */

public class LiveEndTriangleView extends View {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Paint paint;
  public Path path;

  public LiveEndTriangleView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // When a Robust patch reports it supports this call, the patch handles it and the setup below
    // is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87264).isSupported) return;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL); //设置填满
    paint.setColor(Color.parseColor("#14ffffff"));
    path = new Path();
  }

  @Override public void onDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 87265).isSupported) return;
    // Reset first so points from earlier draws don't pile up on the reused path.
    path.reset();
    path.moveTo(0, getMeasuredHeight());
    path.lineTo(getMeasuredWidth(), getMeasuredHeight());
    // Integer division, so a width of 101 puts the apex at x 50.
    path.lineTo(getMeasuredWidth() / 2, 0);
    path.close();// 使这些点构成封闭的多边形
    canvas.drawPath(path, paint);
  }
}
