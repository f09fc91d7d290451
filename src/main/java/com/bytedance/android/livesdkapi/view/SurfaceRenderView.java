/*
 * A SurfaceView-based PlayerView that sizes itself to the video being played. Callers pass the
 * video size through setSize and a scale mode through setScaleType, plus StrictMeasureData for
 * mode 4. setSize triggers requestLayout, and onMeasure turns the parent's measure specs, the
 * video size and the mode into the final dimensions, reporting them to every BoundsListener before
 * applying them. The optional IPlayerLogger receives log lines and supplies the foldScreenAdapt
 * flag, and reset returns the view to the unknown-size, mode-2 state.
 */
package com.bytedance.android.livesdkapi.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.overlay.ui.PlayerView;
import app.overlay.ui.StrictMeasureData;
import app.common.text.StringBuilderUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SurfaceRenderView extends SurfaceView implements PlayerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last positive video size from setSize. 0 means unknown, which makes onMeasure take
     * the 9:16 cover path whatever scaleType is.
     */
    public int videoWidth;
    public int videoHeight;
    public IPlayerLogger playerLogger;
    /**
     * Scale mode read by onMeasure: 0 fits inside, 1 keeps the parent's size, 2 covers, 3 matches
     * the width and 4 uses strictMeasureData; any other value measures 0x0. It defaults to 2, and
     * reset restores it.
     */
    public int scaleType = 2;
    /**
     * Listeners are held in HashSets, so adding the same listener twice registers it once, and
     * notification order is unspecified.
     */
    public Set<PlayerView.BoundsListener> measureListeners = new HashSet();
    public Set<PlayerView.LayoutListener> layoutListeners = new HashSet();
    public StrictMeasureData strictMeasureData;
    /**
     * Taken from the logger's player config in setPlayerLogger; only mode 0 in onMeasure reads it.
     */
    public boolean foldScreenAdapt = false;

    /**
     * Hands out this SurfaceView's own holder; getSurfaceTexture and getBitmap return null for
     * this view.
     */
    public SurfaceHolder getSurfaceHolder() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90430);
        if (patchProxyResultProxy.isSupported) {
            return (SurfaceHolder) patchProxyResultProxy.result;
        }
        return getHolder();
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public View getSelfView() {
        return this;
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 90432).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SurfaceRenderView setVideoSize width:");
        sb.append(width);
        sb.append(" height:");
        sb.append(height);
        log(sb.toString());
        // Non-positive sizes are logged but ignored, keeping the previous video size. A valid size
        // requests a new layout so onMeasure runs again with it.
        if (width > 0 && height > 0) {
            this.videoWidth = width;
            this.videoHeight = height;
            requestLayout();
        }
    }

    /**
     * Adds to measureListeners, the set that onMeasure notifies with every measured size, not to
     * layoutListeners.
     */
    @Override
    public void addLayoutListener(PlayerView.BoundsListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 90438).isSupported) {
            return;
        }
        this.measureListeners.add(listener);
    }

    @Override
    public void removeLayoutListener(PlayerView.BoundsListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 90433).isSupported) {
            return;
        }
        this.measureListeners.remove(listener);
    }

    public final void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 90434).isSupported) {
            return;
        }
        IPlayerLogger iPlayerLogger = this.playerLogger;
        if (iPlayerLogger != null) {
            iPlayerLogger.logPlayerView(msg, null, false);
        }
    }

    @Override
    public int getScaleType() {
        return this.scaleType;
    }

    @Override
    public StrictMeasureData getStrictMeasureData() {
        return this.strictMeasureData;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90428).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        log("SurfaceRenderView onAttachedFromWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90443).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        log("SurfaceRenderView onDetachedFromWindow");
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 90440).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Passes the final bounds to each entry of layoutListeners after the superclass has laid
        // out.
        Iterator<PlayerView.LayoutListener> it = this.layoutListeners.iterator();
        while (it.hasNext()) {
            it.next().onLayout(l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 90431).isSupported) {
            return;
        }
        // The starting size is the suggested minimum plus padding. An EXACTLY spec (1073741824)
        // replaces it, an AT_MOST spec (Integer.MIN_VALUE) caps it, and UNSPECIFIED keeps it.
        int size = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int size2 = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == 1073741824) {
            size = widthSize;
        } else if (widthMode == Integer.MIN_VALUE) {
            size = Math.min(size, widthSize);
        }
        if (heightMode == 1073741824) {
            size2 = heightSize;
        } else if (heightMode == Integer.MIN_VALUE) {
            size2 = Math.min(size2, heightSize);
        }
        int scaleType = this.scaleType;
        int realWidth = this.videoWidth;
        int realHeight = this.videoHeight;
        if (scaleType == 2 || realWidth == 0 || realHeight == 0) {
            // cover the measured bounds keeping the video aspect ratio, 9:16 while the video size is unknown
            float measuredRatio = (float) size2 / size;
            float videoRatio;
            if (realWidth != 0 && realHeight != 0) {
                videoRatio = (float) realHeight / realWidth;
            } else {
                videoRatio = 1.7777778f;
                realWidth = 9;
                realHeight = 16;
            }
            // Example: 1080x1920 bounds and a 1280x720 video give videoRatio 0.5625, not above
            // 1.777, so width becomes (int)(1280 * 1920/720) = 3413 and height stays 1920,
            // overflowing horizontally. With no video size, the 9:16 fallback gives exactly
            // 1080x1920.
            if (!(videoRatio > measuredRatio)) {
                size = (int) (realWidth * ((size2 * 1.0f) / realHeight));
            } else {
                size2 = (int) (realHeight * ((size * 1.0f) / realWidth));
            }
        } else {
            if (scaleType == 1) {
                // keep the measured width and height
            } else if (scaleType == 0) {
                // fitHeight is the height the video needs at full width. If it exceeds the bounds,
                // the width shrinks to keep the ratio at full height; otherwise the height shrinks
                // to fitHeight. For 1080x600 bounds and a 1920x1080 video, fitHeight is 607, so
                // width becomes (int)(1920 * 600/1080) = 1066.
                int fitHeight = (int) (realHeight * ((size * 1.0f) / realWidth));
                boolean isPortraitScreen = true;
                boolean isVideoPortrait = realHeight > realWidth;
                if (fitHeight > size2) {
                    // With foldScreenAdapt on and a video not taller than wide, a portrait screen
                    // (Configuration orientation 1) keeps full width and lets the height grow to
                    // fitHeight, giving 1080x607 in the example above. When no Resources are
                    // available, the screen counts as portrait.
                    if (this.foldScreenAdapt && !isVideoPortrait) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90441);
                        if (proxyResult.isSupported) {
                            isPortraitScreen = ((Boolean) proxyResult.result).booleanValue();
                        } else {
                            Resources resources = ScreenUtils2.getResources2();
                            if (resources != null) {
                                isPortraitScreen = resources.getConfiguration().orientation == 1;
                            }
                        }
                        if (!isPortraitScreen) {
                            size = (int) (this.videoWidth * ((size2 * 1.0f) / this.videoHeight));
                        } else {
                            size2 = fitHeight;
                        }
                    } else {
                        size = (int) (this.videoWidth * ((size2 * 1.0f) / this.videoHeight));
                    }
                } else {
                    size2 = fitHeight;
                }
            } else {
                StrictMeasureData strictMeasureData = this.strictMeasureData;
                if (scaleType == 3) {
                    // Mode 3 keeps the measured width and derives the height from the video ratio,
                    // which may exceed the parent's height.
                    size2 = (int) (realHeight * ((size * 1.0f) / realWidth));
                } else if (scaleType == 4 && strictMeasureData != null) {
                    size = strictMeasureData.getWidth();
                    size2 = strictMeasureData.getHeight();
                } else {
                    // Mode 4 without strict data, or an unrecognized mode, collapses the view to
                    // 0x0.
                    size = 0;
                    size2 = 0;
                }
            }
        }
        log(StringBuilderUtils.concat("SurfaceRenderView onMeasure width:", size, " height:", size2, " ; widthMode : ").append(widthMode)
                .append(" heightMode : ").append(heightMode).toString());
        // Listeners get the final size together with the stored video size, which is still 0x0
        // when unknown, before setMeasuredDimension applies it.
        Iterator<PlayerView.BoundsListener> it = this.measureListeners.iterator();
        while (it.hasNext()) {
            it.next().onBoundsChanged(size, size2, this.videoWidth, this.videoHeight);
        }
        setMeasuredDimension(size, size2);
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90442).isSupported) {
            return;
        }
        // Clears the video size and restores cover mode without requesting a layout, so the change
        // takes effect on the next measure; strictMeasureData is left as is.
        log("SurfaceRenderView reset");
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.scaleType = 2;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 90429).isSupported) {
            return;
        }
        super.setLayoutParams(params);
        IPlayerLogger iPlayerLogger = this.playerLogger;
        if (iPlayerLogger != null) {
            // Records the call stack each time the layout params change.
            iPlayerLogger.logCallStack("surface view set layout params");
        }
    }

    @Override
    public void setPlayerLogger(IPlayerLogger playerLogger) {
        if (PatchProxy.proxy(new Object[]{playerLogger}, this, changeQuickRedirect, false, 90427).isSupported) {
            return;
        }
        this.playerLogger = playerLogger;
        IPlayerLogger iPlayerLogger = this.playerLogger;
        if (iPlayerLogger != null) {
            // A null logger leaves foldScreenAdapt at its previous value.
            this.foldScreenAdapt = iPlayerLogger.playerConfig().getFoldScreenAdapt();
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        if (PatchProxy.proxy(new Object[]{new Integer(scaleType)}, this, changeQuickRedirect, false, 90436).isSupported) {
            return;
        }
        this.scaleType = scaleType;
        StringBuilder sb = new StringBuilder();
        sb.append("SurfaceRenderView setScaleType :");
        sb.append(scaleType);
        log(sb.toString());
        // Any mode other than 4 discards the strict data, so it must be supplied again after
        // switching back to 4.
        if (scaleType != 4) {
            this.strictMeasureData = null;
        }
    }

    @Override
    public void setStrictMeasureData(StrictMeasureData strictMeasureData) {
        this.strictMeasureData = strictMeasureData;
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 90437).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        // 8 is View.GONE; only hiding with GONE is logged.
        if (visibility == 8) {
            log("gone render view! ");
        }
    }
}
