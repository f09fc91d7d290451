package com.bytedance.android.livesdk.widget.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image the user drags with one finger and zooms with two, used under the crop window of the cover
 * and emoji crop pages. The picture is first fitted into the view (centred); the gesture matrix is
 * applied on top of that. pinchMode tells whether a gesture is running (0: none, 1: drag, 2: zoom).
 * Once a display window is set, a finished gesture moves the picture back so that it covers the
 * window where it is large enough; with needScaleToMin it is also never smaller than the scale at
 * which it covers the window.
 */
public class PinchImageView extends ImageView {
    public static final int PINCH_MODE_FREE = 0;
    public static final int PINCH_MODE_SCROLL = 1;
    public static final int PINCH_MODE_SCALE = 2;
    private static final float MAX_SCALE = 4f;

    private final Matrix outerMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private int pinchMode = PINCH_MODE_FREE;
    private Rect displayWindowRect;
    private boolean needScaleToMin = false;
    private float lastX;
    private float lastY;
    private float lastSpacing;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public int getPinchMode() {
        return pinchMode;
    }

    /** The crop window in this view's coordinates; the picture is kept over it. */
    public void setDisplayWindowRect(Rect rect) {
        displayWindowRect = rect;
        applyBounds();
    }

    public void setNeedScaleToMin(boolean needScaleToMin) {
        this.needScaleToMin = needScaleToMin;
        applyBounds();
    }

    /** Where the picture is drawn now, in this view's coordinates; written into out when given. */
    public RectF getImageBound(RectF out) {
        RectF bound = out != null ? out : new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            bound.setEmpty();
            return bound;
        }
        bound.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        currentMatrix().mapRect(bound);
        return bound;
    }

    /** Drops all zoom and drag, back to the fitted picture. */
    public void reset() {
        outerMatrix.reset();
        pinchMode = PINCH_MODE_FREE;
        applyBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyBounds();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from ImageView's constructor too, before this class's fields are set.
        if (outerMatrix == null) {
            return;
        }
        outerMatrix.reset();
        applyBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinchMode = PINCH_MODE_SCROLL;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    pinchMode = PINCH_MODE_SCALE;
                    lastSpacing = spacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() - 1 < 2) {
                    // The finger that stays goes on dragging from where it is.
                    int left = event.getActionIndex() == 0 ? 1 : 0;
                    pinchMode = PINCH_MODE_SCROLL;
                    lastX = event.getX(left);
                    lastY = event.getY(left);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinchMode == PINCH_MODE_SCROLL) {
                    outerMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    updateImageMatrix();
                } else if (pinchMode == PINCH_MODE_SCALE && event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (lastSpacing > 0 && spacing > 0) {
                        float scale = spacing / lastSpacing;
                        float current = matrixScale(outerMatrix);
                        scale = Math.min(scale, MAX_SCALE / current);
                        float cx = (event.getX(0) + event.getX(1)) / 2;
                        float cy = (event.getY(0) + event.getY(1)) / 2;
                        outerMatrix.postScale(scale, scale, cx, cy);
                        updateImageMatrix();
                    }
                    lastSpacing = spacing;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinchMode = PINCH_MODE_FREE;
                applyBounds();
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float matrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The matrix that fits the picture into the view, centred, keeping its aspect ratio. */
    private Matrix fitMatrix() {
        Matrix fit = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return fit;
        }
        fit.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return fit;
    }

    private Matrix currentMatrix() {
        drawMatrix.set(fitMatrix());
        drawMatrix.postConcat(outerMatrix);
        return drawMatrix;
    }

    private void updateImageMatrix() {
        setImageMatrix(new Matrix(currentMatrix()));
        invalidate();
    }

    /** Keeps the zoom within its limits and, with a window set, the picture over the window. */
    private void applyBounds() {
        if (getDrawable() == null) {
            return;
        }
        RectF bound = getImageBound(null);
        if (bound.width() > 0 && bound.height() > 0) {
            float current = matrixScale(outerMatrix);
            float minScale = 1f;
            if (needScaleToMin && displayWindowRect != null) {
                float fitWidth = bound.width() / current;
                float fitHeight = bound.height() / current;
                minScale = Math.max(displayWindowRect.width() / fitWidth, displayWindowRect.height() / fitHeight);
            }
            float target = Math.max(minScale, Math.min(current, MAX_SCALE));
            if (target != current) {
                outerMatrix.postScale(target / current, target / current, bound.centerX(), bound.centerY());
                bound = getImageBound(null);
            }
            if (displayWindowRect != null) {
                outerMatrix.postTranslate(shift(bound.left, bound.right, displayWindowRect.left, displayWindowRect.right),
                        shift(bound.top, bound.bottom, displayWindowRect.top, displayWindowRect.bottom));
            }
        }
        updateImageMatrix();
    }

    /** How far to move [start, end] so it covers [windowStart, windowEnd], or is centred on it when shorter. */
    private static float shift(float start, float end, float windowStart, float windowEnd) {
        if (end - start < windowEnd - windowStart) {
            return (windowStart + windowEnd) / 2 - (start + end) / 2;
        }
        if (start > windowStart) {
            return windowStart - start;
        }
        if (end < windowEnd) {
            return windowEnd - end;
        }
        return 0;
    }
}
